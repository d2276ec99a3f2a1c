/*
 * Covers the liked-products list tab of MainActivity under Robolectric against TestBackend, along
 * with top-level helpers shared by tests in this package. backend talks to the server's HTTP API
 * through OkHttp; seedUser uses it to create and patch a user, then writes the same user into
 * LocalDataSource so the app starts as it would after onboarding. startMain must follow seedUser:
 * it resets the process-wide tab fragments, the remembered tab and the KDispatcher listeners
 * before building MainActivity. The store-group helpers read the bound item views of the list
 * fragment's RecyclerViews, so they see only laid-out rows, and most checks wait for asynchronous
 * loads with waitFor.
 */
package com.ralroBex.dealder.presentation

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ralroBex.common.core.KDispatcher.KDispatcher
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.view.ProgressConstraintLayout
import com.ralroBex.common.data.common.apiService.ApiService
import com.ralroBex.common.data.common.dataSource.LocalDataSource
import com.ralroBex.common.model.objects.ChefIngredients
import com.ralroBex.common.model.result.ProductDTO
import com.ralroBex.common.model.result.UserAlternateDTO
import com.ralroBex.common.presentation.dialogs.CommonErrorDialog
import com.ralroBex.dealder.AppTest
import com.ralroBex.dealder.MainActivity
import com.ralroBex.dealder.R
import com.ralroBex.dealder.TestBackend
import com.ralroBex.dealder.activeFragment
import com.ralroBex.dealder.databinding.ItemCollapsibleStoreBinding
import com.ralroBex.dealder.databinding.ItemProductRowBinding
import com.ralroBex.dealder.presentation.common.TabCases
import com.ralroBex.dealder.waitFor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The backend stand-in's HTTP API (through OkHttp: HttpURLConnection sends no PATCH). */
internal fun backend(method: String, path: String, body: String? = null): JsonObject {
    // A null body gives a request with no body, as GET needs; any other body is sent as JSON.
    val request = Request.Builder().url(TestBackend.server.baseUrl() + path)
        .method(method, body?.toRequestBody("application/json".toMediaType())).build()
    // A new client per call; use closes the response. An empty body fails on !!, and a body that
    // is not a JSON object fails on asJsonObject.
    return OkHttpClient().newCall(request).execute().use { JsonParser.parseString(it.body!!.string()).asJsonObject }
}

internal fun serverUser(id: String): JsonObject = backend("GET", "users/$id")

/**
 * Reads a JSON array of strings; a missing key makes getAsJsonArray return null, and map then
 * throws.
 */
internal fun JsonObject.strings(key: String): List<String> = getAsJsonArray(key).map { it.asString }

/**
 * Resolved from Koin on each access, so it follows the module set of the test that is running.
 */
internal val localData: LocalDataSource get() = GlobalContext.get().get()

/**
 * A user who finished onboarding: set up on the server as the setup screens set it up, and saved
 * in LocalDataSource as they save it. Returns the user id.
 */
internal fun seedUser(
    canada: Boolean = false,
    stores: List<String> = listOf("atb", "silpo"),
    categories: List<String> = listOf("11", "12"),
    liked: List<String> = emptyList(),
    loggedIn: Boolean = true,
): String {
    // The server creates the user and returns its id under "_id".
    val id = backend("POST", "users", """{"device":"android"}""")["_id"].asString
    // The first patch sets the location, Canadian or Ukrainian; the second sets the lists.
    backend(
        "PATCH", "users/$id",
        if (canada) """{"zipcode":"M5V 3L9","city":"Toronto","state":"Ontario","country":"Canada"}"""
        else """{"city":"Київ","state":"м. Київ","country":"Україна"}"""
    )
    val gson = Gson()
    // Lists go in as JSON arrays through Gson; logged_in is added, as the string "true", only when
    // loggedIn holds.
    backend("PATCH", "users/$id", JsonObject().apply {
        add("stores", gson.toJsonTree(stores))
        add("categories", gson.toJsonTree(categories))
        add("liked", gson.toJsonTree(liked))
        if (loggedIn) addProperty("logged_in", "true")
    }.toString())
    val app = RuntimeEnvironment.getApplication()
    // Writes what the onboarding screens save; the three answered-question flags mark onboarding
    // as finished.
    localData.apply {
        saveUserId(id)
        saveCountry(app.getString(if (canada) R.string.canada else R.string.ukraine))
        // A Canadian user is located by zip code, any other by city.
        if (canada) saveZipCode("M5V 3L9") else saveCity("Київ")
        saveStores(stores.toSet())
        saveCategories(categories.toSet())
        saveFirstQuestionAnswered()
        saveSecondQuestionAnswered()
        saveThirdQuestionAnswered()
    }
    return id
}

