/*
 * Backs a screen that lists the user's discounted products grouped by store. onViewCreated caches
 * the category list in allCategories and checks the user's push login, while onTabPressed fetches
 * products, builds one StoreWithProducts per non-empty store with its saved expanded flag, and
 * publishes it through LiveData together with loader, empty-view and error signals. Click handlers
 * log analytics events and either persist a store's expanded state or request opening the chef
 * chat screen. Deleting a product re-runs onTabPressed, so the list is always rebuilt from a fresh
 * fetch.
 */
package com.ralroBex.dealder.presentation.productsList

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.core.utils.extensions.prettify
import com.ralroBex.common.domain.GetUserDataByIdUseCase
import com.ralroBex.common.domain.SetUserLoginStatusUseCase
import com.ralroBex.common.model.objects.ChefIngredients
import com.ralroBex.common.model.objects.Chip
import com.ralroBex.common.model.result.storeDictionary
import com.ralroBex.dealder.domain.chef.useCases.DeleteIngredientUseCase
import com.ralroBex.dealder.domain.productsList.model.ProductRow
import com.ralroBex.dealder.domain.productsList.model.StoreWithProducts
import com.ralroBex.dealder.domain.productsList.useCases.GetStoreCollapsedStateUseCase
import com.ralroBex.dealder.domain.productsList.useCases.GetUserProductsUseCase
import com.ralroBex.dealder.domain.productsList.useCases.SaveStoreCollapsedStateUseCase
import com.ralroBex.setup.selectCategories.domain.GetCategoriesUseCase
import com.onesignal.OneSignal
import kotlinx.coroutines.launch

