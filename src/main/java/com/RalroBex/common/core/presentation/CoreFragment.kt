/*
 * Base fragment that mirrors CoreActivity. Status events drive the loader and success callbacks.
 * Both the ERROR status and error-message events end in a shared error dialog on the child
 * fragment manager.
 */
package com.ralroBex.common.core.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ralroBex.common.core.KDispatcher.IKDispatcher
import com.ralroBex.common.core.network.model.Status
import com.ralroBex.common.core.utils.callbacks.ResultLiveDataHandler
import com.ralroBex.common.core.utils.wrappers.EventObserver
import com.ralroBex.common.presentation.dialogs.CommonErrorDialog

abstract class CoreFragment(@LayoutRes layout: Int) : Fragment(layout), ResultLiveDataHandler, IKDispatcher {

    protected val statusObserver = EventObserver<Status> {
        when (it) {
            Status.SHOW_LOADING -> showLoader()
            Status.HIDE_LOADING -> hideLoader()
            Status.SUCCESS -> success()
            // An empty message is passed because the overridden error ignores its argument.
            Status.ERROR -> error("")
            else -> {}
        }
    }

    fun checkNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // A detached fragment has no context, so the check reports false instead of throwing.
            context?.let { ctx ->
                ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
            } ?: false
        } else {
            true
        }
    }

    protected val errorMessageObserver = EventObserver<String> { errorMsg -> error(errorMsg) }

    override fun error(msg: String) {
        // msg is not shown, and each call adds a new dialog instance under the same tag.
        CommonErrorDialog().show(childFragmentManager, "CoreFragment")
    }
}
