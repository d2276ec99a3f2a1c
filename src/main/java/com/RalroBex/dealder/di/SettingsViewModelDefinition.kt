/*
 * Koin definition that assembles a SettingsViewModel from fourteen use cases looked up by type in
 * the scope, plus the application taken from Koin's Android context. Any lookup with no matching
 * registration throws while the view model is being created.
 */
package com.ralroBex.dealder.di

import com.ralroBex.dealder.presentation.settings.SettingsViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters passed at injection are ignored, and the lambda's declared type keeps the concrete
 * SettingsViewModel visible to callers.
 */
val SettingsViewModelDefinition: Function2<Scope, ParametersHolder, SettingsViewModel> = { scope, _ ->
    SettingsViewModel(
        getUserDataByIdUseCase = scope.get(),
        getCategoriesUseCase = scope.get(),
        fetchCitiesUseCase = scope.get(),
        fetchZipCodesUseCase = scope.get(),
        updateUserCityUseCase = scope.get(),
        updateUserZipCodeUseCase = scope.get(),
        removeCategoryUseCase = scope.get(),
        removeStoreUseCase = scope.get(),
        updateUserCategoriesUseCase = scope.get(),
        updateUserStoresUseCase = scope.get(),
        saveUserCityUseCase = scope.get(),
        saveUserZipCodeUseCase = scope.get(),
        getUserCityUseCase = scope.get(),
        getUserZipCodeUseCase = scope.get(),
        application = scope.androidApplication()
    )
}
