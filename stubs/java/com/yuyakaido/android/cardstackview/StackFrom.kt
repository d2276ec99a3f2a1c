// Stand-in for com.yuyakaido.android:card-stack-view's StackFrom, written from the app's calls.
package com.yuyakaido.android.cardstackview

/**
 * Where the cards behind the top one peek out. None: they sit centred behind it.
 */
enum class StackFrom {
    None
}
