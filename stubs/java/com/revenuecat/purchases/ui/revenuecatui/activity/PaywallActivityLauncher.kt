// Stand-in for RevenueCat's PaywallActivityLauncher (billing paywall), written from the app's calls.
package com.revenuecat.purchases.ui.revenuecatui.activity

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

/**
 * Opens the stand-in [PaywallActivity] for a result. Construct it in the activity's onCreate: it
 * registers its result launcher there. Whatever the paywall returns is handed to the handler as
 * [PaywallResult.Cancelled], the only way the stand-in paywall ends.
 */
class PaywallActivityLauncher(
    private val activity: ComponentActivity,
    resultHandler: PaywallResultHandler
) {

    private val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Ignores the returned result code and data; RevenueCat's paywall can also end in
            // Purchased, Restored or Error.
            resultHandler.onActivityResult(PaywallResult.Cancelled)
        }

    /**
     * Opens the paywall unless the customer already has the entitlement. The callback hears
     * false when the entitlement is active (nothing opens), true when the paywall is opened.
     */
    fun launchIfNeeded(
        requiredEntitlementIdentifier: String,
        paywallDisplayCallback: PaywallDisplayCallback? = null
    ) {
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                // The stand-in store grants every entitlement with any active subscription.
                if (customerInfo.activeSubscriptions.isNotEmpty()) {
                    paywallDisplayCallback?.onPaywallDisplayResult(false)
                } else {
                    paywallDisplayCallback?.onPaywallDisplayResult(true)
                    launcher.launch(
                        Intent(activity, PaywallActivity::class.java)
                            .putExtra(PaywallActivity.EXTRA_ENTITLEMENT, requiredEntitlementIdentifier)
                    )
                }
            }

            override fun onError(error: PurchasesError) {
                paywallDisplayCallback?.onPaywallDisplayResult(false)
            }
        })
    }
}
