/*
 * Adds spacing around RecyclerView items, with separate side amounts for the first item, the last
 * item and every other item. Each value is truncated to whole pixels and added to the outRect.
 */
package com.ralroBex.common.core.utils.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GlobalRecyclerItemPaddingDecorator(
    private val firstLeft: Float = 0F,
    private val firstTop: Float = 0F,
    private val firstRight: Float = 0F,
    private val firstBottom: Float = 0F,
    private val lastLeft: Float = 0F,
    private val lastTop: Float = 0F,
    private val lastRight: Float = 0F,
    private val lastBottom: Float = 0F,
    private val everyLeft: Float = 0F,
    private val everyTop: Float = 0F,
    private val everyRight: Float = 0F,
    private val everyBottom: Float = 0F
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect, so each += below starts from zero.
        super.getItemOffsets(outRect, view, parent, state)

        val itemPosition = parent.getChildAdapterPosition(view)

        // Branches are checked in order, so a lone item at position 0 gets only the first* values.
        when (itemPosition) {
            0 -> {
                outRect.left += firstLeft.toInt()
                outRect.top += firstTop.toInt()
                outRect.right += firstRight.toInt()
                outRect.bottom += firstBottom.toInt()
            }

            // A null adapter makes this value null, so no position matches it and those items fall
            // to else.
            parent.adapter?.itemCount?.minus(1) -> {
                outRect.left += lastLeft.toInt()
                outRect.top += lastTop.toInt()
                outRect.right += lastRight.toInt()
                outRect.bottom += lastBottom.toInt()
            }

            else -> {
                // This branch also gets views with NO_POSITION (-1), such as views being removed.
                outRect.left += everyLeft.toInt()
                outRect.top += everyTop.toInt()
                outRect.right += everyRight.toInt()
                outRect.bottom += everyBottom.toInt()
            }
        }
    }
}
