/*
 * Opens the chef chat screen and, on creation, asks RevenueCat to show a paywall only if the user
 * lacks the "Pro Access" entitlement. The activity is its own paywall result handler and passes
 * each outcome to ChefActivityViewModel for analytics. Cancellation or an error also closes the
 * screen. Separately, touches that end or move outside a focused EditText hide the soft keyboard.
 */
package com.ralroBex.dealder.presentation.chef.chat

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import com.ralroBex.common.core.presentation.CoreActivity
import com.ralroBex.common.core.utils.extensions.hideKeyboard
import com.ralroBex.common.core.utils.extensions.toast
import com.ralroBex.dealder.R
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallDisplayCallback
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChefChatActivity : CoreActivity(R.layout.activity_chef_chat), PaywallResultHandler {

    private lateinit var paywallActivityLauncher: PaywallActivityLauncher

    private val viewModel: ChefActivityViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The launcher must be assigned before launchPaywallActivity runs, because reading the
        // lateinit property earlier would throw.
        paywallActivityLauncher = PaywallActivityLauncher(this, this)
        launchPaywallActivity()
    }

    private fun launchPaywallActivity() {
        paywallActivityLauncher.launchIfNeeded(
            requiredEntitlementIdentifier = "Pro Access",
            paywallDisplayCallback = object : PaywallDisplayCallback {
                override fun onPaywallDisplayResult(wasDisplayed: Boolean) {
                    // The view event is logged only when the paywall actually appeared, so users
                    // who already hold the entitlement produce no paywall analytics.
                    if (wasDisplayed) {
                        viewModel.onShowPaywall()
                    }
                }
            }
        )
    }

    override fun onActivityResult(result: PaywallResult) {
        when (result) {
            is PaywallResult.Cancelled -> {
                // Cancel and error both finish the activity, so the chat screen stays open only
                // after a purchase or a restore.
                finish()
                viewModel.logEvent("Premium_Closed")
            }
            is PaywallResult.Error -> {
                finish()
                toast("${result.error}")
            }
            is PaywallResult.Restored -> {
                // A restore is reported exactly like a new purchase.
                viewModel.onPurchaseDone(result.customerInfo)
            }
            is PaywallResult.Purchased -> {
                viewModel.onPurchaseDone(result.customerInfo)
            }
        }
    }

    // Hides the keyboard when a touch lands outside the focused EditText.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val view: View? = currentFocus
        if (view != null) {
            if ((ev.action == MotionEvent.ACTION_UP || ev.action == MotionEvent.ACTION_MOVE) &&
                view is EditText && !view.javaClass.name.startsWith("android.webkit.")
            ) {
                val sourceCoordinates = IntArray(2)
                view.getLocationOnScreen(sourceCoordinates)
                // These lines subtract the view's screen position from the raw touch and add its
                // left and top, which maps the touch into the same space as left, right, top and
                // bottom. For example, with a screen x of 100, a left of 20 and a raw x of 50, x
                // becomes -30, which is below 20, so the keyboard hides.
                val x = ev.rawX + view.left - sourceCoordinates[0]
                val y = ev.rawY + view.top - sourceCoordinates[1]

                if (x < view.left || x > view.right || y < view.top || y > view.bottom) {
                    hideKeyboard(window.decorView)
                }
            }
        }
        // The event is always passed on to the default dispatch, so hiding the keyboard never
        // consumes the touch.
        return super.dispatchTouchEvent(ev)
    }
}
