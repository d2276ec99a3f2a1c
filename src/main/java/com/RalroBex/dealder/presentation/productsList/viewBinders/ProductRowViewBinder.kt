/*
 * Binds one product row: its image with a loading indicator, its name, old and current price, days
 * until expiry, and details and delete buttons. Clicks are not handled here but passed to the two
 * callbacks from the parent binder. Details receives the whole row, and delete receives only its
 * product id.
 */
package com.ralroBex.dealder.presentation.productsList.viewBinders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.core.utils.extensions.loadImage
import com.ralroBex.common.core.utils.extensions.strikeThrough
import com.ralroBex.dealder.databinding.ItemProductRowBinding
import com.ralroBex.dealder.domain.productsList.model.ProductRow

class ProductRowViewBinder(
    val onClick: (ProductRow) -> Unit,
    val onDelete: (String) -> Unit
) : ItemViewBinder<ProductRow, ProductRowViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = ViewHolder(
        ItemProductRowBinding.inflate(inflater, parent, false)
    )

    override fun onBindViewHolder(
        holder: ViewHolder, item: ProductRow
    ) = holder.bind(item)

    inner class ViewHolder(
        private val binding: ItemProductRowBinding
    ) : ParameterViewHolder<ProductRow>(binding.root) {

        override fun bind(item: ProductRow) {
            super.bind(item)
            binding.apply {
                // Both photo and image are handed to loadImage. The first callback hides the
                // progress bar and the second shows it.
                productImageView.loadImage(
                    item.photo,
                    item.image,
                    { progressBar.visibility = View.GONE },
                    { progressBar.visibility = View.VISIBLE }
                )
                productNameTextView.text = item.productName

                val oldPrice = item.oldPrice
                val context = root.context
                // An old price of exactly 0.0 hides the old-price label, yet its text and
                // strike-through are still applied.
                oldPriceTextView.visibility = if (oldPrice != 0.0) View.VISIBLE else View.GONE
                oldPriceTextView.text = item.formattedPrice(oldPrice, context)
                oldPriceTextView.strikeThrough()

                currentPriceTextView.text = item.formattedPrice(item.currentPrice, context)
                durationTextView.text = item.formattedDaysUntilExpire(context)

                // Details appear only when the row has a link, and tapping passes the whole row
                // rather than just the link.
                detailsButton.visibility = if (item.link.isNotEmpty()) View.VISIBLE else View.GONE
                detailsButton.setOnClickListener { onClick(item) }

                deleteButton.setOnClickListener { onDelete(item.productId) }
            }
        }
    }
}
