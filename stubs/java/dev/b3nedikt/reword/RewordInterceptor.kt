// Stand-in for dev.b3nedikt.reword (not served by the registries here), written from the app's calls.
package dev.b3nedikt.reword

import android.widget.TextView
import dev.b3nedikt.app_locale.AppLocale
import dev.b3nedikt.viewpump.InflateResult
import dev.b3nedikt.viewpump.Interceptor

/**
 * Sets each inflated TextView's text and hint again from the string resources its layout names,
 * read in AppLocale's desired locale: views inflated after a locale change show the new language.
 */
object RewordInterceptor : Interceptor {
    private const val ANDROID = "http://schemas.android.com/apk/res/android"

    override fun intercept(chain: Interceptor.Chain): InflateResult {
        val result = chain.proceed(chain.request())
        val view = result.view as? TextView ?: return result
        val attrs = result.attrs ?: return result
        val resources = AppLocale.wrapResources(result.context, result.context.resources)
        attrs.getAttributeResourceValue(ANDROID, "text", 0).takeIf { it != 0 }?.let { view.text = resources.getText(it) }
        attrs.getAttributeResourceValue(ANDROID, "hint", 0).takeIf { it != 0 }?.let { view.hint = resources.getText(it) }
        return result
    }
}
