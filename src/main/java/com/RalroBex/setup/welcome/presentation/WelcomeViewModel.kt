/*
 * Handles the welcome button. Once a user has been created, its id is saved and passed to
 * OneSignal.login, the login status is set, and the screen redirects to country selection.
 */
package com.ralroBex.setup.welcome.presentation

import android.app.Application
import com.RalroBex.setup.R
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.domain.SetUserLoginStatusUseCase
import com.ralroBex.setup.common.domain.SaveUserIdUseCase
import com.ralroBex.setup.welcome.domain.CreateUserUseCase
import com.onesignal.OneSignal

class WelcomeViewModel(
    private val createUserUseCase: CreateUserUseCase,
    private val saveUserIdUseCase: SaveUserIdUseCase,
    private val setUserLoginStatusUseCase: SetUserLoginStatusUseCase,
    application: Application
) : BaseViewModel(application, createUserUseCase) {

    /**
     * Every follow-up step runs inside the create-user callback, so none happens until the mapped
     * User arrives.
     */
    fun onButtonPressed() = createUserUseCase.execute {
        saveUserIdUseCase.execute(it.userId)
        OneSignal.login(it.userId)
        setUserLoginStatusUseCase.execute { }
        redirectToFragment(R.id.welcomeFragmentToSelectCountryFragment)
    }

}
