/*
 * Opens a Play Store listing: the market URI first, then the web listing if no app handles it;
 * both intents are built by viewIntent.
 */
package com.ralroBex.common.core.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the app's page in the Play Store app, or in a browser when there is no store app. A null
 * packageName opens this app's own page.
 */
fun Context.openGooglePlayByPackageName(packageName: String?) {
    val appPackage = packageName ?: this.packageName
    try {
        startActivity(viewIntent("market://details?id=$appPackage"))
    } catch (e: ActivityNotFoundException) {
        try {
            startActivity(viewIntent("https://play.google.com/store/apps/details?id=$appPackage"))
        } catch (e: ActivityNotFoundException) {
            // If neither URI can be handled, the failure is only logged and the caller sees
            // nothing.
            e.printStackTrace()
        }
    }
}

/**
 * Outside an activity there is no task to join, so a new one is asked for.
 */
private fun Context.viewIntent(uri: String) = Intent(Intent.ACTION_VIEW, Uri.parse(uri)).apply {
    // this@viewIntent names the Context, since plain this inside apply is the Intent.
    if (this@viewIntent !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
