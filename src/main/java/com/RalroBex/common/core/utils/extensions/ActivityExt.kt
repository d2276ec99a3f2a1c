/*
 * Starts other screens and web pages from a Context or Activity; the activity helpers resolve a
 * class name within this app's package via activityIntent.
 */
package com.ralroBex.common.core.utils.extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.ralroBex.common.R

/**
 * Opens url in a browser. A missing url, or no app to open it, shows the link error toast.
 */
fun Context.openUrl(url: String?) {
    try {
        // Throwing here sends a null or blank url down the same catch path as one no app can open,
        // so both show the toast.
        if (url.isNullOrBlank()) throw ActivityNotFoundException(url)
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        toast(getString(R.string.link_error))
    }
}

/**
 * Starts the activity named by its fully-qualified class name, so a module can open another
 * module's screen without depending on it; args become its extras.
 */
fun Activity.showActivity(className: String, args: Bundle? = null) {
    startActivity(activityIntent(className, args))
}

/**
 * Starts the activity as the only one in a new task and finishes this one, so back leaves the app.
 */
fun Activity.showActivityAndClearBackStack(className: String, args: Bundle?) {
    startActivity(
        activityIntent(className, args)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
    finish()
}

/**
 * setClassName with this as context fixes the package to this app's own, so className must name an
 * activity packaged in it.
 */
private fun Activity.activityIntent(className: String, args: Bundle?) =
    Intent().setClassName(this, className).apply {
        args?.let { putExtras(it) }
    }
