/*
 * Drives the chef tab of MainActivity and ChefChatActivity under Robolectric against TestBackend,
 * seeding a user and stored replies over plain HTTP before an activity starts. seedUser must run
 * first: it sets userId, which seedReply, the expected request bodies and the history queries all
 * use. recordGenerateRequests swaps a recording proxy into Koin, so a test can compare what
 * Generate sent, and it must be called before the chat is opened. View lookups go through all,
 * which walks the window's view tree and keeps only shown views, so the index passed to click
 * counts visible matches in tree order.
 */
package com.ralroBex.dealder.chef

import android.animation.ValueAnimator
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import com.ralroBex.common.core.presentation.view.CustomDropdownSpinner
import com.ralroBex.common.data.common.apiService.ApiService
import com.ralroBex.common.model.objects.ChefIngredientItem
import com.ralroBex.common.model.objects.ChefIngredients
import com.ralroBex.common.model.objects.UiEditText
import com.ralroBex.common.presentation.viewBinders.EditTextViewBinder
import com.ralroBex.dealder.AppTest
import com.ralroBex.dealder.MainActivity
import com.ralroBex.dealder.R
import com.ralroBex.dealder.TestBackend
import com.ralroBex.dealder.domain.chef.model.ChefParameterType
import com.ralroBex.dealder.domain.chef.model.DoubleEditTextItem
import com.ralroBex.dealder.presentation.chef.chat.ChefChatActivity
import com.ralroBex.dealder.presentation.chef.viewBinders.DoubleEditTextViewBinder
import com.ralroBex.dealder.visibleTexts
import com.ralroBex.dealder.waitFor
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivity
import java.lang.reflect.Proxy
import java.net.HttpURLConnection
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The chef tab and ChefChatActivity against the backend stand-in; a tall screen shows every row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h3000dp")
class ChefTest : AppTest() {

    /**
     * Read on every access, so it is always the application of the test that is running.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Set only by seedUser; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var userId: String

    /**
     * Purchases is a process-wide singleton, so a product marked active by openChat would
     * otherwise stay active into the next test.
     */
    @After
    fun unpay() {
        Purchases.sharedInstance.activeProductIdsForTests.clear()
    }

