/*
 * Loads the user's lists from the repository and turns each keyed list of product DTOs into
 * ProductRow objects under the same key. execute passes the inherited launch three lambdas: the
 * suspend repository call, a success handler that converts the body, and an error handler.
 * Conversion reads each duration text as a day and month name, places it in the current year, and
 * counts the days from now.
 */
package com.ralroBex.dealder.domain.productsList.useCases

import com.ralroBex.common.core.domain.CoreLaunchNoParamWithErrorUseCase
import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.utils.extensions.asInteger
import com.ralroBex.common.core.utils.extensions.orZero
import com.ralroBex.common.core.utils.extensions.prettify
import com.ralroBex.common.model.result.ProductDTO
import com.ralroBex.common.model.result.UserAlternateDTO
import com.ralroBex.dealder.data.MainRepository
import com.ralroBex.dealder.domain.productsList.model.ProductRow
import dev.b3nedikt.app_locale.AppLocale
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GetUserProductsUseCase(
    private val repository: MainRepository
) : CoreLaunchNoParamWithErrorUseCase<Map<String, List<ProductRow>>, Unit>() {

    override fun execute(
        result: (Map<String, List<ProductRow>>) -> Unit,
        error: (Unit) -> Unit
    ) {
        val dataSource: suspend () -> ResultApi<UserAlternateDTO> = {
            repository.getUserDataForLists()
        }

        // A null body calls neither callback, and a null chats map converts to an empty one, so
        // result then receives an empty map.
        val onResponse: (UserAlternateDTO?) -> Unit = {
            if (it != null) result.invoke(transformObject(it.chats ?: mapOf()))
        }

        // The error message is dropped, so callers only learn that the load failed.
        val onError: (String) -> Unit = { error.invoke(Unit) }

        launch(dataSource, onResponse, onError)
    }

    private fun transformObject(chats: Map<String, List<ProductDTO>>): Map<String, List<ProductRow>> =
        if (chats.isEmpty()) {
            mapOf()
        } else {
            val chatsChanged = mutableMapOf<String, List<ProductRow>>()
            for ((key, value) in chats) {
                // Each list is mapped in order, element by element. Missing DTO texts become empty
                // strings and missing numbers become zero, and a duration that cannot be read
                // gives 0 days, which shows as today.
                chatsChanged[key] = value.map { productDTO ->
                    ProductRow(
                        productId = productDTO.productId,
                        image = "https://www.deals-api.example/products/${productDTO.productId}/photo",
                        photo = productDTO.photo.orEmpty(),
                        productName = productDTO.title.orEmpty(),
                        link = productDTO.link.orEmpty(),
                        currentPrice = productDTO.price.orZero().prettify("#.##"),
                        oldPrice = productDTO.oldPrice.orZero().prettify("#.##"),
                        daysUntil = getDaysUntilExpiration(productDTO.duration.orEmpty()) ?: 0,
                        mainCategoryId = productDTO.mainCategoryId.toString(),
                        storeCode = productDTO.storeName.orEmpty(),
                        promoTitle = productDTO.promoTitle.orEmpty(),
                        duration = productDTO.duration.orEmpty(),
                        discount = productDTO.discountPercentage.orZero().prettify("#.#").asInteger()
                    )
                }
            }
            chatsChanged
        }

    /**
     * Returns null when the text does not parse, because any exception is swallowed.
     */
    private fun getDaysUntilExpiration(duration: String): Int? {
        val locale = Locale("uk", "UA")
        val calendar = Calendar.getInstance()
        val sdf = SimpleDateFormat("dd MMMM", locale)
        val year = calendar.get(Calendar.YEAR)
        var days: Int? = null
        try {
            sdf.applyPattern("dd MMMM")
            // This parse uses Ukrainian month names, and since the pattern has no year, only the
            // day and month of the result are kept.
            val startDate: Date? = sdf.parse(duration)
            sdf.applyPattern("dd.MM")
            // Rebuilds the date in the current year, so a parsed 5 March becomes "05.03." plus the
            // year. A null parse falls back to today's day and month.
            val endDateString: String = sdf.format(startDate ?: Date()) + "." + year
            // The pattern has no time fields, so endDate is midnight at the start of that day.
            val numericDateFormat = SimpleDateFormat("dd.MM.yyyy", AppLocale.currentLocale)
            val endDate: Date? = numericDateFormat.parse(endDateString)

            if (endDate != null) {
                days = numberOfDaysBetween(Date(), endDate)
            }
        } catch (e: Exception) {
            /* no-op */
        }
        return days
    }

    /**
     * from is the current moment and to is a midnight, so the difference counts calendar days, as
     * the example below traces.
     */
    private fun numberOfDaysBetween(from: Date, to: Date): Int {
        val cal = Calendar.getInstance()

        cal.time = from
        val now = cal.timeInMillis

        cal.time = to
        val then = cal.timeInMillis
        val oneDayInMillis = 24 * 3600000L // milliseconds in a day
        // Division rounds down before adding 1. At 10:00 with a date of tomorrow 00:00: 14h / 24h
        // = 0, giving 1; with today's 00:00: -10h / 24h = -1, giving 0 (today).
        return Math.floorDiv(then - now, oneDayInMillis).toInt() + 1
    }
}
