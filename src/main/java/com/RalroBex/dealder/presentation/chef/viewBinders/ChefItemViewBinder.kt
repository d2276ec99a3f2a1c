/*
 * Binds a chef entry row in the multi-type list. The binder inflates ItemChefBinding for each row,
 * and each bind fills the avatar, title and subtitle from a ChefPersonItem. A tap on the button
 * goes to the constructor's callback with that item's ChefType.
 */
package com.ralroBex.dealder.presentation.chef.viewBinders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.core.utils.extensions.loadImage
import com.ralroBex.dealder.databinding.ItemChefBinding
import com.ralroBex.dealder.domain.chef.model.ChefPersonItem
import com.ralroBex.dealder.domain.chef.model.ChefType

class ChefItemViewBinder(
    private val onItemClick: (ChefType) -> Unit,
) : ItemViewBinder<ChefPersonItem, ChefItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ViewHolder(
        ItemChefBinding.inflate(inflater, parent, false)
    )

    override fun onBindViewHolder(holder: ViewHolder, item: ChefPersonItem) {
        holder.bind(item)
    }

    /**
     * The holder is inner so it can reach the binder's onItemClick without having it passed in.
     */
    inner class ViewHolder(
        private val binding: ItemChefBinding,
    ) : ParameterViewHolder<ChefPersonItem>(binding.root) {

        override fun bind(item: ChefPersonItem) {
            super.bind(item)
            // The image loads with an empty completion block, so nothing here waits for it to
            // finish.
            binding.avatarImageView.loadImage(item.icon, readyBlock = {})
            binding.titleTextView.text = item.title
            binding.descriptionTextView.text = item.subtitle
            // The listener is replaced on every bind, so a recycled row reports its current item.
            binding.buttonTextView.setOnClickListener { onItemClick(item.type) }
        }
    }
}
