/*
 * Holds one product's display data as a layout parameter and builds its price and days-left labels
 * from string resources of the given Context.
 */
package com.ralroBex.dealder.domain.productsList.model

import android.content.Context
import com.ralroBex.common.R
import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class ProductRow(
    val productId: String,
    val image: String,
    val photo: String,
    val productName: String,
    val link: String,
    val currentPrice: Double,
    val oldPrice: Double,
    val daysUntil: Int,
    val mainCategoryId: String,
    val storeCode: String,
    val promoTitle: String,
    val duration: String,
    val discount: String
) : BaseGlobalLayoutParameter() {

    /**
     * Puts the raw Double text before the short currency string, so 12.5 yields "12.5 " plus
     * R.string.hryvnia_short.
     */
    fun formattedPrice(price: Double, context: Context) = "$price ${context.getString(R.string.hryvnia_short)}"

    /**
     * Picks a word form by count: 0 shows only the today string, 1 the singular, 2 through 4 their
     * own form, and anything else (5 or more, or negative) the general form; for example, 3 gives
     * "3 " plus days_two_to_four.
     */
    fun formattedDaysUntilExpire(context: Context) = when (daysUntil) {
        0 -> context.getString(R.string.today)
        1 -> "$daysUntil ${context.getString(R.string.day)}"
        in 2..4 -> "$daysUntil ${context.getString(R.string.days_two_to_four)}"
        else -> "$daysUntil ${context.getString(R.string.days)}"
    }
}
