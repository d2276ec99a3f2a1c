/*
 * Shows the setup step where the user picks categories shown as chips and then moves on. The
 * fragment builds the list and buttons, subscribes to the view model's LiveData, and only then
 * calls its onViewCreated so the first results reach live observers. Taps on a chip go back to the
 * view model as toggles. The view model drives the continue button's state, an error dialog and
 * the navigation.
 */
package com.ralroBex.setup.selectCategories.presentation

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.navigation.fragment.findNavController
import com.RalroBex.setup.R
import com.RalroBex.setup.databinding.FragmentSelectCategoriesBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.decorators.GlobalRecyclerItemPaddingDecorator
import com.ralroBex.common.core.utils.wrappers.EventObserver
import com.ralroBex.common.model.objects.Chip
import com.ralroBex.common.presentation.dialogs.CommonErrorDialog
import com.ralroBex.common.presentation.viewBinders.CategoryChipViewBinder
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectCategoriesFragment : CoreFragment(R.layout.fragment_select_categories) {
    private val viewModel: SelectCategoriesViewModel by viewModel()
    private val binding by FragmentViewBindingDelegate(FragmentSelectCategoriesBinding::class.java, this)
    /**
     * The adapter is built with the fragment. Each chip's callback passes its value to the view
     * model's toggle. It does not change the list here, so what the chip shows depends on the
     * binder.
     */
    private val multiTypeAdapter = MultiTypeAdapter().apply {
        register(Chip::class.java, CategoryChipViewBinder { viewModel.addOrRemoveCategory(it) })
    }

    override fun showLoader() {
        binding.progressConstraintLayout.showLoader()
    }

    override fun hideLoader() {
        binding.progressConstraintLayout.hideLoader()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
        // This must run after observeViewModel; if the categories load before anyone observes, the
        // first list is only shown once an observer attaches.
        viewModel.onViewCreated()
    }

    private fun setupView() {
        val itemSpace = binding.root.resources.getDimension(com.ralroBex.common.R.dimen.dp_4)
        binding.apply {
            categoriesRecyclerView.apply {
                // The guard adds one decoration per RecyclerView, so padding does not stack if
                // this setup runs again on the same list.
                if (itemDecorationCount == 0) {
                    addItemDecoration(
                        GlobalRecyclerItemPaddingDecorator(
                            itemSpace,
                            itemSpace,
                            itemSpace,
                            itemSpace,
                            itemSpace,
                            itemSpace,
                            itemSpace,
                            itemSpace,
                            itemSpace,
                            itemSpace,
                            itemSpace,
                            itemSpace,
                        )
                    )
                }
                // With ROW and WRAP, chips run left to right and start a new line when a row is
                // full, so chips of different widths pack like tags.
                layoutManager = FlexboxLayoutManager(root.context).apply {
                    flexDirection = FlexDirection.ROW
                    flexWrap = FlexWrap.WRAP
                }
                adapter = multiTypeAdapter
            }
        }
        binding.continueButton.setOnClickListener {
            viewModel.onButtonPressed()
        }
        binding.backButton.apply {
            // When the parent's back stack is empty there is nothing to return to, so the back
            // button is hidden. Otherwise a tap pops one entry.
            visibility = if (parentFragmentManager.backStackEntryCount == 0) {
                View.GONE
            } else {
                View.VISIBLE
            }
            setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
    }

    private fun observeViewModel() = with(viewModel) {
        statusLiveData.observe(viewLifecycleOwner, statusObserver)
        errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)
        // Each navigation event is a pair of destination id and arguments, unpacked straight into
        // navigate.
        redirectFragment.observe(viewLifecycleOwner, EventObserver { (id, args) ->
            findNavController().navigate(id, args)
        })
        categories.observe(viewLifecycleOwner) {
            // Each emission replaces the whole list and redraws every item; there is no diffing.
            multiTypeAdapter.setItems(it)
            multiTypeAdapter.notifyDataSetChanged()
        }
        enableButton.observe(viewLifecycleOwner) {
            // The button follows whether at least one category is selected, as set by each toggle
            // in the view model.
            binding.continueButton.setStateEnabled(it)
        }
        showErrorDialog.observe(viewLifecycleOwner) {
            // A new dialog is created for every error event and shown under a fixed tag in the
            // child manager.
            CommonErrorDialog().show(childFragmentManager, "SelectCategoriesFragment")
        }
    }
}
