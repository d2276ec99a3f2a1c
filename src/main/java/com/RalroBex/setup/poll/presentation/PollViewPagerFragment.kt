/*
 * Runs a three-step poll inside a ViewPager2 whose swiping is turned off, so only code changes the
 * page. The activity-scoped PollViewModel drives forward moves through setViewPagerIndex. The
 * fragment reports each step back to the view model and colours three progress views to match the
 * selected page. Both the back button and system back step one page back before the fragment is
 * popped from the parent back stack.
 */
package com.ralroBex.setup.poll.presentation

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import com.RalroBex.setup.R
import com.RalroBex.setup.databinding.FragmentPollBinding
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.setup.poll.presentation.adapter.PollPagerAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PollViewPagerFragment : CoreFragment(R.layout.fragment_poll) {

    private val binding: FragmentPollBinding by FragmentViewBindingDelegate(FragmentPollBinding::class.java, this)

    /**
     * Scoped to the activity, so this instance is shared with other fragments of the same
     * activity.
     */
    private val viewModel: PollViewModel by activityViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
        // Runs every time the view is created, including on return from the back stack.
        viewModel.onFirstPollViewCreated()

        // Tied to viewLifecycleOwner, so the callback is removed with the view. Back steps one
        // page back before leaving the poll; on the first page with nothing to pop it goes on to
        // the activity.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (binding.viewPager.currentItem != 0) {
                        binding.viewPager.currentItem = binding.viewPager.currentItem - 1
                    } else if (parentFragmentManager.backStackEntryCount != 0) {
                        onBackPressed()
                    } else {
                        // Disabling the callback first lets the re-dispatched back press skip this
                        // callback and reach the next handler.
                        isEnabled = false
                        requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                }
            })

        arguments?.let { args ->
            if (args.containsKey("KEY_FRAGMENT_ORDER")) {
                // Maps the requested fragment order to a pager page
                val page = when (args.getInt("KEY_FRAGMENT_ORDER")) {
                    5 -> 0
                    6 -> 1
                    7 -> 2
                    else -> 0
                }
                // No animation is used. For example, order 6 selects page 1, and the page callback
                // then runs onSecondPollViewCreated.
                binding.viewPager.setCurrentItem(page, false)
            }

        }
    }

    private fun observeViewModel() {
        // LiveData hands its latest value to a new observer, so a recreated view jumps straight
        // back to the last emitted page.
        viewModel.setViewPagerIndex.observe(viewLifecycleOwner) { index ->
            binding.viewPager.setCurrentItem(index, true)
        }
    }

    private fun setupView() {
        binding.apply {
            // With swiping off, pages change only through the view model, the arguments or the
            // back handlers.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = PollPagerAdapter(lifecycle, childFragmentManager)

            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Only positions 0 to 2 are handled. Each step view is filled once its page or a
                // later page is selected.
                override fun onPageSelected(position: Int) {
                    when (position) {
                        0 -> {
                            // On the first page, back is offered only when the parent back stack
                            // has something to pop.
                            binding.backButton.isVisible =
                                parentFragmentManager.backStackEntryCount != 0
                            firstStepView.setBackgroundResource(R.drawable.bg_completed_progress_step)
                            secondStepView.setBackgroundResource(R.drawable.bg_progress_step)
                            thirdStepView.setBackgroundResource(R.drawable.bg_progress_step)
                        }

                        1 -> {
                            binding.backButton.isVisible = true
                            viewModel.onSecondPollViewCreated()
                            firstStepView.setBackgroundResource(R.drawable.bg_completed_progress_step)
                            secondStepView.setBackgroundResource(R.drawable.bg_completed_progress_step)
                            thirdStepView.setBackgroundResource(R.drawable.bg_progress_step)
                        }

                        2 -> {
                            binding.backButton.isVisible = true
                            viewModel.onThirdPollViewCreated()
                            firstStepView.setBackgroundResource(R.drawable.bg_completed_progress_step)
                            secondStepView.setBackgroundResource(R.drawable.bg_completed_progress_step)
                            thirdStepView.setBackgroundResource(R.drawable.bg_completed_progress_step)
                        }
                    }
                }
            })

            // Sets visibility before any page callback has fired.
            backButton.isVisible = parentFragmentManager.backStackEntryCount != 0
            backButton.setOnClickListener { onBackPressed() }
        }
    }

    /**
     * Tells the view model about the page being returned to, then moves back one page. For
     * example, from page 2 it calls onSecondPollViewCreated and selects page 1, and
     * onPageSelected(1) then calls it again. On page 0 it leaves the page as it is and pops the
     * parent back stack.
     */
    private fun onBackPressed() {
        binding.apply {
            when (viewPager.currentItem) {
                1 -> viewModel.onFirstPollViewCreated()
                2 -> viewModel.onSecondPollViewCreated()
                else -> viewPager.currentItem = 0
            }

            if (viewPager.currentItem != 0) {
                viewPager.currentItem = viewPager.currentItem - 1
            } else {
                parentFragmentManager.popBackStack()
            }
        }
    }
}
