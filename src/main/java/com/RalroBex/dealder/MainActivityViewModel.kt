/*
 * Runs the main screen's rate-the-app flow, picks the app locale, and reports paywall and purchase
 * analytics. The activity observes three LiveData streams: the rate dialog's contents, a URL to
 * open, and a package name to open in the Play store. checkRateAppDialog uses the saved rated and
 * skip state to decide whether to show the first dialog. Each tapped option id then goes back to
 * onRateOptionSelected, which either shows a follow-up dialog or emits a navigation target, and
 * saves the outcome. onCreate, onShowPaywall and onPurchaseDone stand alone and only set the
 * locale or log user properties and events.
 */
package com.ralroBex.dealder

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.core.utils.extensions.extractDouble
import com.ralroBex.common.domain.GetUserCountryUseCase
import com.ralroBex.dealder.domain.rateApp.model.RateAppArgs
import com.ralroBex.dealder.domain.rateApp.model.RateAppOption
import com.ralroBex.dealder.domain.rateApp.useCases.CheckAppRatedUseCase
import com.ralroBex.dealder.domain.rateApp.useCases.GetAppRateSkippedUseCase
import com.ralroBex.dealder.domain.rateApp.useCases.SaveAppRateSkippedUseCase
import com.ralroBex.dealder.domain.rateApp.useCases.SaveAppRatedUseCase
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback

