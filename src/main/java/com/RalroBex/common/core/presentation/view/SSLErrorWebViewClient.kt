/*
 * Asks the user what to do when a WebView meets a certificate error. Each error stores its
 * handler, and the dialog is built on the first error and then shown again for later ones. Resume
 * lets the latest request proceed, and Cancel runs the caller's callback. Any dismissal cancels
 * the stored handler. The message is built with the dialog, so it keeps describing the first
 * error's code.
 */
package com.ralroBex.common.core.presentation.view

import android.app.AlertDialog
import android.content.Context
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient

import com.ralroBex.common.R

open class SSLErrorWebViewClient : WebViewClient {

    private val context: Context
    private val dialogCancelPressed: () -> Unit
    /**
     * Null until the first error arrives.
     */
    private var alertDialog: AlertDialog?
    // The handler of the latest error: the dialog, built once, answers that one
    private var sslErrorHandler: SslErrorHandler? = null

    constructor(context: Context, dialogCancelPressed: () -> Unit) {
        this.context = context
        this.dialogCancelPressed = dialogCancelPressed
        alertDialog = null
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // The button lambdas read this field when clicked, so they answer the newest request, not
        // the one the dialog was built for.
        sslErrorHandler = handler
        // A local copy lets the compiler treat it as non-null for show().
        var alertDialog = alertDialog
        if (alertDialog == null) {
            val title = context.getString(R.string.ssl_error)
            val message =
                "$title ${messageForSslErrors(error.primaryError)} ${context.getString(R.string.ssl_continue_anyway)}"
            alertDialog = AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(context.getString(R.string.resume)) { _, _ ->
                    sslErrorHandler?.proceed()
                }.setNegativeButton(context.getString(R.string.cancel)) { _, _ ->
                    dialogCancelPressed.invoke()
                }.setOnDismissListener { sslErrorHandler?.cancel() }.create()
            this.alertDialog = alertDialog
        }

        alertDialog.show()
    }

    /**
     * Maps primaryError to a message resource. SSL_DATE_INVALID shares the expired text, and any
     * other code, such as SSL_INVALID, falls to ssl_invalid.
     */
    private fun messageForSslErrors(sslErrorCode: Int): String {
        return context.getString(
            when (sslErrorCode) {
                SslError.SSL_NOTYETVALID -> R.string.ssl_not_yet_valid_message
                SslError.SSL_EXPIRED -> R.string.ssl_expired_message
                SslError.SSL_IDMISMATCH -> R.string.ssl_mismatch_message
                SslError.SSL_UNTRUSTED -> R.string.ssl_untrusted_message
                SslError.SSL_DATE_INVALID -> R.string.ssl_expired_message
                else -> R.string.ssl_invalid
            }
        )
    }
}
