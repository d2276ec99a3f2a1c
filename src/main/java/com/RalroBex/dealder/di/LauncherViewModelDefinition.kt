/*
 * Gives Koin a lambda that builds a LauncherViewModel from ten use cases resolved by type, plus
 * the Android application. It is declared as a property rather than a class, and its type names
 * the concrete view model.
 */
package com.ralroBex.dealder.di

import com.ralroBex.dealder.presentation.launcher.LauncherViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * androidApplication() reads the Android context handed to Koin, so this needs that context to
 * have been supplied.
 */
val LauncherViewModelDefinition: Function2<Scope, ParametersHolder, LauncherViewModel> = { scope, _ ->
    LauncherViewModel(
        checkUserIdSavedUseCase = scope.get(),
        checkUserCitySavedUseCase = scope.get(),
        checkUserZipCodeSavedUseCase = scope.get(),
        checkUserCountrySavedUseCase = scope.get(),
        getUserCountryUseCase = scope.get(),
        checkUserStoresSavedUseCase = scope.get(),
        checkUserCategoriesSavedUseCase = scope.get(),
        checkFirstQuestionAnsweredUseCase = scope.get(),
        checkSecondQuestionAnsweredUseCase = scope.get(),
        checkThirdQuestionAnsweredUseCase = scope.get(),
        application = scope.androidApplication()
    )
}
