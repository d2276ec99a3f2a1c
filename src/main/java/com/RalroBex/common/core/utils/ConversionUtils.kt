/*
 * Converts a dp value to pixels for the context's display density, truncating any fraction.
 */
package com.ralroBex.common.core.utils

import android.content.Context
import android.util.TypedValue

fun Float.toPixel(context: Context): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this,
    context.resources.displayMetrics
).toInt()
