/*
 * Fetches zip code suggestions for the typed query, scoped to the app's current locale, and hands
 * them to the caller as ZipCodeRow items; any failure reaches the error callback with no detail.
 */
package com.ralroBex.setup.selectZipCode.domain

import com.ralroBex.common.core.domain.CoreLaunchWithErrorUseCase
import com.ralroBex.common.model.objects.ZipCodeRow
import com.ralroBex.setup.common.data.repository.SetupRepository
import dev.b3nedikt.app_locale.AppLocale

class FetchZipCodesUseCase(
    private val repository: SetupRepository
) : CoreLaunchWithErrorUseCase<String, List<ZipCodeRow>, Unit>() {
    override fun execute(
        param: String,
        result: (List<ZipCodeRow>) -> Unit,
        error: (Unit) -> Unit
    ) {
        launch({
            // Both codes are lowercased, so a locale of de_DE sends "de" and "de".
            val countryCode = AppLocale.currentLocale.country.lowercase()
            val languageCode = AppLocale.currentLocale.language.lowercase()
            repository.getZipCodeSuggestions(param, countryCode, languageCode)
        }, { it?.let {
            // A null response calls neither callback; null DTO fields become empty strings.
            result(it.map { dto -> ZipCodeRow(dto.postcode.orEmpty(), dto.city.orEmpty(), dto.state.orEmpty(), dto.country.orEmpty()) })
        }}, { error(Unit) })
    }
}
