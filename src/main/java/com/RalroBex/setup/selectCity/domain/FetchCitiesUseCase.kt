/*
 * Looks up city suggestions for a typed name in the current app locale and maps each one to a
 * CityRow, with missing fields becoming empty strings.
 */
package com.ralroBex.setup.selectCity.domain

import com.ralroBex.common.core.domain.CoreLaunchWithErrorUseCase
import com.ralroBex.common.model.objects.CityRow
import com.ralroBex.setup.common.data.repository.SetupRepository
import dev.b3nedikt.app_locale.AppLocale

class FetchCitiesUseCase(
    private val repository: SetupRepository
) : CoreLaunchWithErrorUseCase<String, List<CityRow>, Unit>() {

    override fun execute(param: String, result: (List<CityRow>) -> Unit, error: (Unit) -> Unit) {
        launch({
            // The locale's country code is lowercased, but its language code is passed on
            // unchanged.
            repository.getCitySuggestions(
                cityName = param,
                countryCode = AppLocale.currentLocale.country.lowercase(),
                language = AppLocale.currentLocale.language
            )
        }, { dto ->
            dto?.let {
                // Runs only for a non-null response; a null one skips result here.
                result(
                    it.map { city ->
                        CityRow(
                            cityName = city.city ?: "",
                            region = city.state ?: "",
                            country = city.country ?: ""
                        )
                    }
                )
            }
        }, {
            error(Unit)
        })
    }
}
