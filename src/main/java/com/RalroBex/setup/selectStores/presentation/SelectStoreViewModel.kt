/*
 * Runs the store-selection step of setup. It builds the selectable Store list from the user's
 * available store ids and tracks the user's toggles in a set that also drives the button state.
 * Submitting logs analytics and sends the selection to the server. Only after that call returns is
 * the selection saved locally. For Canadian users it then fetches and stores every category and
 * goes to the poll screen. Otherwise it goes to category selection. The loader flag is set before
 * this async chain starts and cleared in each branch that ends it.
 */
package com.ralroBex.setup.selectStores.presentation

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.RalroBex.setup.R
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.domain.GetUserCountryUseCase
import com.ralroBex.common.domain.GetUserDataByIdUseCase
import com.ralroBex.common.model.objects.Store
import com.ralroBex.common.model.result.storeDictionary
import com.ralroBex.setup.common.domain.SaveUserCategoriesUseCase
import com.ralroBex.setup.common.domain.SaveUserStoresUseCase
import com.ralroBex.setup.selectCategories.domain.GetCategoriesUseCase
import com.ralroBex.setup.selectCategories.domain.UpdateUserCategoriesUseCase
import com.ralroBex.setup.selectStores.domain.UpdateUserStoresUseCase
import com.ralroBex.common.core.utils.wrappers.SingleLiveEvent

class SelectStoreViewModel(
    private val getUserDataByIdUseCase: GetUserDataByIdUseCase,
    private val saveUserStoresUseCase: SaveUserStoresUseCase,
    private val saveUserCategoriesUseCase: SaveUserCategoriesUseCase,
    private val updateUserStoresUseCase: UpdateUserStoresUseCase,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val updateUserCategoriesUseCase: UpdateUserCategoriesUseCase,
    private val getUserCountryUseCase: GetUserCountryUseCase,
    application: Application,
) : BaseViewModel(application, getUserDataByIdUseCase) {

    private val _availableStores = MutableLiveData<List<Store>>()
    val availableStores: LiveData<List<Store>> get() = _availableStores

    private val _enableButton = MutableLiveData<Boolean>()
    val enableButton: LiveData<Boolean> get() = _enableButton

    /**
     * Fires with no payload; observers only react to the fact that it was set.
     */
    private val _showErrorDialog = SingleLiveEvent<Unit>()
    val showErrorDialog: LiveData<Unit> get() = _showErrorDialog

    private val _showHideLoader = MutableLiveData<Boolean>()
    val showHideLoader: LiveData<Boolean> get() = _showHideLoader

    /**
     * Starts empty and is not filled from saved user data, so isSelected below only reflects
     * toggles made earlier in this ViewModel's lifetime.
     */
    private var selectedStores = mutableSetOf<String>()

    fun onViewCreated() {
        logEvent("Brands_Save_View")
        // Ids missing from storeDictionary still appear, with image 0 and an empty name.
        getUserDataByIdUseCase.execute { userData ->
            _availableStores.value = userData.availableStores.map { id ->
                Store(
                    storeId = id,
                    image = storeDictionary[id]?.storeIcon ?: 0,
                    storeName = storeDictionary[id]?.storeName ?: "",
                    isSelected = selectedStores.contains(id)
                )
            }
        }
    }

    fun addOrRemoveStore(storeId: String) {
        if (!selectedStores.contains(storeId)) {
            selectedStores.add(storeId)
        } else selectedStores.remove(storeId)
        // For example, toggling "a" twice adds it and then removes it, which leaves the set empty
        // and disables the button.
        _enableButton.value = selectedStores.isNotEmpty()
    }

    fun onButtonPressed() {
        if (selectedStores.isNotEmpty()) {
            // The capacity of 2 matches the two keys put below.
            val bundle = Bundle(2)
            bundle.putStringArray("brand_id", selectedStores.toTypedArray())
            // Ids with no dictionary entry contribute null names here, whereas the user properties
            // below substitute an empty string.
            bundle.putStringArray("brand_name", selectedStores.map { storeDictionary[it]?.storeName }.toTypedArray())
            logEvent("Brands_Saved", bundle)

            setUserProperties(
                listOf(
                    Pair("brand_id", selectedStores.toTypedArray()),
                    Pair("brand_name", selectedStores.map { storeDictionary[it]?.storeName ?: "" }.toTypedArray())
                )
            )

            _showHideLoader.value = true
            // The list sent to the server is a snapshot, but the callback reads selectedStores
            // again when it runs.
            updateUserStoresUseCase.execute(selectedStores.toList()) {
                // Saving locally only after the server update has answered keeps the local copy
                // from getting ahead of the server.
                saveUserStoresUseCase.execute(selectedStores)
                // If user location is Canada, skip select categories screen and
                // update Canadian categories
                if (getUserCountryUseCase.execute() == context.getString(R.string.canada)) {
                    // The second lambda handles a failed fetch by hiding the loader and showing
                    // the error dialog.
                    getCategoriesUseCase.execute({
                        // Every fetched category is used, because Canadian users never choose
                        // their categories on a screen.
                        val categoryIds = it.map { chip -> chip.categoryId }
                        saveUserCategoriesUseCase.execute(categoryIds.toSet())
                        // Navigation waits until the server has accepted the categories.
                        updateUserCategoriesUseCase.execute(categoryIds) {
                            _showHideLoader.value = false
                            redirectToFragment(R.id.selectStoresFragmentToPollViewPagerFragment)
                        }
                    }, {
                        _showHideLoader.value = false
                        _showErrorDialog.value = Unit
                    })
                } else {
                    // The loader is cleared here because no further async step follows before
                    // navigating.
                    _showHideLoader.value = false
                    redirectToFragment(R.id.selectStoresFragmentToSelectCategoriesFragment)
                }
        }}
    }
}
