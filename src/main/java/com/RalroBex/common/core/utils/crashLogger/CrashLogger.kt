/*
 * Object whose init takes a Context but has an empty body.
 */
package com.ralroBex.common.core.utils.crashLogger

import android.content.Context

object CrashLogger {
    fun init(context: Context) {
    }
}