/**
 * Starts MainActivity as the launcher does after onboarding. TabCases holds one fragment per tab
 * for the whole process and activeFragment the tab last shown, so each test's activity gets new
 * fragments; the UPDATE_USER listeners of earlier tests' fragments are dropped.
 */
internal fun startMain(): MainActivity {
    // The enum's fragment field is set through reflection, and each tab gets a new instance built
    // with its no-argument constructor.
    val field = TabCases::class.java.getDeclaredField("fragment").apply { isAccessible = true }
    TabCases.values().forEach { field.set(it, it.fragment.javaClass.getDeclaredConstructor().newInstance()) }
    // The tab the app starts on, so an earlier test's last tab is not carried over.
    activeFragment = TabCases.DISCOUNT_FRAGMENT
    // Drops listeners that earlier tests' fragments registered with KDispatcher.
    KDispatcher.subscribers.clear()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

internal fun MainActivity.selectTab(itemId: Int) {
    findViewById<BottomNavigationView>(R.id.nav_view)!!.selectedItemId = itemId
}

/**
 * Only the children currently attached to the RecyclerView, not every item in its adapter.
 */
internal fun RecyclerView.children(): List<View> = (0 until childCount).map { getChildAt(it) }

/**
 * The adapter's backing list; reloadList compares it by identity.
 */
internal fun RecyclerView.items(): List<Any> = (adapter as MultiTypeAdapter).items

/** The list tab's store groups as shown, by store name. */
private fun storesShown(): Map<String, ItemCollapsibleStoreBinding> =
    storesRecyclerView().children().map { ItemCollapsibleStoreBinding.bind(it) }
        .associateBy { it.storeNameTextView.text.toString() }

/**
 * requireView throws while the list fragment has no view, for example before its tab was ever
 * shown.
 */
private fun storesRecyclerView(): RecyclerView =
    TabCases.PRODUCTS_LIST_FRAGMENT.fragment.requireView().findViewById<RecyclerView>(R.id.storesRecyclerView)!!

private fun ItemCollapsibleStoreBinding.rows(): List<ItemProductRowBinding> =
    productsRecyclerView.children().map { ItemProductRowBinding.bind(it) }

/**
 * Throws NoSuchElementException when no shown row has that title.
 */
private fun ItemCollapsibleStoreBinding.row(title: String): ItemProductRowBinding =
    rows().first { it.productNameTextView.text == title }

/**
 * Drawables inflated from the same resource share a constant state, so this compares the source
 * resource, not the instance.
 */
private fun drawableOf(view: android.widget.ImageView, id: Int) =
    view.drawable.constantState == view.context.getDrawable(id)!!.constantState

/** Selects another tab and the list tab again, and waits for the list to be loaded anew. */
private fun MainActivity.reloadList() {
    // Captures the current list so the wait below can tell when a new one arrives.
    val before = storesRecyclerView().items()
    selectTab(R.id.navigation_discount)
    selectTab(R.id.navigation_list)
    // !== compares identity: it waits until the adapter holds a new list, even one equal to the
    // old.
    waitFor { storesRecyclerView().items() !== before }
}

/** The liked-products list tab (ProductsListFragment) in MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProductsListTest : AppTest() {

    @Test
    fun listTabShowsLikedProductsGroupedByStore() {
        seedUser(liked = listOf("atb-01", "silpo-01", "fora-01"))
        val main = startMain()

        main.selectTab(R.id.navigation_list)

        waitFor { storesShown().keys == setOf("АТБ", "Сільпо", "Фора") }
        val atb = storesShown().getValue("АТБ")
        assertTrue(drawableOf(atb.storeLogoImageView, R.drawable.ic_atb_logo))
        val bananas = atb.row("Банани")
        // Current and old prices are shown with two decimals and the currency after the number.
        assertEquals("50.51 UAH", bananas.currentPriceTextView.text)
        assertEquals("63.14 UAH", bananas.oldPriceTextView.text)
        assertEquals(View.VISIBLE, bananas.oldPriceTextView.visibility)
        // The served last day ("d MMMM"): whole days from now to that day's start in the current year,
        // rounded down, plus one; 0 is today
        val end = SimpleDateFormat("dd MMMM yyyy", Locale("uk", "UA")).parse(backend("GET", "products/silpo-01")["duration"]
            .asString + " " + java.util.Calendar.getInstance().get(java.util.Calendar.YEAR))!!
        // floorDiv rounds toward negative infinity: at noon, an end at today's start gives -0.5
        // day, so -1 + 1 = 0, "Today"; an end at the start of the day after tomorrow gives 1.5
        // days, so 1 + 1 = 2.
        val days = Math.floorDiv(end.time - System.currentTimeMillis(), 86_400_000L).toInt() + 1
        assertTrue(storesShown().getValue("Сільпо").row("Свинина шия").durationTextView.text
            .toString().startsWith(if (days == 0) "Today" else "$days "))
        // no old price (0): hidden
        assertEquals(View.GONE, storesShown().getValue("Фора").row("Вода мінеральна").oldPriceTextView.visibility)
        // The product image loads asynchronously; its progress bar hides once it is shown.
        waitFor { bananas.productImageView.drawable != null && bananas.progressBar.visibility == View.GONE }
    }

    @Test
    fun noLikedProductsShowsEmptyViewAndFailureShowsErrorDialog() {
        seedUser()
        val main = startMain()
        val fragment = TabCases.PRODUCTS_LIST_FRAGMENT.fragment

        main.selectTab(R.id.navigation_list)
        // With no liked products the empty view is shown and the list is hidden.
        waitFor { fragment.requireView().findViewById<View>(R.id.emptyView)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.nestedScrollView)!!.visibility)

        // the server knows no such user: GET users/{id} answers 404
        localData.saveUserId("000000000000000000000000")
        // Leaving the tab and coming back makes the list load again, now for the saved id.
        main.selectTab(R.id.navigation_discount)
        // Confirms no error dialog was showing before that reload.
        assertNull(fragment.childFragmentManager.findFragmentByTag("ProductsListFragment"))
        main.selectTab(R.id.navigation_list)
        waitFor { fragment.childFragmentManager.findFragmentByTag("ProductsListFragment") is CommonErrorDialog }
        // the loader stops behind the dialog
        waitFor { !fragment.requireView().findViewById<ProgressConstraintLayout>(R.id.progressConstraintLayout)!!.isLoaderVisible() }
    }

    @Test
    fun storeHeaderCollapsesAndExpandsAndTheStateIsKeptAcrossReloads() {
        seedUser(liked = listOf("atb-01", "silpo-01"))
        val main = startMain()
        main.selectTab(R.id.navigation_list)
        waitFor { storesShown().size == 2 }

        // A header tap toggles the group and saves the state by store name in LocalDataSource.
        storesShown().getValue("АТБ").topContainer.performClick()
        assertFalse(localData.getStoreExpanded("АТБ"))
        // The reload rebuilds the groups from saved state, so a collapsed group stays collapsed.
        main.reloadList()
        waitFor { storesShown().size == 2 }
        assertEquals(View.GONE, storesShown().getValue("АТБ").collapsingLayout.visibility)
        assertEquals(View.VISIBLE, storesShown().getValue("Сільпо").collapsingLayout.visibility)

        // Tapping again saves the group as expanded.
        storesShown().getValue("АТБ").topContainer.performClick()
        assertTrue(localData.getStoreExpanded("АТБ"))
        main.reloadList()
        waitFor { storesShown().size == 2 }
        assertEquals(View.VISIBLE, storesShown().getValue("АТБ").collapsingLayout.visibility)
    }

    @Test
    fun detailsOpensTheLinkAndTrashRemovesTheProduct() {
        val id = seedUser(liked = listOf("atb-01", "silpo-01"))
        val main = startMain()
        main.selectTab(R.id.navigation_list)
        waitFor { storesShown().size == 2 }

        storesShown().getValue("АТБ").row("Банани").detailsButton.performClick()
        val opened = shadowOf(main).nextStartedActivity
        // Details opens the product's link with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.atb.example/products/atb-01", opened.dataString)

        // The trash button removes the product; once a group has no products left it is dropped.
        storesShown().getValue("АТБ").row("Банани").deleteButton.performClick()
        waitFor { storesShown().keys == setOf("Сільпо") }
        // The server's liked list loses the removed id too.
        assertEquals(listOf("silpo-01"), serverUser(id).strings("liked"))
    }

    @Test
    fun firstViewMarksTheUserLoggedIn() {
        // logged_in is left unset on the server, so only the app can set it.
        val id = seedUser(loggedIn = false)

        startMain()

        // Starting MainActivity alone, with no tab selected, sets it to "true".
        waitFor { serverUser(id)["logged_in"].asString == "true" }
    }

    @Test
    fun generateRecipeOpensTheChefChatWithTheStoreList() {
        // Two products of one store, so the store's list passes more than one item.
        seedUser(liked = listOf("atb-01", "atb-02", "silpo-01"))
        val main = startMain()
        main.selectTab(R.id.navigation_list)
        waitFor { storesShown().size == 2 }

        // The generate button of the first store's group.
        storesShown().getValue("АТБ").generateButton.performClick()

        val chat = shadowOf(main).nextStartedActivity
        assertEquals("com.ralroBex.dealder.presentation.chef.chat.ChefChatActivity", chat.component!!.className)
        assertEquals("RECIPE_GENERATOR", chat.getStringExtra("KEY_CHEF_TYPE"))
        assertEquals("atb", chat.getStringExtra("KEY_BRAND_ID"))
        val ingredients = chat.getParcelableExtra<ChefIngredients>("KEY_CHEF_INGREDIENTS")!!.items
        // Only that store's products are passed, in the order of its rows.
        assertEquals(listOf("atb-01", "atb-02"), ingredients.map { it.productId })
        assertEquals(listOf("Банани", "Апельсини"), ingredients.map { it.name })
    }

    /**
     * The list tab loads the user twice at once (the login check and the products), each call
     * through an ApiService of its own, with its own OkHttp client: calls of one URL made at the
     * same time must all be answered.
     */
    @Test
    fun parallelLoadsOfTheUserAreAllAnswered() {
        val id = seedUser(liked = listOf("atb-01"))
        // Three rounds of 16 calls at the same time on the IO dispatcher.
        repeat(3) {
            val failures = runBlocking(Dispatchers.IO) {
                (1..16).map { async { runCatching { GlobalContext.get().get<ApiService>().getUserDataById(id, "2.2.0") } } }
                    .awaitAll().mapNotNull { it.exceptionOrNull()?.toString() }
            }
            // Comparing the failure texts with an empty list puts their messages in the assertion
            // error.
            assertEquals(emptyList<String>(), failures)
        }
    }

    /**
     * The rules under the list: days left parsed from a Ukrainian "dd MMMM" ("today" when it
     * can't be read), stores with no products dropped, a store expanded unless saved collapsed,
     * and Details only with a link. The stand-in's data has none of these cases, so the user's
     * 2.2.0 answer is given here.
     */
    @Test
    fun daysLeftEmptyStoresAndCollapseDefault() {
        seedUser()
        // Today's date formatted as a served duration, so it parses to zero days left.
        val today = SimpleDateFormat("dd MMMM", Locale("uk", "UA")).format(Date())
        fun product(id: String, store: String, title: String, duration: String, link: String?) = ProductDTO(
            id, title, store, null, link, null, null, 0.0, 10.0, duration, 0.0, null, 11
        )
        // The store map holds one store with two products, one with none and one with a single
        // product.
        val user = UserAlternateDTO(
            "u", null, null, null, null, null, "true", "", "", null, null, null, null,
            mapOf(
                "atb" to listOf(
                    product("a1", "atb", "Ends today", today, "https://www.atb.example/a1"),
                    product("a2", "atb", "Unreadable", "до кінця тижня", null),
                ),
                "silpo" to emptyList(),
                "novus" to listOf(product("n1", "novus", "Collapsed", today, null)),
            ),
            "", ""
        )
        val real = GlobalContext.get().get<ApiService>()
        // Only the three-argument getUserDataById call gets the fixed user; every other call goes
        // to the real service.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            if (method.name == "getUserDataById" && args.size == 3) user
            else try {
                // orEmpty passes no arguments when args is null, as it is for a method without
                // parameters.
                method.invoke(real, *args.orEmpty())
            } catch (e: InvocationTargetException) {
                // Rethrows what the real service threw, unwrapped from InvocationTargetException.
                throw e.targetException
            }
        } as ApiService
        // Bound before startMain, so the list tab's lookups get this proxy.
        loadKoinModules(module { factory { api } })
        // Saved before the activity starts, so this group is drawn collapsed on first load.
        localData.saveStoreExpanded("Novus", false)
        val main = startMain()

        main.selectTab(R.id.navigation_list)

        // The group with an empty product list is not shown.
        waitFor { storesShown().keys == setOf("АТБ", "Novus") }
        val atb = storesShown().getValue("АТБ")
        assertEquals(View.VISIBLE, atb.collapsingLayout.visibility)
        assertEquals(View.GONE, storesShown().getValue("Novus").collapsingLayout.visibility)
        assertEquals("Today", atb.row("Ends today").durationTextView.text)
        // A duration that cannot be parsed is shown as Today.
        assertEquals("Today", atb.row("Unreadable").durationTextView.text)
        assertEquals(View.VISIBLE, atb.row("Ends today").detailsButton.visibility)
        // A product with a null link shows no Details button.
        assertEquals(View.GONE, atb.row("Unreadable").detailsButton.visibility)
    }
}
