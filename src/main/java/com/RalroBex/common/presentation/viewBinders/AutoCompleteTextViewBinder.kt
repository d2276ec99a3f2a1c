/*
 * Binds a UiAutoCompleteText item into a row whose spinner shows either the current selection or a
 * hint, and reports choices upward as (type, option) pairs. The binder only inflates rows and
 * hands each item to its ViewHolder. On every bind, the ViewHolder sets the spinner's text,
 * colour, suggestions and selection listener.
 */
package com.ralroBex.common.presentation.viewBinders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralroBex.common.R
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.databinding.ItemAutoCompleteTextViewBinding
import com.ralroBex.common.model.objects.UiAutoCompleteText

/**
 * onOptionSelected receives the item's type as the first value and the chosen option as the
 * second, both from bind and from later picks.
 */
class AutoCompleteTextViewBinder(
    private val onOptionSelected: (Pair<String, String>) -> Unit,
) : ItemViewBinder<UiAutoCompleteText, AutoCompleteTextViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = ItemAutoCompleteTextViewBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: UiAutoCompleteText
    ) = holder.bind(item)

    inner class ViewHolder(
        private val binding: ItemAutoCompleteTextViewBinding
    ) : ParameterViewHolder<UiAutoCompleteText>(binding.root) {

        override fun bind(item: UiAutoCompleteText) {
            super.bind(item)
            // An existing selection is shown in white and also reported at once, so the callback
            // fires on each bind of a selected row, not only when the user picks.
            if (item.selectedOption.isNotEmpty()){
                binding.spinner.setText(item.selectedOption, TextView.BufferType.NORMAL)
                binding.spinner.setTextColor(ContextCompat.getColor(binding.root.context, android.R.color.white))
                onOptionSelected.invoke(item.type to item.selectedOption)
            } else {
                // With no selection, the hint is placed in the spinner as its text, in the hint
                // colour.
                binding.spinner.setText(item.hintText, TextView.BufferType.NORMAL)
                binding.spinner.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorHint))
            }
            binding.spinner.setItems(item.suggestions)
            // The listener is reassigned on every bind, so a recycled row reports against the item
            // it now shows.
            binding.spinner.onOptionSelected = {
                binding.spinner.setTextColor(ContextCompat.getColor(binding.root.context, android.R.color.white))
                onOptionSelected.invoke(item.type to it)
            }
        }
    }
}
