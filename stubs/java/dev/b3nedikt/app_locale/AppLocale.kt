// Stand-in for dev.b3nedikt.app_locale (not served by the registries here), written from the app's calls.
package dev.b3nedikt.app_locale

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/** The locale the app shows, applied to each activity's context through [wrap]. */
object AppLocale {

    var desiredLocale: Locale = Locale.getDefault()

    val currentLocale: Locale
        get() = desiredLocale

    fun wrap(base: Context): Context {
        val configuration = Configuration(base.resources.configuration)
        configuration.setLocale(desiredLocale)
        return base.createConfigurationContext(configuration)
    }
}
