/*
 * Lists zip code suggestions as tappable rows. Each bind shows the row's zip code in the layout's
 * text view and makes a tap hand that same code to onClick.
 */
package com.ralroBex.common.presentation.viewBinders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.databinding.ItemCitySuggestionBinding
import com.ralroBex.common.model.objects.ZipCodeRow

class ZipCodeRowViewBinder(val onClick: (String) -> Unit) :
    ItemViewBinder<ZipCodeRow, ZipCodeRowViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemCitySuggestionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ZipCodeRow) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemCitySuggestionBinding) :
        ParameterViewHolder<ZipCodeRow>(binding.root) {

        override fun bind(item: ZipCodeRow) {
            super.bind(item)

            with(binding) {
                cityNameTextView.text = item.zipCode
                // The listener is replaced on every bind, so a recycled row always reports the zip
                // code it currently shows.
                root.setOnClickListener {
                    onClick(item.zipCode)
                }
            }
        }
    }
}
