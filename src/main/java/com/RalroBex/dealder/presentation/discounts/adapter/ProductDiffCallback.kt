/*
 * Compares two product snapshots for DiffUtil. A matching productId means two positions hold the
 * same product, and full Product equality decides whether that product's shown contents changed.
 */
package com.ralroBex.dealder.presentation.discounts.adapter

import androidx.recyclerview.widget.DiffUtil
import com.ralroBex.dealder.domain.discounts.model.Product

class ProductDiffCallback(private val old: List<Product>, private val new: List<Product>) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = old.size
    override fun getNewListSize(): Int = new.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition].productId == new[newItemPosition].productId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return old[oldItemPosition] == new[newItemPosition]
    }
}
