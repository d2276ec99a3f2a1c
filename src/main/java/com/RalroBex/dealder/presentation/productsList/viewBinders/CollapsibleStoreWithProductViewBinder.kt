/*
 * Renders one store as a header row with a collapsible list of its products, nested inside a
 * multi-type list. Each holder owns an inner adapter for ProductRow items and gets expand and
 * collapse from CollapseViewDelegate. The expanded flag lives on the StoreWithProducts item
 * itself. Binding reads that flag to set the static state, and a header tap animates the change,
 * flips the flag and reports the new value upward.
 */
package com.ralroBex.dealder.presentation.productsList.viewBinders

import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.ralroBex.common.core.multiAdapter.ItemViewBinder
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.ParameterViewHolder
import com.ralroBex.common.core.utils.delegates.CollapseView
import com.ralroBex.common.core.utils.delegates.CollapseViewDelegate
import com.ralroBex.common.model.objects.ChefIngredientItem
import com.ralroBex.common.model.objects.ChefIngredients
import com.ralroBex.dealder.databinding.ItemCollapsibleStoreBinding
import com.ralroBex.dealder.domain.productsList.model.ProductRow
import com.ralroBex.dealder.domain.productsList.model.StoreWithProducts

/**
 * The owner of the list supplies all four callbacks. Product click and delete are forwarded to
 * each nested ProductRowViewBinder, while expand and generate fire from the store header.
 */
class CollapsibleStoreWithProductViewBinder(
    private val onProductClick: (ProductRow) -> Unit,
    private val onExpandClick: (Pair<String, Boolean>) -> Unit,
    private val onGenerateRecipe: (Pair<String, ChefIngredients>) -> Unit,
    private val onDeleteItem: (String) -> Unit
) : ItemViewBinder<StoreWithProducts, CollapsibleStoreWithProductViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ) = ViewHolder(
        ItemCollapsibleStoreBinding.inflate(inflater, parent, false)
    )

    override fun onBindViewHolder(
        holder: ViewHolder, item: StoreWithProducts
    ) = holder.bind(item)

    inner class ViewHolder(
        private val binding: ItemCollapsibleStoreBinding
    ) : ParameterViewHolder<StoreWithProducts>(binding.root),
        CollapseView by CollapseViewDelegate() {

        // Created once per holder and reused across binds, so a recycled holder keeps the same
        // inner adapter and only has its items replaced.
        private val multiTypeAdapter = MultiTypeAdapter().apply {
            register(
                ProductRow::class.java,
                ProductRowViewBinder(
                    onClick = onProductClick,
                    onDelete = onDeleteItem
                )
            )
        }

        override fun bind(item: StoreWithProducts) {
            super.bind(item)
            binding.apply {

                storeLogoImageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding.root.context,
                        item.storeLogo
                    )
                )

                // Builds the ingredient list at click time from the bound item's products, copying
                // each row's id, image, name and photo, and pairs it with the store name. An empty
                // product list gives an empty ChefIngredients.
                generateButton.setOnClickListener {
                    onGenerateRecipe(
                        item.storeName to ChefIngredients(
                            item.products.map { productRow ->
                                ChefIngredientItem(
                                    productRow.productId,
                                    productRow.image,
                                    productRow.productName,
                                    productRow.photo
                                )
                            }
                        )
                    )
                }

                // Set initial state

                if (item.isExpanded) {
                    topContainer.background.alpha = 255
                    collapsingLayout.visibility = View.VISIBLE
                    arrowImageView.rotation = 0f
                } else {
                    topContainer.background.alpha = 0
                    collapsingLayout.visibility = View.GONE
                    arrowImageView.rotation = 180f
                }

                storeNameTextView.text = item.storeName
                productsRecyclerView.adapter = multiTypeAdapter
                // The nested list is replaced and fully redrawn on every bind, because the holder
                // may have shown another store before.
                multiTypeAdapter.setItems(item.products)
                multiTypeAdapter.notifyDataSetChanged()

                // The listener captures this bind's item, so it reads isExpanded at tap time. If
                // it is true, the header fades from 255 to 0, the list collapses and the arrow
                // turns to 180. Otherwise the reverse happens.
                topContainer.setOnClickListener {
                    if (item.isExpanded) {
                        animateBackgroundAlpha(topContainer, 255, 0)
                        collapse(collapsingLayout)
                        arrowImageView.animate().rotation(180f)
                    } else {
                        animateBackgroundAlpha(topContainer, 0, 255)
                        expand(collapsingLayout)
                        arrowImageView.animate().rotation(0f)
                    }
                    // Flipping the flag on the model keeps the next tap and any later rebind in
                    // line with the screen. The callback then gets the new value, for example
                    // storeName to false after collapsing.
                    item.isExpanded = !item.isExpanded

                    onExpandClick(Pair(item.storeName, item.isExpanded))
                }
            }
        }

        // Steps the view's background alpha between two ints over the given milliseconds, 200 by
        // default. If the view has no background, the updates do nothing.
        private fun animateBackgroundAlpha(
            view: View, startAlpha: Int, endAlpha: Int, duration: Long = 200
        ) {
            ValueAnimator.ofInt(startAlpha, endAlpha).apply {
                this.duration = duration
                addUpdateListener { animator ->
                    val alpha = animator.animatedValue as Int
                    view.background?.alpha = alpha
                }
                start()
            }
        }

    }
}
