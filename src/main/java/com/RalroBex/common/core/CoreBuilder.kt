/*
 * Gathers Koin modules through koinModule, then build starts Koin with Android logging, the
 * application context and that list. koinModule must run first, or no modules register.
 */
package com.ralroBex.common.core

import android.app.Application
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.module.Module

class CoreBuilder(val application: Application) {

    private var koinModule: List<Module> = emptyList()


    fun koinModule(block: () -> List<Module>) {
        // Replaces the list, so the last call wins.
        koinModule = block()
    }

    fun build(){
        startKoin {
            androidLogger()

            androidContext(application.applicationContext)

            modules(koinModule)
        }
    }

}
