/*
 * Sends the error dialog's view creation to analytics as ERROR_VIEW, through
 * BaseViewModel.logEvent.
 */
package com.ralroBex.common.presentation.dialogs

import android.app.Application
import com.ralroBex.common.constants.AnalyticsConstant
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel

class CommonErrorDialogViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Logged each time the error dialog's view is created.
     */
    fun onViewCreated() = logEvent(AnalyticsConstant.ERROR_VIEW)
}
