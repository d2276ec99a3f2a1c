/*
 * Drives a swipeable deck of discounted products. It loads pages through the products use case,
 * sends each result to one of two LiveData streams, logs like, dislike and rewind actions as
 * analytics events, and can trigger a paywall. The swiped-card count is passed with pageSize on
 * every load and also gates the paywall, so each like, dislike and rewind moves it. Categories are
 * fetched on each onViewCreated call and used only to name categories in events. A settings change
 * resets the count and flags the next load, so that load's result goes to the notify-adapter
 * stream instead.
 */
package com.ralroBex.dealder.presentation.discounts

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.core.utils.extensions.prettify
import com.ralroBex.common.core.utils.wrappers.SingleLiveEvent
import com.ralroBex.common.model.objects.Chip
import com.ralroBex.dealder.domain.discounts.model.GetProductsParam
import com.ralroBex.dealder.domain.discounts.model.Product
import com.ralroBex.dealder.domain.discounts.useCases.AddToDislikedUseCase
import com.ralroBex.dealder.domain.discounts.useCases.AddToLikedUseCase
import com.ralroBex.dealder.domain.discounts.useCases.GetProductsUseCase
import com.ralroBex.dealder.domain.launcher.CheckPaywallShownUseCase
import com.ralroBex.setup.common.domain.SavePaywallShownUseCase
import com.ralroBex.setup.selectCategories.domain.GetCategoriesUseCase

