/*
 * Walks the onboarding flow of LauncherActivity and SetupActivity under Robolectric. It checks
 * which screen opens for the saved progress, what each screen writes to the "dealder" preferences
 * and to the backend user, and the view-model rules behind those screens. Tests build their state
 * directly, with a user made over HTTP by newUser and preference keys written with commit. They
 * then launch through LauncherActivity so it picks the screen, and drive the views with tap,
 * tapText and type. Backend state is read back with plain OkHttp calls, and waitFor polls for
 * anything asynchronous. Some tests skip the views and take view models from Koin's global
 * context.
 */
package com.ralroBex.setup

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.RalroBex.setup.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralroBex.common.data.common.apiService.ApiService
import com.ralroBex.dealder.AppTest
import com.ralroBex.dealder.TestBackend
import com.ralroBex.dealder.presentation.launcher.LauncherActivity
import com.ralroBex.dealder.startedActivity
import com.ralroBex.dealder.visibleTexts
import com.ralroBex.dealder.waitFor
import com.ralroBex.setup.poll.presentation.PollViewModel
import com.ralroBex.setup.selectCity.presentation.SelectCityViewModel
import com.ralroBex.setup.selectZipCode.presentation.SelectZipCodeViewModel
import dev.b3nedikt.app_locale.AppLocale
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

