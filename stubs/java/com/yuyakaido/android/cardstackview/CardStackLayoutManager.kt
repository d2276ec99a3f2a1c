// Stand-in for com.yuyakaido.android:card-stack-view's CardStackLayoutManager, written from the app's calls.
package com.yuyakaido.android.cardstackview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.animation.Interpolator
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.pow

/**
 * Lays out the adapter's items from [topPosition] on as a stack: the top card in front, the next
 * [setVisibleCount] - 1 behind it, each one scaled by the scale interval once more. Swipes,
 * rewinds and drags (sent by [CardStackView]) move [topPosition] and are reported to the listener
 * at once; there is no animation.
 */
class CardStackLayoutManager(
    context: Context,
    private val listener: CardStackListener
) : RecyclerView.LayoutManager() {

    /** Adapter position of the card in front. Equals the item count once every card is swiped. */
    var topPosition: Int = 0
        private set

    private var visibleCount = 3
    private var scaleInterval = 0.95f
    private var swipeThreshold = 0.3f
    private var maxDegree = 20f
    private var directions: List<Direction> = Direction.HORIZONTAL
    private var canScrollHorizontal = true
    private var canScrollVertical = true
    private var swipeSetting = SwipeAnimationSetting.Builder().build()

    /** The top position last reported through onCardAppeared, -1 when none has been. */
    private var appearedPosition = -1

    /** Offset of the top card while it is dragged. */
    private var dragX = 0f
    private var dragY = 0f

    fun setStackFrom(stackFrom: StackFrom) {
        // StackFrom.None is the only way this stand-in stacks.
    }

    fun setVisibleCount(visibleCount: Int) {
        require(visibleCount >= 1) { "visibleCount must be at least 1" }
        this.visibleCount = visibleCount
        requestLayout()
    }

    fun setTranslationInterval(translationInterval: Float) {
        // With StackFrom.None the cards behind are not shifted, so there is nothing to keep.
    }

    fun setScaleInterval(scaleInterval: Float) {
        // No range check here; the library throws IllegalArgumentException for a negative scale
        // interval.
        this.scaleInterval = scaleInterval
        requestLayout()
    }

    fun setSwipeThreshold(swipeThreshold: Float) {
        // Stored without a check; the library rejects values outside 0 to 1 with
        // IllegalArgumentException.
        this.swipeThreshold = swipeThreshold
    }

    fun setMaxDegree(maxDegree: Float) {
        // Stored without a check; the library rejects degrees outside -90 to 90 with
        // IllegalArgumentException.
        this.maxDegree = maxDegree
    }

    fun setDirections(directions: List<Direction>) {
        this.directions = directions
    }

    fun setCanScrollHorizontal(canScrollHorizontal: Boolean) {
        this.canScrollHorizontal = canScrollHorizontal
    }

    fun setCanScrollVertical(canScrollVertical: Boolean) {
        this.canScrollVertical = canScrollVertical
    }

    fun setSwipeableMethod(swipeableMethod: SwipeableMethod) {
        // AutomaticAndManual is the only method: swipe() and drags both work.
    }

    fun setOverlayInterpolator(overlayInterpolator: Interpolator) {
        // This stand-in draws no overlays.
    }

    fun setSwipeAnimationSetting(swipeAnimationSetting: SwipeAnimationSetting) {
        // Only the setting's direction is read, by swipeTop(); the library also animates the swipe
        // with the setting's duration and interpolator.
        swipeSetting = swipeAnimationSetting
    }

    fun setRewindAnimationSetting(rewindAnimationSetting: RewindAnimationSetting) {
        // Rewinds happen at once, so the setting has no effect here.
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        val count = state.itemCount
        if (topPosition > count) topPosition = count
        val last = minOf(topPosition + visibleCount, count) - 1
        // Back to front, so the top card is added last and drawn above the others.
        for (position in last downTo topPosition) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val params = view.layoutParams as RecyclerView.LayoutParams
            val cardWidth = getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin
            val cardHeight = getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin
            val left = paddingLeft + (width - paddingLeft - paddingRight - cardWidth) / 2
            val top = paddingTop + (height - paddingTop - paddingBottom - cardHeight) / 2
            layoutDecoratedWithMargins(view, left, top, left + cardWidth, top + cardHeight)
            val scale = scaleInterval.pow(position - topPosition)
            view.scaleX = scale
            view.scaleY = scale
            view.translationX = 0f
            view.translationY = 0f
            view.rotation = 0f
        }
        findViewByPosition(topPosition)?.let { applyDrag(it) }
        reportAppeared(count)
    }

    /** A whole new data set starts again from its first card. */
    override fun onItemsChanged(recyclerView: RecyclerView) {
        restart()
    }

    override fun onAdapterChanged(
        oldAdapter: RecyclerView.Adapter<*>?,
        newAdapter: RecyclerView.Adapter<*>?
    ) {
        removeAllViews()
        restart()
    }

    /** Takes the top card off towards the swipe setting's direction (CardStackView.swipe()). */
    internal fun swipeTop() {
        swipeTop(swipeSetting.direction)
    }

    internal fun swipeTop(direction: Direction) {
        val count = itemCount
        if (topPosition >= count) return
        val position = topPosition
        val view = findViewByPosition(position)
        dragX = 0f
        dragY = 0f
        topPosition = position + 1
        listener.onCardDisappeared(view, position)
        listener.onCardSwiped(direction)
        requestLayout()
        reportAppeared(itemCount)
    }

    /** Brings the last swiped card back on top (CardStackView.rewind()). */
    internal fun rewindTop() {
        if (topPosition > itemCount) topPosition = itemCount
        if (topPosition <= 0) return
        dragX = 0f
        dragY = 0f
        topPosition -= 1
        requestLayout()
        listener.onCardRewound()
        reportAppeared(itemCount)
    }

    /** Whether there is a top card a drag could move. */
    internal fun canDrag(): Boolean = topPosition < itemCount

    /** Whether a finger moved by (dx, dy) has gone far enough on an allowed axis to drag. */
    internal fun startsDrag(dx: Float, dy: Float, touchSlop: Int): Boolean =
        (canScrollHorizontal && abs(dx) > touchSlop) || (canScrollVertical && abs(dy) > touchSlop)

    /** Moves the top card by (dx, dy) from its place. */
    internal fun drag(dx: Float, dy: Float) {
        val view = findViewByPosition(topPosition) ?: return
        dragX = if (canScrollHorizontal) dx else 0f
        dragY = if (canScrollVertical) dy else 0f
        applyDrag(view)
        listener.onCardDragging(dragDirection(), dragRatio())
    }

    /** Ends a drag: past the threshold in an allowed direction the card is swiped, else it goes back. */
    internal fun release() {
        val direction = dragDirection()
        if (dragRatio() >= swipeThreshold && direction in directions) {
            swipeTop(direction)
        } else {
            cancelDrag()
        }
    }

    internal fun cancelDrag() {
        dragX = 0f
        dragY = 0f
        findViewByPosition(topPosition)?.let { applyDrag(it) }
        listener.onCardCanceled()
    }

    private fun restart() {
        topPosition = 0
        appearedPosition = -1
        dragX = 0f
        dragY = 0f
    }

    private fun applyDrag(view: View) {
        view.translationX = dragX
        view.translationY = dragY
        view.rotation = if (width > 0) maxDegree * (dragX / width).coerceIn(-1f, 1f) else 0f
    }

    private fun dragDirection(): Direction =
        if (abs(dragX) >= abs(dragY)) {
            if (dragX < 0) Direction.Left else Direction.Right
        } else {
            if (dragY < 0) Direction.Top else Direction.Bottom
        }

    /** How far the card has gone along its main axis, as a part of the stack's size (0 to 1). */
    private fun dragRatio(): Float {
        val ratio = if (abs(dragX) >= abs(dragY)) {
            if (width > 0) abs(dragX) / width else 0f
        } else {
            if (height > 0) abs(dragY) / height else 0f
        }
        return ratio.coerceIn(0f, 1f)
    }

    private fun reportAppeared(count: Int) {
        if (topPosition < count && topPosition != appearedPosition) {
            appearedPosition = topPosition
            listener.onCardAppeared(findViewByPosition(topPosition), topPosition)
        }
    }
}
