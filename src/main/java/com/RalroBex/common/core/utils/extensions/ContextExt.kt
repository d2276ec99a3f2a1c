/*
 * Small Context helpers for short toasts, dp-to-pixel conversion, hiding the soft keyboard and
 * copying plain text to the clipboard.
 */
package com.ralroBex.common.core.utils.extensions

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

fun Context?.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

/**
 * Scales by densityDpi over the 160 dpi baseline, so 10dp at 480 dpi gives 30 pixels.
 */
fun Context.toPixel(dp: Float) = dp * resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT

fun Context?.hideKeyboard(view: View?) {
    try {
        // A null receiver makes this cast throw, and the catch only logs it.
        val imm = this?.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("", text)
    clipboard.setPrimaryClip(clip)
}
