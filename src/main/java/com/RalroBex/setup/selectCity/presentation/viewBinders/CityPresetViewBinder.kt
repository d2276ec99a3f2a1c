/*
 * Shows a CityColumn as an underlined city-name row, and a tap on the row passes that city name to
 * onClick. Each bind sets the text, underlines it and installs the listener.
 */
package com.ralroBex.setup.selectCity.presentation.viewBinders

import android.view.LayoutInflater
import android.view.ViewGroup
import com.RalroBex.setup.databinding.ItemCityPresetBinding
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.core.utils.extensions.underline
import com.ralroBex.common.model.objects.CityColumn

class CityPresetViewBinder(
    val onClick: ((String) -> Unit),
) : ItemViewBinder<CityColumn, CityPresetViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToParent is false because the RecyclerView adds the row view itself.
        return ViewHolder(
            ItemCityPresetBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, item: CityColumn) {
        holder.bind(item)
    }

    inner class ViewHolder(
        private val binding: ItemCityPresetBinding,
    ) : ParameterViewHolder<CityColumn>(binding.root) {

        override fun bind(item: CityColumn) {
            super.bind(item)
            binding.cityNameTextView.text = item.cityName
            binding.cityNameTextView.underline()

            // This is set on every bind and replaces the previous listener, so a recycled row
            // reports the city it currently shows.
            binding.root.setOnClickListener {
                onClick.invoke(item.cityName)
            }
        }
    }
}
