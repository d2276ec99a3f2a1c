/*
 * Hosts the setup flow. On creation it asks for notification permission, then starts the setup
 * navigation graph at the screen chosen by the integer extra KEY_FRAGMENT_ORDER. The permission
 * result goes to SetupActivityViewModel, which records analytics. Without that extra the activity
 * finishes at once.
 */
package com.ralroBex.setup

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.RalroBex.setup.R
import com.google.firebase.messaging.FirebaseMessaging
import com.ralroBex.common.core.presentation.CoreActivity
import com.ralroBex.common.core.utils.extensions.setStartDestination

class SetupActivity : CoreActivity(R.layout.activity_setup) {

    private val viewModel: SetupActivityViewModel by viewModels()

    /**
     * Registered as a field because registerForActivityResult must be called before the activity
     * is started; launching it later from onCreate depends on this.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            viewModel.onPermissionRequest(granted = isGranted)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The permission request and its logging run before the extra is checked, so they happen
        // even when the activity then finishes.
        askNotificationPermission()
        val bundle = intent.extras
        if (bundle != null && bundle.containsKey("KEY_FRAGMENT_ORDER")) {
            val fragmentOrder = bundle.getInt("KEY_FRAGMENT_ORDER")
            // For example, order 6 opens the poll pager, 21 opens the city screen, and an unlisted
            // value such as 8 opens the welcome screen.
            val nextDestination = when(fragmentOrder) {
                1 -> R.id.welcomeFragment
                2 -> R.id.selectCountryFragment
                3 -> R.id.selectStoresFragment
                4 -> R.id.selectCategoriesFragment
                5, 6, 7 -> R.id.pollViewPagerFragment
                21 -> R.id.selectCityFragment
                22 -> R.id.selectZipCodeFragment
                else -> R.id.welcomeFragment
            }
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.setupFragmentContainerView)
            // Only the poll pager receives the order value as an argument; every other destination
            // gets a null bundle.
            navHostFragment?.setStartDestination(
                R.navigation.setup_graph,
                nextDestination,
                bundleOf("KEY_FRAGMENT_ORDER" to fragmentOrder)
                    .takeIf { nextDestination == R.id.pollViewPagerFragment }
            )
        } else {
            finish()
        }
    }

    private fun askNotificationPermission() {
        // A failure is only logged, and a successful token is not used here.
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("FCM", "Fetching FCM registration token failed", task.exception)
            }
        }
        // Notification permission is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val granted = ContextCompat.checkSelfPermission(
                this, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            // Once granted, or while a rationale is due, nothing is requested, so "Welcome" is
            // logged here as below API 33.
            if (!granted && !shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                // The view model logs Welcome once the request returns.
                viewModel.logEvent("Notifications_View")
            } else {
                viewModel.logEvent("Welcome")
            }
        } else {
            viewModel.logEvent("Welcome")
        }
    }
}
