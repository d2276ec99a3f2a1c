/*
 * Base activity that turns status events into loader and success callbacks and turns error-message
 * events into a toast. Subclasses attach statusObserver and errorMessageObserver to their own
 * data. It also swaps in a delegate that wraps contexts with AppLocale.
 */
package com.ralroBex.common.core.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.ViewPumpAppCompatDelegate
import androidx.core.app.ActivityCompat
import com.ralroBex.common.core.KDispatcher.IKDispatcher
import com.ralroBex.common.core.network.model.Status
import com.ralroBex.common.core.utils.callbacks.ResultLiveDataHandler
import com.ralroBex.common.core.utils.extensions.toast
import com.ralroBex.common.core.utils.wrappers.EventObserver
import dev.b3nedikt.app_locale.AppLocale

abstract class CoreActivity(@LayoutRes layout: Int) : AppCompatActivity(layout), ResultLiveDataHandler, IKDispatcher {

    // Wraps the default delegate so contexts are localized through AppLocale
    private val appCompatDelegate: AppCompatDelegate by lazy {
        ViewPumpAppCompatDelegate(super.getDelegate(), this, AppLocale::wrap)
    }

    protected val statusObserver = EventObserver<Status> {
        // ERROR and any other status do nothing here, unlike CoreFragment, which opens an error
        // dialog.
        when (it) {
            Status.SHOW_LOADING -> showLoader()
            Status.HIDE_LOADING -> hideLoader()
            Status.SUCCESS -> success()
            else -> {}
        }
    }

    fun checkNotificationPermission(): Boolean {
        // Below API 33 there is no runtime notification grant, so the check returns true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }
    }

    protected val errorMessageObserver = EventObserver<String> { this.toast(it) }

    override fun getDelegate(): AppCompatDelegate = appCompatDelegate
}
