/*
 * Drives MainActivity's settings tab under Robolectric and checks its category and store lists,
 * its location field, and what it saves and sends. The top-level helpers reach the tab's views
 * through the fragment held by TabCases. Each returns null or an empty list until that page's view
 * exists, so tests poll them with waitFor while loads finish asynchronously. Each test seeds a
 * user with seedUser and starts MainActivity, then clicks chips, store cards or suggestions. It
 * checks the results on the server user, in localData and in the UPDATE_USER events counted by
 * userUpdates, which must be called before the actions it should count.
 */
package com.ralroBex.dealder.presentation

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ralroBex.common.core.KDispatcher.KDispatcher
import com.ralroBex.common.core.utils.extensions.containsLettersAndDigits
import com.ralroBex.common.databinding.ItemCategoryChipBinding
import com.ralroBex.common.databinding.ItemCitySuggestionBinding
import com.ralroBex.common.model.objects.Store
import com.ralroBex.dealder.AppTest
import com.ralroBex.dealder.MainActivity
import com.ralroBex.dealder.R
import com.ralroBex.dealder.presentation.common.TabCases
import com.ralroBex.dealder.presentation.discounts.adapter.CardStackAdapter
import com.ralroBex.dealder.presentation.settings.SettingsViewModel
import com.ralroBex.dealder.waitFor
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A view of the settings tab, or null while its pager page isn't there. */
private fun <T : View> settingsView(id: Int): T? = TabCases.SETTINGS_FRAGMENT.fragment.view?.findViewById<T>(id)

/**
 * Binds each child of the list as a category chip and yields its text view; orEmpty turns an
 * absent list into no chips.
 */
private fun chipViews(listId: Int) =
    settingsView<RecyclerView>(listId)?.children().orEmpty().map { ItemCategoryChipBinding.bind(it).chipTextView }

/**
 * Chip labels in display order, which is the order the assertions compare against.
 */
private fun chips(listId: Int): List<String> = chipViews(listId).map { it.text.toString() }

/**
 * Matches the label exactly and throws if the list is gone (!!) or no chip has that label (first).
 */
private fun chip(listId: Int, name: String): View =
    settingsView<RecyclerView>(listId)!!.children().first { ItemCategoryChipBinding.bind(it).chipTextView.text == name }

/** The store ids a store list shows, once every one has its card. */
private fun stores(listId: Int): List<String>? = settingsView<RecyclerView>(listId)?.run {
    // Yields null while the adapter holds more items than there are card views, so a waitFor on it
    // keeps polling until every card is laid out; for example, four stores with three children
    // gives null.
    items().map { (it as Store).storeId }.takeIf { it.size == childCount }
}

private fun store(listId: Int, storeId: String): View = settingsView<RecyclerView>(listId)!!.run {
    // Relies on card views being in adapter order from position 0, so the item index is also the
    // child index.
    getChildAt(items().indexOfFirst { (it as Store).storeId == storeId })
}

private fun suggestions(): List<String> = settingsView<RecyclerView>(R.id.citySuggestionRecyclerView)!!.run {
    // A hidden suggestion list counts as empty whatever children it still holds, so tests can
    // assert that a pick dismissed it.
    if (visibility != View.VISIBLE) emptyList() else children().map { ItemCitySuggestionBinding.bind(it).cityNameTextView.text.toString() }
}

/** Opens the settings tab on its "stores" page, with the location field. */
private fun MainActivity.openStoresPage(): EditText {
    selectTab(R.id.navigation_settings)
    // Index 1 is the second tab, which the first test shows is labelled "Stores".
    settingsView<TabLayout>(R.id.tabLayout)!!.getTabAt(1)!!.select()
    // Waiting for the user's stores means callers can read both store lists and the field at once;
    // this needs the seeded user to have at least one store.
    waitFor { stores(R.id.selectedStoresRecyclerView)?.isNotEmpty() == true }
    return settingsView(R.id.searchCityEditText)!!
}

/** Runs the debounce out, then gives a lookup it may have started time to answer. */
private fun settle() {
    // Advances the main looper's clock by 500 ms and runs whatever was posted within that delay,
    // such as a pending lookup.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    // The condition never holds, so this is a bounded wait of the 1_000 passed in; runCatching
    // swallows whatever waitFor throws when it gives up.
    runCatching { waitFor(1_000) { false } }
}

