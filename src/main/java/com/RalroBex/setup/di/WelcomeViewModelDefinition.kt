/*
 * Defines how Koin creates WelcomeViewModel, resolving the user-creation, user-id saving and
 * login-status use cases and the Application from the scope on each invoke.
 */
package com.ralroBex.setup.di

import android.app.Application

import androidx.lifecycle.ViewModel

import com.ralroBex.common.domain.SetUserLoginStatusUseCase
import com.ralroBex.setup.common.domain.SaveUserIdUseCase
import com.ralroBex.setup.welcome.domain.CreateUserUseCase
import com.ralroBex.setup.welcome.presentation.WelcomeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class WelcomeViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Argument order mirrors the constructor; the supplied parameters are never consulted.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        WelcomeViewModel(
            scope.get<CreateUserUseCase>(),
            scope.get<SaveUserIdUseCase>(),
            scope.get<SetUserLoginStatusUseCase>(),
            scope.get<Application>(),
        )
}
