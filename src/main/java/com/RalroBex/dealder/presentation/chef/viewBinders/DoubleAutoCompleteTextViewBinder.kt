/*
 * Binds a row holding two dropdown text fields, each with its own title, suggestion list and
 * preselected value from a DoubleAutoCompleteItem. Both halves follow the same steps: show the
 * stored choice in white or, if there is none, the title in the secondary chef colour; load the
 * suggestions; then install a selection handler. Choices reach the caller through the first or
 * second callback as ChefParameter values tagged with that half's type.
 */
package com.ralroBex.dealder.presentation.chef.viewBinders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.dealder.R
import com.ralroBex.dealder.databinding.ItemDoubleAutoCompleteTextBinding
import com.ralroBex.dealder.domain.chef.model.ChefParameter
import com.ralroBex.dealder.domain.chef.model.DoubleAutoCompleteItem

class DoubleAutoCompleteTextViewBinder(
    private val onFirstOptionSelected: (ChefParameter) -> Unit,
    private val onSecondOptionSelected: (ChefParameter) -> Unit,
) : ItemViewBinder<DoubleAutoCompleteItem, DoubleAutoCompleteTextViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) = ViewHolder(
        ItemDoubleAutoCompleteTextBinding.inflate(inflater, parent, false)
    )

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: DoubleAutoCompleteItem,
    ) {
        holder.bind(item)
    }

    inner class ViewHolder(
        private val binding: ItemDoubleAutoCompleteTextBinding,
    ) : ParameterViewHolder<DoubleAutoCompleteItem>(binding.root) {

        override fun bind(item: DoubleAutoCompleteItem) {
            super.bind(item)
            binding.firstTitleTextView.text = item.firstTitle
            // An empty selected option means nothing has been chosen yet, so the field shows the
            // title as a placeholder in the secondary colour instead of a value.
            if (item.firstSelectedOption.isEmpty()) {
                binding.firstSpinner.setText(item.firstTitle, TextView.BufferType.NORMAL)
                binding.firstSpinner.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorChefTextSecondary))
            } else {
                binding.firstSpinner.setText(item.firstSelectedOption, TextView.BufferType.NORMAL)
                binding.firstSpinner.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        android.R.color.white
                    )
                )
                // A stored choice is reported on every bind, not only when the user picks. The
                // caller therefore receives the same parameter each time this row is rebound, for
                // example after it scrolls back into view.
                onFirstOptionSelected(
                    ChefParameter(
                        type = item.firstType,
                        parameter = item.firstSelectedOption
                    )
                )
            }
            // The suggestions and the handler below are both set from the current item on every
            // bind.
            binding.firstSpinner.setItems(item.firstSuggestions)
            // A user pick turns the text white, matching the preselected look, and passes the
            // picked string with the first type. The handler is a property assignment, so each
            // bind replaces the previous one and a recycled row reports its current item's type.
            binding.firstSpinner.onOptionSelected = {
                binding.firstSpinner.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        android.R.color.white
                    )
                )
                onFirstOptionSelected(
                    ChefParameter(
                        type = item.firstType,
                        parameter = it
                    )
                )
            }

            // The second half mirrors the first step for step, using the second title, option,
            // suggestions, type and callback.
            binding.secondTitleTextView.text = item.secondTitle
            if (item.secondSelectedOption.isEmpty()) {
                binding.secondSpinner.setText(item.secondTitle, TextView.BufferType.NORMAL)
                binding.secondSpinner.setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorChefTextSecondary))
            } else {
                binding.secondSpinner.setText(item.secondSelectedOption, TextView.BufferType.NORMAL)
                binding.secondSpinner.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        android.R.color.white
                    )
                )
                onSecondOptionSelected(
                    ChefParameter(
                        type = item.secondType,
                        parameter = item.secondSelectedOption
                    )
                )
            }
            binding.secondSpinner.setItems(item.secondSuggestions)
            binding.secondSpinner.onOptionSelected = {
                binding.secondSpinner.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        android.R.color.white
                    )
                )
                onSecondOptionSelected(
                    ChefParameter(
                        type = item.secondType,
                        parameter = it
                    )
                )
            }
        }
    }
}
