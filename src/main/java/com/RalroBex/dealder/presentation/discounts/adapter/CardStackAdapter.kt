/*
 * Shows products as swipe-style cards, each with like, dislike and return buttons that forward to
 * callbacks supplied by the owner. The adapter holds the current product list, which setProducts
 * and clearCards replace and getProducts returns. The owner creates the adapter with three
 * callbacks and a coroutine scope, and every ViewHolder it creates receives them. Each bind fills
 * the title, expiry text, discount badge, store name and logo, and the current and struck-through
 * old prices. It then starts the image load in the shared scope and points the buttons at the
 * bound product.
 */
package com.ralroBex.dealder.presentation.discounts.adapter

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.ralroBex.common.core.utils.extensions.loadImage
import com.ralroBex.common.model.result.storeDictionary
import com.ralroBex.dealder.databinding.ItemCardBinding
import com.ralroBex.dealder.domain.discounts.model.Product
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class CardStackAdapter(
    private val onLiked: (Product) -> Unit,
    private val onDisliked: (Product) -> Unit,
    private val onReturn: () -> Unit,
    private val appCoroutineScope: CoroutineScope
) : RecyclerView.Adapter<CardStackAdapter.ViewHolder>() {

    /**
     * Only ever replaced as a whole, never changed in place; getItemCount and onBindViewHolder
     * both read from it.
     */
    private var products: List<Product> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemCardBinding.inflate(inflater, parent, false)
        // Every holder gets the same callbacks and scope, so clicks on any card reach the same
        // owner.
        return ViewHolder(binding, onLiked, onDisliked, onReturn, appCoroutineScope)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(products[position])
    }

    override fun getItemCount(): Int = products.size

    fun setProducts(newProducts: List<Product>) {
        products = newProducts
    }

    fun clearCards() {
        products = emptyList() // Clear the list
    }

    fun getProducts(): List<Product> = products

    class ViewHolder(
        private val binding: ItemCardBinding,
        private val onLiked: (Product) -> Unit,
        private val onDisliked: (Product) -> Unit,
        private val onReturn: () -> Unit,
        private val appCoroutineScope: CoroutineScope
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Every view is set on each bind, including the ones that get hidden, because holders are
         * reused and would otherwise keep the previous product's values.
         */
        fun bind(item: Product) = with(binding) {
            productNameTextView.text = item.title
            // Visibility follows whether an expiry text exists; the text itself is only
            // overwritten when one does.
            durationTextView.isVisible = item.formattedDaysUntilExpire(root.context) != null
            item.formattedDaysUntilExpire(root.context)
                ?.let { daysUntilExpire ->
                    durationTextView.text = daysUntilExpire
                }

            // The discount is a string, so both "" and "0" hide the badge, while for example "25"
            // shows "-25%".
            if (item.discount.isNotEmpty() && item.discount != "0") {
                percentageTextView.isVisible = true
                percentageTextView.text = "-${item.discount}%"
            } else {
                percentageTextView.isVisible = false
            }
            storeNameTextView.text = item.subtitle
            // Stores missing from the dictionary get no logo
            storeLogoImageView.setImageDrawable(
                storeDictionary.values.firstOrNull { it.storeName == item.subtitle }?.storeSmallIcon
                    ?.let { ContextCompat.getDrawable(root.context, it) }
            )
            currentPriceTextView.text = item.formattedPrice(item.currentPrice, root.context)

            // An old price of exactly 0.0 hides the old-price view.
            if (item.oldPrice == 0.0) {
                oldPriceTextView.isVisible = false
            } else {
                oldPriceTextView.isVisible = true
                // The span runs from start (0 in the fresh builder) to the length after appending,
                // so the whole formatted old price is struck through.
                oldPriceTextView.text = SpannableStringBuilder().apply {
                    val strikethrough = StrikethroughSpan()
                    val start = length
                    append(item.formattedPrice(item.oldPrice, root.context))
                    setSpan(
                        strikethrough,
                        start,
                        length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }
            }

            if (item.image.isNotEmpty()) {
                // Runs in the scope passed to the adapter; both callbacks given to loadImage hide
                // the progress bar, so it disappears whichever one is invoked.
                appCoroutineScope.launch {
                    productImageView.loadImage(item.photo,
                        "https://www.shop.example/products/${item.productId}/photo",
                        {
                            progressBar.isVisible = false
                        },
                        {
                            progressBar.isVisible = false
                        }
                    )
                }

            }

            // Listeners are set again on each bind so they capture the product this holder
            // currently shows.
            dislikeButton.setOnClickListener {
                onDisliked(item)
            }

            likeButton.setOnClickListener {
                onLiked(item)
            }

            // Unlike like and dislike, return passes no product to its callback.
            returnButton.setOnClickListener {
                onReturn()
            }
        }
    }
}
