/*
 * Draws a single-choice poll option chip and reports a tap by the option's code rather than its
 * name. Instead of icons and backgrounds, it uses the chip's own isChecked state plus a text
 * color.
 */
package com.ralroBex.setup.poll.viewbinders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.RalroBex.setup.databinding.ItemPollOptionBinding
import com.ralroBex.common.R
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.setup.poll.model.SimplePollOption

class PollOptionViewBinder(
    val onClick: (String) -> Unit
) : ItemViewBinder<SimplePollOption, PollOptionViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemPollOptionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: SimplePollOption) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemPollOptionBinding) :
        ParameterViewHolder<SimplePollOption>(binding.root) {

        override fun bind(item: SimplePollOption) {
            super.bind(item)
            binding.chipTextView.text = item.name
            // Both branches are needed because views are recycled; setting only the checked case
            // would leave a reused chip checked from an earlier item.
            if (item.isSelected) setCheckedView() else setUncheckedView()
            binding.root.setOnClickListener {
                // The tapped chip is marked checked at once, before the callback runs. Nothing
                // here unchecks the other chips, so they change only when rebound.
                setCheckedView()
                onClick(item.code)
            }
        }

        private fun setCheckedView() {
            binding.chipTextView.apply {
                isChecked = true
                setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorBg))
            }
        }

        private fun setUncheckedView() {
            binding.chipTextView.apply {
                isChecked = false
                setTextColor(ContextCompat.getColor(binding.root.context, R.color.colorChipStroke))
            }
        }
    }
}
