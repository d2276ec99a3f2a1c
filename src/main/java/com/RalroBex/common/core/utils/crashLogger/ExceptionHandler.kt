/*
 * Handles uncaught exceptions by writing each stack trace to a timestamped text file under the
 * public Downloads directory. It then passes the exception to the handler that was the default
 * when this one was constructed.
 */
package com.ralroBex.common.core.utils.crashLogger

import android.content.Context
import android.os.Environment
import com.ralroBex.common.core.utils.getCurrentDate
import java.io.File

internal class ExceptionHandler(private val context: Context) : Thread.UncaughtExceptionHandler {

    /**
     * Read at construction, so this holds whichever handler was the default at that moment; null
     * means nothing is chained.
     */
    private val defaultUncaughtExceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        writeToFile(e.stackTraceToString())
        // The file is written before chaining, because the chained handler may end the process.
        defaultUncaughtExceptionHandler?.uncaughtException(t, e)
    }

    private fun writeToFile(stacktrace: String) {
        // The stamp has one-second resolution, so a second crash within the same second overwrites
        // the earlier file.
        val date = getCurrentDate("yyyyMMdd_HHmmss")
        val filename = context.packageName + "_crash_" + date + ".txt"
        try {
            val dir =
                File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Dealder_Crash_Reports")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val reportFile = File(dir, filename)
            reportFile.writeText(stacktrace)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
