/*
 * Declares the app part's Koin definitions: a repository built fresh for each injection, the view
 * models of the main screens, and a function that bundles these with appUseCasesModule for App to
 * load. A view model is resolved when a screen asks for one. Each then pulls its constructor
 * arguments by type from whichever modules are loaded.
 */
package com.ralroBex.dealder.di

import com.ralroBex.common.data.common.apiService.ApiService
import com.ralroBex.common.data.common.dataSource.LocalDataSource
import com.ralroBex.dealder.MainActivityViewModel
import com.ralroBex.dealder.data.MainRepository
import com.ralroBex.dealder.presentation.chef.ChefMainViewModel
import com.ralroBex.dealder.presentation.chef.chat.ChefActivityViewModel
import com.ralroBex.dealder.presentation.chef.chat.ChefChatViewModel
import com.ralroBex.dealder.presentation.discounts.DiscountsViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.dsl.module

val appRepositoryModule: Module = module {
    // factory builds a new MainRepository on every injection, so it must not hold state that other
    // users expect to share. ApiService and LocalDataSource must be defined in a module loaded at
    // the same time, or get fails when the repository is created.
    factory {
        MainRepository(get<ApiService>(), get<LocalDataSource>())
    }
}

/**
 * Each get() is resolved by type when the view model is created, so every dependency must be bound
 * in some loaded module or creation fails at runtime.
 */
internal val appViewModelModule = module {
    // Passed as a named definition value, so the arguments of this view model are chosen where
    // that value is written, not here.
    viewModel(definition = LauncherViewModelDefinition)

    // viewModelOf reads the constructor through the function reference and resolves every
    // parameter with get().
    viewModelOf(::DiscountsViewModel)

    viewModelOf(::MainActivityViewModel)

    viewModelOf(::ChefMainViewModel)

    viewModelOf(::ChefChatViewModel)

    viewModelOf(::ChefActivityViewModel)

    // The definitions name each constructor argument, whereas viewModelOf follows constructor
    // changes automatically.
    viewModel(definition = ProductsListViewModelDefinition)

    viewModel(definition = SettingsViewModelDefinition)
}

/**
 * List order does not matter, because Koin resolves definitions only when something is injected.
 */
fun getAppDIModule(): List<Module> =
    listOf(
        appRepositoryModule,
        appViewModelModule,
        appUseCasesModule
    )
