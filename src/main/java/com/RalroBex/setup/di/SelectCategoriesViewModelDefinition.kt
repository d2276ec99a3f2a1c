/*
 * Creates SelectCategoriesViewModel for Koin by resolving its three use cases and the Application
 * from the caller's scope on every invoke, so each call yields a new view model.
 */
package com.ralroBex.setup.di

import android.app.Application

import androidx.lifecycle.ViewModel

import com.ralroBex.setup.common.domain.SaveUserCategoriesUseCase
import com.ralroBex.setup.selectCategories.domain.GetCategoriesUseCase
import com.ralroBex.setup.selectCategories.domain.UpdateUserCategoriesUseCase
import com.ralroBex.setup.selectCategories.presentation.SelectCategoriesViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectCategoriesViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    /**
     * scope.get throws when a type has no definition in the scope; parameters goes unread.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        SelectCategoriesViewModel(
            scope.get<GetCategoriesUseCase>(),
            scope.get<SaveUserCategoriesUseCase>(),
            scope.get<UpdateUserCategoriesUseCase>(),
            scope.get<Application>(),
        )
}
