/*
 * Drives a city-selection screen: typed text triggers a city lookup, and the results are published
 * through LiveData for the view to show as suggestion rows. When a city is picked from the rows,
 * or typed as an exact match, its name, region and country go through the update use case. Only
 * when that update succeeds are they recorded as user properties, saved locally and the continue
 * button enabled. enteredCity and citiesAvailable carry the last text and the last lookup result
 * between calls, so onCityChosen can only find a match after a lookup has returned. Pressing the
 * button logs an event and navigates to store selection.
 */
package com.ralroBex.setup.selectCity.presentation

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.RalroBex.setup.R
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.domain.GetUserCityUseCase
import com.ralroBex.common.model.objects.CityColumn
import com.ralroBex.common.model.objects.CityRow
import com.ralroBex.setup.common.domain.SaveUserCityUseCase
import com.ralroBex.setup.selectCity.domain.FetchCitiesUseCase
import com.ralroBex.setup.selectCity.domain.UpdateUserCityUseCase
import com.ralroBex.setup.selectCity.model.UpdateLocationParam
import com.ralroBex.common.core.utils.wrappers.SingleLiveEvent

class SelectCityViewModel(
	private val fetchCitiesUseCase: FetchCitiesUseCase,
	private val updateUserCityUseCase: UpdateUserCityUseCase,
	private val saveUserCityUseCase: SaveUserCityUseCase,
	private val getUserCityUseCase: GetUserCityUseCase,
	application: Application
) : BaseViewModel(application, fetchCitiesUseCase, updateUserCityUseCase) {

	private val _cityRows = MutableLiveData<List<CityRow>>()
	val cityRows: LiveData<List<CityRow>> get() = _cityRows

	private val _cityRowsVisible = MutableLiveData<Boolean>()
	val cityRowsVisible: LiveData<Boolean> get() = _cityRowsVisible

	private val _cityPresets = MutableLiveData<List<CityColumn>>()
	val cityPresets: LiveData<List<CityColumn>> get() = _cityPresets

	private val _enableButton = MutableLiveData<Boolean>()
	val enableButton: LiveData<Boolean> get() = _enableButton

	private val _setEditTextContent = MutableLiveData<String>()
	val setEditTextContent: LiveData<String> get() = _setEditTextContent

	/**
	 * One-shot trigger for the error dialog, raised whenever a city lookup fails.
	 */
	private val _showErrorDialog = SingleLiveEvent<Unit>()
	val showErrorDialog: LiveData<Unit> get() = _showErrorDialog

	/**
	 * Last text seen by the text callbacks or set by a choice; the enable check compares new text
	 * with it before overwriting it.
	 */
	private var enteredCity: String = ""
	/**
	 * Result of the most recent lookup; onCityChosen and onTextFill match names against it to get
	 * the region and country.
	 */
	private var citiesAvailable: List<CityRow> = listOf()

	fun onViewCreated() {
		logEvent("Location_Save_View")
		_cityPresets.value = listOf(
			CityColumn(context.getString(R.string.kyiv)),
			CityColumn(context.getString(R.string.lviv)),
			CityColumn(context.getString(R.string.ivano_frankivsk))
		)
	}

	fun onTextEntered(enteredText: String) {
		// True only when the text repeats the previous value. For example, after onPresetChosen
		// sets enteredCity to "X", the view echoing "X" back enables the button, while any fresh
		// typing turns it off.
		_enableButton.value = enteredText == enteredCity
		enteredCity = enteredText
		// No lookup runs for empty text or for the city already saved for the user, so the current
		// rows and their visibility stay as they were.
		if (enteredText.isNotEmpty() && enteredCity != getUserCityUseCase.execute()) {
			fetchCitiesUseCase.execute(
				enteredText,
				result = { cities ->
					citiesAvailable = cities
					_cityRowsVisible.value = cities.isNotEmpty()
					_cityRows.value = cities
				},
				error = { _showErrorDialog.value = Unit })
		}
	}

	/**
	 * Same gating as onTextEntered, but the rows are not shown; instead an exact name match in the
	 * lookup result is saved as the user's city.
	 */
	fun onTextFill(enteredText: String) {
		_enableButton.value = enteredText == enteredCity
		enteredCity = enteredText
		if (enteredText.isNotEmpty() && enteredCity != getUserCityUseCase.execute()) {
			fetchCitiesUseCase.execute(
				enteredText,
				result = { cities ->
					citiesAvailable = cities
					if (citiesAvailable.any {
							it.cityName == enteredText
						}
					) {
						val row = citiesAvailable.firstOrNull { cityRow ->
							cityRow.cityName == enteredText
						}
						// Saving, setting user properties and enabling the button all wait for the
						// update to succeed.
						updateUserCityUseCase.execute(
							UpdateLocationParam(
								row?.cityName ?: "",
								row?.region ?: "",
								row?.country ?: ""
							),
							result = {
								val pairs = listOf(
									"location_city" to (row?.cityName ?: ""),
									"location_region" to (row?.region ?: ""),
									"location_country" to (row?.country ?: "")
								)
								setUserProperties(pairs)
								saveUserCityUseCase.execute(enteredText)
								_enableButton.value = true
							})
					}
				},
				error = {
					_showErrorDialog.value = Unit
				}
			)
		}
	}

	fun onPresetChosen(cityName: String) {
		enteredCity = cityName
		_setEditTextContent.value = cityName
	}

	fun onCityChosen(cityName: String) {
		enteredCity = cityName
		_setEditTextContent.value = cityName
		// Matches only against the last lookup, so a name not in citiesAvailable just fills the
		// text field without saving anything.
		if (citiesAvailable.any { it.cityName == cityName }) {
			val row = citiesAvailable.firstOrNull { cityRow ->
				cityRow.cityName == cityName
			}
			updateUserCityUseCase.execute(
				UpdateLocationParam(
					row?.cityName ?: "",
					row?.region ?: "",
					row?.country ?: ""
				),
				result = {
					val pairs = listOf(
						"location_city" to (row?.cityName ?: ""),
						"location_region" to (row?.region ?: ""),
						"location_country" to (row?.country ?: "")
					)
					setUserProperties(pairs)
					_enableButton.value = true
					_cityRowsVisible.value = false
					saveUserCityUseCase.execute(cityName)
				})
		}
	}

	fun onButtonPressed() {
		logEvent("Location_Saved")
		redirectToFragment(R.id.selectCityFragmentToSelectStoresFragment)
	}
}
