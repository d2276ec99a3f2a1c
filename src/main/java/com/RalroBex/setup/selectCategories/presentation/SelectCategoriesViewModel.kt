/*
 * Holds the category selection state for the setup screen. It loads the catalogue and exposes it
 * as chips marked with the current selection. It tracks toggled ids, and on continue it logs the
 * choice, sends it for update, saves it and asks for navigation. The selection lives in the view
 * model, so it survives a rebuilt view, and a reload re-marks the chosen chips.
 */
package com.ralroBex.setup.selectCategories.presentation

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.RalroBex.setup.R
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.model.objects.Chip
import com.ralroBex.setup.common.domain.SaveUserCategoriesUseCase
import com.ralroBex.setup.selectCategories.domain.GetCategoriesUseCase
import com.ralroBex.setup.selectCategories.domain.UpdateUserCategoriesUseCase
import com.ralroBex.common.core.utils.wrappers.SingleLiveEvent

class SelectCategoriesViewModel(
    private val getCategoriesUseCase: GetCategoriesUseCase,
    private val saveUserCategoriesUseCase: SaveUserCategoriesUseCase,
    private val updateUserCategoriesUseCase: UpdateUserCategoriesUseCase,
    application: Application,
) : BaseViewModel(application, getCategoriesUseCase, updateUserCategoriesUseCase) {

    private val _categories = MutableLiveData<List<Chip>>()
    val categories: LiveData<List<Chip>> = _categories
    private val _enableButton = MutableLiveData<Boolean>()
    val enableButton: LiveData<Boolean> = _enableButton
    private val _showErrorDialog = SingleLiveEvent<Unit>()
    val showErrorDialog: LiveData<Unit> = _showErrorDialog
    /**
     * Ids the user has toggled on. mutableSetOf keeps insertion order, so ids stay in tap order.
     */
    private var selectedCategories = mutableSetOf<String>()
    private var allCategories: List<Chip> = emptyList()

    fun onViewCreated() {
        logEvent("Categories_Save_View")
        getCategoriesUseCase.execute(
            { categories ->
                allCategories = categories
                // Each chip is rebuilt with its selected flag. For example, with selected {"3"}
                // only the chip with id "3" comes back marked.
                _categories.value = categories.map { Chip(it.categoryId, it.categoryName, selectedCategories.contains(it.categoryId)) }
            },
            {
                // On failure only the dialog event fires; categories and allCategories keep their
                // earlier values.
                _showErrorDialog.value = Unit
            },
        )
    }

    fun addOrRemoveCategory(categoryId: String) {
        if (!selectedCategories.contains(categoryId)) {
            selectedCategories.add(categoryId)
        } else {
            selectedCategories.remove(categoryId)
        }
        // Selecting "3" then "3" again leaves the set empty and disables the button. _enableButton
        // has no value until the first toggle.
        _enableButton.value = selectedCategories.isNotEmpty()
    }

    fun onButtonPressed() {
        // With nothing selected the press does nothing.
        if (selectedCategories.isNotEmpty()) {
            val paramsBundle = Bundle(2).apply {
                putStringArray("category_id", selectedCategories.toTypedArray())
                // Names are taken in catalogue order from allCategories, while ids follow tap
                // order. An id missing from the catalogue gets no name.
                putStringArray("category_name", allCategories.filter { selectedCategories.contains(it.categoryId) }.map { it.categoryName }.toTypedArray())
            }
            logEvent("Categories_Saved", paramsBundle)
            setUserProperties(
                listOf(
                    "category_id" to selectedCategories.toTypedArray(),
                    "category_name" to allCategories.filter { selectedCategories.contains(it.categoryId) }.map { it.categoryName }.toTypedArray(),
                ),
            )
            // The local save and the redirect run only inside the callback given to the update use
            // case, not right after this call.
            updateUserCategoriesUseCase.execute(selectedCategories.toList()) {
                saveUserCategoriesUseCase.execute(selectedCategories)
                redirectToFragment(R.id.selectCategoriesFragmentToPollViewPagerFragment)
            }
        }
    }
}
