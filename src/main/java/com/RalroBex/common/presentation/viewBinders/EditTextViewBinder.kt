/*
 * Binds an editable text row: the binder inflates the layout and passes each item to its
 * ViewHolder. The holder styles the field, fills in content or hint, shows an optional trailing
 * icon and reports text to onTextChanged as a pair of the item's type and the text. It keeps one
 * watcher between binds so each rebind can swap it.
 */
package com.ralroBex.common.presentation.viewBinders

import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.core.utils.extensions.doOnTextChange
import com.ralroBex.common.databinding.ItemEditTextBinding
import com.ralroBex.common.model.objects.UiEditText

class EditTextViewBinder(
    private val onTextChanged: (Pair<String, String>) -> Unit
) : ItemViewBinder<UiEditText, EditTextViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemEditTextBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: UiEditText) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemEditTextBinding) :
        ParameterViewHolder<UiEditText>(binding.root) {

        /**
         * Stays null until the first bind; after that it lets the next bind remove it.
         */
        private var textWatcher: TextWatcher? = null

        override fun bind(item: UiEditText) {
            super.bind(item)

            with(binding.editText) {
                // The watcher of the item bound before goes first, so neither setText below nor
                // later typing reports under that item's type.
                removeTextChangedListener(textWatcher)
                TextViewCompat.setTextAppearance(this, item.style)
                setTextColor(ContextCompat.getColor(context, item.textColor))
                setText(item.editTextContent)

                // An empty item shows its hint. A filled item passes its stored text to the caller
                // at once, so the caller sees prefilled values without any typing.
                if (item.editTextContent.isEmpty()) {
                    hint = item.hintText
                } else {
                    setText(item.editTextContent)
                    onTextChanged(item.type to item.editTextContent)
                }

                // A null rightIcon clears any icon left by the item this row showed before.
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    item.rightIcon?.let { ContextCompat.getDrawable(context, it) },
                    null
                )
                // Added last, after the text is in place, so only the user's edits fire it and the
                // bind itself does not.
                textWatcher = doOnTextChange { text ->
                    onTextChanged(item.type to text.toString())
                }
            }


        }
    }
}
