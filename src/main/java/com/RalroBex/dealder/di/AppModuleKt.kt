package com.ralroBex.dealder.di

import com.ralroBex.dealder.MainActivityViewModel
import com.ralroBex.dealder.presentation.chef.ChefMainViewModel
import com.ralroBex.dealder.presentation.chef.chat.ChefActivityViewModel
import com.ralroBex.dealder.presentation.chef.chat.ChefChatViewModel
import com.ralroBex.dealder.presentation.discounts.DiscountsViewModel
import com.ralroBex.dealder.presentation.launcher.LauncherViewModel
import com.ralroBex.dealder.presentation.productsList.ProductsListViewModel
import com.ralroBex.dealder.presentation.settings.SettingsViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.dsl.module

/**
 * Each get() is resolved by type when the view model is created, so every dependency must be bound
 * in some loaded module or creation fails at runtime.
 */
internal val appViewModelModule = module {
    viewModel { LauncherViewModel(get()) }

    viewModelOf(::DiscountsViewModel)

    viewModelOf(::MainActivityViewModel)

    viewModelOf(::ChefMainViewModel)

    viewModelOf(::ChefChatViewModel)

    viewModelOf(::ChefActivityViewModel)

    // The number of get() calls must match the constructor's parameter count, whereas viewModelOf
    // follows constructor changes automatically.
    viewModel { ProductsListViewModel(get(), get(), get(), get(), get()) }

    viewModel { SettingsViewModel(get(), get(), get(), get()) }
}
