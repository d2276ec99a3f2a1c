/*
 * Shows a grid of stores the user can toggle and passes taps, continue presses and navigation
 * requests between the screen and SelectStoreViewModel. In onViewCreated the list and buttons are
 * wired first, then the view model's LiveData is observed, and only then is
 * viewModel.onViewCreated called, so whatever it emits already has observers. Data flows one way
 * from LiveData into the views, and user actions flow back as view model calls.
 */
package com.ralroBex.setup.selectStores.presentation

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.viewBinding
import androidx.navigation.fragment.findNavController
import com.RalroBex.setup.R
import com.RalroBex.setup.databinding.FragmentSelectStoresBinding
import com.ralroBex.common.R as commonR
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.decorators.GridSpacingItemDecorator
import com.ralroBex.common.core.utils.wrappers.EventObserver
import com.ralroBex.common.model.objects.Store
import com.ralroBex.common.presentation.dialogs.CommonErrorDialog
import com.ralroBex.common.presentation.viewBinders.StoreCardViewBinder
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectStoresFragment : CoreFragment(R.layout.fragment_select_stores) {

    private val binding: FragmentSelectStoresBinding by viewBinding()
    private val viewModel: SelectStoreViewModel by viewModel()
    /**
     * Each Store item is drawn by StoreCardViewBinder. A tap on a card hands that Store to
     * addOrRemoveStore, so the view model decides whether the tap selects or deselects it.
     */
    private val multiTypeAdapter: MultiTypeAdapter = MultiTypeAdapter().apply {
        register(Store::class.java, StoreCardViewBinder { store -> viewModel.addOrRemoveStore(store) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
        // This comes last so that every observer registered above is attached before the view
        // model starts work.
        viewModel.onViewCreated()
    }

    override fun showLoader() {
        binding.progressConstraintLayout.showLoader()
    }

    override fun hideLoader() {
        binding.progressConstraintLayout.hideLoader()
    }

    private fun setupView() {
        binding.storesRecyclerView.adapter = multiTypeAdapter
        // This adds dp_8 spacing between the cells of a two-span grid, with includeEdge false so
        // no spacing is added along the outer edges.
        binding.storesRecyclerView.addItemDecoration(
            GridSpacingItemDecorator(
                spanCount = 2,
                spacing = binding.root.resources.getDimensionPixelSize(commonR.dimen.dp_8),
                includeEdge = false
            )
        )

        binding.continueButton.setOnClickListener {
            viewModel.onButtonPressed()
        }

        binding.backButton.apply {
            // The back button is hidden when the parent back stack has zero entries, because
            // popBackStack would have nothing to pop.
            visibility = if (parentFragmentManager.backStackEntryCount == 0) View.GONE else View.VISIBLE
            setOnClickListener { parentFragmentManager.popBackStack() }
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            statusLiveData.observe(viewLifecycleOwner, statusObserver)
            errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)

            // The delivered value is destructured into a destination id and an argument bundle,
            // which are passed straight to the nav controller.
            redirectFragment.observe(viewLifecycleOwner, EventObserver { (destinationId, navBundle) ->
                findNavController().navigate(destinationId, navBundle)
            })
            availableStores.observe(viewLifecycleOwner) { stores ->
                multiTypeAdapter.apply {
                    items = stores
                    // The whole list is replaced on each emission, so every row is rebound.
                    notifyDataSetChanged()
                }
            }

            enableButton.observe(viewLifecycleOwner) { value ->
                binding.continueButton.setStateEnabled(value)
            }

            // The emitted value is ignored, and each emission shows a new error dialog in the
            // child fragment manager.
            showErrorDialog.observe(viewLifecycleOwner) {
                CommonErrorDialog().show(
                    childFragmentManager, "SelectStoreFragment"
                )
            }

            showHideLoader.observe(viewLifecycleOwner) { show ->
                if (show) showLoader() else hideLoader()
            }
        }
    }
}
