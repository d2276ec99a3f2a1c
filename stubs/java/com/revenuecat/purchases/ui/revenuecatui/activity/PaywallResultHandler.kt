// Stand-in for RevenueCat's PaywallResultHandler (billing paywall), written from the app's calls.
package com.revenuecat.purchases.ui.revenuecatui.activity

/**
 * Receives the result of a paywall that [PaywallActivityLauncher] opened.
 */
interface PaywallResultHandler {
    fun onActivityResult(result: PaywallResult)
}
