/*
 * Records the result of the notification permission request: it sets a notifications user property
 * to yes or no, logs an allow or disallow event carrying the same value, then logs Welcome.
 */
package com.ralroBex.setup

import android.app.Application
import android.os.Bundle
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel

class SetupActivityViewModel(application: Application) : BaseViewModel(application) {

    fun onPermissionRequest(granted: Boolean) {
        setUserProperties(
            listOf("notifications" to if (granted) "yes" else "no")
        )
        if (granted) {
            Bundle(1).apply {
                putString("notifications", "yes")
                logEvent("Notifications_Allow", this)
            }
        } else {
            Bundle(1).apply {
                putString("notifications", "no")
                logEvent("Notifications_Disallow", this)
            }
        }
        logEvent("Welcome")
    }
}
