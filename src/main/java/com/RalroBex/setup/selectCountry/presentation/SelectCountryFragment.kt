/*
 * Lists the country options and carries out what the view model decides: refreshing the list,
 * navigating and switching the app locale. onViewCreated sets up the RecyclerView, registers the
 * observers, then calls viewModel.onViewCreated to publish the options. A row tap goes through
 * PollOptionViewBinder to onOptionSelected, and the locale and redirect it produces come back
 * through the observed LiveData.
 */
package com.ralroBex.setup.selectCountry.presentation

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.navigation.fragment.findNavController
import com.RalroBex.setup.R
import com.RalroBex.setup.databinding.FragmentSelectCountryBinding
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.decorators.GlobalRecyclerItemPaddingDecorator
import com.ralroBex.common.core.utils.wrappers.EventObserver
import com.ralroBex.setup.poll.model.SimplePollOption
import com.ralroBex.setup.poll.viewbinders.PollOptionViewBinder
import dev.b3nedikt.app_locale.AppLocale
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectCountryFragment : CoreFragment(R.layout.fragment_select_country) {

    private val binding: FragmentSelectCountryBinding by FragmentViewBindingDelegate(
        FragmentSelectCountryBinding::class.java,
        this
    )
    private val viewModel: SelectCountryViewModel by viewModel()

    /**
     * Built at construction; the click lambda only touches the lazily created viewModel when a row
     * is tapped.
     */
    private val multiTypeAdapter = MultiTypeAdapter().apply {
        register(SimplePollOption::class.java, PollOptionViewBinder { option ->
            viewModel.onOptionSelected(option)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
        viewModel.onViewCreated()
    }

    private fun setupView() {
        binding.countriesRecyclerView.apply {
            adapter = multiTypeAdapter
            // Puts the same 10dp gap below the first item, every item and the last item.
            addItemDecoration(
                GlobalRecyclerItemPaddingDecorator(
                    firstBottom = binding.root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                    everyBottom = binding.root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                    lastBottom = binding.root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10)
                )
            )
        }
    }

    private fun observeViewModel() {
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // added fresh for a new view.
        viewModel.statusLiveData.observe(viewLifecycleOwner, statusObserver)
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)
        // redirect is a pair of navigation id and arguments, handed straight to navigate.
        viewModel.redirectFragment.observe(viewLifecycleOwner, EventObserver { redirect ->
            findNavController().navigate(redirect.first, redirect.second)
        })
        viewModel.countryOptions.observe(viewLifecycleOwner) {
            // The whole list is replaced and every row redrawn, since no diff is computed.
            multiTypeAdapter.setItems(it)
            multiTypeAdapter.notifyDataSetChanged()
        }
        viewModel.setLanguage.observe(viewLifecycleOwner) {
            AppLocale.desiredLocale = it
        }
    }
}
