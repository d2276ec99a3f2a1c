// Stand-in for com.yuyakaido.android:card-stack-view's SwipeableMethod, written from the app's calls.
package com.yuyakaido.android.cardstackview

/**
 * Which swipes are allowed. AutomaticAndManual: both swipe() calls and drags.
 */
enum class SwipeableMethod {
    AutomaticAndManual
}
