/*
 * Converts strings: loads one as a bitmap through Glide, flattens HTML to plain text, checks for
 * both letters and digits, and extracts the first numeric run.
 */
package com.ralroBex.common.core.utils.extensions

import android.content.Context
import android.graphics.Bitmap
import android.text.Html
import android.text.Spanned
import com.bumptech.glide.Glide

fun String.asBitmap(context: Context): Bitmap? {
    return try {
        // submit().get() blocks the calling thread until the load ends; any failure is caught and
        // yields null.
        Glide.with(context).asBitmap().load(this).submit().get()
    } catch (e: Exception) {
        null
    }
}

fun String?.fromHtml(): String {
    if (this.isNullOrEmpty()) return ""
    val html: Spanned? = Html.fromHtml(this, Html.FROM_HTML_MODE_LEGACY)
    return html?.toString() ?: ""
}

fun String?.containsLettersAndDigits(): Boolean {
    if (this.isNullOrEmpty()) return false
    val pattern = "^(?=.*[A-Za-z])(?=.*\\d).+$"
    return this.matches(pattern.toRegex())
}

fun String.extractDouble(): String? {
    val pattern = "[\\d,.]+".toRegex()
    // Takes the first run of digits, commas and dots and turns commas into dots, so "Total 12,50
    // EUR" gives "12.50"; no such run gives null.
    return pattern.find(this)?.value?.replace(",", ".")
}
