/*
 * Binds CityRow items as suggestion rows labelled with the city and its region, and reports only
 * the city name when a row is tapped.
 */
package com.ralroBex.common.presentation.viewBinders

import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.databinding.ItemCitySuggestionBinding
import com.ralroBex.common.model.objects.CityRow

class CityRowViewBinder(
    val onClick: (String) -> Unit
) : ItemViewBinder<CityRow, CityRowViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = ItemCitySuggestionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: CityRow
    ) = holder.bind(item)

    inner class ViewHolder(
        private val binding: ItemCitySuggestionBinding
    ) : ParameterViewHolder<CityRow>(binding.root) {
        override fun bind(item: CityRow) {
            super.bind(item);

            // For cityName "Springfield" and region "Ohio", the label reads "Springfield, Ohio".
            binding.cityNameTextView.text = "${item.cityName}, ${item.region}"
            // Only cityName goes to onClick; the region shown in the label is not passed on.
            binding.root.setOnClickListener{ onClick(item.cityName) }
        }
    }


}