class ProductsListViewModel(
    private val getUserProductsUseCase: GetUserProductsUseCase,
    private val getUserDataByIdUseCase: GetUserDataByIdUseCase,
    private val saveStoreCollapsedStateUseCase: SaveStoreCollapsedStateUseCase,
    private val getStoreCollapsedStateUseCase: GetStoreCollapsedStateUseCase,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val setUserLoginStatusUseCase: SetUserLoginStatusUseCase,
    private val deleteIngredientUseCase: DeleteIngredientUseCase,
    application: Application,
) : BaseViewModel(application, deleteIngredientUseCase) {


    private val _storeWithProducts: MutableLiveData<List<StoreWithProducts>> = MutableLiveData()
    val storeWithProducts: LiveData<List<StoreWithProducts>> get() = _storeWithProducts

    private val _emptyViewVisible: MutableLiveData<Boolean> = MutableLiveData()
    val emptyViewVisible: LiveData<Boolean> get() = _emptyViewVisible

    private val _showLoader: MutableLiveData<Boolean> = MutableLiveData()
    val showLoader: LiveData<Boolean> get() = _showLoader

    private val _showErrorDialog: MutableLiveData<Unit> = MutableLiveData()
    val showErrorDialog: LiveData<Unit> = _showErrorDialog

    private val _openActivityWithArgs: MutableLiveData<Pair<String, Bundle?>> = MutableLiveData()
    val openActivityWithArgs: LiveData<Pair<String, Bundle?>> = _openActivityWithArgs

    /**
     * Holds the last list built by onTabPressed; starts empty until the first successful fetch.
     */
    private var localItems: List<StoreWithProducts> = listOf()

    /**
     * Stays empty until getCategoriesUseCase succeeds, so a product tapped before then logs an
     * empty category name.
     */
    private var allCategories: List<Chip> = listOf()


    fun onViewCreated() {
        // The error callback is empty, so a failed category load leaves allCategories empty with
        // no signal to the view.
        getCategoriesUseCase.execute(
            result = {
                allCategories = it
            },
            error = {

            }
        )

        getUserData()
    }

    fun onTabPressed() {
        _showLoader.value = true
        getUserProductsUseCase.execute(
            result = { map ->
                val deepCopyMap = mutableMapOf<String, MutableList<ProductRow>>()
                viewModelScope.launch {

                    // Copy the map together with its product lists
                    map.forEach { (key, productList) ->
                        val deepCopyList = productList.toMutableList()
                        // toMutableList gives each store its own list, so later changes to the
                        // fetched map's lists do not reach localItems.
                        deepCopyMap[key] = deepCopyList
                    }

                    localItems = deepCopyMap.map { storeProducts ->
                        val storeId = storeProducts.key
                        // Stores missing from storeDictionary fall back to their id as the name
                        // and 0 as the icon, e.g. key "X" becomes name "X" with icon 0.
                        val storeName = storeDictionary[storeId]?.storeName ?: storeId
                        val storeIcon = storeDictionary[storeId]?.storeIcon ?: 0

                        StoreWithProducts(
                            storeName = storeName,
                            storeLogo = storeIcon,
                            products = storeProducts.value,
                            isExpanded = getStoreCollapsedStateUseCase.execute(storeName)
                        )
                    }.filter { it.products.isNotEmpty() }

                    _storeWithProducts.value = localItems

                    _emptyViewVisible.value = localItems.isEmpty()
                    _showLoader.value = false
                }
            },
            error = {
                // The loader stops behind the error dialog too.
                _showLoader.value = false
                _showErrorDialog.value = Unit
            }
        )
    }

    fun onGenerateClick(data: Pair<String, ChefIngredients>) {
        val storeName = data.first
        val chefIngredients = data.second
        // Reverse lookup by display name; a name that came from the id fallback matches no entry,
        // so storeId is null and null is stored under the brand keys.
        val storeId = storeDictionary.entries.firstOrNull { it.value.storeName == storeName }?.key

        logEvent("Generate_Recipe_From_List_Tap", Bundle().apply {
            putString("brand_id", storeId)
            putString("brand_name", storeName)
        })

        // Nothing in this method turns the loader off; it stays on until a later onTabPressed
        // result or error clears it.
        _showLoader.value = true
        // The observer receives the target activity's fully qualified class name together with its
        // extras.
        _openActivityWithArgs.value = Pair(
            "com.ralroBex.dealder.presentation.chef.chat.ChefChatActivity",
            Bundle().apply {
                putParcelable("KEY_CHEF_INGREDIENTS", chefIngredients)
                putString("KEY_BRAND_ID", storeId)
                putString("KEY_CHEF_TYPE", "RECIPE_GENERATOR")
            }
        )
    }

    fun onDeleteItem(productId: String) {
        deleteIngredientUseCase.execute(
            param = productId,
            result = {
                onTabPressed() // Reload the list after the deletion
            }
        )
    }

    fun onExpandClick(param: Pair<String, Boolean>) {
        val storeName = param.first
        val isExpanded = param.second
        val storeId = storeDictionary.entries.firstOrNull { it.value.storeName == storeName }?.key

        val eventName =
            if (isExpanded) "Product_List_Expanded" else "Product_List_Collapsed"

        logEvent(eventName, Bundle().apply {
            // Each value is wrapped in a one-element array; a null storeId becomes an array
            // holding null.
            putStringArray("brand_id", arrayOf(storeId))
            putStringArray("brand_name", arrayOf(storeName))
        })

        // Saved by store name, the same key onTabPressed reads through
        // getStoreCollapsedStateUseCase.
        saveStoreCollapsedStateUseCase.execute(
            storeName = storeName,
            isExpanded = isExpanded
        )
    }

    fun onProductClick(product: ProductRow) {
        // Matching is by substring of mainCategoryId and the first category in list order wins, so
        // with mainCategoryId "12" a category "1" listed before "12" would be picked.
        val category = allCategories.firstOrNull {
            product.mainCategoryId.contains(it.categoryId)
        }

        logEvent("Product_Website_Redirection", Bundle().apply {
            putStringArray("brand_id", arrayOf(product.storeCode))
            putStringArray(
                "brand_name",
                arrayOf(storeDictionary[product.storeCode]?.storeName ?: product.storeCode)
            )
            putStringArray("category_id", arrayOf(product.mainCategoryId))
            putStringArray("category_name", arrayOf(category?.categoryName ?: ""))
            putString("product_sale_name", product.promoTitle)
            putString("product_discount_end_date", product.duration)
            putString("product_id", product.productId)
            putString("product_name", product.productName)
            putString("product_old_price", product.oldPrice.prettify())
            putString("product_new_price", product.currentPrice.prettify())
            putString("product_discount_perc", product.discount)
            putString(
                "product_discount_amount",
                (product.oldPrice - product.currentPrice).prettify()
            )
            putString(
                "product_discount_time_left",
                product.daysUntil.toString()
            )
        })
    }

    /**
     * Only reports through its result callback; no error callback is passed here.
     */
    private fun getUserData() {
        getUserDataByIdUseCase.execute(
            result = {
                // Register the user with OneSignal if not done yet
                if (!it.isLoggedIn) {
                    // Only users whose isLoggedIn flag is false reach this call, after which the
                    // flag is set so later screen creations skip it.
                    OneSignal.login(it.userId)
                    setUserLoginStatusUseCase.execute(result = {})
                }
            }
        )
    }
}
