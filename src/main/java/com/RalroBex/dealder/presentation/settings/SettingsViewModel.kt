/*
 * Backs a settings screen where the user edits their location, followed stores and followed
 * categories. getUserData loads the profile into private mutable lists, and updateStores and
 * updateChips split those lists into selected and unselected LiveData for the view. Typed text
 * searches zip codes when the user's country matches the canada string resource, ignoring case,
 * and searches cities otherwise. A chosen option is saved through the matching update use case,
 * after which the profile is reloaded. Toggling a store or category edits the local list and
 * refreshes LiveData first, then calls a use case and records analytics from that local list.
 */
package com.ralroBex.dealder.presentation.settings

import android.app.Application
import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.core.utils.extensions.containsLettersAndDigits
import com.ralroBex.common.domain.GetUserCityUseCase
import com.ralroBex.common.domain.GetUserDataByIdUseCase
import com.ralroBex.common.domain.GetUserZipCodeUseCase
import com.ralroBex.common.model.objects.Chip
import com.ralroBex.common.model.objects.CityRow
import com.ralroBex.common.model.objects.Store
import com.ralroBex.common.model.objects.ZipCodeRow
import com.ralroBex.common.model.result.storeDictionary
import com.ralroBex.dealder.R
import com.ralroBex.dealder.domain.settings.RemoveCategoryUseCase
import com.ralroBex.dealder.domain.settings.RemoveStoreUseCase
import com.ralroBex.setup.common.domain.SaveUserCityUseCase
import com.ralroBex.setup.common.domain.SaveUserZipCodeUseCase
import com.ralroBex.setup.selectCategories.domain.GetCategoriesUseCase
import com.ralroBex.setup.selectCategories.domain.UpdateUserCategoriesUseCase
import com.ralroBex.setup.selectCity.domain.FetchCitiesUseCase
import com.ralroBex.setup.selectCity.domain.UpdateUserCityUseCase
import com.ralroBex.setup.selectCity.model.UpdateLocationParam
import com.ralroBex.setup.selectStores.domain.UpdateUserStoresUseCase
import com.ralroBex.setup.selectZipCode.domain.FetchZipCodesUseCase
import com.ralroBex.setup.selectZipCode.domain.UpdateUserZipCodeUseCase
import com.ralroBex.setup.selectZipCode.model.UpdateZipCodeParam

