/*
 * Sets up the process once at startup: starts Firebase and OneSignal, calls initLanguage, then
 * starts Koin with the common, setup and app modules. Every later getResources call is wrapped, so
 * texts read through the application follow the app's locale.
 */
package com.ralroBex.dealder

import android.app.Application
import android.content.res.Resources
import com.google.firebase.FirebaseApp
import com.onesignal.OneSignal
import com.ralroBex.common.core.utils.extensions.coreBuilder
import com.ralroBex.common.core.utils.extensions.initLanguage
import com.ralroBex.common.di.commonDIModule
import com.ralroBex.dealder.di.getAppDIModule
import com.ralroBex.setup.di.setupDIModule
import dev.b3nedikt.app_locale.AppLocale

/**
 * The Application the manifest names: sets the language, then starts Koin with the modules of
 * the three parts.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider does this where the platform starts providers; a second call is a no-op.
        FirebaseApp.initializeApp(this)
        // OneSignal 5 must be started before OneSignal.login (welcome screen, list tab) and OneSignal.User.
        OneSignal.initWithContext(this, getString(R.string.onesignal_app_id))
        initLanguage()
        coreBuilder {
            // The plus operator joins the three module lists into one, and getAppDIModule runs
            // once per process start.
            koinModule { commonDIModule + setupDIModule + getAppDIModule() }
        }
    }

    // The view models read texts (e.g. the city presets) through the application: in the app's locale.
    override fun getResources(): Resources = AppLocale.wrapResources(this, super.getResources())
}
