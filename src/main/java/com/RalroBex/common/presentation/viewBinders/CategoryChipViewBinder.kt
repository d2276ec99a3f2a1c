/*
 * Binds Chip items as toggleable category chips. Each bind shows the category name and checked
 * state, and a tap flips the item's isSelected in place, redraws the whole list and reports the
 * categoryId. Selection is stored on the Chip objects themselves, so the redraw is what carries
 * the new state to the view.
 */
package com.ralroBex.common.presentation.viewBinders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.ralroBex.common.R
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.databinding.ItemCategoryChipBinding
import com.ralroBex.common.model.objects.Chip

class CategoryChipViewBinder(
    val onClick: (String) -> Unit
) : ItemViewBinder<Chip, CategoryChipViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = ItemCategoryChipBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: Chip
    ) = holder.bind(item)

    inner class ViewHolder(
        private val binding: ItemCategoryChipBinding
    ) : ParameterViewHolder<Chip>(binding.root) {
        override fun bind(item: Chip) {
            super.bind(item);

            binding.chipTextView.text = item.categoryName
            setCheckedView(item.isSelected)

            binding.root.setOnClickListener {
                // This changes the item itself, and toggling several chips can leave more than one
                // selected. The view updates on the rebind that notifyDataSetChanged triggers, not
                // here.
                item.isSelected = !item.isSelected
                adapter.notifyDataSetChanged()
                onClick(item.categoryId)
            }
        }

        private fun setCheckedView(isChecked: Boolean) {
            val context = binding.root.context
            binding.chipTextView.isChecked = isChecked
            binding.chipTextView.setTextColor(
                ContextCompat.getColor(
                    context, if (isChecked) R.color.colorBg else R.color.colorChipStroke
                )
            )
        }
    }


}
