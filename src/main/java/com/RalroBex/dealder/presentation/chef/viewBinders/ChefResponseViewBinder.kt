/*
 * Binds a past chef response row. Each bind shows the response text and wires the copy and delete
 * buttons to the constructor's callbacks: copy receives the text and delete receives the message
 * id.
 */
package com.ralroBex.dealder.presentation.chef.viewBinders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.model.objects.ChefResponseItem
import com.ralroBex.dealder.databinding.ItemChefResponseBinding

class ChefResponseViewBinder(
    private val onCopyClick: (String) -> Unit,
    private val onDeleteClick: (String) -> Unit,
): ItemViewBinder<ChefResponseItem, ChefResponseViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ViewHolder(
        ItemChefResponseBinding.inflate(inflater, parent, false)
    )

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: ChefResponseItem,
    ) {
        holder.bind(item)
    }

    /**
     * The holder is inner so its listeners can call the binder's two callbacks directly.
     */
    inner class ViewHolder(
        private val binding: ItemChefResponseBinding,
    ) : ParameterViewHolder<ChefResponseItem>(binding.root) {

        override fun bind(item: ChefResponseItem) {
            super.bind(item)
            binding.responseTextView.text = item.text
            // Both listeners are set again on every bind, so a recycled row acts on the item it
            // currently shows.
            binding.copyButton.setOnClickListener { onCopyClick(item.text) }
            binding.deleteButton.setOnClickListener { onDeleteClick(item.messageId) }
        }
    }
}
