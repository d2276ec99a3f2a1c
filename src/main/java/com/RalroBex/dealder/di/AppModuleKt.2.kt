package com.ralroBex.dealder.di

import com.ralroBex.common.data.common.apiService.ApiService
import com.ralroBex.common.data.common.dataSource.LocalDataSource
import com.ralroBex.dealder.data.MainRepository
import com.ralroBex.dealder.domain.discounts.useCases.AddToDislikedUseCase
import com.ralroBex.dealder.domain.discounts.useCases.AddToLikedUseCase
import com.ralroBex.dealder.domain.discounts.useCases.GetProductDetailsByIdUseCase
import com.ralroBex.dealder.domain.discounts.useCases.GetProductIdsUseCase
import com.ralroBex.dealder.domain.discounts.useCases.GetProductsUseCase
import com.ralroBex.dealder.domain.launcher.CheckPaywallShownUseCase
import com.ralroBex.dealder.domain.launcher.CheckThirdQuestionAnsweredUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserIdSavedUseCase
import com.ralroBex.dealder.domain.productsList.useCases.GetUserProductsUseCase
import com.ralroBex.dealder.domain.productsList.useCases.SaveStoreCollapsedStateUseCase
import com.ralroBex.dealder.domain.settings.RemoveCategoryUseCase
import com.ralroBex.dealder.domain.settings.RemoveStoreUseCase
import com.ralroBex.dealder.presentation.auth.AuthViewModel
import com.ralroBex.dealder.presentation.productsList.ProductsViewModel
import com.ralroBex.dealder.presentation.settings.SettingsViewModel
import com.ralroBex.setup.common.domain.SavePaywallShownUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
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

val appViewModelModule: Module = module {
    viewModel { AuthViewModel() }
    // The first injection parameter must be a String (the user products id). If the caller omits
    // it or passes another type, creating the ViewModel fails.
    viewModel { params ->
        ProductsViewModel(
            userProductsId = params.get() as String,
            productsUseCase = get(),
            getProductDetailsByIdUseCase = get(),
            getProductIdsUseCase = get(),
            saveStoreCollapsedStateUseCase = get(),
        )
    }
    // The first injection parameter must be a String user id, just as for ProductsViewModel.
    viewModel { params ->
        SettingsViewModel(
            userId = params.get() as String,
            addStoreUseCase = get(),
            removeStoreUseCase = get(),
            addCategoryUseCase = get(),
            removeCategoryUseCase = get(),
            addLocationUseCase = get(),
            deleteLocationUseCase = get(),
            getSettingsUseCase = get()
        )
    }
}

val appUseCasesModule: Module = module {
    // Product related
    factory { GetUserProductsUseCase(get<MainRepository>()) }
    factory { AddToDislikedUseCase(get<MainRepository>()) }
    factory { AddToLikedUseCase(get<MainRepository>()) }
    factory { GetProductsUseCase(get<MainRepository>()) }
    factory { GetProductIdsUseCase(get<MainRepository>()) }
    factory { GetProductDetailsByIdUseCase(get<MainRepository>()) }
    // Store collapsed state
    factory { SaveStoreCollapsedStateUseCase(get<LocalDataSource>()) }
    // Settings related
    factory { RemoveCategoryUseCase(get<MainRepository>()) }
    factory { RemoveStoreUseCase(get<MainRepository>()) }
    // Launcher flow
    factory { CheckUserIdSavedUseCase(get<LocalDataSource>()) }
    factory { CheckPaywallShownUseCase(get<LocalDataSource>()) }
    factory { SavePaywallShownUseCase(get<LocalDataSource>()) }
    factory { CheckThirdQuestionAnsweredUseCase(get<LocalDataSource>()) }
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
