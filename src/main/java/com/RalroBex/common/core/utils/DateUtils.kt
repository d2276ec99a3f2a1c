/*
 * Formats the current time with the given SimpleDateFormat pattern in the default locale.
 */
package com.ralroBex.common.core.utils

import java.text.SimpleDateFormat
import java.util.Date

fun getCurrentDate(pattern: String): String {
    val dateFormat = SimpleDateFormat(pattern)
    return dateFormat.format(Date())
}
