/*
 * Decides, each time the launcher starts, which screen a user should land on. It checks saved
 * onboarding data in a fixed order and publishes the target activity's class name with a bundle.
 * onCreate first reports user properties, then resolves the target through a chain of saved-data
 * checks that splits by the stored country into two flows. The result goes into an event holder
 * whose read-only view the launcher activity observes to open the target and clear the back stack.
 * Setup targets carry an integer under KEY_FRAGMENT_ORDER, while the main screen gets an empty
 * bundle.
 */
package com.ralroBex.dealder.presentation.launcher

import android.app.Application
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.core.utils.wrappers.SingleLiveEvent
import com.ralroBex.common.domain.GetUserCountryUseCase
import com.ralroBex.dealder.R
import com.ralroBex.dealder.domain.launcher.CheckFirstQuestionAnsweredUseCase
import com.ralroBex.dealder.domain.launcher.CheckSecondQuestionAnsweredUseCase
import com.ralroBex.dealder.domain.launcher.CheckThirdQuestionAnsweredUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserCategoriesSavedUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserCitySavedUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserCountrySavedUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserIdSavedUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserStoresSavedUseCase
import com.ralroBex.dealder.domain.launcher.CheckUserZipCodeSavedUseCase

/**
 * Each injected use case answers one yes-or-no question about saved state through execute(),
 * except getUserCountryUseCase, which returns the stored country for comparison.
 */
class LauncherViewModel(
	private val checkUserIdSavedUseCase: CheckUserIdSavedUseCase,
	private val checkUserCitySavedUseCase: CheckUserCitySavedUseCase,
	private val checkUserZipCodeSavedUseCase: CheckUserZipCodeSavedUseCase,
	private val checkUserCountrySavedUseCase: CheckUserCountrySavedUseCase,
	private val getUserCountryUseCase: GetUserCountryUseCase,
	private val checkUserStoresSavedUseCase: CheckUserStoresSavedUseCase,
	private val checkUserCategoriesSavedUseCase: CheckUserCategoriesSavedUseCase,
	private val checkFirstQuestionAnsweredUseCase: CheckFirstQuestionAnsweredUseCase,
	private val checkSecondQuestionAnsweredUseCase: CheckSecondQuestionAnsweredUseCase,
	private val checkThirdQuestionAnsweredUseCase: CheckThirdQuestionAnsweredUseCase,
	application: Application
) : BaseViewModel(application) {

	private val _redirectToModuleActivityWithArg = SingleLiveEvent<Pair<String, Bundle>>()
	/**
	 * Exposed as read-only LiveData so only this class can set a destination; the pair holds the
	 * activity class name and its extras.
	 */
	val redirectToModuleActivityWithArg: LiveData<Pair<String, Bundle>>
		get() = _redirectToModuleActivityWithArg

	/**
	 * Expects the caller's current notification-permission result; the launcher passes it right
	 * after super.onCreate.
	 */
	fun onCreate(isNotificationsAllowed: Boolean) {
		val userProperties: ArrayList<Pair<String, Any>> = ArrayList()
		userProperties.add("environment" to "prod")
		// The notifications property is sent from API 33, where notifications need a runtime
		// grant; older releases send just the environment.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
			userProperties.add("notifications" to (if (isNotificationsAllowed) "yes" else "no"))
		}
		setUserProperties(userProperties)

		// The first unmet step wins: with no user id the setup opens at order 1, with an id but no
		// country at order 2, and otherwise the stored country picks one of the two flows below.
		_redirectToModuleActivityWithArg.value =
			if (!checkUserIdSavedUseCase.execute()) {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 1)
				}
			} else if (!checkUserCountrySavedUseCase.execute()) {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 2)
				}
			} else if (checkUserCountrySavedUseCase.execute()) {
				// The stored country is matched against the localized string resource, so any
				// other value, not just Canada, falls into the Canadian flow.
				if (getUserCountryUseCase.execute() == context.getString(R.string.ukraine)) {
					proceedToUkrainianFlow()
				} else {
					proceedToCanadianFlow()
				}
			} else {
				"com.ralroBex.dealder.MainActivity" to Bundle()
			}
	}

	/**
	 * Checks zip code, then stores, then the three questions; for example, a user with a zip code
	 * but no stores gets order 3, and categories (order 4) are never asked in this flow.
	 */
	private fun proceedToCanadianFlow(): Pair<String, Bundle> =
		when {
			!checkUserZipCodeSavedUseCase.execute() -> {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 22)
				}
			}

			!checkUserStoresSavedUseCase.execute() -> {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 3)
				}
			}

			!checkFirstQuestionAnsweredUseCase.execute() -> {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 5)
				}
			}

			!checkSecondQuestionAnsweredUseCase.execute() -> {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 6)
				}
			}

			!checkThirdQuestionAnsweredUseCase.execute() -> {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 7)
				}
			}

			else -> {
				"com.ralroBex.dealder.MainActivity" to Bundle()
			}
		}

	/**
	 * Same chain as the Canadian flow, but it starts with the city (order 21) and adds a
	 * categories check at order 4 between stores and the first question.
	 */
	private fun proceedToUkrainianFlow(): Pair<String, Bundle> =
		when {
			!checkUserCitySavedUseCase.execute() -> {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 21)
				}
			}

			!checkUserStoresSavedUseCase.execute() -> {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 3)
				}
			}

			!checkUserCategoriesSavedUseCase.execute() -> {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 4)
				}
			}

			!checkFirstQuestionAnsweredUseCase.execute() -> {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 5)
				}
			}

			!checkSecondQuestionAnsweredUseCase.execute() -> {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 6)
				}
			}

			!checkThirdQuestionAnsweredUseCase.execute() -> {
				"com.ralroBex.setup.SetupActivity" to Bundle(1).apply {
					putInt("KEY_FRAGMENT_ORDER", 7)
				}
			}

			else -> {
				"com.ralroBex.dealder.MainActivity" to Bundle()
			}
		}
}
