/*
 * Offers two country choices and turns a picked language code into a locale, a navigation target,
 * a saved country name and analytics. Each option pairs a localized country name with a code.
 * onOptionSelected tests only for "uk", so any other code takes the Canada branch. Both branches
 * set the locale first, then request the redirect, then save and log the country.
 */
package com.ralroBex.setup.selectCountry.presentation

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.RalroBex.setup.R
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.setup.common.domain.SaveUserCountryUseCase
import com.ralroBex.setup.poll.model.SimplePollOption
import java.util.Locale

class SelectCountryViewModel(
    private val saveUserCountryUseCase: SaveUserCountryUseCase,
    application: Application,
) : BaseViewModel(application) {

    private val _countryOptions = MutableLiveData<List<SimplePollOption>>()
    val countryOptions: LiveData<List<SimplePollOption>> = _countryOptions

    private val _setLanguage = MutableLiveData<Locale>()
    val setLanguage: LiveData<Locale> = _setLanguage

    fun onViewCreated() {
        logEvent("Country_Save_View")
        // Country names are resolved from resources at call time, so they follow the locale active
        // then.
        _countryOptions.value = listOf(
            SimplePollOption(context.getString(R.string.canada), "en"),
            SimplePollOption(context.getString(R.string.ukraine), "uk")
        )
    }

    /**
     * Example: "uk" gives Locale("uk", "UA") and the city screen; "en" or any other value gives
     * Locale("en", "CA") and the zip code screen.
     */
    fun onOptionSelected(languageCode: String) {
        if (languageCode == "uk") {
            _setLanguage.value = Locale(languageCode, "UA")
            redirectToFragment(R.id.selectCountryFragmentToSelectCityFragment)
            // Saves the country's display string, not the language code.
            saveUserCountryUseCase.execute(context.getString(R.string.ukraine))

            // The same selected_country key is used for the event parameter and for the user
            // property.
            logEvent(
                "Country_Saved",
                Bundle(1).apply {
                    putString("selected_country", context.getString(R.string.ukraine))
                }
            )
            setUserProperties(
                listOf(
                    "selected_country" to context.getString(R.string.ukraine)
                )
            )
        } else {
            _setLanguage.value = Locale("en", "CA")
            redirectToFragment(R.id.selectCountryFragmentToSelectZipCodeFragment)
            saveUserCountryUseCase.execute(context.getString(R.string.canada))

            logEvent(
                "Country_Saved",
                Bundle(1).apply {
                    putString("selected_country", context.getString(R.string.canada))
                }
            )
            setUserProperties(
                listOf(
                    "selected_country" to context.getString(R.string.canada)
                )
            )
        }
    }
}