class SettingsViewModel(
    private val getUserDataByIdUseCase: GetUserDataByIdUseCase,
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val fetchCitiesUseCase: FetchCitiesUseCase,
    private val fetchZipCodesUseCase: FetchZipCodesUseCase,
    private val updateUserCityUseCase: UpdateUserCityUseCase,
    private val updateUserZipCodeUseCase: UpdateUserZipCodeUseCase,
    private val removeCategoryUseCase: RemoveCategoryUseCase,
    private val removeStoreUseCase: RemoveStoreUseCase,
    private val updateUserCategoriesUseCase: UpdateUserCategoriesUseCase,
    private val updateUserStoresUseCase: UpdateUserStoresUseCase,
    private val saveUserCityUseCase: SaveUserCityUseCase,
    private val saveUserZipCodeUseCase: SaveUserZipCodeUseCase,
    private val getUserCityUseCase: GetUserCityUseCase,
    private val getUserZipCodeUseCase: GetUserZipCodeUseCase,
    application: Application,
) : BaseViewModel(application, getUserDataByIdUseCase, getCategoriesUseCase, updateUserCityUseCase) {

    /**
     * Holds the location field's text: the profile's zip code or city after a load, or the option
     * the user picked.
     */
    private val _editTextContent = MutableLiveData<String>()
    val editTextContent: LiveData<String> get() = _editTextContent

    private val _selectedStores = MutableLiveData<List<Store>>()
    val selectedStores: LiveData<List<Store>> get() = _selectedStores

    private val _allStores = MutableLiveData<List<Store>>()
    val allStores: LiveData<List<Store>> get() = _allStores

    private val _selectedCategories = MutableLiveData<List<Chip>>()
    val selectedCategories: LiveData<List<Chip>> get() = _selectedCategories

    private val _allCategories = MutableLiveData<List<Chip>>()
    val allCategories: LiveData<List<Chip>> get() = _allCategories

    /**
     * Receives either ZipCodeRow or CityRow results, depending on which search onTextEntered ran.
     */
    private val _cityRows = MutableLiveData<List<Parcelable>>()
    val cityRows: LiveData<List<Parcelable>> get() = _cityRows

    /**
     * True only when the latest search returned at least one row; onOptionChosen sets it back to
     * false.
     */
    private val _cityRowsVisible = MutableLiveData<Boolean>()
    val cityRowsVisible: LiveData<Boolean> get() = _cityRowsVisible

    /**
     * Both Unit streams act as signals: observers react to each assignment, not to a value.
     */
    private val _showErrorDialog = MutableLiveData<Unit>()
    val showErrorDialog: LiveData<Unit> get() = _showErrorDialog

    private val _onUserSettingsUpdated = MutableLiveData<Unit>()
    val onUserSettingsUpdated: LiveData<Unit> get() = _onUserSettingsUpdated

    /**
     * Results of the latest search; updateUserCity and updateUserZipCode accept only values found
     * here.
     */
    private var citiesAvailable = listOf<CityRow>()
    private var zipCodesAvailable = listOf<ZipCodeRow>()
    private var enteredText: String = ""
    /**
     * Stays empty until the first getUserData result, so input typed before then always takes the
     * city branch.
     */
    private var userCountry: String = ""
    /**
     * Store codes the user follows; updateStores replaces this list and reads it to filter
     * allStores.
     */
    private var userStores = mutableListOf<String>()
    /**
     * Store codes offered to the user; allStores shows these minus userStores.
     */
    private var availableUserStores = mutableListOf<String>()
    private var userCategories = mutableListOf<String>()
    /**
     * Full category list from getCategoriesUseCase; it supplies names for analytics and the chips
     * for updateChips.
     */
    private var allUserCategories = mutableListOf<Chip>()

    fun onViewCreated() {
        getUserData()
    }

    /**
     * Categories are requested inside the user-data callback, so updateChips always runs after
     * userCategories has been refilled.
     */
    private fun getUserData() {
        getUserDataByIdUseCase.execute(
            result = { userData ->
                userCountry = userData.country
                var cityOrZip = ""

                if (userData.country.lowercase() == context.getString(R.string.canada).lowercase()) {
                    // For Canadian users the zip code wins and the city is the fallback: zipCode
                    // "" with city "X" shows "X", while a non-empty zipCode shows the zip code.
                    cityOrZip = if (userData.zipCode.isEmpty()) {
                        userData.city
                    } else {
                        userData.zipCode
                    }
                } else {
                    // Outside Canada the city is shown even when a zip code is stored.
                    cityOrZip = userData.city
                }
                _editTextContent.value = cityOrZip
                userStores = userData.stores.toMutableList()
                availableUserStores = userData.availableStores.toMutableList()
                userCategories = userData.categories.toMutableList()

                updateStores(userStores)
                getCategoriesUseCase.execute(result = { allCategories ->
                    allUserCategories = allCategories.toMutableList()
                    updateChips(allCategories)
                }, error = {
                    _showErrorDialog.value = Unit
                })
            }
        )
    }

    /**
     * The search is skipped for empty text and for text equal to the stored location. Putting the
     * saved value back in the field therefore does not reopen the result list.
     */
    fun onTextEntered(enteredText: String) {
        this.enteredText = enteredText
        if (userCountry.isNotEmpty() &&
            userCountry.lowercase() == context.getString(R.string.canada).lowercase()
        ) {
            // this.enteredText already equals the parameter here, because it was assigned just
            // above.
            if (enteredText.isNotEmpty() && this.enteredText != getUserZipCodeUseCase.execute()) {
                fetchZipCodesUseCase.execute(enteredText,
                    result = {
                        zipCodesAvailable = it
                        _cityRowsVisible.value = it.isNotEmpty()
                        _cityRows.value = it
                    },
                    error = {
                        _showErrorDialog.value = Unit
                    })
            }
        } else {
            if (enteredText.isNotEmpty() && this.enteredText != getUserCityUseCase.execute()) {
                // An empty result hides the list but still replaces citiesAvailable, so a later
                // choice from an older list is rejected.
                fetchCitiesUseCase.execute(enteredText,
                    result = {
                        citiesAvailable = it
                        _cityRowsVisible.value = it.isNotEmpty()
                        _cityRows.value = it
                    },
                    error = {
                        _showErrorDialog.value = Unit
                    })
            }
        }
    }

    /**
     * A value mixing letters and digits is treated as a zip code, and anything else as a city
     * name.
     */
    fun onOptionChosen(option: String) {
        enteredText = option
        _editTextContent.value = option
        _cityRowsVisible.value = false
        if (option.containsLettersAndDigits()) updateUserZipCode(option)
        else updateUserCity(option)
    }

    /**
     * A zip code that did not come back from the last fetch is ignored. Because the any check
     * passed, firstOrNull finds a row, so the orEmpty fallbacks never apply.
     */
    private fun updateUserZipCode(zipCode: String) {
        if (zipCodesAvailable.any { it.zipCode == zipCode }) {
            val zipCodeSelected = zipCodesAvailable.firstOrNull { it.zipCode == zipCode }
            // On success the code logs the event and sets user properties. Brand names come from
            // storeDictionary, with an empty string for unknown codes, and category names come
            // from allUserCategories filtered by the returned ids. It then signals the update,
            // saves the zip code and reloads the profile, which resets every list.
            updateUserZipCodeUseCase.execute(param = UpdateZipCodeParam(
                zipCodeSelected?.zipCode.orEmpty(),
                zipCodeSelected?.city.orEmpty(),
                zipCodeSelected?.state.orEmpty(),
                zipCodeSelected?.country.orEmpty()
            ),
                result = { userData ->

                    logEvent("Location_Updated")
                    setUserProperties(
                        listOf<Pair<String, Any>>(
                            "location_zipcode" to zipCodeSelected?.zipCode.orEmpty(),
                            "location_city" to zipCodeSelected?.city.orEmpty(),
                            "location_region" to zipCodeSelected?.state.orEmpty(),
                            "location_country" to zipCodeSelected?.country.orEmpty(),
                            "brand_id" to userData.stores.toTypedArray(),
                            "brand_name" to userData.stores.map { storeDictionary[it]?.storeName.orEmpty() }
                                .toTypedArray(),
                            "category_id" to userData.categories.toTypedArray(),
                            "category_name" to allUserCategories.filter { userData.categories.contains(it.categoryId) }
                                .map { it.categoryName }
                                .toTypedArray()
                        )
                    )

                    _onUserSettingsUpdated.value = Unit
                    saveUserZipCodeUseCase.execute(zipCode = zipCode)
                    getUserData()
                })
        }
    }

    /**
     * Works like updateUserZipCode, but matches on cityName and sends the name, region and country
     * of the first matching row.
     */
    private fun updateUserCity(city: String) {
        if (citiesAvailable.any { it.cityName == city }) {
            val citySelected = citiesAvailable.firstOrNull { it.cityName == city }
            updateUserCityUseCase.execute(param = UpdateLocationParam(citySelected?.cityName.orEmpty(),
                citySelected?.region.orEmpty(),
                citySelected?.country.orEmpty()),
                result = { userData ->

                    logEvent("Location_Updated")
                    setUserProperties(
                        listOf<Pair<String, Any>>(
                            "location_city" to citySelected?.cityName.orEmpty(),
                            "location_region" to citySelected?.region.orEmpty(),
                            "location_country" to citySelected?.country.orEmpty(),
                            "brand_id" to userData.stores.toTypedArray(),
                            "brand_name" to userData.stores.map { storeDictionary[it]?.storeName.orEmpty() }
                                .toTypedArray(),
                            "category_id" to userData.categories.toTypedArray(),
                            "category_name" to allUserCategories.filter { userData.categories.contains(it.categoryId) }
                                .map { it.categoryName }
                                .toTypedArray()
                        )
                    )

                    _onUserSettingsUpdated.value = Unit
                    saveUserCityUseCase.execute(userCity = city)
                    getUserData()
                })
        }
    }

    /**
     * Toggles one category and updates the screen before the use case answers. Removal sends only
     * the id, while addition sends the whole list. Each result replaces userCategories with the
     * returned categories.
     */
    fun addOrRemoveCategory(categoryId: String) {
        if(userCategories.contains(categoryId)) {
            userCategories.remove(categoryId)
            updateChips(allUserCategories)
            removeCategoryUseCase.execute(param = categoryId,
                result = { userData ->
                    _onUserSettingsUpdated.value = Unit
                    userCategories = userData.categories.toMutableList()
            })
        } else {
            userCategories.add(categoryId)
            updateChips(allUserCategories)
            updateUserCategoriesUseCase.execute(param = userCategories,
            result = { userData ->
                _onUserSettingsUpdated.value = Unit
                userCategories = userData.categories.toMutableList()
            })
        }

        // Analytics use the local list as it stands right after the toggle, without waiting for
        // the use case result.
        val bundle = Bundle(2)
        bundle.putStringArray("category_id", userCategories.toTypedArray())
        bundle.putStringArray(
            "category_name",
            allUserCategories.filter { userCategories.contains(it.categoryId) }
                .map { it.categoryName }
                .toTypedArray())
        logEvent("Categories_Updated", bundle)

        setUserProperties(
            listOf<Pair<String, Any>>(
                "category_id" to userCategories.toTypedArray(),
                "category_name" to allUserCategories.filter { userCategories.contains(it.categoryId) }
                    .map { it.categoryName }
                    .toTypedArray()
            )
        )
    }

    /**
     * Toggles one store in place and refreshes both store lists at once. Removal sends only the
     * code, while addition sends the full userStores list. Results only raise the update signal
     * and never replace userStores.
     */
    fun addOrRemoveStore(storeCode: String) {
        if(userStores.contains(storeCode)) {
            userStores.remove(storeCode)
            updateStores(userStores)
            removeStoreUseCase.execute(param = storeCode,
                result = { _onUserSettingsUpdated.value = Unit }
            )
        } else {
            userStores.add(storeCode)
            updateStores(userStores)
            updateUserStoresUseCase.execute(param = userStores,
                result = { _onUserSettingsUpdated.value = Unit }
            )
        }

        // Store codes missing from storeDictionary appear in brand_name as empty strings.
        val bundle = Bundle(2)
        bundle.putStringArray("brand_id", userStores.toTypedArray())
        bundle.putStringArray("brand_name", userStores.map { storeDictionary[it]?.storeName.orEmpty() }.toTypedArray())
        logEvent("Brands_Updated", bundle)

        setUserProperties(
            listOf<Pair<String, Any>>(
                "brand_id" to userStores.toTypedArray(),
                "brand_name" to userStores.map { storeDictionary[it]?.storeName.orEmpty() }
                    .toTypedArray()
            )
        )
    }


    /**
     * Sets isSelected directly on the given chips, which are the same objects held in
     * allUserCategories. The two outputs split the list: with chips A, B and C and userCategories
     * [B], selectedCategories gets [B] and allCategories gets [A, C].
     */
    private fun updateChips(categories: List<Chip>) {
        categories.forEach {
            it.isSelected = userCategories.contains(it.categoryId)
        }
        _selectedCategories.value = categories.filter { it.isSelected }
        _allCategories.value = categories.filter { !userCategories.contains(it.categoryId) }
    }

    /**
     * Copies stores into userStores, so passing userStores itself leaves a fresh list.
     */
    private fun updateStores(stores: List<String>) {
        userStores = stores.toMutableList()

        // A code missing from storeDictionary becomes a Store with icon 0 and its own code as the
        // name.
        _selectedStores.value = stores.map { storeId ->
            val store = storeDictionary[storeId]
            Store(
                storeId,
                store?.storeIcon ?: 0,
                store?.storeName ?: storeId,
                true
            )
        }

        // Available stores minus the selected ones: available [x, y, z] with selected [y] gives
        // [x, z], each marked false.
        _allStores.value = availableUserStores.map { storeId ->
            val store = storeDictionary[storeId]
            Store(
                storeId,
                store?.storeIcon ?: 0,
                store?.storeName ?: storeId,
                false
            )
        }.filter { !userStores.contains(it.storeId) }
    }
}
