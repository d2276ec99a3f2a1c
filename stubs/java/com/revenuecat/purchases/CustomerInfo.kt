// Stand-in for RevenueCat's CustomerInfo (billing), written from the app's calls.
package com.revenuecat.purchases

import java.util.Date

/**
 * What the stand-in store knows about the customer: which subscriptions are active. It records no
 * dates, so both date look-ups answer null.
 */
class CustomerInfo internal constructor(
    val activeSubscriptions: Set<String>
) {

    val allExpirationDatesByProduct: Map<String, Date?> = activeSubscriptions.associateWith { null }

    /**
     * Always null here; RevenueCat returns the product's recorded purchase date.
     */
    fun getPurchaseDateForProductId(productId: String): Date? = null
}
