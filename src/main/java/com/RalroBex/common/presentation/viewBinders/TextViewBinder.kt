/*
 * Renders a read-only text row. The binder inflates the row, and each bind copies the item's text,
 * text appearance, colour and gravity onto a single TextView. No listener is set, so the row only
 * displays text.
 */
package com.ralroBex.common.presentation.viewBinders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.databinding.ItemTextBinding
import com.ralroBex.common.model.objects.UiText

class TextViewBinder : ItemViewBinder<UiText, TextViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemTextBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UiText) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemTextBinding) :
        ParameterViewHolder<UiText>(binding.root) {
        override fun bind(item: UiText) {
            super.bind(item)

            with(binding.textView) {
                text = item.text
                TextViewCompat.setTextAppearance(this, item.style)
                // A text appearance can carry its own colour, so the item's textColor is applied
                // after it to take precedence.
                setTextColor(ContextCompat.getColor(context, item.textColor))
                gravity = item.gravity
            }
        }
    }
}
