// Stand-in for dev.b3nedikt.app_locale (not served by the registries here), written from the app's calls.
package dev.b3nedikt.app_locale

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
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

    /** [resources] in the desired locale: the Application's getResources hook for texts read through it. */
    fun wrapResources(context: Context, resources: Resources): Resources {
        if (resources.configuration.locales[0] == desiredLocale) return resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(desiredLocale)
        return context.createConfigurationContext(configuration).resources
    }
}
