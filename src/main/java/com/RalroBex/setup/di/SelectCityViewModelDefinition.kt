/*
 * Acts as a Koin definition for SelectCityViewModel, resolving four use cases and the Application
 * from the scope each time it is invoked and building a fresh instance from them.
 */
package com.ralroBex.setup.di

import android.app.Application

import androidx.lifecycle.ViewModel

import com.ralroBex.common.domain.GetUserCityUseCase
import com.ralroBex.setup.common.domain.SaveUserCityUseCase
import com.ralroBex.setup.selectCity.domain.FetchCitiesUseCase
import com.ralroBex.setup.selectCity.domain.UpdateUserCityUseCase
import com.ralroBex.setup.selectCity.presentation.SelectCityViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectCityViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The get calls run in argument order, which must match the constructor; parameters is
     * ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        SelectCityViewModel(
            scope.get<FetchCitiesUseCase>(),
            scope.get<UpdateUserCityUseCase>(),
            scope.get<SaveUserCityUseCase>(),
            scope.get<GetUserCityUseCase>(),
            scope.get<Application>(),
        )
}
