/*
 * Null-tolerant Double formatting helpers that map null to zero.
 */
package com.ralroBex.common.core.utils.extensions

import java.math.RoundingMode
import java.text.DecimalFormat

fun Double?.orZero(): Double {
    return this ?: 0.0
}

fun Double?.prettify(pattern: String): Double {
    return if (this != null) {
        val decimalFormat = DecimalFormat(pattern)
        // Truncates toward zero, so pattern "0.00" turns 1.239 into 1.23; commas become dots so
        // locales with decimal commas still parse.
        decimalFormat.roundingMode = RoundingMode.DOWN
        decimalFormat.format(this).replace(",", ".").toDoubleOrNull() ?: this
    } else {
        0.0
    }
}

fun Double?.prettify() = if (this != null) "%.2f".format(this)
else "0.00"

/**
 * 3.0 gives "3" and 3.5 gives "3.5".
 */
fun Double?.asInteger(): String {
    return if (this == null) {
        "0"
    } else if (this % 1 == 0.0) {
        "%d".format(this.toInt())
    } else {
        "%s".format(this)
    }
}
