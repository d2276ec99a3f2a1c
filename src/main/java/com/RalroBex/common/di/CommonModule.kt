/*
 * Koin wiring for the common module. Network pieces, preferences, the data source, the repository
 * and the use cases are factories created fresh on each lookup. The error dialog view model is
 * owner-scoped, and LoggingManager is a singleton. Resolution runs down a chain: ApiService from
 * the OkHttp client, then CommonRepository from ApiService and LocalDataSource.
 */
package com.ralroBex.common.di

import android.content.Context
import android.content.SharedPreferences
import com.ralroBex.common.core.network.createGson
import com.ralroBex.common.core.network.createRetrofitOkHttpClient
import com.ralroBex.common.data.common.LoggingManager
import com.ralroBex.common.data.common.apiService.ApiService
import com.ralroBex.common.data.common.dataSource.LocalDataSource
import com.ralroBex.common.data.common.repository.CommonRepository
import com.ralroBex.common.domain.GetUserCategoriesUseCase
import com.ralroBex.common.domain.GetUserCityUseCase
import com.ralroBex.common.domain.GetUserCountryUseCase
import com.ralroBex.common.domain.GetUserDataByIdUseCase
import com.ralroBex.common.domain.GetUserIdUseCase
import com.ralroBex.common.domain.GetUserStoresUseCase
import com.ralroBex.common.domain.GetUserZipCodeUseCase
import com.ralroBex.common.domain.SetUserLoginStatusUseCase
import com.ralroBex.common.presentation.dialogs.CommonErrorDialogViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The getter builds a new list on each read, but it always holds the same coreModule instance.
 */
val commonDIModule: List<Module>
    get() =
        listOf(
            coreModule,
        )

/**
 * A plain val, so the module definitions are built once when this file's class initialises, not on
 * each commonDIModule read.
 */
val coreModule =
    module {
        // Each factory yields a new instance per lookup. androidContext() only resolves once Koin
        // has been started with an Android context.
        factory {
            // A new client each time, but createRetrofitOkHttpClient gives every client the same
            // Cache for this directory.
            createRetrofitOkHttpClient(androidContext())
        }
        factory {
            // LocalDataSource reads this preferences file, so renaming it leaves previously saved
            // values unread.
            androidContext().getSharedPreferences("dealder", Context.MODE_PRIVATE)
        }
        // The client comes from the factory above, so every ApiService lookup builds its own
        // OkHttp client and Retrofit instance.
        factory {
            // Retrofit rejects a base URL that does not end in a slash, so a value set through
            // api.base.url needs the trailing slash too.
            Retrofit
                .Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api.example/"))
                .client(get())
                .addConverterFactory(GsonConverterFactory.create(createGson()))
                .build()
                .create(ApiService::class.java)
        }
        factory {
            // The explicit type argument picks the SharedPreferences definition above.
            LocalDataSource(get<SharedPreferences>())
        }
        factory {
            CommonRepository(
                get<ApiService>(),
                get<LocalDataSource>(),
            )
        }
        factory {
            // The bare get() is resolved from the constructor's parameter type; the same holds for
            // the use cases below.
            GetUserIdUseCase(get())
        }
        factory {
            GetUserCityUseCase(get())
        }
        factory {
            GetUserZipCodeUseCase(get())
        }
        factory {
            GetUserCountryUseCase(get())
        }
        factory {
            GetUserStoresUseCase(get())
        }
        factory {
            GetUserCategoriesUseCase(get())
        }
        factory {
            GetUserDataByIdUseCase(get())
        }
        factory {
            SetUserLoginStatusUseCase(get())
        }
        // viewModel ties the instance to the requesting owner's ViewModelStore, so it survives
        // configuration changes of that owner.
        viewModel { CommonErrorDialogViewModel(get()) }
        // single creates one LoggingManager for the Koin lifetime and keeps the dependency it
        // resolved at creation.
        single { LoggingManager(get()) }
    }
