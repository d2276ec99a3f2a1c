package com.ralroBex.dealder

import android.app.Application
import com.google.firebase.FirebaseApp
import com.onesignal.OneSignal
import com.ralroBex.common.core.utils.extensions.coreBuilder
import com.ralroBex.common.core.utils.extensions.initLanguage
import com.ralroBex.common.di.commonDIModule
import com.ralroBex.dealder.di.getAppDIModule
import com.ralroBex.setup.di.setupDIModule

/**
 * The Application the manifest names: sets the language, then starts Koin with the modules of
 * the three parts.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // FirebaseInitProvider does this where the platform starts providers; a second call is a no-op.
        FirebaseApp.initializeApp(this)
        // OneSignal 5 must be started before OneSignal.login and OneSignal.User are used.
        OneSignal.initWithContext(this, getString(R.string.onesignal_app_id))
        initLanguage()
        coreBuilder {
            koinModule { commonDIModule + setupDIModule + getAppDIModule() }
        }
    }
}
