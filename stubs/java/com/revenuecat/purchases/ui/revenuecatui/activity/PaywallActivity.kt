// Stand-in for RevenueCat's paywall screen (billing paywall), written from the app's calls: it sells
// nothing, shows the entitlement's name and a Close button.
package com.revenuecat.purchases.ui.revenuecatui.activity

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Opened by [PaywallActivityLauncher]. Close (like Back) finishes with RESULT_CANCELED.
 */
class PaywallActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics
        ).toInt()

        val title = TextView(this).apply {
            text = intent.getStringExtra(EXTRA_ENTITLEMENT) ?: DEFAULT_ENTITLEMENT
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 24f)
            gravity = Gravity.CENTER
        }
        val closeButton = Button(this).apply {
            text = "Close"
            setOnClickListener {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            setPadding(padding, padding, padding, padding)
            addView(title)
            addView(closeButton)
        })
    }

    companion object {
        const val EXTRA_ENTITLEMENT = "entitlement"
        private const val DEFAULT_ENTITLEMENT = "Pro Access"
    }
}
