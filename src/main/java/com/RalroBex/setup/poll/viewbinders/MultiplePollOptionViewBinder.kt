/*
 * Draws a multiple-choice poll option as a chip and reports a tap by the option's name. The
 * checkbox icon, background and text color all follow the item's isSelected flag. The whole look
 * is set again on each bind, so the chip shows only what the item currently says.
 */
package com.ralroBex.setup.poll.viewbinders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.RalroBex.setup.R
import com.RalroBex.setup.databinding.ItemPollOptionBinding
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.setup.poll.model.MultiplePollOption
import com.ralroBex.common.R as CommonR

class MultiplePollOptionViewBinder(
    val onClick: (String) -> Unit
) : ItemViewBinder<MultiplePollOption, MultiplePollOptionViewBinder.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemPollOptionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MultiplePollOption) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemPollOptionBinding) :
        ParameterViewHolder<MultiplePollOption>(binding.root) {

        override fun bind(item: MultiplePollOption) {
            super.bind(item)
            binding.chipTextView.text = item.name
            setCheckedView(item.isSelected)
            // A new listener replaces the old one on each bind, so a recycled view reports the
            // name of the item it now shows. The tap does not redraw the chip itself; it changes
            // only when bind runs again with an updated isSelected.
            binding.root.setOnClickListener {
                onClick(item.name)
            }
        }

        /**
         * All three visual parts switch on one flag. Checked gives the filled checkbox, the
         * selected background and colorBg text; unchecked gives the outline checkbox, the
         * unselected background and colorChipStroke text.
         */
        private fun setCheckedView(isChecked: Boolean) {
            val context = binding.root.context
            val icon = ContextCompat.getDrawable(
                context,
                if (isChecked) R.drawable.ic_checked_checkbox_24 else R.drawable.ic_outline_checkbox_24
            )
            // The icon goes in the left slot at its intrinsic size, and the top, right and bottom
            // slots are cleared.
            binding.chipTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
            binding.chipTextView.apply {
                setBackgroundResource(if (isChecked) CommonR.drawable.bg_selected_chip else CommonR.drawable.bg_unselected_chip)
                setTextColor(
                    ContextCompat.getColor(
                        context,
                        if (isChecked) CommonR.color.colorBg else CommonR.color.colorChipStroke
                    )
                )
            }
        }
    }
}
