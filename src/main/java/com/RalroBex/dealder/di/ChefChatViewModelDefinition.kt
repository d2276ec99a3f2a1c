/*
 * Koin factory that creates a ChefChatViewModel by resolving each of its four constructor
 * arguments from the given scope. The parameters holder is never read.
 */
package com.ralroBex.dealder.di

import androidx.lifecycle.ViewModel

import com.ralroBex.dealder.presentation.chef.chat.ChefChatViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChefChatViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Each get() infers the type to look up from the named constructor parameter.
        return ChefChatViewModel(
            generateRecipeUseCase = scope.get(),
            getHistoryByTypeUseCase = scope.get(),
            deleteResponseByIdUseCase = scope.get(),
            application = scope.get()
        )
    }
}
