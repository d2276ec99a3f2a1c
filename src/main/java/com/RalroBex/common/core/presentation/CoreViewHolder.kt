/*
 * Base RecyclerView holder whose subclasses fill itemView from one item of type V.
 */
package com.ralroBex.common.core.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class CoreViewHolder<V : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: V)

}
