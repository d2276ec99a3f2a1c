// Stand-in for RevenueCat's PaywallDisplayCallback (billing paywall), written from the app's calls.
package com.revenuecat.purchases.ui.revenuecatui.activity

/**
 * Told by [PaywallActivityLauncher.launchIfNeeded] whether the paywall was opened.
 */
interface PaywallDisplayCallback {
    fun onPaywallDisplayResult(wasDisplayed: Boolean)
}
