/*
 * Tests MainActivity for a user whose setup is finished. It covers the launcher leading to it, the
 * four bottom tabs and their tap events, a new and a recreated activity, the paywall on the third
 * swipe with its results, and the rate dialog. That dialog appears after two minutes, with yes, no
 * and skip paths and an eight-day rule. MainScreen, shared with DiscountsTest, makes the user
 * through the backend's HTTP API and writes the matching preferences. It also reads the card stack
 * and Smartlook's tracked events. Timers run by advancing the main looper, and server work by
 * waitFor. Started activities are read from Robolectric's shadow, which hands each intent out
 * once.
 */
package com.ralroBex.dealder

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.ralroBex.common.core.KDispatcher.KDispatcher
import com.ralroBex.dealder.presentation.common.TabCases
import com.ralroBex.dealder.presentation.discounts.DiscountsFragment
import com.ralroBex.dealder.presentation.launcher.LauncherActivity
import com.ralroBex.dealder.presentation.rateApp.RateAppDialog
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivity
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallResult
import com.smartlook.android.core.api.Smartlook
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The main screen of a user who finished onboarding, for MainActivityTest and DiscountsTest. */
object MainScreen {
    /**
     * Store codes the user gets unless a test passes others.
     */
    private val ukrainianStores = listOf("atb", "silpo", "novus", "fora", "auchan", "varus")

    /** Calls the backend stand-in's HTTP API (the 2.2.0 shapes when [newVersion]). */
    fun api(method: String, path: String, body: String? = null, newVersion: Boolean = false): JsonElement {
        // Builds the request on the running backend's base URL, and the api-version header selects
        // the newer response shapes; a null body suits GET.
        val request = Request.Builder().url(TestBackend.server.baseUrl() + path)
            .apply { if (newVersion) header("api-version", "2.2.0") }
            .method(method, body?.toRequestBody("application/json".toMediaType())).build()
        // A non-2xx status fails with the method, path and code. Otherwise the body is parsed as
        // JSON, and use closes the response.
        return OkHttpClient().newCall(request).execute().use {
            check(it.isSuccessful) { "$method $path: ${it.code}" }
            JsonParser.parseString(it.body!!.string())
        }
    }

    /**
     * Read on each access from the current Application, so it is the file of the running test.
     */
    val prefs: SharedPreferences
        get() = RuntimeEnvironment.getApplication().getSharedPreferences("dealder", Context.MODE_PRIVATE)

    /**
     * A Ukrainian user made through the server's API and saved in LocalDataSource as the setup
     * screens leave it; returns its id.
     */
    fun onboardedUser(stores: List<String> = ukrainianStores): String {
        // Categories 11 through 18: eight ids, as strings.
        val categories = (11..18).map { "$it" }
        // Creates the user; three PATCH calls then set its place, stores and categories, one field
        // at a time.
        val id = api("POST", "users", """{"device":"android"}""").asJsonObject["_id"].asString
        api("PATCH", "users/$id", """{"city":"Київ","state":"м. Київ","country":"Україна"}""")
        // joinToString quotes each code and separates them with commas, for example ["atb",
        // "silpo"]; an empty list gives [].
        api("PATCH", "users/$id", """{"stores":[${stores.joinToString { "\"$it\"" }}]}""")
        api("PATCH", "users/$id", """{"categories":[${categories.joinToString { "\"$it\"" }}]}""")
        val context = RuntimeEnvironment.getApplication()
        // commit writes synchronously, so an activity started right after reads these values.
        prefs.edit()
            .putString("user_id", id)
            .putString("country", context.getString(R.string.ukraine))
            .putString("city", "Київ")
            .putStringSet("stores", stores.toSet())
            .putStringSet("categories", categories.toSet())
            .putBoolean("firstQ", true).putBoolean("secondQ", true).putBoolean("thirdQ", true)
            .commit()
        return id
    }

    /** The ids of the user's feed on the server, in order. */
    fun feed(userId: String): List<String> =
        api("GET", "products?userId=$userId&limit=100", newVersion = true).asJsonArray.map { it.asJsonObject["_id"].asString }

    /**
     * Reads one array field of the user, such as liked or disliked, as strings.
     */
    fun serverList(userId: String, key: String): List<String> =
        api("GET", "users/$userId").asJsonObject[key].asJsonArray.map { it.asString }

    /**
     * setup() takes the activity through create, start and resume.
     */
    fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * The tab's fragment instance is held by the TabCases entry itself.
     */
    val discounts: DiscountsFragment get() = TabCases.DISCOUNT_FRAGMENT.fragment as DiscountsFragment

