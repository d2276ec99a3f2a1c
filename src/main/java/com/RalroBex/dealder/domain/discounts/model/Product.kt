/*
 * Holds one product's data and turns its raw price and duration into display text. The duration
 * string goes through formattedDuration, which converts a day-and-month text into dd.MM plus the
 * current year. daysUntilExpiration parses that result and counts days from now, and
 * formattedDaysUntilExpire picks a localized label from the count. Each getter recomputes on every
 * read, so today's date and year are taken at call time.
 */
package com.ralroBex.dealder.domain.discounts.model

import android.content.Context
import android.text.format.DateUtils
import com.ralroBex.common.R
import com.ralroBex.common.core.utils.extensions.prettify
import dev.b3nedikt.app_locale.AppLocale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class Product(
    val productId: String,
    val title: String,
    val subtitle: String,
    val image: String,
    val photo: String,
    val link: String,
    val oldPrice: Double,
    val currentPrice: Double,
    val duration: String,
    val discount: String,
    val mainCategoryId: String,
    val storeCode: String,
    val promoTitle: String,
) {
    /**
     * Formats the price with the "#.##" pattern through prettify and appends the short currency
     * string resource.
     */
    fun formattedPrice(price: Double, context: Context): String {
        return "${price.prettify("#.##")} ${context.getString(R.string.hryvnia_short)}"
    }

    // Turns a "dd MMMM" duration into "dd.MM.<current year>", or returns it unchanged if it can't be parsed
    val formattedDuration: String
        get() {
            var targetFormat = "dd MMMM"
            // The Ukrainian locale lets month names in duration parse. Only day and month are
            // re-emitted, and the current year replaces the default year that parsing fills in.
            val format = SimpleDateFormat(targetFormat, Locale("uk", "UA"))
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)

            targetFormat = "dd MMMM"
            format.applyPattern(targetFormat)
            return try {
                val parsedDate = format.parse(duration)
                targetFormat = "dd.MM"
                format.applyPattern(targetFormat)
                "${format.format(parsedDate)}.$currentYear"
            } catch (ex: Exception) {
                duration
            }
        }

    /**
     * A count of 0 gives the today string and 1 the singular form. Counts from 2 to 4 get their
     * own plural form, and everything else, negatives included, gets the general plural. Null
     * means the expiry could not be worked out.
     */
    fun formattedDaysUntilExpire(context: Context): String? {
        val days = daysUntilExpiration
        return when {
            days == null -> null
            days == 0 -> context.getString(R.string.today)
            days == 1 -> "$days ${context.getString(R.string.day)}"
            days in 2..4 -> "$days ${context.getString(R.string.days_two_to_four)}"
            else -> "$days ${context.getString(R.string.days)}"
        }
    }

    val daysUntilExpiration: Int?
        get() {
            // A duration that formattedDuration could not convert parses here only if it already
            // reads as dd.MM.yyyy. Otherwise the exception is swallowed and null is returned.
            val sdf = SimpleDateFormat("dd.MM.yyyy", AppLocale.currentLocale)
            var dateDiff: Int? = null

            try {
                val date = sdf.parse(formattedDuration)
                val currentDate = Date()

                dateDiff = numberOfDaysBetween(currentDate, date!!)
            } catch (e: Exception) {
            }

            return dateDiff
        }

    private fun numberOfDaysBetween(from: Date, to: Date): Int {
        val c = Calendar.getInstance()
        c.time = from
        val fromMilli = c.timeInMillis
        c.time = to
        val diff = c.timeInMillis - fromMilli
        // Division rounds down, then adds 1. Expiry at midnight tomorrow with now at noon gives
        // 12h, so 0 + 1 = 1; expiry at midnight today gives -12h, so -1 + 1 = 0 (today).
        return Math.floorDiv(diff, DateUtils.DAY_IN_MILLIS).toInt() + 1
    }
}
