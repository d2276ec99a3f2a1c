/*
 * Drives a zip code entry screen. Typed text that differs from the user's stored zip code is sent
 * to the fetch use case, and the results feed a suggestion list through LiveData. A fetched row
 * whose zip matches the text exactly is accepted, either by typing in onTextFill or by picking in
 * onZipCodeChosen. Accepting it writes the row to the user through the update use case, sets its
 * location fields as user properties, saves the zip and enables the button. zipCodesAvailable is
 * shared state, because onZipCodeChosen accepts only a zip found in the latest fetch result.
 */
package com.ralroBex.setup.selectZipCode.presentation

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.RalroBex.setup.R
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.domain.GetUserCountryUseCase
import com.ralroBex.common.domain.GetUserZipCodeUseCase
import com.ralroBex.common.model.objects.ZipCodeRow
import com.ralroBex.setup.common.domain.SaveUserZipCodeUseCase
import com.ralroBex.setup.selectZipCode.domain.FetchZipCodesUseCase
import com.ralroBex.setup.selectZipCode.domain.UpdateUserZipCodeUseCase
import com.ralroBex.setup.selectZipCode.model.UpdateZipCodeParam
import com.ralroBex.common.core.utils.wrappers.SingleLiveEvent

class SelectZipCodeViewModel(
    private val fetchZipCodesUseCase: FetchZipCodesUseCase,
    private val getUserZipCodeUseCase: GetUserZipCodeUseCase,
    private val saveUserZipCodeUseCase: SaveUserZipCodeUseCase,
    private val updateUserZipCodeUseCase: UpdateUserZipCodeUseCase,
    private val getUserCountryUseCase: GetUserCountryUseCase,
    application: Application
) : BaseViewModel(application) {

    /**
     * Holds the result of the most recent successful fetch and is replaced on each success; a
     * choice made before any fetch finds no match here.
     */
    private var zipCodesAvailable = listOf<ZipCodeRow>()
    /**
     * Holds the last text handed in by the view; each text handler compares the new text with this
     * value before overwriting it.
     */
    private var enteredZipCode = ""

    private val _zipCodes = MutableLiveData<List<ZipCodeRow>>()
    val zipCodes: LiveData<List<ZipCodeRow>>
        get() = _zipCodes

    private val _zipCodesVisible = MutableLiveData<Boolean>()
    val zipCodesVisible: LiveData<Boolean>
        get() = _zipCodesVisible

    private val _enableButton = MutableLiveData<Boolean>()
    val enableButton: LiveData<Boolean>
        get() = _enableButton

    private val _setEditTextContent = MutableLiveData<String>()
    val setEditTextContent: LiveData<String>
        get() = _setEditTextContent

    /**
     * Set to Unit when a fetch fails in either text handler.
     */
    private val _showErrorDialog = SingleLiveEvent<Unit>()
    val showErrorDialog: LiveData<Unit>
        get() = _showErrorDialog

    fun onTextEntered(enteredText: String) {
        // True only when the new text equals the previous one: "12345" after "12345" turns the
        // button on, while "1234" after "12345" turns it off.
        _enableButton.value = enteredText == enteredZipCode
        enteredZipCode = enteredText
        // Empty text, or text equal to the saved user zip code, skips the fetch, so the suggestion
        // list keeps its previous contents and visibility.
        if (enteredText.isNotEmpty() && enteredZipCode != getUserZipCodeUseCase.execute()) {
            fetchZipCodesUseCase.execute(enteredText, { result ->
                zipCodesAvailable = result
                // Hides the list when the search returns no rows.
                _zipCodesVisible.value = result.isNotEmpty()
                _zipCodes.value = result
            }, {
                _showErrorDialog.value = Unit
            })
        }
    }

    fun onTextFill(enteredText: String) {
        _enableButton.value = enteredText == enteredZipCode
        enteredZipCode = enteredText
        if (enteredText.isNotEmpty() && enteredZipCode != getUserZipCodeUseCase.execute()) {
            // Unlike onTextEntered, this result does not update the list or its visibility. It
            // acts only when some row's zip equals the text exactly, for example "12345" among
            // rows "12345" and "12346".
            fetchZipCodesUseCase.execute(enteredText, { result ->
                zipCodesAvailable = result
                // If the searched zip code matches a known zip code
                if (zipCodesAvailable.any { zipCodeRow -> zipCodeRow.zipCode == enteredText }) {
                    // get the data for zip code
                    val zipCodeAvailable = zipCodesAvailable.firstOrNull { zipCodeRow ->
                        zipCodeRow.zipCode == enteredText
                    }
                    // send it to update the user object
                    updateUserZipCodeUseCase.execute(
                        UpdateZipCodeParam(
                            zipCode = zipCodeAvailable?.zipCode ?: "",
                            city = zipCodeAvailable?.city ?: "",
                            state = zipCodeAvailable?.state ?: "",
                            country = zipCodeAvailable?.country ?: "",
                        ), {
                            // Each location field of the matched row is sent as a user property,
                            // and any missing field is sent as an empty string.
                            val params = listOf(
                                Pair("location_city", zipCodeAvailable?.city ?: ""),
                                Pair("location_zipcode", zipCodeAvailable?.zipCode ?: ""),
                                Pair("location_region", zipCodeAvailable?.state ?: ""),
                                Pair("location_country", zipCodeAvailable?.country ?: "")
                            )
                            setUserProperties(params)
                            // Runs inside the update callback, so the zip is saved and the button
                            // enabled only after the update use case calls back.
                            saveUserZipCodeUseCase.execute(enteredText)
                            // enables the button
                            _enableButton.value = true
                        }
                    )
                }
            }, {
                _showErrorDialog.value = Unit
            })
        }
    }

    fun onZipCodeChosen(zipCode: String) {
        enteredZipCode = zipCode
        // Pushes the picked zip into the text field so the field shows the chosen value.
        _setEditTextContent.value = zipCode
        // closes zip code choices
        _zipCodesVisible.value = false
        // Only rows from the latest fetch count here; a zip missing from zipCodesAvailable leaves
        // the button unchanged.
        if (zipCodesAvailable.any { zipCodeRow -> zipCodeRow.zipCode == zipCode }) {
            // get chosen zip code
            val zipCodeAvailable = zipCodesAvailable.firstOrNull { zipCodeRow ->
                zipCodeRow.zipCode == zipCode
            }
            // send it to update the user object
            updateUserZipCodeUseCase.execute(UpdateZipCodeParam(
                zipCode = zipCodeAvailable?.zipCode ?: "",
                city = zipCodeAvailable?.city ?: "",
                state = zipCodeAvailable?.state ?: "",
                country = zipCodeAvailable?.country ?: "",
                ), {
                    val params = listOf(
                        Pair("location_city", zipCodeAvailable?.city ?: ""),
                        Pair("location_zipcode", zipCodeAvailable?.zipCode ?: ""),
                        Pair("location_region", zipCodeAvailable?.state ?: ""),
                        Pair("location_country", zipCodeAvailable?.country ?: "")
                    )
                    setUserProperties(params)
                    // enables the button
                    _enableButton.value = true
                    // Here the button is enabled before the zip is saved, which is the reverse of
                    // the order used in onTextFill.
                    saveUserZipCodeUseCase.execute(zipCode)
                }
            )
        }
    }

    fun onViewCreated() {}

    fun onButtonPressed() {
        // Logs the save event before redirecting to the store selection destination.
        logEvent("Location_Saved")
        redirectToFragment(R.id.selectZipCodeFragmentToSelectStoresFragment)
    }
}
