package com.ralroBex.setup.di

import com.ralroBex.setup.common.data.repository.SetupRepository
import com.ralroBex.setup.common.domain.SavePollFirstQuestionAnsweredUseCase
import com.ralroBex.setup.common.domain.SavePollSecondQuestionAnsweredUseCase
import com.ralroBex.setup.common.domain.SavePollThirdQuestionAnsweredUseCase
import com.ralroBex.setup.common.domain.SaveUserCategoriesUseCase
import com.ralroBex.setup.common.domain.SaveUserStoresUseCase
import com.ralroBex.setup.selectCategories.domain.GetCategoriesUseCase
import com.ralroBex.setup.selectCategories.domain.UpdateUserCategoriesUseCase
import com.ralroBex.setup.selectCategories.presentation.SelectCategoryViewModel
import com.ralroBex.setup.selectCity.domain.FetchCitiesUseCase
import com.ralroBex.setup.selectCity.domain.UpdateUserCityUseCase
import com.ralroBex.setup.selectCity.presentation.SelectCityViewModel
import com.ralroBex.setup.selectStores.domain.GetStoresUseCase
import com.ralroBex.setup.selectStores.domain.UpdateUserStoresUseCase
import com.ralroBex.setup.selectStores.presentation.SelectStoreViewModel
import com.ralroBex.setup.selectZipCode.domain.FetchZipCodesUseCase
import com.ralroBex.setup.selectZipCode.domain.UpdateUserZipCodeUseCase
import com.ralroBex.setup.selectZipCode.presentation.SelectZipCodeViewModel
import com.ralroBex.setup.welcome.domain.CreateUserUseCase
import com.ralroBex.setup.welcome.presentation.WelcomeViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * factoryOf builds a new SetupRepository on every injection, so any state it holds is not shared
 * between the use cases that receive it.
 */
val setupRepositoryModule = module {
    factoryOf(::SetupRepository)
}

/**
 * Constructor parameters are resolved by Koin at creation time, so each use case's dependencies
 * must be declared in a loaded module or creation fails at runtime.
 */
val setupUseCaseModule = module {
    factoryOf(::CreateUserUseCase)
    factoryOf(::FetchCitiesUseCase)
    factoryOf(::UpdateUserCityUseCase)
    factoryOf(::FetchZipCodesUseCase)
    factoryOf(::UpdateUserZipCodeUseCase)
    factoryOf(::GetStoresUseCase)
    factoryOf(::UpdateUserStoresUseCase)
    factoryOf(::GetCategoriesUseCase)
    factoryOf(::UpdateUserCategoriesUseCase)
    factoryOf(::SavePollFirstQuestionAnsweredUseCase)
    factoryOf(::SavePollSecondQuestionAnsweredUseCase)
    factoryOf(::SavePollThirdQuestionAnsweredUseCase)
    factoryOf(::SaveUserStoresUseCase)
    factoryOf(::SaveUserCategoriesUseCase)
}

/**
 * Each request creates a fresh view model instance.
 */
val setupViewModelModule = module {
    factoryOf(::WelcomeViewModel)
    factoryOf(::SelectCityViewModel)
    factoryOf(::SelectZipCodeViewModel)
    factoryOf(::SelectStoreViewModel)
    factoryOf(::SelectCategoryViewModel)
}

/**
 * All three modules must be loaded together, since view models need the use cases and the use
 * cases need the repository.
 */
val setupDIModule: List<Module>
    get() = listOf(setupRepositoryModule, setupUseCaseModule, setupViewModelModule)