    private val stack: CardStackView get() = discounts.requireView().requireViewById(R.id.cardStackView)
    val topPosition: Int get() = (stack.layoutManager as CardStackLayoutManager).topPosition
    /**
     * Zero while the adapter is not yet set.
     */
    val cardCount: Int get() = discounts.cardStackAdapter?.itemCount ?: 0
    val cardIds: List<String> get() = discounts.cardStackAdapter!!.getProducts().map { it.productId }
    /**
     * Throws until the top card is laid out, so callers wait for it first.
     */
    private val topCard: View get() = stack.layoutManager!!.findViewByPosition(topPosition)!!

    /** Taps a button (likeButton, dislikeButton, returnButton) of the top card. */
    fun tapOnTopCard(buttonId: Int) {
        // Waits for the top card's view to exist before clicking, and afterwards for the stack's
        // layout to settle.
        waitFor { stack.layoutManager!!.findViewByPosition(topPosition) != null }
        topCard.requireViewById<View>(buttonId).performClick()
        waitFor { !stack.isLayoutRequested }
    }

    fun waitForCards() = waitFor { cardCount > 0 }

    /** The names of the analytics events tracked after the first [since] (the Smartlook stand-in keeps them). */
    fun events(since: Int = 0): List<String> = Smartlook.instance.trackedEvents.drop(since).map { it.first }

    /** Runs the main looper for [ms] of its clock (delayed analytics events, timers). */
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    /**
     * The tabs whose fragment is visible; a correct switch leaves exactly one.
     */
    private fun shownTabs() = TabCases.values().filter { it.fragment.isVisible }

    /** Job 1 and the index each fragment is told: each tab's own event is logged only for its index. */
    @Test
    fun launcherOpensMainWithFourTabsAndATapShowsOnlyThatTab() {
        MainScreen.onboardedUser()
        // The launcher's starts are followed until one starts nothing, and that last one must be
        // MainActivity.
        val main = followStarts(Robolectric.buildActivity(LauncherActivity::class.java).setup().get())
        assertTrue(main is MainActivity)
        val nav = main.requireViewById<BottomNavigationView>(R.id.nav_view)
        val titles = listOf(R.string.discount_tab_text, R.string.products_list_tab_text, R.string.chef_tab_text, R.string.settings_tab_text)
        // Menu titles in order: discounts, list, chef, settings.
        assertEquals(titles.map { main.getString(it) }, (0 until 4).map { nav.menu.getItem(it).title.toString() })
        waitFor { shownTabs() == listOf(TabCases.DISCOUNT_FRAGMENT) }

        val tapEvents = listOf("Carousel_Tap", "Lists_Tap", "Assistants_Tap", "Settings_Tap")
        // Discounts, the initial tab, is selected last, so every selection, including it, is a
        // real switch.
        for (tab in listOf(TabCases.AI_CHEF_FRAGMENT, TabCases.SETTINGS_FRAGMENT, TabCases.PRODUCTS_LIST_FRAGMENT, TabCases.DISCOUNT_FRAGMENT)) {
            val before = MainScreen.events().size
            nav.selectedItemId = tab.id
            waitFor { shownTabs() == listOf(tab) }
            MainScreen.idle(1_500)
            // tapEvents is indexed by ordinal, so TabCases must be declared in this order. Within
            // 1.5 s exactly one tap event must appear, the tab's own.
            assertEquals(tab.name, listOf(tapEvents[tab.ordinal]), MainScreen.events(before).filter { it in tapEvents })
        }
    }

    /** A second MainActivity (the first one finished) gets fresh tab fragments: the feed once, the initial tab. */
    @Test
    fun aNewMainActivityShowsTheFeedOnceAndTheInitialTab() {
        val userId = MainScreen.onboardedUser()
        val first = Robolectric.buildActivity(MainActivity::class.java).setup()
        MainScreen.waitForCards()
        first.get().requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
        waitFor { shownTabs() == listOf(TabCases.SETTINGS_FRAGMENT) }
        // The first activity is taken to the end of its life before the second starts.
        first.pause().stop().destroy()

        val second = MainScreen.startMain()
        MainScreen.waitForCards()
        MainScreen.idle(1_000)
        // The second activity shows exactly the feed's first ten cards.
        assertEquals(MainScreen.feed(userId).take(10), MainScreen.cardIds)
        second.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_list
        waitFor { shownTabs() == listOf(TabCases.PRODUCTS_LIST_FRAGMENT) }
    }

