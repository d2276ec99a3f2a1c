/*
 * Serves as the Koin definition for SelectStoreViewModel, which takes seven use cases covering
 * user data, stores, categories and country, plus the Application, all fetched from the scope on
 * each invoke and passed to a new instance.
 */
package com.ralroBex.setup.di

import android.app.Application

import androidx.lifecycle.ViewModel

import com.ralroBex.common.domain.GetUserCountryUseCase
import com.ralroBex.common.domain.GetUserDataByIdUseCase
import com.ralroBex.setup.common.domain.SaveUserCategoriesUseCase
import com.ralroBex.setup.common.domain.SaveUserStoresUseCase
import com.ralroBex.setup.selectCategories.domain.GetCategoriesUseCase
import com.ralroBex.setup.selectCategories.domain.UpdateUserCategoriesUseCase
import com.ralroBex.setup.selectStores.domain.UpdateUserStoresUseCase
import com.ralroBex.setup.selectStores.presentation.SelectStoreViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectStoreViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Every listed type must have a definition reachable from this scope, or scope.get throws
     * before the view model is built; arguments are positional, so their order must follow the
     * constructor, and parameters is not read.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        SelectStoreViewModel(
            scope.get<GetUserDataByIdUseCase>(),
            scope.get<SaveUserStoresUseCase>(),
            scope.get<SaveUserCategoriesUseCase>(),
            scope.get<UpdateUserStoresUseCase>(),
            scope.get<GetCategoriesUseCase>(),
            scope.get<UpdateUserCategoriesUseCase>(),
            scope.get<GetUserCountryUseCase>(),
            scope.get<Application>(),
        )
}
