/*
 * Shows chef ingredient items as rows with a name, an image and a delete control. submitList hands
 * a new list to ListAdapter, which diffs it off the main thread with DiffCallback and then creates
 * or rebinds only the rows that changed. The row is not removed here: the click only reports
 * productId, and the row disappears only once the caller submits a list without that item.
 */
package com.ralroBex.common.presentation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.ralroBex.common.core.utils.extensions.loadImage
import com.ralroBex.common.databinding.ItemIngredientRowBinding
import com.ralroBex.common.model.objects.ChefIngredientItem

/**
 * Ingredient rows with a delete button; onDeleteClick receives the row's productId.
 */
class CollapsibleListAdapter(
    private val onDeleteClick: (String) -> Unit
) : ListAdapter<ChefIngredientItem, CollapsibleListAdapter.ViewHolder>(DiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemIngredientRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    /**
     * getItem reads the list that was last submitted, so position always refers to the current
     * list.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(
        private val binding: ItemIngredientRowBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ChefIngredientItem) {
            with(binding) {
                nameTextView.text = item.name
                // The product photo first, the generated photo address as fallback
                itemImageView.loadImage(item.addPhoto, item.image, {})
                // The listener is replaced on every bind, so a recycled row reports the productId
                // of the item it now shows, not the one it showed before.
                deleteImageView.setOnClickListener { onDeleteClick(item.productId) }
            }
        }
    }

    private object DiffCallback : DiffUtil.ItemCallback<ChefIngredientItem>() {
        /**
         * Items with the same productId count as the same row, so a renamed product has its row
         * rebound in place rather than removed and inserted.
         */
        override fun areItemsTheSame(oldItem: ChefIngredientItem, newItem: ChefIngredientItem) =
            oldItem.productId == newItem.productId

        // ChefIngredientItem.equals compares productId, image and name
        override fun areContentsTheSame(oldItem: ChefIngredientItem, newItem: ChefIngredientItem) =
            oldItem == newItem
    }
}
