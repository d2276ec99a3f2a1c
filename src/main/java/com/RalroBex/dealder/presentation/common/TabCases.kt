package com.ralroBex.dealder.presentation.common

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.ralroBex.dealder.R
import com.ralroBex.dealder.presentation.chef.ChefMainFragment
import com.ralroBex.dealder.presentation.discounts.DiscountsFragment
import com.ralroBex.dealder.presentation.productsList.ProductsListFragment
import com.ralroBex.dealder.presentation.settings.SettingsFragment

/**
 * Each entry holds its tab's fragment instance (MainActivity puts a new one in for each activity),
 * along with its menu item id and a tag equal to the entry name.
 */
enum class TabCases(
    var fragment: Fragment,
    @IdRes val id: Int,
    val tag: String,
    val isInitial: Boolean
) {

    /**
     * The only entry with isInitial set to true.
     */
    DISCOUNT_FRAGMENT(
        fragment = DiscountsFragment(),
        id = R.id.navigation_discount,
        tag = "DISCOUNT_FRAGMENT",
        isInitial = true
    ),

    PRODUCTS_LIST_FRAGMENT(
        fragment = ProductsListFragment(),
        id = R.id.navigation_list,
        tag = "PRODUCTS_LIST_FRAGMENT",
        isInitial = false
    ),

    AI_CHEF_FRAGMENT(
        fragment = ChefMainFragment(),
        id = R.id.navigation_chef,
        tag = "AI_CHEF_FRAGMENT",
        isInitial = false
    ),

    SETTINGS_FRAGMENT(
        fragment = SettingsFragment(),
        id = R.id.navigation_settings,
        tag = "SETTINGS_FRAGMENT",
        isInitial = false
    ),

}
