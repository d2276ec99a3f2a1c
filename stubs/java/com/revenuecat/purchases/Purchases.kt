// Stand-in for RevenueCat's Purchases (billing), written from the app's calls: a store that holds no purchase.
package com.revenuecat.purchases

import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback

/**
 * Answers at once, on the caller's thread: the customer has no active subscription and the
 * current offering has no packages, unless a test has put product ids in [activeProductIdsForTests].
 */
class Purchases private constructor() {

    /**
     * FOR TESTS ONLY: product ids the stand-in store reports as active subscriptions. Empty unless
     * a test adds ids (and a test that does clears it again; the shared instance outlives a test).
     * Any active id also grants every entitlement, e.g. "Pro Access". The app never touches this.
     */
    val activeProductIdsForTests: MutableSet<String> = mutableSetOf()

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        callback.onReceived(CustomerInfo(activeProductIdsForTests.toSet()))
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        callback.onReceived(Offerings(current = Offering(availablePackages = emptyList())))
    }

    companion object {
        /**
         * Usable without Purchases.configure, unlike RevenueCat, whose sharedInstance throws until
         * configure has been called.
         */
        @JvmStatic
        val sharedInstance: Purchases = Purchases()
    }
}
