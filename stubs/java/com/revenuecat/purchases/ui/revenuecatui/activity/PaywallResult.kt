// Stand-in for RevenueCat's PaywallResult (billing paywall), written from the app's calls.
package com.revenuecat.purchases.ui.revenuecatui.activity

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError

/**
 * How the paywall ended. The stand-in paywall can only be closed, so it ends in [Cancelled].
 */
sealed class PaywallResult {
    object Cancelled : PaywallResult()

    class Error(val error: PurchasesError) : PaywallResult()

    class Purchased(val customerInfo: CustomerInfo) : PaywallResult()

    class Restored(val customerInfo: CustomerInfo) : PaywallResult()
}
