/*
 * Turns each RateAppOption into a list row for MultiTypeAdapter. It inflates the item layout,
 * shows the option text, tints the row background with the option's color resource, and sends taps
 * to onClick with the option id.
 */
package com.ralroBex.dealder.presentation.rateApp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.dealder.databinding.ItemRateAppOptionBinding
import com.ralroBex.dealder.domain.rateApp.model.RateAppOption

class RateAppOptionViewBinder(
    val onClick: (optionId: String) -> Unit
) : ItemViewBinder<RateAppOption, RateAppOptionViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        return ViewHolder(ItemRateAppOptionBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: RateAppOption
    ) {
        holder.bind(item)
    }

    /**
     * Declared inner so that bind can reach the outer onClick.
     */
    inner class ViewHolder(
        val binding: ItemRateAppOptionBinding
    ) : ParameterViewHolder<RateAppOption>(binding.root) {
        override fun bind(item: RateAppOption) {
            super.bind(item)
            binding.titleTextView.text = item.text
            // The listener is replaced on each bind, so a recycled row reports the id of the item
            // it currently shows.
            binding.titleTextView.setOnClickListener {
                onClick.invoke(item.id)
            }
            // item.color is a color resource id, resolved to a color through the row's context.
            binding.titleTextView.background.setTint(
                ContextCompat.getColor(binding.root.context, item.color)
            )
        }
    }
}
