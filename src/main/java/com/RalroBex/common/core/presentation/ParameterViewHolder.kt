/*
 * Holder that applies per-item margins and optional padding from a BaseGlobalLayoutParameter to
 * its itemView.
 */
package com.ralroBex.common.core.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class ParameterViewHolder<T : BaseGlobalLayoutParameter>(itemView: View) :
    CoreViewHolder<T>(itemView) {

    override fun bind(item: T) {
        // Nothing changes unless itemView already has RecyclerView.LayoutParams. Margins come from
        // the item, truncated by toInt, and null padding fields keep the view's current padding.
        with(itemView) {
            (layoutParams as? RecyclerView.LayoutParams)?.let { layoutParams ->
                layoutParams.setMargins(item.left.toInt(), item.top.toInt(), item.right.toInt(), item.bottom.toInt())
                setPadding(
                    item.paddingLeft?.toInt() ?: paddingLeft,
                    item.paddingTop?.toInt() ?: paddingTop,
                    item.paddingRight?.toInt() ?: paddingRight,
                    item.paddingBottom?.toInt() ?: paddingBottom
                )
                // Reassigning layoutParams requests a new layout, so the changed margins take
                // effect.
                this.layoutParams = layoutParams
            }
        }
    }
}