import dev.b3nedikt.app_locale.AppLocale

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MainActivityViewModel(
    private val checkAppRatedUseCase: CheckAppRatedUseCase,
    private val saveAppRatedUseCase: SaveAppRatedUseCase,
    private val saveAppRateSkippedUseCase: SaveAppRateSkippedUseCase,
    private val getAppRateSkippedUseCase: GetAppRateSkippedUseCase,
    private val getUserCountryUseCase: GetUserCountryUseCase,
    application: Application
) : BaseViewModel(application) {
    /**
     * Each new value replaces the whole dialog, and the ids of its options are the values that
     * onRateOptionSelected later receives.
     */
    private val _showRateDialog = MutableLiveData<RateAppArgs>()
    val showRateDialog: LiveData<RateAppArgs> = _showRateDialog
    private val _openUrl = MutableLiveData<String?>()
    val openUrl: LiveData<String?> = _openUrl
    private val _openGooglePlay = MutableLiveData<String?>()
    val openGooglePlay: LiveData<String?> = _openGooglePlay
    /**
     * 8 * 24 * 60 * 60 * 1000 = 691,200,000 ms. This fits in Int before it is widened to Long, so
     * the product does not overflow.
     */
    private val eightDaysInMillis: Long = 8 * 24 * 60 * 60 * 1000

    fun onCreate() {
        // Only a country matching the localized resource string gets Ukrainian; every other
        // result, including an empty one, gets English (Canada).
        if (getUserCountryUseCase.execute() == context.getString(R.string.ukraine)) {
            AppLocale.desiredLocale = Locale("uk", "UA")
        } else AppLocale.desiredLocale = Locale("en", "CA")
    }

    fun checkRateAppDialog() {
        // Once the app is marked rated, nothing is shown. A stored skip time of 0 means the user
        // never skipped, so the dialog appears at once. Skipped at T, the gap at T+7 days is
        // 604,800,000, which is under the limit, so nothing shows; at T+8 days the gap reaches the
        // limit and the dialog shows.
        if (!checkAppRatedUseCase.execute())
            if (getAppRateSkippedUseCase.execute() == 0L) {
                showRateAppDialog()
            } else {
                if (System.currentTimeMillis() - getAppRateSkippedUseCase.execute() >= eightDaysInMillis)
                    showRateAppDialog()
            }
    }

    /**
     * "skip" and any id not listed here fall to the else branch. It saves the current time as the
     * skip timestamp, which restarts the eight-day wait.
     */
    fun onRateOptionSelected(id: String) {
        when (id) {
            "yes" -> {
                Bundle(1).apply { putString("love_app", "yes") }
                    .also { logEvent("Love_App_Tap", it) }
                // Replaces the first dialog with a second step that offers the Play store or skip.
                // Marking the app rated here means checkRateAppDialog never shows the dialog
                // again, even if the user then skips.
                _showRateDialog.value = RateAppArgs(
                    context.getString(R.string.rate_app_title_yes), listOf(
                        RateAppOption("google_play", context.getString(R.string.rate_app_google_play), color = R.color.colorDurationBg),
                        RateAppOption("skip", context.getString(R.string.rate_app_skip))
                    )
                )
                logEvent("Support_Us_View")
                setUserProperties(listOf("love_app" to "yes"))
                saveAppRatedUseCase.execute()
            }

            "no" -> {
                Bundle(1).apply { putString("love_app", "no") }
                    .also { logEvent("Love_App_Tap", it) }
                // Mirrors the "yes" branch, but offers the feedback survey instead of the store.
                _showRateDialog.value = RateAppArgs(
                    context.getString(R.string.rate_app_title_no), listOf(
                        RateAppOption("survey", context.getString(R.string.rate_app_survey), color = R.color.colorDurationBg),
                        RateAppOption("skip", context.getString(R.string.rate_app_skip))
                    )
                )
                logEvent("Bad_Feedback_View")
                setUserProperties(listOf("love_app" to "no"))
                saveAppRatedUseCase.execute()
            }

            "google_play" -> {
                Bundle(1).apply { putString("rated_app", "yes") }
                    .also { logEvent("Support_App_Redirection", it) }
                setUserProperties(listOf("rated_app" to "yes"))
                // The activity uses this package name to open the store listing.
                _openGooglePlay.value = "com.ralroBex.dealder"
            }

            "survey" -> {
                Bundle(1).apply { putString("provided_bad_feedback", "yes") }
                    .also { logEvent("Bad_Feedback_Redirection", it) }
                setUserProperties(listOf("provided_bad_feedback" to "yes"))
                _openUrl.value = context.getString(R.string.bad_feedback_link)
            }

            else -> saveAppRateSkippedUseCase.execute(System.currentTimeMillis())
        }
    }

    fun onShowPaywall() {
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", AppLocale.currentLocale)
        val planActiveFrom = ""
        val planActiveUntil = ""
        val selectedProductId = ""
        // Logs the paywall view with status inactive. The plan, price and date properties are sent
        // as the empty strings declared above.
        setUserProperties(mutableListOf(
            "plan" to selectedProductId,
            "price" to planActiveFrom,
            "status" to "inactive",
            "plan_active_from" to planActiveFrom,
            "plan_active_until" to planActiveUntil
        ))
        logEvent("Premium_View")
    }

    fun onPurchaseDone(customerInfo: CustomerInfo) {
        // Determine which product was purchased (monthly or yearly)
        var price = ""
        // Any active subscription id containing "monthly", in any case, counts as monthly.
        // Everything else, including no active subscription, is treated as yearly.
        val isMonthly = customerInfo.activeSubscriptions.any { it.contains("monthly", true) }
        val selectedProductId = if (isMonthly) "subscription_monthly_1" else "subscription_yearly_1"
        val dateFormat = SimpleDateFormat("dd.MM.yyyy", AppLocale.currentLocale)
        // When the purchase or expiration date is missing for the chosen product id, the current
        // date is formatted instead. So both fields can read today's date in dd.MM.yyyy.
        var planActiveFrom = dateFormat.format(customerInfo.getPurchaseDateForProductId(selectedProductId) ?: Date())
        var planActiveUntil = dateFormat.format(customerInfo.allExpirationDatesByProduct[selectedProductId] ?: Date())

        // The result arrives through the callback. onReceived takes the first package in the
        // current offering whose product id equals selectedProductId and stores its formatted
        // price, or an empty string if none matches. onError sets the price to an empty string.
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                val selectedPackage: Package? = offerings.current?.availablePackages?.firstOrNull {
                    it.product.purchasingData.productId == selectedProductId
                }
                price = selectedPackage?.product?.price?.formatted ?: ""
            }

            override fun onError(error: PurchasesError) {
                price = ""
            }
        })

        // Set user properties based on RevenueCat purchase info
        val plan = if (isMonthly) "1m" else " year"
        // The same six values are sent as user properties and as the Subscribe_Tap event bundle.
        // The price goes through extractDouble, and an empty string is used when that gives null.
        setUserProperties(listOf(
            "plan" to plan,
            "price" to (price.extractDouble() ?: ""),
            "premium" to "true",
            "status" to "active",
            "plan_active_from" to planActiveFrom,
            "plan_active_until" to planActiveUntil
        ))
        Bundle(6).apply {
            putString("plan", plan)
            putString("price", price.extractDouble() ?: "")
            putString("premium", "true")
            putString("status", "active")
            putString("plan_active_from", planActiveFrom)
            putString("plan_active_until", planActiveUntil)
        }.also {
            logEvent("Subscribe_Tap", it)
        }
    }

    /**
     * This is the first step of the flow: yes, no and skip, whose ids route into
     * onRateOptionSelected.
     */
    private fun showRateAppDialog() {
        _showRateDialog.value = RateAppArgs(
            context.getString(R.string.rate_app_title), listOf(
                RateAppOption("yes", context.getString(R.string.rate_app_yes), color = R.color.colorDurationBg),
                RateAppOption("no", context.getString(R.string.rate_app_no)),
                RateAppOption("skip", context.getString(R.string.rate_app_skip))
            )
        )
        logEvent("Rating_View")
    }
}