    /** Recreated from its saved state (a rotation), MainActivity keeps one fragment per tab, the tab shown, one user-update listener. */
    @Test
    fun aRecreatedMainActivityKeepsItsTabs() {
        MainScreen.onboardedUser()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        MainScreen.waitForCards()
        controller.get().requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_list
        waitFor { shownTabs() == listOf(TabCases.PRODUCTS_LIST_FRAGMENT) }
        // Listener count for UPDATE_USER before recreation; getValue throws if none was
        // registered.
        val listeners = KDispatcher.subscribers.getValue("UPDATE_USER").size

        val state = Bundle()
        // Saved state is captured before destroy and then handed to a new activity's setup.
        controller.saveInstanceState(state).pause().stop().destroy()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        waitFor { shownTabs() == listOf(TabCases.PRODUCTS_LIST_FRAGMENT) }
        val tags = TabCases.values().map { it.tag }
        // Each tab tag appears once among the fragments, in TabCases order, so restored fragments
        // are reused rather than added again.
        assertEquals(tags, main.supportFragmentManager.fragments.map { it.tag }.filter { it in tags })
        // Recreation leaves the number of UPDATE_USER listeners unchanged.
        assertEquals(listeners, KDispatcher.subscribers.getValue("UPDATE_USER").size)
        // The restored tabs still switch.
        main.requireViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_settings
        waitFor { shownTabs() == listOf(TabCases.SETTINGS_FRAGMENT) }
    }

    /** Job 3 and its once-only rule: the third swipe (likes count too) opens the paywall, later ones don't. */
    @Test
    fun paywallOpensOnceOnTheThirdSwipe() {
        MainScreen.onboardedUser()
        val before = MainScreen.events().size
        val main = MainScreen.startMain()
        MainScreen.waitForCards()
        // Likes count as swipes; two of them start no activity.
        repeat(2) { MainScreen.tapOnTopCard(R.id.likeButton) }
        assertNull(shadowOf(main).nextStartedActivity)

        // The third swipe starts the paywall.
        MainScreen.tapOnTopCard(R.id.likeButton)
        val paywall = shadowOf(main).nextStartedActivity
        assertEquals(PaywallActivity::class.java.name, paywall.component!!.className)
        assertEquals("Pro Access", paywall.getStringExtra(PaywallActivity.EXTRA_ENTITLEMENT))
        // Opening the paywall sets this flag in preferences.
        assertTrue(MainScreen.prefs.getBoolean("paywall_three_swipes", false))
        waitFor { "Premium_View" in MainScreen.events(before) }

        // closing it comes back as Cancelled
        shadowOf(main).receiveResult(paywall, android.app.Activity.RESULT_CANCELED, null)
        // A cancelled result logs Premium_Closed.
        waitFor { "Premium_Closed" in MainScreen.events(before) }

        repeat(2) { MainScreen.tapOnTopCard(R.id.dislikeButton) }
        // Swipes four and five start nothing, so the paywall opened only once.
        assertNull(shadowOf(main).nextStartedActivity)
    }

    /** The other paywall results: an error is shown, a purchase or restore marks the user premium. */
    @Test
    fun paywallErrorIsToastedAndPurchaseSetsPremium() {
        MainScreen.onboardedUser()
        val main = MainScreen.startMain()
        val before = MainScreen.events().size
        // Clears premium in Smartlook's user properties first; the same properties object is read
        // after each result.
        val properties = Smartlook.instance.user.properties.putString("premium", null)
        main.onActivityResult(PaywallResult.Error(PurchasesError("store unavailable")))
        // An error result's message is shown in a toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("store unavailable"))

        main.onActivityResult(PaywallResult.Purchased(CustomerInfo(setOf("subscription_monthly_1"))))
        waitFor { "Subscribe_Tap" in MainScreen.events(before) }
        assertEquals("true", properties.getString("premium"))
        // A monthly purchase sets premium to true and plan to 1m, and logs Subscribe_Tap.
        assertEquals("1m", properties.getString("plan"))

        main.onActivityResult(PaywallResult.Restored(CustomerInfo(setOf("subscription_yearly_1"))))
        // A restore with the yearly product changes plan to the yearly value.
        assertEquals(" year", properties.getString("plan"))
    }

    /**
     * The newest dialog still attached; one being dismissed is ignored.
     */
    private fun rateDialog(main: MainActivity): RateAppDialog? =
        main.supportFragmentManager.fragments.filterIsInstance<RateAppDialog>().lastOrNull { it.isAdded && !it.isRemoving }

