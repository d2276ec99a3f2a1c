// Stand-in for RevenueCat's PurchasesError (billing), written from the app's calls.
package com.revenuecat.purchases

/**
 * Carries only a message; RevenueCat's PurchasesError also has an error code.
 */
class PurchasesError(
    val message: String
) {
    override fun toString(): String = "PurchasesError(message=$message)"
}
