// Stand-in for com.yuyakaido.android:card-stack-view's CardStackView, written from the app's calls.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView for a [CardStackLayoutManager]: swipe() and rewind() act on its top card, and a
 * finger dragging the top card past the manager's swipe threshold swipes it. Taps still reach the
 * card's own views; a touch becomes a drag only once it has moved further than the touch slop.
 */
class CardStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    /**
     * Null under any other layout manager, which this stub accepts; the library's setLayoutManager
     * throws IllegalArgumentException for anything but a CardStackLayoutManager.
     */
    private val cardStackManager: CardStackLayoutManager?
        get() = layoutManager as? CardStackLayoutManager

    /** Swipes the top card in the direction of the manager's swipe animation setting. */
    fun swipe() {
        cardStackManager?.swipeTop()
    }

    /** Brings back the last swiped card. */
    fun rewind() {
        cardStackManager?.rewindTop()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val manager = cardStackManager ?: return super.onInterceptTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> startDragIfMoved(manager, e)
        }
        return dragging
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        val manager = cardStackManager ?: return super.onTouchEvent(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The touch missed every child; keep the gesture only if there is a card to drag.
                downX = e.x
                downY = e.y
                dragging = false
                return manager.canDrag()
            }
            MotionEvent.ACTION_MOVE -> {
                startDragIfMoved(manager, e)
                if (dragging) manager.drag(e.x - downX, e.y - downY)
            }
            MotionEvent.ACTION_UP -> if (dragging) {
                dragging = false
                manager.release()
            }
            MotionEvent.ACTION_CANCEL -> if (dragging) {
                dragging = false
                manager.cancelDrag()
            }
        }
        return true
    }

    private fun startDragIfMoved(manager: CardStackLayoutManager, e: MotionEvent) {
        if (!dragging && manager.canDrag() && manager.startsDrag(e.x - downX, e.y - downY, touchSlop)) {
            dragging = true
            parent?.requestDisallowInterceptTouchEvent(true)
        }
    }
}
