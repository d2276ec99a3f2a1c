/*
 * Supplies the three poll pages of a ViewPager2, creating a new FirstPollFragment,
 * SecondPollFragment or ThirdPollFragment for positions 0, 1 and 2.
 */
package com.ralroBex.setup.poll.presentation.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.ralroBex.setup.poll.presentation.pollFragments.FirstPollFragment
import com.ralroBex.setup.poll.presentation.pollFragments.SecondPollFragment
import com.ralroBex.setup.poll.presentation.pollFragments.ThirdPollFragment

class PollPagerAdapter(lifecycle: Lifecycle, fragmentManager: FragmentManager) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        // Any position outside 0..2 falls back to a FirstPollFragment rather than throwing, though
        // the pager never asks for one while getItemCount returns 3.
        return when (position) {
            0 -> FirstPollFragment()
            1 -> SecondPollFragment()
            2 -> ThirdPollFragment()
            else -> FirstPollFragment()
        }
    }

    /**
     * This count must match the positions handled in createFragment, or the pager will show the
     * fallback page for the extras.
     */
    override fun getItemCount(): Int {
        return 3
    }

}
