/*
 * Provides Koin with SelectZipCodeViewModel: invoke looks up five use cases, for fetching,
 * reading, saving and updating the zip code and for the user's country, plus the Application, then
 * constructs a new view model.
 */
package com.ralroBex.setup.di

import android.app.Application

import androidx.lifecycle.ViewModel

import com.ralroBex.common.domain.GetUserCountryUseCase
import com.ralroBex.common.domain.GetUserZipCodeUseCase
import com.ralroBex.setup.common.domain.SaveUserZipCodeUseCase
import com.ralroBex.setup.selectZipCode.domain.FetchZipCodesUseCase
import com.ralroBex.setup.selectZipCode.domain.UpdateUserZipCodeUseCase
import com.ralroBex.setup.selectZipCode.presentation.SelectZipCodeViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SelectZipCodeViewModelDefinition : (Scope, ParametersHolder) -> ViewModel {
    /**
     * Lookups happen in constructor order and one missing definition aborts the whole build;
     * parameters is unused.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        SelectZipCodeViewModel(
            scope.get<FetchZipCodesUseCase>(),
            scope.get<GetUserZipCodeUseCase>(),
            scope.get<SaveUserZipCodeUseCase>(),
            scope.get<UpdateUserZipCodeUseCase>(),
            scope.get<GetUserCountryUseCase>(),
            scope.get<Application>(),
        )
}
