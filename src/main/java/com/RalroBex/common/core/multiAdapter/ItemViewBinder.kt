/*
 * Row factory for one item class in MultiTypeAdapter: onCreateViewHolder runs when a holder of its
 * view type is needed, and onBindViewHolder runs whenever a row holding a T is shown.
 */
package com.ralroBex.common.core.multiAdapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Creates and binds the rows of one item class inside a MultiTypeAdapter.
 */
abstract class ItemViewBinder<T, VH : RecyclerView.ViewHolder> {

    /**
     * The adapter this binder was registered with; set by MultiTypeAdapter.register, so reading it
     * earlier throws.
     */
    lateinit var adapter: MultiTypeAdapter

    abstract fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH

    abstract fun onBindViewHolder(holder: VH, item: T)
}
