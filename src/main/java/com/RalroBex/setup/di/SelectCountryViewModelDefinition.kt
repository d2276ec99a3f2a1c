/*
 * Lets Koin build SelectCountryViewModel from two scope lookups, SaveUserCountryUseCase and the
 * Application, creating a new instance per invoke.
 */
package com.ralroBex.setup.di

import android.app.Application

import androidx.lifecycle.ViewModel

import com.ralroBex.setup.common.domain.SaveUserCountryUseCase
import com.ralroBex.setup.selectCountry.presentation.SelectCountryViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectCountryViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Any runtime parameters passed in are not used.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        SelectCountryViewModel(
            scope.get<SaveUserCountryUseCase>(),
            scope.get<Application>(),
        )
}
