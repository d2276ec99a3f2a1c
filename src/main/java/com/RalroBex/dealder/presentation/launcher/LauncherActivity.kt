package com.ralroBex.dealder.presentation.launcher

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.ralroBex.common.core.presentation.CoreActivity
import com.ralroBex.common.core.utils.extensions.showActivityAndClearBackStack
import com.ralroBex.dealder.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Launch-only screen: it shows the splash, lets the view model choose the first real screen, and
 * hands off to it.
 */
class LauncherActivity : CoreActivity(R.layout.activity_launcher) {

    private val viewModel: LauncherViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        //Install the Splash Screen, then observe the view model which will redirect us to the
        // next Activity, and only after that call super.onCreate()
        installSplashScreen()
        observeViewModel()
        super.onCreate(savedInstanceState)
        // Runs after the observer is attached, so the redirect posted here has a listener to
        // reach.
        viewModel.onCreate(checkNotificationPermission())
    }

    private fun observeViewModel() {
        // The destination arrives as an activity class name plus its extras.
        viewModel.redirectToModuleActivityWithArg.observe(this) { (moduleMainActivityPath, bundle) ->
            showActivityAndClearBackStack(
                moduleMainActivityPath,
                bundle
            )
        }
    }
}
