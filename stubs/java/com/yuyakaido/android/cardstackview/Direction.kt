// Stand-in for com.yuyakaido.android:card-stack-view's Direction, written from the app's calls.
package com.yuyakaido.android.cardstackview

/**
 * The way a card leaves the stack.
 */
enum class Direction {
    Left,
    Right,
    Top,
    Bottom;

    companion object {
        @JvmField
        val HORIZONTAL: List<Direction> = listOf(Left, Right)
    }
}
