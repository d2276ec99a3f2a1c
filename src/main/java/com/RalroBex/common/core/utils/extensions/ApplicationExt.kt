/*
 * Helpers run on the Application that configure and build a CoreBuilder and choose the app locale
 * at startup.
 */
package com.ralroBex.common.core.utils.extensions

import android.app.Application

import com.ralroBex.common.core.CoreBuilder

import dev.b3nedikt.app_locale.AppLocale
import dev.b3nedikt.reword.RewordInterceptor
import dev.b3nedikt.viewpump.ViewPump

import java.util.Locale

fun Application.coreBuilder(block: CoreBuilder.() -> Unit) {
    val builder = CoreBuilder(this)
    block.invoke(builder)
    builder.build()
}

fun Application.initLanguage() {
    ViewPump.init(RewordInterceptor)
    // Devices whose first configured locale is Russian or Ukrainian get Ukrainian (Ukraine), and
    // all others keep the JVM default locale.
    if (resources.configuration.locales[0].language != "ru" && resources.configuration.locales[0].language != "uk") {
        val defaultLocale = Locale.getDefault()
        AppLocale.desiredLocale = defaultLocale
    } else {
        AppLocale.desiredLocale = Locale("uk", "UA")
    }
}
