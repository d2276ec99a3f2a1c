/*
 * Registers the setup flow's view models in a Koin module, each through viewModelOf with a
 * constructor reference, so Koin builds each one by resolving its constructor parameters from the
 * graph.
 */
package com.ralroBex.setup.di

import com.ralroBex.setup.SetupActivityViewModel
import com.ralroBex.setup.poll.presentation.PollViewModel
import com.ralroBex.setup.selectCategories.presentation.SelectCategoriesViewModel
import com.ralroBex.setup.selectCity.presentation.SelectCityViewModel
import com.ralroBex.setup.selectCountry.presentation.SelectCountryViewModel
import com.ralroBex.setup.selectStores.presentation.SelectStoreViewModel
import com.ralroBex.setup.selectZipCode.presentation.SelectZipCodeViewModel
import com.ralroBex.setup.welcome.presentation.WelcomeViewModel

import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module

/**
 * As a (Module) -> Unit, this object can be invoked on a module or passed wherever a module
 * builder block is expected; it only adds definitions and returns nothing.
 */
internal object SetupViewModelModuleInit : (Module) -> Unit {
    override fun invoke(module: Module) {
        with(module) {
            viewModelOf(::SetupActivityViewModel)

            viewModelOf(::WelcomeViewModel)
            viewModelOf(::SelectCityViewModel)
            viewModelOf(::SelectStoreViewModel)
            viewModelOf(::SelectCategoriesViewModel)
            viewModelOf(::PollViewModel)
            viewModelOf(::SelectCountryViewModel)
            viewModelOf(::SelectZipCodeViewModel)
        }
    }
}
