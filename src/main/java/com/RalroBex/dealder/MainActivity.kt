package com.ralroBex.dealder

import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView
import com.ralroBex.common.core.presentation.CoreActivity
import com.ralroBex.common.core.utils.openGooglePlayByPackageName
import com.ralroBex.common.core.utils.extensions.openUrl
import com.ralroBex.common.core.utils.extensions.toast
import com.ralroBex.common.core.utils.show
import com.ralroBex.dealder.databinding.ActivityMainBinding
import com.ralroBex.dealder.presentation.common.OnTabSelectedListener
import com.ralroBex.dealder.presentation.common.SettingsTabListener
import com.ralroBex.dealder.presentation.common.TabCases
import com.ralroBex.dealder.presentation.rateApp.RateAppDialog
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallDisplayCallback
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResultHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * This lives at file level, so it is shared by every MainActivity instance; each one's onCreate sets
 * it to the initial tab. DISCOUNT_FRAGMENT is used when no tab is marked initial.
 */
var activeFragment = TabCases.values().firstOrNull { it.isInitial } ?: TabCases.DISCOUNT_FRAGMENT

class MainActivity : CoreActivity(R.layout.activity_main),
    NavigationBarView.OnItemSelectedListener,
    SettingsTabListener, PaywallResultHandler {

    private var lastSelectedSettingsTab: Int = 0
    private lateinit var paywallActivityLauncher: PaywallActivityLauncher
    private val viewModel: MainActivityViewModel by viewModel()
    private lateinit var binding: ActivityMainBinding
    private val fragments = mutableListOf<OnTabSelectedListener>()
    private var countDownTimer: CountDownTimer? = null
    var timeLeft: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        paywallActivityLauncher = PaywallActivityLauncher(this, this)

        // Every tab's fragment is added once and only the initial one is shown. Tabs are then
        // switched with hide/show, so fragments keep their state. The cast fails if a tab's
        // fragment does not implement OnTabSelectedListener.
        for (tabCase in TabCases.values()) {
            // A new instance each time: one of an earlier MainActivity keeps that activity's view model.
            // A recreated activity takes back the fragments restored from its saved state as they were.
            val restored = supportFragmentManager.findFragmentByTag(tabCase.tag)
            tabCase.fragment = restored ?: supportFragmentManager.fragmentFactory.instantiate(classLoader, tabCase.fragment.javaClass.name)
            fragments.add(tabCase.fragment as OnTabSelectedListener)
            if (restored != null) {
                if (!restored.isHidden) activeFragment = tabCase
                continue
            }
            val fragmentTransaction = supportFragmentManager.beginTransaction().add(
                R.id.nav_host_fragment_activity_main,
                tabCase.fragment, tabCase.tag
            )

            if (tabCase.isInitial) {
                activeFragment = tabCase
                fragmentTransaction
                    .show(tabCase.fragment)
            } else {
                fragmentTransaction
                    .hide(tabCase.fragment)
            }

            fragmentTransaction.commit()
        }

        binding.navView.setOnItemSelectedListener(this)
        observeViewModel()
        // The rate-app check runs after 120000 ms (two minutes) in the foreground, with a tick
        // every 1000 ms that records the remaining time.
        countDownTimer = setupTimer(120000)
        viewModel.onCreate()

        // CHANGE TAB ITEMS TEXT
        val menu = binding.navView.menu
        menu.findItem(R.id.navigation_discount).setTitle(getString(R.string.discount_tab_text))
        menu.findItem(R.id.navigation_list).setTitle(getString(R.string.products_list_tab_text))
        menu.findItem(R.id.navigation_chef).setTitle(getString(R.string.chef_tab_text))
        menu.findItem(R.id.navigation_settings).setTitle(getString(R.string.settings_tab_text))
    }

    override fun onSettingsTabChanged(activeSettingsTab: Int) {
        lastSelectedSettingsTab = activeSettingsTab
    }


    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Dispatch selection event to all listeners
        for (fragment in fragments) {
            // Every listener is told about the selection, not just the selected tab's fragment.
            // The index comes from tabCaseFor.
            fragment.onTabSelected(tabCaseFor(itemId = item.itemId))
        }
        for (tabCase in TabCases.values()) {
            if (item.itemId == tabCase.id) {
                if (tabCase.isInitial) {
                    // The current activeFragment must be hidden before it is replaced, otherwise
                    // two tabs stay visible.
                    supportFragmentManager.beginTransaction()
                        .hide(activeFragment.fragment)
                        .show(tabCase.fragment)
                        .commit()
                    activeFragment = tabCase
                    return true
                } else {
                    supportFragmentManager.beginTransaction()
                        .hide(activeFragment.fragment)
                        .show(tabCase.fragment)
                        .commit()
                    activeFragment = tabCase
                }
            }
        }
        return true
    }

    /**
     * Maps a menu item to its TabCases index: the list tab to 1, the chef tab to 2 and the
     * settings tab to 3. Any other item, including discount, maps to 0.
     */
    private fun tabCaseFor(itemId: Int) = when (itemId) {
        R.id.navigation_list -> {
            1
        }
        R.id.navigation_chef -> {
            2
        }
        R.id.navigation_settings -> {
            3
        }
        else -> {
            0
        }
    }


    fun showPaywall() {
        // The paywall opens only when the "Pro Access" entitlement is missing. The view model is
        // notified only if it was actually shown.
        paywallActivityLauncher.launchIfNeeded(
            requiredEntitlementIdentifier = "Pro Access",
            paywallDisplayCallback = object : PaywallDisplayCallback {
                override fun onPaywallDisplayResult(wasDisplayed: Boolean) {
                    if (wasDisplayed) viewModel.onShowPaywall()
                }
            }
        )
    }


    private fun observeViewModel() {
        viewModel.showRateDialog.observe(this) {
            RateAppDialog.setData(it).apply {
                onOptionSelected = { optionId ->
                    viewModel.onRateOptionSelected(optionId)
                }
            }.show(supportFragmentManager)
        }

        viewModel.openUrl.observe(this) {
            openUrl(it)
        }

        viewModel.openGooglePlay.observe(this) {
            openGooglePlayByPackageName(it)
        }
    }

    private fun setupTimer(time: Long) =
        object : CountDownTimer(time, 1000) {
            // Callback function, fired on regular interval
            override fun onTick(millisUntilFinished: Long) {
                // Saved so that a timer rebuilt after a pause continues from here rather than from
                // the start.
                timeLeft = millisUntilFinished
            }

            // Callback function, fired
            // when the time is up
            override fun onFinish() {
                // Nothing is left, so a resume starts no new timer
                timeLeft = 0
                viewModel.checkRateAppDialog()
            }
        }

    override fun onActivityResult(result: PaywallResult) {
        when (result) {
            is PaywallResult.Cancelled -> viewModel.logEvent("Premium_Closed")
            is PaywallResult.Error -> toast(result.error.toString())
            is PaywallResult.Restored -> viewModel.onPurchaseDone(result.customerInfo)
            is PaywallResult.Purchased -> viewModel.onPurchaseDone(result.customerInfo)
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared so that onResume builds a fresh timer instead of restarting this one from its
        // full duration.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        // On the first resume this starts the timer built in onCreate. After any pause the field
        // is null, so a new timer starts from the last recorded timeLeft and counts only the
        // foreground time that is left; none once the timer has finished.
        countDownTimer = countDownTimer?.start() ?: setupTimer(timeLeft).takeIf { timeLeft > 0 }?.start()
    }
}
