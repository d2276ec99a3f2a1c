// Stand-in for com.yuyakaido.android:card-stack-view's Duration, written from the app's calls.
package com.yuyakaido.android.cardstackview

/**
 * Animation lengths in milliseconds.
 */
enum class Duration(val duration: Int) {
    Normal(200)
}
