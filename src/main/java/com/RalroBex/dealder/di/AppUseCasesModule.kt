/*
 * Registers the app's use cases with Koin so that view models and other consumers can have them
 * injected. Each entry is a factory, so Koin builds a fresh instance every time one is requested
 * and never holds it after that. Each constructor's parameters are resolved from the Koin graph
 * when the instance is built. The grouping by feature is only for reading, since the order in
 * which definitions appear does not affect how they are resolved.
 */
package com.ralroBex.dealder.di

import com.ralroBex.dealder.domain.chef.useCases.DeleteIngredientUseCase
import com.ralroBex.dealder.domain.chef.useCases.DeleteResponseByIdUseCase
import com.ralroBex.dealder.domain.chef.useCases.GenerateRecipeUseCase
import com.ralroBex.dealder.domain.chef.useCases.GetHistoryByTypeUseCase
import com.ralroBex.dealder.domain.discounts.useCases.AddToDislikedUseCase
import com.ralroBex.dealder.domain.discounts.useCases.AddToLikedUseCase
import com.ralroBex.dealder.domain.discounts.useCases.GetProductDetailsByIdUseCase
import com.ralroBex.dealder.domain.discounts.useCases.GetProductIdsUseCase
import com.ralroBex.dealder.domain.discounts.useCases.GetProductsUseCase
import com.ralroBex.dealder.domain.launcher.CheckFirstQuestionAnsweredUseCase
import com.ralroBex.dealder.domain.launcher.CheckPaywallShownUseCase
import com.ralroBex.dealder.domain.launcher.CheckSecondQuestionAnsweredUseCase
import com.ralroBex.dealder.domain.launcher.CheckThirdQuestionAnsweredUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserCategoriesSavedUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserCitySavedUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserCountrySavedUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserIdSavedUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserStoresSavedUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserZipCodeSavedUseCase
import com.ralroBex.dealder.domain.productsList.useCases.GetStoreCollapsedStateUseCase
import com.ralroBex.dealder.domain.productsList.useCases.GetUserProductsUseCase
import com.ralroBex.dealder.domain.productsList.useCases.SaveStoreCollapsedStateUseCase
import com.ralroBex.dealder.domain.rateApp.useCases.CheckAppRatedUseCase
import com.ralroBex.dealder.domain.rateApp.useCases.GetAppRateSkippedUseCase
import com.ralroBex.dealder.domain.rateApp.useCases.SaveAppRateSkippedUseCase
import com.ralroBex.dealder.domain.rateApp.useCases.SaveAppRatedUseCase
import com.ralroBex.dealder.domain.settings.RemoveCategoryUseCase
import com.ralroBex.dealder.domain.settings.RemoveStoreUseCase
import com.ralroBex.setup.common.domain.SavePaywallShownUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Nothing in this module takes effect until it is passed to startKoin or loadKoinModules.
 */
val appUseCasesModule = module {

    // ---------- Launcher ----------
    factoryOf(::CheckUserIdSavedUseCase)
    // Factory scope means these launcher checks keep no state between injections, so any
    // remembered answer must live in their dependencies.
    factoryOf(::CheckPaywallShownUseCase)
    factoryOf(::CheckUserCitySavedUseCase)
    factoryOf(::CheckUserZipCodeSavedUseCase)
    factoryOf(::CheckUserCountrySavedUseCase)
    factoryOf(::CheckUserStoresSavedUseCase)
    factoryOf(::CheckUserCategoriesSavedUseCase)
    factoryOf(::CheckFirstQuestionAnsweredUseCase)
    factoryOf(::CheckSecondQuestionAnsweredUseCase)
    factoryOf(::CheckThirdQuestionAnsweredUseCase)
    // This use case comes from the setup.common package rather than the app's domain, but it is
    // registered here with the launcher checks.
    factoryOf(::SavePaywallShownUseCase)

    // ---------- Discounts ----------
    factoryOf(::GetProductDetailsByIdUseCase)
    factoryOf(::GetProductIdsUseCase)
    factoryOf(::GetProductsUseCase)
    factoryOf(::AddToLikedUseCase)
    factoryOf(::AddToDislikedUseCase)

    // ---------- Products List ----------
    factoryOf(::GetUserProductsUseCase)

    // ---------- Settings ----------
    factoryOf(::RemoveCategoryUseCase)
    factoryOf(::RemoveStoreUseCase)

    // ---------- Products List ----------
    factoryOf(::SaveStoreCollapsedStateUseCase)
    factoryOf(::GetStoreCollapsedStateUseCase)

    // ---------- Rate App ----------
    factoryOf(::CheckAppRatedUseCase)
    factoryOf(::SaveAppRatedUseCase)
    factoryOf(::SaveAppRateSkippedUseCase)
    factoryOf(::GetAppRateSkippedUseCase)

    // ---------- Chef ----------
    factoryOf(::DeleteIngredientUseCase)
    factoryOf(::GenerateRecipeUseCase)
    factoryOf(::GetHistoryByTypeUseCase)
    factoryOf(::DeleteResponseByIdUseCase)
}
