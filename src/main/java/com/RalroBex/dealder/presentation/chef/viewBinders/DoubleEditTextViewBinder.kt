/*
 * Binds a list row with two text fields. Each field shows a title and either prefilled text or a
 * hint, and reports its value as a ChefParameter through its own callback. The binder inflates the
 * layout and passes binding to the holder. The holder keeps the watcher it adds to each field so
 * that the next bind can remove it before setting new text. Both fields follow the same steps,
 * each tagged with its own type from the item.
 */
package com.ralroBex.dealder.presentation.chef.viewBinders

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.core.utils.extensions.doOnTextChange
import com.ralroBex.dealder.databinding.ItemDoubleEditTextBinding
import com.ralroBex.dealder.domain.chef.model.ChefParameter
import com.ralroBex.dealder.domain.chef.model.DoubleEditTextItem

/**
 * Either callback can run during bind itself when that field has prefilled content, and again on
 * every later edit.
 */
class DoubleEditTextViewBinder(
    private val onFirstTextChanged: (ChefParameter) -> Unit,
    private val onSecondTextChanged: (ChefParameter) -> Unit
) : ItemViewBinder<DoubleEditTextItem, DoubleEditTextViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // Passing false leaves attaching the row to its parent to the list.
        val binding = ItemDoubleEditTextBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: DoubleEditTextItem) {
        holder.bind(item)
    }

    inner class ViewHolder(
        private val binding: ItemDoubleEditTextBinding
    ) : ParameterViewHolder<DoubleEditTextItem>(binding.root) {

        /**
         * Null until the first bind. Afterwards it holds the watcher from the last bind so that
         * the next bind can remove it.
         */
        private var firstTextWatcher: TextWatcher? = null
        private var secondTextWatcher: TextWatcher? = null

        override fun bind(item: DoubleEditTextItem) {
            super.bind(item)
            // The watchers of the item bound before go first, so they report nothing of this one.
            binding.firstEditText.removeTextChangedListener(firstTextWatcher)
            binding.secondEditText.removeTextChangedListener(secondTextWatcher)

            binding.firstTitleTextView.text = item.firstTitle

            // Empty content clears the field to show the hint and reports nothing. Non-empty content
            // is written into the field and reported once, so the caller starts with the prefilled
            // value.
            if (item.firstEditTextContent.isEmpty()) {
                // Clearing the field matters because a reused row may still show the text of the
                // item bound before.
                binding.firstEditText.setText("")
                binding.firstEditText.hint = item.firstHintText
            } else {
                binding.firstEditText.setText(item.firstEditTextContent)
                onFirstTextChanged(ChefParameter(item.firstType, item.firstEditTextContent))
            }

            // The watcher is added only after setText, so writing the item's content fires nothing
            // through it. After that, each edit reports the field's full current text.
            firstTextWatcher = binding.firstEditText.doOnTextChange {
                onFirstTextChanged(ChefParameter(item.firstType, it.toString()))
            }

            binding.secondTitleTextView.text = item.secondTitle

            if (item.secondEditTextContent.isEmpty()) {
                binding.secondEditText.setText("")
                binding.secondEditText.hint = item.secondHintText
            } else {
                binding.secondEditText.setText(item.secondEditTextContent)
                onSecondTextChanged(ChefParameter(item.secondType, item.secondEditTextContent))
            }

            secondTextWatcher = binding.secondEditText.doOnTextChange {
                onSecondTextChanged(ChefParameter(item.secondType, it.toString()))
            }
        }

    }
}