/** The onboarding jobs, each through LauncherActivity and SetupActivity's screens against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SetupJobsTest : AppTest() {

    /**
     * The preferences the app keeps onboarding progress in, read afresh on every access.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("dealder", Context.MODE_PRIVATE)

    /**
     * A blocking call; a null json sends no body, which GET needs, and use closes the response
     * after its body is parsed as one JSON object.
     */
    private fun backend(method: String, path: String, json: String? = null): JsonObject =
        OkHttpClient().newCall(
            Request.Builder().url(TestBackend.server.baseUrl() + path)
                .method(method, json?.toRequestBody("application/json".toMediaType())).build()
        ).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }

    /**
     * The user as the server stores it, so tests can check what the screens saved.
     */
    private fun user(id: String) = backend("GET", "users/$id")

    /** A user made on the backend (at [location] if given), its id saved as the welcome screen saves it. */
    private fun newUser(location: String? = null): String {
        // The new user's id is read from the "_id" field of the POST response.
        val id = backend("POST", "users", """{"device":"android"}""")["_id"].asString
        // Patching the location JSON gives the user the city or zip code that the location screens
        // would have saved.
        location?.let { backend("PATCH", "users/$id", it) }
        // commit writes synchronously, so LauncherActivity reads the id as soon as it starts.
        prefs.edit().putString("user_id", id).commit()
        return id
    }

    /**
     * Request bodies for the two locations used below: a Ukrainian city, and a Canadian zip code
     * with its city.
     */
    private val lviv = """{"city":"Львів","state":"Львівська область","country":"Україна"}"""
    private val toronto = """{"zipcode":"M5V 3L9","city":"Toronto","state":"Ontario","country":"Canada"}"""

    /**
     * The launcher only picks a destination; the intent it starts next says which activity opens,
     * and for SetupActivity which step.
     */
    private fun launcherStart(): Intent =
        shadowOf(Robolectric.buildActivity(LauncherActivity::class.java).setup().get()).nextStartedActivity

    /** The app as it starts: LauncherActivity, then the screen it opens. */
    private fun launch(): Activity = startedActivity(launcherStart())

    /**
     * The id of the nav graph destination the setup screen shows, or null before navigation has
     * one.
     */
    private fun Activity.destination() = ((this as FragmentActivity).supportFragmentManager
        .findFragmentById(R.id.setupFragmentContainerView) as NavHostFragment).navController.currentDestination?.id

    /** As drawn: LoadingButton applies its enabled state when it draws, and no frame draws here. */
    private fun Activity.isEnabled(id: Int) = findViewById<View>(id)!!.run {
        // The 1×1 bitmap only gives draw a canvas; its pixels are never read.
        draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        isEnabled
    }

    private fun Activity.tap(id: Int) {
        // Asserting first makes a tap on a disabled button fail the test instead of doing nothing.
        assertTrue(isEnabled(id))
        findViewById<View>(id)!!.performClick()
    }

    /** Taps the shown row or chip whose text starts with [text]. */
    private fun Activity.tapText(text: String) {
        // Depth-first over the view tree in child order, returning the first shown non-editable
        // text view whose text starts with the prefix; skipping EditText keeps typed text from
        // matching.
        fun find(v: View): View? {
            if (v.isShown && v is TextView && v !is EditText && v.text.startsWith(text)) return v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        // On a miss, the error lists the visible texts to show what the screen held instead.
        var view = find(window.decorView) ?: error("no $text in ${visibleTexts()}")
        // Rows and chips may put the click listener on a container, so this climbs to the nearest
        // ancestor that has one.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
    }

    /**
     * Drops everything up to the first ": " in each entry before matching its start; an entry
     * without ": " is matched whole.
     */
    private fun Activity.shows(text: String) = visibleTexts().any { it.substringAfter(": ").startsWith(text) }

    /** Types as a user does: the soft keyboard shown and the field focused. */
    private fun Activity.type(id: Int, text: String) {
        // Dispatching insets with the IME visible makes screens that react to the keyboard see it
        // open.
        ViewCompat.dispatchApplyWindowInsets(
            window.decorView, WindowInsetsCompat.Builder().setVisible(WindowInsetsCompat.Type.ime(), true).build()
        )
        // Focus comes before the text, so a lookup that requires focus still runs.
        findViewById<EditText>(id)!!.apply { requestFocus(); setText(text) }
    }

    /**
     * The list that holds a screen's cards; the !! fails the test if the id is absent.
     */
    private fun Activity.cards(id: Int) = findViewById<RecyclerView>(id)!!

    @Test
    fun setupActivityOpensTheScreenItsOrderNamesAndAsksForNotifications() {
        // Maps each KEY_FRAGMENT_ORDER value to the screen it should open: 5 to 7 are the poll's
        // three pages, 21 and 22 the city and zip code screens, and 9 falls back to the welcome
        // screen.
        val screens = mapOf(
            1 to R.id.welcomeFragment, 2 to R.id.selectCountryFragment, 3 to R.id.selectStoresFragment,
            4 to R.id.selectCategoriesFragment, 5 to R.id.pollViewPagerFragment, 6 to R.id.pollViewPagerFragment,
            7 to R.id.pollViewPagerFragment, 21 to R.id.selectCityFragment, 22 to R.id.selectZipCodeFragment,
            9 to R.id.welcomeFragment,
        )
        for ((order, screen) in screens) {
            val intent = Intent(RuntimeEnvironment.getApplication(), SetupActivity::class.java).putExtra("KEY_FRAGMENT_ORDER", order)
            val activity = startedActivity(intent)
            assertEquals("order $order", screen, activity.destination())
            // The pager page is the order minus 5, so order 6 opens the second poll page.
            if (order in 5..7) assertEquals(order - 5, activity.findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
            // Every start asks for the notification permission, whatever screen it opens.
            assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
            // back on the poll's first page, with no screen before it, leaves the activity
            if (order == 5) {
                (activity as FragmentActivity).onBackPressedDispatcher.onBackPressed()
                assertTrue(activity.isFinishing)
            }
        }
        // No messaging service here: the token fetch fails, and that is only logged.
        waitFor { ShadowLog.getLogsForTag("FCM").isNotEmpty() }
        // Started without the extra, SetupActivity finishes at once.
        assertTrue(Robolectric.buildActivity(SetupActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun welcomeCreatesTheUserAndOpensTheCountryScreen() {
        val activity = launch()
        assertEquals(R.id.welcomeFragment, activity.destination())
        // Continue creates the backend user and moves on to the country screen.
        activity.tap(R.id.continueButton)
        waitFor { activity.destination() == R.id.selectCountryFragment }
        // The new user's id is saved under "user_id", the key the launcher checks first.
        val id = prefs.getString("user_id", "")!!
        // The server records logged_in as the string "true".
        waitFor { user(id)["logged_in"].asString == "true" }
    }

    @Test
    fun ukraineOpensTheCityScreenWhereAPresetOrASuggestionIsSaved() {
        // A saved user id makes the launcher skip the welcome screen and open the country screen.
        val id = newUser()
        val activity = launch()
        waitFor { activity.shows("Ukraine") }
        activity.tapText("Ukraine")
        waitFor { activity.destination() == R.id.selectCityFragment }
        // The country is saved under its English name, and the app locale switches to Ukrainian,
        // which the next assertion reads as screen texts.
        assertEquals("Ukraine", prefs.getString("country", ""))
        assertEquals(Locale("uk", "UA"), AppLocale.currentLocale)
        assertTrue(activity.shows("Де ви знаходитесь?") && activity.shows("Продовжити"))

        // The presets are in the chosen language, as the lookup answers.
        waitFor { activity.shows("Київ") }
        activity.tapText("Київ")
        // Tapping a preset saves it at once and fills the search field with it.
        waitFor { prefs.getString("city", "") == "Київ" }
        assertEquals("Київ", activity.findViewById<EditText>(R.id.searchCityEditText)!!.text.toString())

        activity.type(R.id.searchCityEditText, "Льв")
        waitFor { activity.shows("Львів, Львівська область") }
        assertFalse(activity.isEnabled(R.id.continueButton)) // typed, not yet chosen
        activity.tapText("Львів, ")
        // Only a chosen suggestion enables Continue, and the city is saved without its region.
        waitFor { prefs.getString("city", "") == "Львів" && activity.isEnabled(R.id.continueButton) }
        // The server already has the country, in Ukrainian, before Continue is tapped.
        assertEquals("Україна", user(id)["country"].asString)
        activity.tap(R.id.continueButton)
        waitFor { activity.destination() == R.id.selectStoresFragment }
        // The city is checked on the server only once Continue has moved to the stores screen.
        assertEquals("Львів", user(id)["city"].asString)
    }

    @Test
    fun canadaOpensTheZipCodeScreenWhereASuggestionIsSaved() {
        val id = newUser()
        val activity = launch()
        waitFor { activity.shows("Canada") }
        activity.tapText("Canada")
        waitFor { activity.destination() == R.id.selectZipCodeFragment }
        assertEquals("Canada", prefs.getString("country", ""))
        // Canada switches the locale to Canadian English.
        assertEquals(Locale("en", "CA"), AppLocale.currentLocale)

        // A lowercase prefix still gets uppercase postcode suggestions.
        activity.type(R.id.searchZipCodeEditText, "m5")
        waitFor { activity.shows("M5V 3L9") && activity.shows("M5H 2N2") }
        assertFalse(activity.isEnabled(R.id.continueButton))
        activity.tapText("M5V 3L9")
        waitFor { prefs.getString("zipCode", "") == "M5V 3L9" && activity.isEnabled(R.id.continueButton) }
        activity.tap(R.id.continueButton)
        waitFor { activity.destination() == R.id.selectStoresFragment }
        // Continue leaves the server user with the zip code and the city that matches it, Toronto.
        assertEquals("M5V 3L9", user(id)["zipcode"].asString)
        assertEquals("Toronto", user(id)["city"].asString)
    }

    @Test
    fun storesInUkraineAreSavedAndOpenTheCategories() {
        // The backend user, the country and the city are all set up, so the launcher's first
        // missing step is the stores screen.
        val id = newUser(lviv)
        prefs.edit().putString("country", "Ukraine").putString("city", "Львів").commit()
        val activity = launch()
        // Six store cards are expected for Lviv.
        waitFor { activity.cards(R.id.storesRecyclerView).childCount == 6 }
        assertFalse(activity.isEnabled(R.id.continueButton))
        val stores = activity.cards(R.id.storesRecyclerView)
        // Selecting a card enables Continue and deselecting it disables it again, so Continue
        // needs at least one selected store.
        stores.getChildAt(0).performClick()
        waitFor { activity.isEnabled(R.id.continueButton) }
        stores.getChildAt(0).performClick()
        waitFor { !activity.isEnabled(R.id.continueButton) }
        stores.getChildAt(1).performClick()
        waitFor { activity.isEnabled(R.id.continueButton) }
        activity.tap(R.id.continueButton)
        waitFor { activity.destination() == R.id.selectCategoriesFragment }
        // Only the second card, silpo, remains selected, and it is saved both in the preferences
        // and on the server.
        assertEquals(setOf("silpo"), prefs.getStringSet("stores", null))
        assertEquals("[\"silpo\"]", user(id)["stores"].toString())
    }

    @Test
    @Config(qualifiers = "en-rCA")
    fun storesInCanadaSaveEveryCategoryAndOpenThePoll() {
        val id = newUser(toronto)
        prefs.edit().putString("country", "Canada").putString("zipCode", "M5V 3L9").commit()
        val activity = launch()
        // Five store cards are expected for Toronto.
        waitFor { activity.cards(R.id.storesRecyclerView).childCount == 5 }
        activity.cards(R.id.storesRecyclerView).getChildAt(0).performClick()
        waitFor { activity.isEnabled(R.id.continueButton) }
        activity.tap(R.id.continueButton)
        waitFor { activity.destination() == R.id.pollViewPagerFragment }
        // In Canada, Continue saves every category from 21 to 28 for the user and opens the poll,
        // skipping the categories screen.
        val all = (21..28).map { "$it" }.toSet()
        assertEquals(all, prefs.getStringSet("categories", null))
        assertEquals(all, user(id)["categories"].asJsonArray.map { it.asString }.toSet())
        assertEquals(setOf("freshco"), prefs.getStringSet("stores", null))
    }

    @Test
    @Config(qualifiers = "uk-rUA")
    fun categoriesChosenInUkraineAreSavedAndOpenThePoll() {
        val id = newUser(lviv)
        // Saved stores make the categories screen the first missing step.
        prefs.edit().putString("country", "Ukraine").putString("city", "Львів").putStringSet("stores", setOf("atb")).commit()
        val activity = launch()
        waitFor { activity.shows("Овочі та фрукти") }
        // Each tap adds a chip to the selection, so both 11 and 15 are saved.
        activity.tapText("Овочі та фрукти")
        activity.tapText("Напої")
        waitFor { activity.isEnabled(R.id.continueButton) }
        activity.tap(R.id.continueButton)
        waitFor { activity.destination() == R.id.pollViewPagerFragment }
        assertEquals(setOf("11", "15"), prefs.getStringSet("categories", null))
        assertEquals(setOf("11", "15"), user(id)["categories"].asJsonArray.map { it.asString }.toSet())
    }

    @Test
    fun pollAsksGenderAgeAndSocialMediaThenOpensMainActivity() {
        newUser(toronto)
        // A Canadian user with stores and no categories goes straight to the poll, as
        // launcherOpensTheFirstMissingStep also shows.
        prefs.edit().putString("country", "Canada").putString("zipCode", "M5V 3L9").putStringSet("stores", setOf("metro")).commit()
        val activity = launch()
        val pager = activity.findViewById<ViewPager2>(R.id.viewPager)!!
        waitFor { activity.shows("Woman") }
        activity.tapText("Woman")
        // Answering the first and second pages moves the pager on and sets firstQ or secondQ.
        waitFor { pager.currentItem == 1 && activity.shows("25-34") }
        assertTrue(prefs.getBoolean("firstQ", false))
        activity.tapText("25-34")
        waitFor { pager.currentItem == 2 && activity.shows("TikTok") }
        assertTrue(prefs.getBoolean("secondQ", false))
        // The third page keeps Continue disabled until a social network is picked.
        assertFalse(activity.isEnabled(R.id.continueButton))
        activity.tapText("TikTok")
        waitFor { activity.isEnabled(R.id.continueButton) }
        activity.tap(R.id.continueButton)
        var next: Intent? = null
        // The permission request is started too, with no component.
        waitFor { shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }?.also { next = it } != null }
        // Continue opens MainActivity, sets thirdQ and finishes SetupActivity.
        assertEquals("com.ralroBex.dealder.MainActivity", next!!.component!!.className)
        assertTrue(prefs.getBoolean("thirdQ", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun launcherOpensTheFirstMissingStep() {
        // A null order means the launcher should open MainActivity instead of a setup step.
        fun opens(order: Int?) {
            val intent = launcherStart()
            if (order == null) assertEquals("com.ralroBex.dealder.MainActivity", intent.component!!.className)
            else assertEquals(order, intent.getIntExtra("KEY_FRAGMENT_ORDER", -1))
        }
        // Each edit commits on top of the earlier ones, so every opens() call sees the progress
        // built up so far.
        val edit = { block: android.content.SharedPreferences.Editor.() -> Unit -> prefs.edit().apply(block).commit() }
        // Empty preferences give step 1. Each key added below moves the start on: 2, then 21, 3,
        // 4, the poll pages 5 to 7, and finally MainActivity.
        opens(1)
        edit { putString("user_id", "u1") }; opens(2)
        edit { putString("country", "Ukraine") }; opens(21)
        edit { putString("city", "Львів") }; opens(3)
        edit { putStringSet("stores", setOf("atb")) }; opens(4)
        edit { putStringSet("categories", setOf("11")) }; opens(5)
        edit { putBoolean("firstQ", true) }; opens(6)
        edit { putBoolean("secondQ", true) }; opens(7)
        edit { putBoolean("thirdQ", true) }; opens(null)
        // Canada asks a zip code, and never the categories.
        edit { clear(); putString("user_id", "u1"); putString("country", "Canada") }; opens(22)
        // With a zip code saved, the next step is stores (3), and after stores it is the poll (5).
        edit { putString("zipCode", "M5V 3L9") }; opens(3)
        edit { putStringSet("stores", setOf("metro")) }; opens(5)
    }

    /** True when the call started no request: nothing was queued on the main looper, where launches start. */
    private fun asksNothing(call: () -> Unit): Boolean {
        // Draining first stops leftover work from earlier calls from counting as a request made by
        // this one.
        shadowOf(Looper.getMainLooper()).idle()
        call()
        return shadowOf(Looper.getMainLooper()).isIdle
    }

    @Test
    fun cityAndZipCodeAreTakenOnlyFromTheLastSuggestions() {
        val id = newUser()
        // The view models come straight from Koin with no screen around them, so only their own
        // rules are tested.
        val koin = GlobalContext.get()
        // The locale is set before each view model is created, Ukrainian for the city one and
        // Canadian English for the zip code one.
        AppLocale.desiredLocale = Locale("uk", "UA")
        val city = koin.get<SelectCityViewModel>()
        // An observer keeps the LiveData active so its value updates.
        city.cityRows.observeForever { }
        assertTrue(asksNothing { city.onTextEntered("") })
        prefs.edit().putString("city", "Київ").commit()
        // Text equal to the saved city starts no lookup, just as empty text does.
        assertTrue(asksNothing { city.onTextEntered("Київ") })
        assertFalse(asksNothing { city.onTextEntered("Льв") })
        waitFor { city.cityRows.value != null }
        // Київ was not among the rows the last lookup returned, so choosing it does nothing.
        assertTrue(asksNothing { city.onCityChosen("Київ") })
        city.onCityChosen("Львів")
        waitFor { prefs.getString("city", "") == "Львів" }

        AppLocale.desiredLocale = Locale("en", "CA")
        val zip = koin.get<SelectZipCodeViewModel>()
        zip.zipCodes.observeForever { }
        zip.onTextEntered("K1P")
        waitFor { zip.zipCodes.value != null }
        // M5V 3L9 was not in the list returned for K1P, so choosing it does nothing.
        assertTrue(asksNothing { zip.onZipCodeChosen("M5V 3L9") })
        zip.onZipCodeChosen("K1P 1J1")
        waitFor { prefs.getString("zipCode", "") == "K1P 1J1" }
        // Choosing K1P 1J1 also sets the server user's city to Ottawa.
        assertEquals("Ottawa", user(id)["city"].asString)
    }

    /** A failed lookup's error reaches the view that saw it, not a view made again after it. */
    @Test
    fun aFailedZipCodeLookupIsShownOnce() {
        // Every ApiService method throws IOException, so any lookup fails.
        val offline = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, _ ->
            throw IOException("offline")
        } as ApiService
        // Registered before the view model is fetched, so the view model is built with the failing
        // service.
        loadKoinModules(module { factory { offline } })
        val zip = GlobalContext.get().get<SelectZipCodeViewModel>()
        // Each call makes a new owner that is already resumed, like a view recreated after the
        // error.
        fun view() = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        }
        var shown = 0
        zip.showErrorDialog.observe(view()) { shown++ }
        zip.onTextEntered("K1P")
        // The first observer gets the error exactly once.
        waitFor { shown == 1 }
        // An observer added afterwards must not be handed the same error again.
        zip.showErrorDialog.observe(view()) { shown++ }
        // Runs any pending delivery before the count is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, shown)
    }

    @Test
    fun socialMediaKeepsTheTwoLatestPicks() {
        val poll = GlobalContext.get().get<PollViewModel>()
        // Sets up the third question's options before any pick.
        poll.onThirdPollViewCreated()
        fun picked() = poll.thirdQuestionOptions.value!!.filter { it.isSelected }.map { it.name }
        // Picking three keeps only the two latest, so Instagram is dropped.
        listOf("Instagram", "Facebook", "TikTok").forEach { poll.onOptionSelected(it, 3) }
        assertEquals(listOf("Facebook", "TikTok"), picked())
        // Picking an option that is already selected deselects it.
        poll.onOptionSelected("Facebook", 3)
        assertEquals(listOf("TikTok"), picked())
        // One pick is enough to enable the button, and removing the last pick disables it.
        assertEquals(true, poll.enableButton.value)
        poll.onOptionSelected("TikTok", 3)
        assertEquals(false, poll.enableButton.value)
    }
}