/** The events the settings tab sends to the discounts tab. */
private fun userUpdates(): List<Any> = mutableListOf<Any>().also { sent ->
    KDispatcher.subscribers.getOrPut("UPDATE_USER") { ArrayList() }.add { sent += it }
}

/** The settings tab (SettingsFragment, its two pages and SettingsViewModel) in MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : AppTest() {

    /**
     * Short names for the four list ids: the "selected" lists hold the user's picks and the "all"
     * lists hold the rest.
     */
    private val selectedCategories = R.id.selectedCategoriesRecyclerView
    private val allCategories = R.id.allCategoriesRecyclerView
    private val selectedStores = R.id.selectedStoresRecyclerView
    private val allStores = R.id.allStoresRecyclerView

    @Test
    fun settingsTabShowsTheUsersCategoriesStoresAndCity() {
        // With no city given, the field is expected to show Київ; both selected lists should hold
        // exactly the seeded ids and the "all" lists everything else.
        seedUser(stores = listOf("atb", "silpo"), categories = listOf("11", "12"))
        val main = startMain()

        main.selectTab(R.id.navigation_settings)

        // Ids 11 and 12 appear by name and in seeded order; waitFor polls because the chips load
        // asynchronously.
        waitFor { chips(selectedCategories) == listOf("Овочі та фрукти", "М'ясо та риба") }
        assertEquals(
            listOf("Молочні продукти та яйця", "Хліб і випічка", "Напої", "Солодощі та снеки", "Бакалія", "Побутова хімія"),
            chips(allCategories)
        )
        // A chip's checked state must match the list it is in: every selected chip checked, no
        // other chip checked.
        assertTrue(chipViews(selectedCategories).all { it.isChecked })
        assertTrue(chipViews(allCategories).none { it.isChecked })
        val tabs = settingsView<TabLayout>(R.id.tabLayout)!!
        assertEquals(listOf("Goods", "Stores"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val field = main.openStoresPage()
        assertEquals(listOf("atb", "silpo"), stores(selectedStores))
        assertEquals(listOf("novus", "fora", "auchan", "varus"), stores(allStores))
        // The same rule for stores, read from the Store items' isSelected flag rather than from
        // the views.
        assertTrue(settingsView<RecyclerView>(selectedStores)!!.items().all { (it as Store).isSelected })
        assertTrue(settingsView<RecyclerView>(allStores)!!.items().none { (it as Store).isSelected })
        assertEquals("Київ", field.text.toString())
    }

    @Test
    fun togglingCategoriesAndStoresSavesThemAndTheDiscountsTabReloads() {
        val id = seedUser(stores = listOf("atb", "silpo"), categories = listOf("11", "12"))
        val main = startMain()
        // Subscribing before any click means each save is expected to send exactly one event, so
        // updates.size counts saves.
        val updates = userUpdates()
        main.selectTab(R.id.navigation_settings)
        waitFor { chips(selectedCategories).size == 2 }

        // Clicking a selected chip removes its id: the server keeps only 11 and the chip moves to
        // the other list.
        chip(selectedCategories, "М'ясо та риба").performClick()
        waitFor { serverUser(id).strings("categories") == listOf("11") && updates.size == 1 }
        assertTrue("М'ясо та риба" in chips(allCategories))
        // Clicking an unselected chip appends its id after the kept ones, giving 11 then 15 for
        // Напої.
        chip(allCategories, "Напої").performClick()
        waitFor { serverUser(id).strings("categories") == listOf("11", "15") && updates.size == 2 }

        main.openStoresPage()
        store(selectedStores, "silpo").performClick()
        waitFor { serverUser(id).strings("stores") == listOf("atb") && updates.size == 3 }
        // Waits until silpo's card is back among all stores, so the card indexes store() reads are
        // current before novus is clicked.
        waitFor { stores(allStores)?.contains("silpo") == true }
        store(allStores, "novus").performClick()
        waitFor { serverUser(id).strings("stores") == listOf("atb", "novus") && updates.size == 4 }

        // The four events are meant to make the discounts tab reload with the new stores and
        // categories, so its cards must match the new selection.
        main.selectTab(R.id.navigation_discount)
        val cards = TabCases.DISCOUNT_FRAGMENT.fragment.requireView().findViewById<RecyclerView>(R.id.cardStackView)!!
        // the feed of atb and novus in categories 11 and 15
        waitFor {
            (cards.adapter as CardStackAdapter).getProducts().map { it.productId }.toSet() ==
                setOf("atb-01", "atb-02", "atb-05", "novus-06", "atb-09", "novus-10")
        }
    }

    @Test
    fun typingACityShowsTheServersCitiesAndPickingOneSavesIt() {
        val id = seedUser()
        val main = startMain()
        val updates = userUpdates()
        val field = main.openStoresPage()
        waitFor { field.text.toString() == "Київ" }

        // Focus comes first because the rules test shows that typing into an unfocused field
        // starts no lookup.
        field.requestFocus()
        field.setText("Льв")
        // A prefix gets one row joining the city and its region.
        waitFor { suggestions() == listOf("Львів, Львівська область") }
        settingsView<RecyclerView>(R.id.citySuggestionRecyclerView)!!.getChildAt(0).performClick()

        // Only the city name is saved, without the region, and exactly one event is sent.
        waitFor { serverUser(id)["city"].asString == "Львів" && updates.size == 1 }
        assertEquals("Львів", localData.getCityName())
        assertEquals("Львів", field.text.toString())
        // After a pick the suggestion list is hidden, so suggestions() is empty.
        assertEquals(emptyList<String>(), suggestions())
    }

    @Test
    fun inCanadaTheFieldShowsTheZipCodeAndPickingAPostcodeSavesIt() {
        // A Canadian user makes the field show the saved zip code instead of a city.
        val id = seedUser(canada = true, stores = listOf("freshco", "walmart"), categories = listOf("21", "22"))
        val main = startMain()
        val field = main.openStoresPage()
        waitFor { field.text.toString() == "M5V 3L9" }

        field.requestFocus()
        // K1P mixes letters and digits, so it is looked up as a postcode.
        field.setText("K1P")
        waitFor { suggestions() == listOf("K1P 1J1") }
        settingsView<RecyclerView>(R.id.citySuggestionRecyclerView)!!.getChildAt(0).performClick()

        waitFor { localData.getZipCode() == "K1P 1J1" }
        // Picking a postcode also sets the server user's city, here Ottawa, taken from the chosen
        // postcode.
        assertEquals("K1P 1J1", serverUser(id)["zipcode"].asString)
        assertEquals("Ottawa", serverUser(id)["city"].asString)
    }

    /**
     * The rules under the location field: no lookup while unfocused, for empty text or for the
     * saved city; only an option of the last list is saved; letters with digits make a postcode.
     */
    @Test
    fun lookupRulesAndOnlyOptionsOfTheLastListAreSaved() {
        val id = seedUser()
        val main = startMain()
        val updates = userUpdates()
        val field = main.openStoresPage()
        // The activity-scoped SettingsViewModel, the same one the fragment uses, so its cityRows
        // shows whether any lookup ran.
        val viewModel = main.getViewModel<SettingsViewModel>()

        // Typed while unfocused, so no lookup starts.
        field.setText("Льв")
        settle()
        field.requestFocus()
        // Now focused, but the text equals the saved city, so again no lookup.
        field.setText("Київ")
        settle()
        field.setText("")
        settle()
        // None of the three texts above produced rows.
        assertNull(viewModel.cityRows.value)

        // The field is still focused from the earlier request, so this prefix is looked up.
        field.setText("Льв")
        waitFor { suggestions() == listOf("Львів, Львівська область") }
        field.clearFocus()
        // Одеса was not in the last list, so choosing it saves nothing locally or on the server
        // and sends no event.
        viewModel.onOptionChosen("Одеса")
        settle()
        assertEquals("Київ", serverUser(id)["city"].asString)
        assertEquals("Київ", localData.getCityName())
        assertEquals(emptyList<Any>(), updates)

        // True only when the text has both letters and digits; letters alone, in either script, or
        // digits alone give false, and that decides between a postcode lookup and a city lookup.
        assertTrue("K1P 1J1".containsLettersAndDigits())
        assertFalse("Київ".containsLettersAndDigits())
        assertFalse("Toronto".containsLettersAndDigits())
        assertFalse("12345".containsLettersAndDigits())
    }
}
