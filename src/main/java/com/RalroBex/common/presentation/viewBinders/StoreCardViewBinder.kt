/*
 * Shows a store logo card whose background marks whether it is selected, and flips that selection
 * on tap. The selection lives in the Store item itself. A tap changes the item, asks the adapter
 * to rebind every row so the backgrounds match the new flags, and then passes the store's id to
 * onClick.
 */
package com.ralroBex.common.presentation.viewBinders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ralroBex.common.R
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.databinding.ItemStoreCardBinding
import com.ralroBex.common.model.objects.Store

class StoreCardViewBinder(val onClick: (String) -> Unit) :
    ItemViewBinder<Store, StoreCardViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemStoreCardBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: Store) {
        holder.bind(item)
    }

    inner class ViewHolder(private val binding: ItemStoreCardBinding) :
        ParameterViewHolder<Store>(binding.root) {

        override fun bind(item: Store) {
            super.bind(item)

            with(binding) {
                shopLogoImageView.setImageDrawable(
                    ContextCompat.getDrawable(root.context, item.image)
                )
                // A selected store gets bg_selected_shop_card, and any other store gets
                // bg_edittext.
                root.background = ContextCompat.getDrawable(
                    root.context,
                    if (item.isSelected) R.drawable.bg_selected_shop_card else R.drawable.bg_edittext
                )
                root.setOnClickListener {
                    // The flag flips before the rebind so the rebind draws the new state. For
                    // example, an unselected card becomes selected and takes
                    // bg_selected_shop_card.
                    item.isSelected = !item.isSelected
                    this@StoreCardViewBinder.adapter.notifyDataSetChanged()
                    onClick(item.storeId)
                }
            }
        }
    }
}
