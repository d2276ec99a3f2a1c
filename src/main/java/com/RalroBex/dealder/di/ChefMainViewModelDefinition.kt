/*
 * Creates a ChefMainViewModel from a Koin scope by fetching the application by type. invoke
 * returns it as a plain ViewModel, and the passed parameters go unused.
 */
package com.ralroBex.dealder.di

import androidx.lifecycle.ViewModel

import com.ralroBex.dealder.presentation.chef.ChefMainViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ChefMainViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        return ChefMainViewModel(
            application = scope.get()
        )
    }
}