    /** The options of the rate dialog on screen, once it is laid out. */
    private fun options(main: MainActivity): List<TextView> {
        // Filled inside waitFor and read only after it returns, when the list has children.
        lateinit var shown: List<TextView>
        waitFor {
            val list = rateDialog(main)?.view?.requireViewById<RecyclerView>(R.id.optionsRecyclerView)
            // Each option row's titleTextView, in child order.
            shown = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it).requireViewById<TextView>(R.id.titleTextView) }
            shown.isNotEmpty()
        }
        return shown
    }

    private fun optionTexts(main: MainActivity) = options(main).map { it.text.toString() }

    /** Picks the option showing [text] in the rate dialog on screen and waits for that dialog to go. */
    private fun pick(main: MainActivity, text: Int) {
        val option = options(main).first { it.text == main.getString(text) }
        // Kept by identity, since the follow-up question is again a RateAppDialog.
        val dialog = rateDialog(main)
        option.performClick()
        // Done when the dialog on screen is no longer this one: it is either gone or replaced by
        // the next question.
        waitFor { rateDialog(main) !== dialog }
    }

    /** Job 4: after 120 s in the foreground; yes leads to the store page, no to the survey. */
    @Test
    fun rateDialogAfterTwoMinutesLeadsToStoreOrSurvey() {
        MainScreen.onboardedUser()
        val main = MainScreen.startMain()
        // At 119 s of looper time there is no dialog yet.
        MainScreen.idle(119_000)
        assertNull(rateDialog(main))
        // At 121 s it is there, with yes, no and skip.
        MainScreen.idle(2_000)
        assertEquals(listOf(R.string.rate_app_yes, R.string.rate_app_no, R.string.rate_app_skip).map { main.getString(it) },
            optionTexts(main))

        pick(main, R.string.rate_app_yes)
        // Yes records app_rate at once and asks where to rate.
        assertTrue(MainScreen.prefs.getBoolean("app_rate", false))
        assertEquals(listOf(R.string.rate_app_google_play, R.string.rate_app_skip).map { main.getString(it) }, optionTexts(main))
        pick(main, R.string.rate_app_google_play)
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // Google Play opens the store page through a market URI for the app's package.
        assertEquals("market://details?id=com.ralroBex.dealder", store.dataString)

        // a second screen, asked again: no leads to the survey
        MainScreen.prefs.edit().remove("app_rate").commit()
        // Removing app_rate lets a new screen ask again after its 121 s.
        val second = MainScreen.startMain()
        MainScreen.idle(121_000)
        pick(second, R.string.rate_app_no)
        // No leads to the survey question.
        assertEquals(listOf(R.string.rate_app_survey, R.string.rate_app_skip).map { main.getString(it) }, optionTexts(second))
        pick(second, R.string.rate_app_survey)
        // The survey opens the bad feedback link.
        assertEquals(second.getString(R.string.bad_feedback_link), shadowOf(second).nextStartedActivity.dataString)
    }

    /** The 8-day rule: not once rated, not within 8 days of a skip; skip saves the time. */
    @Test
    fun rateDialogWaitsEightDaysAfterASkipAndNeverReturnsOnceRated() {
        MainScreen.onboardedUser()
        // One day is 86,400,000 ms.
        val day = 24 * 60 * 60 * 1000L
        // The last skip was 8 days minus one minute ago, still inside the window, so no dialog
        // appears after 121 s.
        MainScreen.prefs.edit().putLong("app_rate_skip", System.currentTimeMillis() - 8 * day + 60_000).commit()
        val main = MainScreen.startMain()
        MainScreen.idle(121_000)
        assertNull(rateDialog(main))

        // Exactly 8 days ago passes the rule, so asking again shows the dialog.
        MainScreen.prefs.edit().putLong("app_rate_skip", System.currentTimeMillis() - 8 * day).commit()
        val viewModel = main.getViewModel<MainActivityViewModel>()
        viewModel.checkRateAppDialog()
        // Taken before the skip, so a saved time at or after it must have been written by the
        // skip.
        val now = System.currentTimeMillis()
        pick(main, R.string.rate_app_skip)
        assertNull(rateDialog(main))
        assertTrue(MainScreen.prefs.getLong("app_rate_skip", 0) >= now)
        viewModel.checkRateAppDialog()
        MainScreen.idle(100)
        // Right after a skip the window starts over, so no dialog appears.
        assertNull(rateDialog(main))

        // A skip time of 0 is far outside the window, so only app_rate can hold the dialog back.
        MainScreen.prefs.edit().putLong("app_rate_skip", 0).putBoolean("app_rate", true).commit()
        viewModel.checkRateAppDialog()
        MainScreen.idle(100)
        // Once the app is rated, no dialog appears.
        assertNull(rateDialog(main))
    }
}
