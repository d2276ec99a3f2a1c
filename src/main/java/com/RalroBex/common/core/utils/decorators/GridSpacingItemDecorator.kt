/*
 * Offsets each grid cell by its column so the spacing is shared evenly.
 */
package com.ralroBex.common.core.utils.decorators

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps of spacing pixels between the cells of a grid with spanCount columns, filled row by
 * row. includeEdge also puts the gap on the outer sides; without it, the outer cells touch the
 * list's edges and only the gaps between cells remain.
 */
class GridSpacingItemDecorator(
    private val spanCount: Int,
    private val spacing: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount

        // Each cell takes its share of the gaps, so all cells keep the same width.
        if (includeEdge) {
            // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left 30, 20, 10 and right
            // 10, 20, 30, so each cell uses 40 and every gap is 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // The top gap goes only on the first row and the bottom gap on every row, so each row
            // boundary gets one gap.
            if (position < spanCount) outRect.top = spacing
            outRect.bottom = spacing
        } else {
            // The same grid without edges gets left 0, 10, 20 and right 20, 10, 0, so each cell
            // uses 20 and the inner gaps are 30.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) outRect.top = spacing
        }
    }
}