    /**
     * A 4xx or 5xx answer makes inputStream throw, so a failed seeding call fails the test at once
     * instead of returning an error body.
     */
    private fun http(method: String, path: String, body: String? = null): String {
        val c = URL(TestBackend.server.baseUrl() + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toByteArray()) }
        }
        return c.inputStream.bufferedReader().readText()
    }

    /**
     * Takes the first "_id" value in the raw JSON text; for {"_id":"abc","device":"android"} it
     * returns "abc", and !! fails the test when there is none.
     */
    private fun id(json: String) = Regex("\"_id\":\"([^\"]+)\"").find(json)!!.groupValues[1]

    /** A finished onboarding: a user on the backend and its keys saved. */
    private fun seedUser() {
        // The server creates the user and answers with its id.
        userId = id(http("POST", "users", "{\"device\":\"android\"}"))
        // The app reads these keys when it starts; commit writes them synchronously, so they are
        // in place before the activity is built.
        context.getSharedPreferences("dealder", Context.MODE_PRIVATE).edit()
            .putString("user_id", userId)
            .putString("country", context.getString(R.string.canada))
            .putString("zipCode", "M5V 2T6")
            .putStringSet("stores", setOf("walmart"))
            .commit()
    }

    /** A reply stored on the backend for this user, as the app's Generate would. */
    private fun seedReply(type: String, field: String, value: String): String = JsonParser.parseString(
        http("POST", "assistants", "{\"assistantType\":\"$type\",\"userId\":\"$userId\",\"$field\":\"$value\"}")
    ).asJsonObject["message"].asString

    /** Bodies of the app's POST assistants calls, recorded around the real ApiService. */
    private fun recordGenerateRequests(): List<Map<String, String>> {
        // The list is returned live and grows as the app calls; the lock guards it because
        // requests can run on background threads.
        val sent = mutableListOf<Map<String, String>>()
        // Resolved before the override below, so the proxy forwards to the previously bound
        // service and not to itself.
        val real = getKoin().get<ApiService>()
        // For generateRecipe, the first argument, the request map, is copied into a new HashMap,
        // so later changes the app makes to its map do not alter the record.
        val recorder = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
            @Suppress("UNCHECKED_CAST")
            if (m.name == "generateRecipe") synchronized(sent) { sent += HashMap(args[0] as Map<String, String>) }
            // Every call, recorded or not, still reaches the real service, so the app gets real
            // replies.
            m.invoke(real, *args)
        } as ApiService
        // From here on, Koin lookups of ApiService return the recorder; activities built before
        // this call keep what they already obtained.
        loadKoinModules(module { factory<ApiService> { recorder } })
        return sent
    }

    private fun openChat(type: String, paid: Boolean = true, extras: Intent.() -> Unit = {}): Activity {
        // Marks a product active for Purchases so the chat's subscription gate passes; unpay
        // removes it after the test.
        if (paid) Purchases.sharedInstance.activeProductIdsForTests.add("subscription_monthly_1")
        val intent = Intent(context, ChefChatActivity::class.java).putExtra("KEY_CHEF_TYPE", type).apply(extras)
        // setup() takes the activity through create, start and resume, so the gate and the first
        // loads have begun when it returns.
        return Robolectric.buildActivity(ChefChatActivity::class.java, intent).setup().get()
    }

    /**
     * Depth-first from the decor view, so matches come in layout tree order; isShown leaves out
     * views that are hidden themselves or under a hidden ancestor.
     */
    private fun <T : View> Activity.all(id: Int): List<T> {
        val out = mutableListOf<T>()
        fun walk(v: View) {
            @Suppress("UNCHECKED_CAST")
            if (v.id == id && v.isShown) out += v as T
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(window.decorView)
        return out
    }

    /** Texts of the reply rows, top to bottom. */
    private fun Activity.replies() = all<TextView>(R.id.responseTextView).map { it.text.toString() }

    /**
     * Throws IndexOutOfBoundsException when fewer than index + 1 matching views are shown.
     */
    private fun Activity.click(id: Int, index: Int = 0) {
        all<View>(id)[index].performClick()
    }

    @Test
    fun chefTabShowsTheFourAssistantsAndACardOpensItsChat() {
        seedUser()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the item runs the navigation listener, as a tap would.
        main.findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = R.id.navigation_chef
        // The four cards are bound asynchronously; four shown button texts means all of them are
        // drawn.
        waitFor { main.all<TextView>(R.id.buttonTextView).size == 4 }

        val texts = main.visibleTexts()
        // visibleTexts entries read "idName: text", so endsWith(": " + title) accepts the string
        // in whichever view shows it.
        listOf(
            R.string.recipe_generator_title, R.string.recipe_generator_subtitle,
            R.string.meal_planner_title, R.string.meal_planner_subtitle,
            R.string.bartender_title, R.string.bartender_subtitle,
            R.string.healthy_affirmations_title, R.string.healthy_affirmations_subtitle
        ).forEach { assertTrue(texts.any { t -> t.endsWith(": " + context.getString(it)) }) }
        // Avatars load asynchronously; this waits until every shown avatar has a drawable.
        waitFor { main.all<android.widget.ImageView>(R.id.avatarImageView).all { it.drawable != null } }

        // Index 2 is the third card in tree order, which the assertions below expect to be the
        // bartender.
        main.click(R.id.buttonTextView, 2)
        // nextStartedActivity removes the intent from the shadow's queue, so a second read would
        // see the next start.
        val started = shadowOf(main).nextStartedActivity
        assertEquals(ChefChatActivity::class.java.name, started.component!!.className)
        assertEquals("BARTENDER", started.getStringExtra("KEY_CHEF_TYPE"))
    }

    @Test
    fun unpaidChatShowsOnlyThePaywallAndCancellingFinishes() {
        seedUser()
        // A stored reply exists, so the empty list below shows the gate hides history and not that
        // there is none.
        seedReply("bartender", "drinkType", "Cocktail")
        val chat = openChat("BARTENDER", paid = false)
        // The paywall is started for a result; the cancel below is delivered against this same
        // intent.
        val paywall = shadowOf(chat).nextStartedActivityForResult
        assertEquals(PaywallActivity::class.java.name, paywall.intent.component!!.className)
        assertEquals("Pro Access", paywall.intent.getStringExtra(PaywallActivity.EXTRA_ENTITLEMENT))
        // Gives any load that might still slip past the gate time to draw before the emptiness
        // check.
        runCatching { waitFor(1_000) { false } }
        // the gate refuses: no form, no history behind the paywall
        assertTrue(chat.all<View>(R.id.button).isEmpty() && chat.replies().isEmpty())

        // Delivering RESULT_CANCELED for the paywall request should make the chat finish itself.
        shadowOf(chat).receiveResult(paywall.intent, Activity.RESULT_CANCELED, null)
        waitFor { chat.isFinishing }
    }

    @Test
    fun paidChatShowsTheFormAndTheUsersHistoryOfThatTypeNewestFirst() {
        seedUser()
        // Two bartender replies with a chef reply between them: the expected list keeps only the
        // bartender ones, newest first.
        val older = seedReply("bartender", "drinkType", "Lemonade")
        seedReply("chef", "ingredients", "rice")
        val newer = seedReply("bartender", "drinkType", "Smoothie")
        val chat = openChat("BARTENDER")
        waitFor { chat.replies().size == 2 }

        assertEquals(listOf(newer, older), chat.replies())
        val texts = chat.visibleTexts()
        assertTrue(texts.contains("titleTextView: " + context.getString(R.string.bartender_title)))
        assertTrue(texts.contains("firstTitleTextView: " + context.getString(R.string.type_of_drink)))
        assertTrue(texts.contains("button: " + context.getString(R.string.generate_drink)))
        // single() also asserts that the bartender form shows exactly one text field.
        assertTrue(chat.all<EditText>(R.id.editText).single().hint == context.getString(R.string.main_alco_or_ingredient_hint))
        // a dropdown offers its string-array
        chat.click(R.id.firstSpinner)
        // The dropdown opens a PopupWindow; the application's shadow tracks the most recent one.
        val list = shadowOf(context as android.app.Application).latestPopupWindow.contentView
            .findViewById<ListView>(com.ralroBex.common.R.id.custom_spinner_list)!!
        // Options are compared in order with the string-array resource, item by item from the
        // adapter.
        assertEquals(context.resources.getStringArray(R.array.drink_types).toList(),
            (0 until list.adapter.count).map { list.adapter.getItem(it) })
    }

    @Test
    fun generateSendsEachTypesFieldsAndShowsTheReplyFirst() {
        seedUser()
        val sent = recordGenerateRequests()
        // Seeded after the recorder is installed; only generateRecipe is recorded, so seeding over
        // HTTP adds nothing to sent.
        val old = seedReply("bartender", "drinkType", "Lemonade")
        val bar = openChat("BARTENDER")
        waitFor { bar.replies().size == 1 }
        // Calls the dropdown's selection callback directly instead of picking from its popup.
        bar.all<CustomDropdownSpinner>(R.id.firstSpinner).single().onOptionSelected!!("Cocktail")
        bar.all<EditText>(R.id.editText).single().setText("rum")
        bar.click(R.id.button)
        waitFor { bar.replies().size == 2 }
        // Every field of the bartender form is sent, the untouched flavour field as an empty
        // string, plus the user's id.
        assertEquals(mapOf("assistantType" to "bartender", "drinkType" to "Cocktail", "primaryFlavor" to "",
            "alcoholIngredients" to "rum", "userId" to userId), sent.last())
        // The new reply is at index 0, above the older one, and only its first line is compared.
        assertEquals("Drink: Fresh rum Cocktail", bar.replies()[0].substringBefore("\n"))
        assertEquals(old, bar.replies()[1])

        // A second chat in the same test; openChat marks the product active again, and the
        // recorder stays installed for it.
        val plan = openChat("MEAL_PLANNER")
        waitFor { plan.all<View>(R.id.button).isNotEmpty() }
        plan.all<EditText>(R.id.firstEditText).single().setText("70")
        // Index 2 is the third shown second-dropdown in tree order; the request below shows it
        // feeds healthGoals.
        plan.all<CustomDropdownSpinner>(R.id.secondSpinner)[2].onOptionSelected!!("Lose weight")
        plan.click(R.id.button)
        waitFor { plan.replies().size == 1 }
        // The meal plan sends all its fields, empty ones as "", with weightKG taken from the first
        // number field.
        assertEquals(mapOf("assistantType" to "mealPlan", "dietaryPreference" to "", "mealFrequency" to "",
            "dietList" to "", "cookingSkill" to "", "budgetLevel" to "", "weightKG" to "70", "heightCM" to "",
            "physicalActivity" to "", "healthGoals" to "Lose weight", "userId" to userId), sent.last())

        val affirm = openChat("HEALTHY_AFFIRMATIONS")
        waitFor { affirm.all<View>(R.id.button).isNotEmpty() }
        // Index 1 is the second shown dropdown with this id; the request shows it feeds
        // challenges.
        affirm.all<CustomDropdownSpinner>(R.id.spinner)[1].onOptionSelected!!("Stress")
        affirm.all<EditText>(R.id.editText).single().setText("walk daily")
        affirm.click(R.id.button)
        waitFor { affirm.replies().size == 1 }
        assertEquals(mapOf("assistantType" to "affirmation", "healthGoals" to "", "challenges" to "Stress",
            "userInput" to "walk daily", "userId" to userId), sent.last())

        val chef = openChat("RECIPE_GENERATOR")
        waitFor { chef.all<View>(R.id.button).isNotEmpty() }
        chef.all<EditText>(R.id.editText).single().setText("eggs, spinach")
        chef.click(R.id.button)
        waitFor { chef.replies().size == 1 }
        // The recipe generator sends only the typed ingredients and the user id.
        assertEquals(mapOf("assistantType" to "chef", "ingredients" to "eggs, spinach", "userId" to userId), sent.last())
        assertEquals("Recipe: Eggs and spinach skillet", chef.replies().single().substringBefore("\n"))
        // the form drawn again with the reply keeps what was typed
        assertEquals("eggs, spinach", chef.all<EditText>(R.id.editText).single().text.toString())
    }

    @Test
    fun copyPutsAReplyOnTheClipboardAndDeleteRemovesItOnTheServerAndFromTheList() {
        seedUser()
        // Seeded before the other, so with newest first it becomes the second row.
        val keep = seedReply("affirmation", "healthGoals", "calm")
        val gone = seedReply("affirmation", "healthGoals", "sleep")
        val chat = openChat("HEALTHY_AFFIRMATIONS")
        waitFor { chat.replies().size == 2 }

        // Row 0 is the newest reply, so its text is the one expected on the clipboard.
        chat.click(R.id.copyButton, 0)
        val clip = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(gone, clip.getItemAt(0).text.toString())

        // Deletes that same newest reply; the list should then hold only the older one.
        chat.click(R.id.deleteButton, 0)
        waitFor { chat.replies() == listOf(keep) }
        assertEquals(context.getString(R.string.deleted), ShadowToast.getTextOfLatestToast())
        // Checks the server's history too, not only the list on screen.
        assertFalse(http("GET", "assistants/history?userId=$userId&assistantType=affirmation").contains(gone))
    }

    @Test
    fun ingredientsFromAListShowAsChipsThatExpandAndRemoveAndGoIntoTheRecipe() {
        seedUser()
        val sent = recordGenerateRequests()
        seedReply("chef", "ingredients", "rice")
        // Five list items with ids p0 to p4 that carry only names.
        val items = listOf("Milk", "Bread", "Cheese", "Apples", "Butter").mapIndexed { i, name ->
            ChefIngredientItem("p$i", "", name, "")
        }
        // The ingredients and store id arrive as intent extras, as the list tab sends them.
        val chat = openChat("RECIPE_GENERATOR") {
            putExtra("KEY_CHEF_INGREDIENTS", ChefIngredients(items))
            putExtra("KEY_BRAND_ID", "walmart")
        }
        // The chip texts shown now; chips under a collapsed container are not shown, so they are
        // not counted.
        fun chips() = chat.all<TextView>(com.ralroBex.common.R.id.nameTextView).map { it.text.toString() }
        waitFor { chat.replies().size == 1 }
        // Collapsed, only the first three names are chips.
        assertEquals(listOf("Milk", "Bread", "Cheese"), chips())

        ValueAnimator.setDurationScale(0f) // the height animation ends at its first frame
        // The duration scale is global to ValueAnimator, so finally restores it even if the wait
        // fails, keeping other tests' animations intact.
        try {
            // Tapping the container expands it to all five chips.
            chat.click(com.ralroBex.common.R.id.bottomContainer)
            waitFor { chips().size == 5 }
        } finally {
            ValueAnimator.setDurationScale(1f)
        }
        // Expanded, the toggle reads as the hide label.
        assertEquals(context.getString(com.ralroBex.common.R.string.hide_products),
            chat.all<TextView>(com.ralroBex.common.R.id.showHideTextView).single().text.toString())
        // Removes the second chip, Bread; the others keep their order.
        chat.click(com.ralroBex.common.R.id.deleteImageView, 1)
        waitFor { chips() == listOf("Milk", "Cheese", "Apples", "Butter") }
        // drawn again, the list wraps its rows instead of keeping the height its animation left
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT,
            chat.all<View>(com.ralroBex.common.R.id.ingredientsRecyclerView).single().layoutParams.height)
        // Collapsing again shows the first three of the four names left.
        chat.click(com.ralroBex.common.R.id.bottomContainer)
        waitFor { chips() == listOf("Milk", "Cheese", "Apples") }

        // nothing typed: the listed names alone are the ingredients
        chat.click(R.id.button)
        waitFor { chat.replies().size == 2 }
        // All four remaining names are sent, joined with ", " and including Butter, which is
        // hidden while collapsed; the removed Bread is not.
        assertEquals("Milk, Cheese, Apples, Butter", sent.last()["ingredients"])
    }

    /** A text row bound to another item reports only under that item's type, and shows none of the old text. */
    @Test
    fun reboundTextRowsReportOnlyTheirNewItem() {
        // Inflating through the app theme lets the row layouts resolve their theme attributes.
        val themed = android.view.ContextThemeWrapper(context, R.style.Theme_Dealder)
        val reported = mutableListOf<Pair<String, String>>()
        // The callback receives each report as a (type, text) pair.
        val single = EditTextViewBinder { reported += it }
        val row = single.onCreateViewHolder(LayoutInflater.from(themed), FrameLayout(themed))
        // Binding with text "rum" reports it under "first".
        single.onBindViewHolder(row, UiEditText("hint", "rum", type = "first"))
        // Rebinding the same row to an item with no text reports nothing and clears the field, so
        // typing afterwards reports under "second" alone.
        single.onBindViewHolder(row, UiEditText("hint", type = "second"))
        row.itemView.findViewById<EditText>(com.ralroBex.common.R.id.editText)!!.setText("gin")
        assertEquals(listOf("first" to "rum", "second" to "gin"), reported)

        reported.clear()
        // Both callbacks record the parameter type's code with the value.
        val double = DoubleEditTextViewBinder({ reported += it.type.code to it.value }, { reported += it.type.code to it.value })
        val pair = double.onCreateViewHolder(LayoutInflater.from(themed), FrameLayout(themed))
        // The first bind reports its two values under the codes of WEIGHT and HEIGHT, weightKG and
        // heightCM.
        double.onBindViewHolder(pair, DoubleEditTextItem("W", "w", "70", ChefParameterType.WEIGHT, "H", "180", ChefParameterType.HEIGHT, "h"))
        // Rebinding with empty values under other types reports nothing and leaves the field
        // empty.
        double.onBindViewHolder(pair, DoubleEditTextItem("W", "w", "", ChefParameterType.HABIT, "H", "", ChefParameterType.CHALLENGES, "h"))
        val first = pair.itemView.findViewById<EditText>(R.id.firstEditText)!!
        assertEquals("", first.text.toString())
        first.setText("1")
        // Typing after the rebind reports only under HABIT's code.
        assertEquals(listOf("weightKG" to "70", "heightCM" to "180", ChefParameterType.HABIT.code to "1"), reported)
    }
}
