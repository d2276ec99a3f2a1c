/*
 * Lets the user search for a city or zip code and mark stores as selected, all through the
 * activity-scoped SettingsViewModel. Typed text goes to the view model, and its LiveData streams
 * fill three adapters: suggestions, selected stores and all stores. Picking a suggestion hides the
 * keyboard, clears the search focus and passes the row to onOptionChosen. Tapping any store card
 * sends its id to addOrRemoveStore, and the lists update from the view model's emissions.
 */
package com.ralroBex.dealder.presentation.settings.subScreens

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.core.view.isVisible
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.decorators.GridSpacingItemDecorator
import com.ralroBex.common.core.utils.extensions.delayedTextChange
import com.ralroBex.common.core.utils.extensions.hideKeyboard
import com.ralroBex.common.model.objects.CityRow
import com.ralroBex.common.model.objects.Store
import com.ralroBex.common.model.objects.ZipCodeRow
import com.ralroBex.common.presentation.viewBinders.CityRowViewBinder
import com.ralroBex.common.presentation.viewBinders.StoreCardViewBinder
import com.ralroBex.common.presentation.viewBinders.ZipCodeRowViewBinder
import com.ralroBex.dealder.R
import com.ralroBex.dealder.databinding.FragmentManageStoresBinding
import com.ralroBex.dealder.presentation.settings.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ManageStoresFragment : CoreFragment(R.layout.fragment_manage_stores) {
    private val binding: FragmentManageStoresBinding by FragmentViewBindingDelegate(FragmentManageStoresBinding::class.java, this)
    /**
     * Scoped to the host activity, so its state is shared with any other fragment of that activity
     * using the same view model.
     */
    private val viewModel: SettingsViewModel by activityViewModel()

    /**
     * City and zip code rows are handled the same way, and focus is cleared before onOptionChosen
     * so the cityRowsVisible observer, which also checks focus, hides the suggestion list.
     */
    private val suggestionsMultiTypeAdapter = MultiTypeAdapter().apply {
        register(CityRow::class.java, CityRowViewBinder {
            context.hideKeyboard(binding.root)
            binding.searchCityEditText.clearFocus()
            viewModel.onOptionChosen(it)
        })
        register(ZipCodeRow::class.java, ZipCodeRowViewBinder {
            context.hideKeyboard(binding.root)
            binding.searchCityEditText.clearFocus()
            viewModel.onOptionChosen(it)
        })
    }
    /**
     * The selected and all lists each need their own adapter instance, even though both route a
     * card tap to addOrRemoveStore with the store id.
     */
    private val selectedMultiTypeAdapter = MultiTypeAdapter().apply {
        register(Store::class.java, StoreCardViewBinder { id ->
            viewModel.addOrRemoveStore(id)
        })
    }
    private val allMultiTypeAdapter = MultiTypeAdapter().apply {
        register(Store::class.java, StoreCardViewBinder { id ->
            viewModel.addOrRemoveStore(id)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
    }

    private fun setupView() {
        // Only user entries are forwarded to onTextEntered, and the second callback does nothing.
        binding.searchCityEditText.delayedTextChange(onUserEntry = {
            viewModel.onTextEntered(it)
        }) { }
        binding.selectedStoresRecyclerView.apply {
            // Lays the grid out in 2 columns with 8dp spacing between cards.
            addItemDecoration(
                GridSpacingItemDecorator(
                    2, binding.root.resources.getDimensionPixelSize(com.ralroBex.common.R.dimen.dp_8), false
                )
            )
            adapter = selectedMultiTypeAdapter
        }
        binding.allStoresRecyclerView.apply {
            addItemDecoration(
                GridSpacingItemDecorator(
                    2, binding.root.resources.getDimensionPixelSize(com.ralroBex.common.R.dimen.dp_8), false
                )
            )
            adapter = allMultiTypeAdapter
        }
        binding.citySuggestionRecyclerView.adapter = suggestionsMultiTypeAdapter
    }

    private fun observeViewModel() {
        viewModel.cityRows.observe(viewLifecycleOwner) {
            // Each emission replaces the whole item list, and notifyDataSetChanged redraws every
            // row.
            suggestionsMultiTypeAdapter.setItems(it)
            suggestionsMultiTypeAdapter.notifyDataSetChanged()
        }
        viewModel.cityRowsVisible.observe(viewLifecycleOwner) { visible ->
            // Suggestions are only shown while the search field has focus
            binding.citySuggestionRecyclerView.isVisible =
                visible && binding.searchCityEditText.isFocused
        }
        viewModel.editTextContent.observe(viewLifecycleOwner) {
            // Writes text pushed by the view model into the field, such as the label of a chosen
            // option.
            binding.searchCityEditText.setText(it)
        }
        viewModel.selectedStores.observe(viewLifecycleOwner) { stores ->
            selectedMultiTypeAdapter.setItems(stores)
            selectedMultiTypeAdapter.notifyDataSetChanged()
        }
        viewModel.allStores.observe(viewLifecycleOwner) { stores ->
            allMultiTypeAdapter.setItems(stores)
            allMultiTypeAdapter.notifyDataSetChanged()
        }
    }

}
