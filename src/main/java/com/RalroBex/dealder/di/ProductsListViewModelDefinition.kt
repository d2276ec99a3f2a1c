/*
 * Lambda-style Koin definition that produces a ProductsListViewModel. Seven use cases come from
 * scope lookups by type, and the application comes from the Android context registered with Koin.
 */
package com.ralroBex.dealder.di

import com.ralroBex.dealder.presentation.productsList.ProductsListViewModel

import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The underscore drops the parameters holder, so values passed at injection time never reach the
 * view model.
 */
val ProductsListViewModelDefinition: Function2<Scope, ParametersHolder, ProductsListViewModel> = { scope, _ ->
    ProductsListViewModel(
        getUserProductsUseCase = scope.get(),
        getUserDataByIdUseCase = scope.get(),
        saveStoreCollapsedStateUseCase = scope.get(),
        getStoreCollapsedStateUseCase = scope.get(),
        getCategoriesUseCase = scope.get(),
        setUserLoginStatusUseCase = scope.get(),
        deleteIngredientUseCase = scope.get(),
        application = scope.androidApplication()
    )
}
