/*
 * Constructs a MainActivityViewModel for Koin, resolving five use cases and the application from
 * the scope. The call's parameters are ignored.
 */
package com.ralroBex.dealder.di

import androidx.lifecycle.ViewModel

import com.ralroBex.dealder.MainActivityViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MainActivityViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // The declared return type is ViewModel, so callers see only the base type.
        return MainActivityViewModel(
            checkAppRatedUseCase = scope.get(),
            saveAppRatedUseCase = scope.get(),
            saveAppRateSkippedUseCase = scope.get(),
            getAppRateSkippedUseCase = scope.get(),
            getUserCountryUseCase = scope.get(),
            application = scope.get()
        )
    }
}
