/*
 * Loads categories for the current locale's country and maps each one to a Chip with its id and
 * name. A failure calls error with Unit.
 */
package com.ralroBex.setup.selectCategories.domain

import com.ralroBex.common.core.domain.CoreLaunchNoParamWithErrorUseCase
import com.ralroBex.common.model.objects.Chip
import com.ralroBex.setup.common.data.repository.SetupRepository
import dev.b3nedikt.app_locale.AppLocale

class GetCategoriesUseCase(
    private val setupRepository: SetupRepository
) : CoreLaunchNoParamWithErrorUseCase<List<Chip>, Unit>() {

    override fun execute(result: (List<Chip>) -> Unit, error: (Unit) -> Unit) {
        launch(
            block = {
                val locale = AppLocale.currentLocale.country.lowercase()
                setupRepository.getCategories(locale)
            },
            result = { list ->
                result(list?.map {
                    Chip(
                        categoryId = it.id,
                        categoryName = it.name
                    )
                } ?: return@launch)
            },
            errorBlock = { error(Unit) }
        )
    }
}
