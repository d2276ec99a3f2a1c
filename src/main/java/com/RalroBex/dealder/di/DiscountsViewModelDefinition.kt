/*
 * Koin definition that builds a DiscountsViewModel from six use cases and the application, all
 * pulled out of the supplied scope. Nothing is read from the parameters holder.
 */
package com.ralroBex.dealder.di

import androidx.lifecycle.ViewModel

import com.ralroBex.dealder.presentation.discounts.DiscountsViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DiscountsViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel {
        // Every get() takes its lookup type from the constructor parameter, so an unregistered
        // type makes creation throw.
        return DiscountsViewModel(
            getProductsUseCase = scope.get(),
            addToLikedUseCase = scope.get(),
            addToDislikedUseCase = scope.get(),
            getCategoriesUseCase = scope.get(),
            savePaywallShownUseCase = scope.get(),
            checkPaywallShownUseCase = scope.get(),
            application = scope.get()
        )
    }
}
