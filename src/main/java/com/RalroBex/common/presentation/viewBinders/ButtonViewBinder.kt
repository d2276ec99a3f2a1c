/*
 * Binds a UiButton into a button that can show a loading state. Each bind copies loading, enabled,
 * text, text appearance and colour from the item. It also installs a click listener that passes
 * the item's id, possibly null, to onButtonClick.
 */
package com.ralroBex.common.presentation.viewBinders

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.databinding.ItemLoadingButtonBinding
import com.ralroBex.common.model.objects.UiButton

class ButtonViewBinder(
    private val onButtonClick: (String?) -> Unit,
) : ItemViewBinder<UiButton, ButtonViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = ItemLoadingButtonBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: UiButton
    ) = holder.bind(item)

    inner class ViewHolder(
        private val binding: ItemLoadingButtonBinding
    ) : ParameterViewHolder<UiButton>(binding.root) {

        override fun bind(item: UiButton) {
            super.bind(item)

            with(binding.button){
                setStateLoading(item.isLoading)
                setStateEnabled(item.isEnabled)
                text = item.text
                // The colour is set after the text appearance so that it takes precedence over any
                // colour the style applies.
                TextViewCompat.setTextAppearance(binding.button, item.style)
                setTextColor(ContextCompat.getColor(context, item.textColor))
                setOnClickListener {
                    // The button enters its loading state at once on click; the next bind sets it
                    // again from item.isLoading.
                    setStateLoading(true)
                    onButtonClick(item.id)
                }
            }
        }
    }
}
