/*
 * Keeps the user's subscription analytics in step with the paywall. When the paywall is shown, it
 * resets the subscription user properties to an inactive state and logs a view event. After a
 * purchase or restore, it works out the plan type, dates and price from the customer info. It then
 * reports them twice: as user properties and as parameters of a subscribe event, both through
 * methods inherited from BaseViewModel.
 */
package com.ralroBex.dealder.presentation.chef.chat

import android.app.Application
import android.os.Bundle
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.core.utils.extensions.extractDouble
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import dev.b3nedikt.app_locale.AppLocale
import java.text.SimpleDateFormat
import java.util.Date

class ChefActivityViewModel(
    application: Application
) : BaseViewModel(application) {

    fun onShowPaywall() {
        SimpleDateFormat("dd.MM.yyyy", AppLocale.currentLocale)
        // Blanks the plan, price and date properties and marks the status inactive, so a user who
        // reaches the paywall is not reported with an earlier plan's values.
        setUserProperties(
            mutableListOf(
            "plan" to "",
            "price" to "",
            "status" to "inactive",
            "plan_active_from" to "",
            "plan_active_until" to ""
        )
        )

        logEvent("Premium_View")
    }

    fun onPurchaseDone(customerInfo: CustomerInfo) {
        var planPrice = ""
        // Any active subscription identifier containing "monthly", in any letter case, selects the
        // monthly product id; every other case, including no active subscriptions, falls to the
        // yearly id.
        val planDescription = customerInfo.activeSubscriptions.any { it.contains("monthly", ignoreCase = true) }
        val productId = if (planDescription) "subscription_monthly_1" else "subscription_yearly_1"
        // When the customer info holds no purchase date for the chosen product id, the current
        // date is used instead; the expiration date below has the same fallback.
        val planActiveFrom = SimpleDateFormat("dd.MM.yyyy", AppLocale.currentLocale)
            .format(customerInfo.getPurchaseDateForProductId(productId) ?: Date()).toString()
        val planActiveTo = SimpleDateFormat("dd.MM.yyyy", AppLocale.currentLocale)
            .format(customerInfo.allExpirationDatesByProduct[productId] ?: Date()).toString()
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                // The price comes from the package in the current offering whose product id
                // matches the chosen one; a missing offering or package leaves the price empty.
                val subscription = offerings.current?.availablePackages?.find { pkg ->
                    pkg.product.purchasingData.productId == productId
                }
                planPrice = subscription?.product?.price?.formatted ?: ""
            }
            override fun onError(error: PurchasesError) {
                planPrice = ""
            }
        })

        setUserProperties(
            listOf(
            "plan" to if (planDescription) "1m" else " year",
            "price" to (planPrice.extractDouble() ?: ""),
            "premium" to "true",
            "status" to "active",
            "plan_active_from" to planActiveFrom,
            "plan_active_until" to planActiveTo
        )
        )
        val bundle = Bundle(6).apply {
            putString("plan", if (planDescription) "1m" else " year")
            putString("price", planPrice.extractDouble() ?: "")
            putString("premium", "true")
            putString("status", "active")
            putString("plan_active_from", planActiveFrom)
            putString("plan_active_until", planActiveTo)
        }
        logEvent("Subscribe_Tap", bundle)
    }

}
