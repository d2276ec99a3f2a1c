/*
 * Registers the setup flow's dependencies with Koin in three modules (repository, use cases and
 * view models) and exposes them together as one list to load into Koin.
 */
package com.ralroBex.setup.di

import com.ralroBex.setup.common.data.repository.SetupRepository
import com.ralroBex.setup.common.domain.SavePollFirstQuestionAnsweredUseCase
import com.ralroBex.setup.common.domain.SavePollSecondQuestionAnsweredUseCase
import com.ralroBex.setup.common.domain.SavePollThirdQuestionAnsweredUseCase
import com.ralroBex.setup.common.domain.SaveUserCategoriesUseCase
import com.ralroBex.setup.common.domain.SaveUserCityUseCase
import com.ralroBex.setup.common.domain.SaveUserCountryUseCase
import com.ralroBex.setup.common.domain.SaveUserIdUseCase
import com.ralroBex.setup.common.domain.SaveUserStoresUseCase
import com.ralroBex.setup.common.domain.SaveUserZipCodeUseCase
import com.ralroBex.setup.selectCategories.domain.GetCategoriesUseCase
import com.ralroBex.setup.selectCategories.domain.UpdateUserCategoriesUseCase
import com.ralroBex.setup.selectCity.domain.FetchCitiesUseCase
import com.ralroBex.setup.selectCity.domain.UpdateUserCityUseCase
import com.ralroBex.setup.selectStores.domain.UpdateUserStoresUseCase
import com.ralroBex.setup.selectZipCode.domain.FetchZipCodesUseCase
import com.ralroBex.setup.selectZipCode.domain.UpdateUserZipCodeUseCase
import com.ralroBex.setup.welcome.domain.CreateUserUseCase
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

val setupRepositoryModule = module {
    // factoryOf builds a new SetupRepository on each request and fills its constructor parameters
    // from other Koin definitions, so no instance is shared.
    factoryOf(::SetupRepository)
}

/**
 * Each use case is also a factory, so every injection gets a fresh object whose dependencies Koin
 * resolves on request, not when the module loads.
 */
val setupUseCaseModule = module {
    factoryOf(::CreateUserUseCase)
    factoryOf(::FetchCitiesUseCase)
    factoryOf(::FetchZipCodesUseCase)
    factoryOf(::UpdateUserCityUseCase)
    factoryOf(::UpdateUserZipCodeUseCase)
    factoryOf(::SaveUserIdUseCase)
    factoryOf(::SaveUserCityUseCase)
    factoryOf(::SaveUserZipCodeUseCase)
    factoryOf(::SaveUserCountryUseCase)
    factoryOf(::SaveUserStoresUseCase)
    factoryOf(::SaveUserCategoriesUseCase)
    factoryOf(::UpdateUserStoresUseCase)
    factoryOf(::GetCategoriesUseCase)
    factoryOf(::UpdateUserCategoriesUseCase)
    factoryOf(::SavePollFirstQuestionAnsweredUseCase)
    factoryOf(::SavePollSecondQuestionAnsweredUseCase)
    factoryOf(::SavePollThirdQuestionAnsweredUseCase)
}

val setupViewModelModule = module {
    // Hands this module's definition scope to SetupViewModelModuleInit, so whatever it declares
    // belongs to setupViewModelModule.
    SetupViewModelModuleInit(this)
}

/**
 * The getter builds a new list on every read, and because Koin resolves lazily, the list order
 * doesn't limit which module depends on which.
 */
val setupDIModule: List<Module>
    get() = listOf(setupRepositoryModule, setupUseCaseModule, setupViewModelModule)
