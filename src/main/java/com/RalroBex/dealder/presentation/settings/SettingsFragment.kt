/*
 * Shows a settings screen as a two-page swipeable pager with tabs, and reports navigation events
 * through an activity-scoped view model. Page changes log analytics events and record the current
 * page. When the host reports that tab 3 has been selected, the recorded page picks which view
 * event to log. Loader, error and user-update signals from the view model are observed for as long
 * as the view exists.
 */
package com.ralroBex.dealder.presentation.settings

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.ralroBex.common.core.KDispatcher.call
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.presentation.dialogs.CommonErrorDialog
import com.ralroBex.dealder.R
import com.ralroBex.dealder.databinding.FragmentSettingsBinding
import com.ralroBex.dealder.presentation.common.OnTabSelectedListener
import com.ralroBex.dealder.presentation.settings.adapter.SettingsPagerAdapter
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SettingsFragment :
    CoreFragment(R.layout.fragment_settings),
    OnTabSelectedListener {
    private val binding: FragmentSettingsBinding by FragmentViewBindingDelegate(FragmentSettingsBinding::class.java, this)
    /**
     * Scoped to the activity, so this instance is shared with the activity and any other fragment
     * that uses the same view model there.
     */
    private val viewModel: SettingsViewModel by activityViewModel()
    /**
     * Holds the page index as a string, compared against "0" and "1" in onTabSelected; stays null
     * until a page is selected.
     */
    private var lastTabPosition: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are attached before setupView and viewModel.onViewCreated, so anything the
        // view model emits in response is already observed.
        observeViewModel()
        setupView()
        viewModel.onViewCreated()
    }

    override fun onTabSelected(activeTab: Int) {
        if (activeTab == 3) {
            viewModel.logEvent("Settings_Tap")
            // A null value (no page selected yet) logs only Settings_Tap.
            when (lastTabPosition) {
                "0" -> viewModel.logEvent("Settings_Categories_View")
                "1" -> viewModel.logEvent("Settings_Brands_View")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the adapter so the destroyed view no longer references it; the fragment itself can
        // outlive its view.
        binding.viewPager.adapter = null
    }

    override fun showLoader() {
        binding.progressConstraintLayout.showLoader()
    }

    override fun hideLoader() {
        binding.progressConstraintLayout.hideLoader()
    }

    private fun setupView() {
        binding.apply {
            viewPager.adapter = SettingsPagerAdapter(lifecycle, childFragmentManager)
            // Labels only positions 0 and 1; any other position keeps an empty tab text.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                when (position) {
                    0 ->
                        tab.text = root.context.getString(R.string.goods)
                    1 ->
                        tab.text = root.context.getString(R.string.stores)
                }
            }.attach()

            viewPager.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        // Any position other than 0 takes the brands branch; for example, position
                        // 1 logs both brands events and stores "1".
                        when (position) {
                            0 -> {
                                viewModel.logEvent("Categories_Control_Tap")
                                viewModel.logEvent("Settings_Categories_View")
                            }
                            else -> {
                                viewModel.logEvent("Brands_Control_Tap")
                                viewModel.logEvent("Settings_Brands_View")
                            }
                        }
                        lastTabPosition = position.toString()
                    }
                },
            )
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            statusLiveData.observe(viewLifecycleOwner, statusObserver)
            errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)
            showErrorDialog.observe(viewLifecycleOwner) {
                CommonErrorDialog().show(childFragmentManager, "SettingsFragment")
            }
            onUserSettingsUpdated.observe(viewLifecycleOwner) {
                // The view model signals that user settings changed, and this dispatches
                // "UPDATE_USER" through KDispatcher.
                call("UPDATE_USER")
            }
        }
    }
}
