/*
 * Builds a ChefActivityViewModel for Koin when invoked with a scope, getting its single
 * dependency, the application, from that scope and ignoring any passed parameters.
 */
package com.ralroBex.dealder.di

import androidx.lifecycle.ViewModel

import com.ralroBex.dealder.presentation.chef.chat.ChefActivityViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChefActivityViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return ChefActivityViewModel(
            application = scope.get()
        )
    }
}
