/*
 * Feeds a ViewPager2 two settings pages, building each fragment when the pager asks for its
 * position. FragmentStateAdapter, given the lifecycle and fragment manager, keeps and restores
 * those fragments.
 */
package com.ralroBex.dealder.presentation.settings.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ralroBex.dealder.presentation.settings.subScreens.ManageCategoriesFragment
import com.ralroBex.dealder.presentation.settings.subScreens.ManageStoresFragment

class SettingsPagerAdapter(
    lifecycle: Lifecycle,
    fragmentManager: FragmentManager
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Position 0 is categories and 1 is stores; any other index falls back to categories.
        return when (position) {
            0 -> ManageCategoriesFragment()
            1 -> ManageStoresFragment()
            else -> ManageCategoriesFragment()
        }
    }
}