class DiscountsViewModel(
    private val getProductsUseCase: GetProductsUseCase,
    private val addToLikedUseCase: AddToLikedUseCase,
    private val addToDislikedUseCase: AddToDislikedUseCase,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val savePaywallShownUseCase: SavePaywallShownUseCase,
    private val checkPaywallShownUseCase: CheckPaywallShownUseCase,
    application: Application
) : BaseViewModel(application) {

    private val _cards = MutableLiveData<List<Product>>()
    val cards: LiveData<List<Product>> = _cards

    /**
     * Receives a loaded list only when that load follows onUserSettingsUpdate; cards receives
     * every other loaded list.
     */
    private val _cardsWithNotifyAdapter = MutableLiveData<List<Product>>()
    val cardsWithNotifyAdapter: LiveData<List<Product>> = _cardsWithNotifyAdapter

    private val _showLoader = MutableLiveData<Boolean>()
    val showLoader: LiveData<Boolean> = _showLoader

    /**
     * Carries no data and only signals; it is posted when the like or dislike use case reports an
     * error.
     */
    private val _showErrorDialog = MutableLiveData<Unit>()
    val showErrorDialog: LiveData<Unit> = _showErrorDialog

    private val _clearCards = MutableLiveData<Unit>()
    val clearCards: LiveData<Unit> = _clearCards

    private val _emptyCards = MutableLiveData<Boolean>()
    val emptyCards: LiveData<Boolean> = _emptyCards

    private val _showPaywall = SingleLiveEvent<Unit>()
    val showPaywall: LiveData<Unit> = _showPaywall

    /**
     * Filled asynchronously by getCategoriesUseCase. Until that arrives, or if it fails, events
     * carry an empty category_name.
     */
    private var allCategories: List<Chip> = emptyList()
    private val pageSize = 10

    /**
     * Set by onUserSettingsUpdate and cleared by whichever load callback runs first, which routes
     * that one result to cardsWithNotifyAdapter.
     */
    private var isUserConfigChanged = false
    /**
     * Sent as the second value of GetProductsParam; for example, after 4 swipes a load asks for
     * GetProductsParam(10, 4). It reaching 3 starts paywall checks, and rewinds lower it.
     */
    private var swipedCardCount = 0

    /**
     * Incremented on every like and never reset in this class.
     */
    var likedCounter = 0
    /**
     * Set by the caller before onLiked or onDisliked to mark a swipe gesture. Both methods reset
     * it after logging, so the next action is reported as "button" unless it is set again.
     */
    var isSwipe = false

    fun onViewCreated() {
        _showLoader.value = true
        // The callback reports emptiness first, then delivers the list to one of the two streams.
        getProductsUseCase.execute(GetProductsParam(pageSize, swipedCardCount)) {
            _emptyCards.value = it.isEmpty()
            if (isUserConfigChanged) {
                _cardsWithNotifyAdapter.value = it
                isUserConfigChanged = false
            } else {
                _cards.value = it
            }
        }
        // The error callback does nothing, so allCategories keeps its previous value.
        getCategoriesUseCase.execute(
            { allCategories = it },
            { /* Error */ }
        )
    }

    fun onUserSettingsUpdate() {
        // Clearing, emptying, resetting the count and setting the flag all happen before the
        // reload. The reload therefore requests with a count of 0, and its result arrives through
        // cardsWithNotifyAdapter.
        _clearCards.value = Unit
        _cards.value = emptyList()
        swipedCardCount = 0
        isUserConfigChanged = true
        onViewCreated()
    }

    fun loadNextPage() {
        // Uses the same routing as onViewCreated but does not touch showLoader or reload
        // categories.
        getProductsUseCase.execute(GetProductsParam(pageSize, swipedCardCount)) {
            _emptyCards.value = it.isEmpty()
            if (isUserConfigChanged) {
                _cardsWithNotifyAdapter.value = it
                isUserConfigChanged = false
            } else {
                _cards.value = it
            }
        }
    }

    fun onLiked(product: Product) {
        likedCounter++

        val category = allCategories.firstOrNull { it.categoryId == product.mainCategoryId }
        // The event uses the same keys as onDisliked, so reports can compare the two.
        val bundle = Bundle(15).apply {
            putStringArray("brand_id", arrayOf(product.storeCode))
            putStringArray("brand_name", arrayOf(product.subtitle))
            putStringArray("category_id", arrayOf(product.mainCategoryId))
            putStringArray("category_name", arrayOf(category?.categoryName ?: ""))
            putString("product_sale_name", product.promoTitle)
            putString("product_discount_end_date", product.formattedDuration)
            putString("product_id", product.productId)
            putString("product_name", product.title)
            putString("product_old_price", product.oldPrice.prettify())
            putString("product_new_price", product.currentPrice.prettify())
            putString("product_discount_perc", product.discount)
            // Old price minus current price, so 120 and 90 give 30 before prettify formats it.
            putString("product_discount_amount", (product.oldPrice - product.currentPrice).prettify())
            // A missing expiration is reported as "0".
            putString("product_discount_time_left", (product.daysUntilExpiration ?: 0).toString())
            putString("card_action", if (isSwipe) "swipe" else "button")
        }
        logEvent("Product_Like", bundle)

        // Resets before the async call, so the flag describes only this action.
        isSwipe = false
        addToLikedUseCase.execute(product.productId, { /* Success */ }) {
            _showErrorDialog.value = Unit
        }
        // Counted immediately, whether or not the liked call later fails.
        swipedCardCount++
        if (swipedCardCount >= 3) {
            // Runs on every like or dislike once the count is 3 or more; the persisted flag is
            // what keeps the paywall to one showing.
            checkPaywall()
        }
    }

    fun onDisliked(product: Product) {
        val category = allCategories.firstOrNull { it.categoryId == product.mainCategoryId }
        val bundle = Bundle(15).apply {
            putStringArray("brand_id", arrayOf(product.storeCode))
            putStringArray("brand_name", arrayOf(product.subtitle))
            putStringArray("category_id", arrayOf(product.mainCategoryId))
            putStringArray("category_name", arrayOf(category?.categoryName ?: ""))
            putString("product_sale_name", product.promoTitle)
            putString("product_discount_end_date", product.formattedDuration)
            putString("product_id", product.productId)
            putString("product_name", product.title)
            putString("product_old_price", product.oldPrice.prettify())
            putString("product_new_price", product.currentPrice.prettify())
            putString("product_discount_perc", product.discount)
            putString("product_discount_amount", (product.oldPrice - product.currentPrice).prettify())
            putString("product_discount_time_left", (product.daysUntilExpiration ?: 0).toString())
            putString("card_action", if (isSwipe) "swipe" else "button")
        }
        logEvent("Product_Dislike", bundle)

        isSwipe = false
        addToDislikedUseCase.execute(product.productId, { /* Success */ }) {
            _showErrorDialog.value = Unit
        }
        swipedCardCount++
        if (swipedCardCount >= 3) {
            checkPaywall()
        }
    }

    fun onCardRewound(product: Product) {
        // Lowers the count by one, so the next load and the paywall threshold see one card fewer.
        // No use case is called to undo the earlier like or dislike.
        swipedCardCount--
        val category = allCategories.firstOrNull { it.categoryId == product.mainCategoryId }
        // Unlike like and dislike, this event has no card_action key, and isSwipe is not reset
        // here.
        val bundle = Bundle(15).apply {
            putStringArray("brand_id", arrayOf(product.storeCode))
            putStringArray("brand_name", arrayOf(product.subtitle))
            putStringArray("category_id", arrayOf(product.mainCategoryId))
            putStringArray("category_name", arrayOf(category?.categoryName ?: ""))
            putString("product_sale_name", product.promoTitle)
            putString("product_discount_end_date", product.formattedDuration)
            putString("product_id", product.productId)
            putString("product_name", product.title)
            putString("product_old_price", product.oldPrice.prettify())
            putString("product_new_price", product.currentPrice.prettify())
            putString("product_discount_perc", product.discount)
            putString("product_discount_amount", (product.oldPrice - product.currentPrice).prettify())
            putString("product_discount_time_left", (product.daysUntilExpiration ?: 0).toString())
        }
        logEvent("Product_Return", bundle)
    }

    // Shows the paywall only once; the shown flag is persisted.
    private fun checkPaywall() {
        if (!checkPaywallShownUseCase.execute()) {
            // Saving the flag before posting the event means any later call sees the paywall as
            // already shown.
            savePaywallShownUseCase.execute()
            _showPaywall.value = Unit
        }
    }
}
