/*
 * Shows two wrapping chip lists of categories, the selected ones and all of them, both bound to
 * the activity-scoped SettingsViewModel. Tapping a chip in either list calls addOrRemoveCategory,
 * the view model updates its LiveData, and observers replace the adapter items and redraw.
 * onViewCreated subscribes before configuring the RecyclerViews. The adapters are fragment fields,
 * so they outlive the view when it is destroyed and recreated.
 */
package com.ralroBex.dealder.presentation.settings.subScreens

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.viewBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.decorators.GlobalRecyclerItemPaddingDecorator
import com.ralroBex.common.model.objects.Chip
import com.ralroBex.common.presentation.viewBinders.CategoryChipViewBinder
import com.ralroBex.dealder.R
import com.ralroBex.dealder.databinding.FragmentManageCategoriesBinding
import com.ralroBex.dealder.presentation.settings.SettingsViewModel
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ManageCategoriesFragment : CoreFragment(R.layout.fragment_manage_categories) {

    private val binding: FragmentManageCategoriesBinding by viewBinding()

    private val viewModel: SettingsViewModel by activityViewModel()

    /**
     * Taps in either list go to the same view-model call with the chip's category id; the list
     * contents then change only through the observers below.
     */
    private val selectedMultiTypeAdapter = MultiTypeAdapter().apply {
        register(Chip::class.java, CategoryChipViewBinder { categoryId ->
            viewModel.addOrRemoveCategory(categoryId)
        })
    }

    private val allMultiTypeAdapter = MultiTypeAdapter().apply {
        register(Chip::class.java, CategoryChipViewBinder { categoryId ->
            viewModel.addOrRemoveCategory(categoryId)
        })
    }

    // region --- View & LiveData ---
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupView()
    }

    private fun setupView() = with(binding) {
        // Resolves the 4dp dimension to pixels for the current screen density; the same value
        // fills all twelve padding arguments.
        val itemSpace = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_4)

        selectedCategoriesRecyclerView.run {
            // Adding only when none exist keeps a repeated setup on the same RecyclerView from
            // stacking extra padding.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    GlobalRecyclerItemPaddingDecorator(
                        itemSpace, itemSpace, itemSpace, itemSpace,
                        itemSpace, itemSpace, itemSpace, itemSpace,
                        itemSpace, itemSpace, itemSpace, itemSpace
                    )
                )
            }

            // Lays chips out left to right and wraps them onto a new line when a row is full.
            layoutManager = FlexboxLayoutManager(root.context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            adapter = selectedMultiTypeAdapter
        }

        allCategoriesRecyclerView.apply {
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    GlobalRecyclerItemPaddingDecorator(
                        itemSpace, itemSpace, itemSpace, itemSpace,
                        itemSpace, itemSpace, itemSpace, itemSpace,
                        itemSpace, itemSpace, itemSpace, itemSpace
                    )
                )
            }

            layoutManager = FlexboxLayoutManager(root.context).apply {
                flexDirection = FlexDirection.ROW
                flexWrap = FlexWrap.WRAP
            }
            adapter = allMultiTypeAdapter
        }
    }

    private fun observeViewModel() = viewModel.run {
        // Tying these to viewLifecycleOwner removes the observers when the view is destroyed, so
        // no update reaches a stale binding.
        statusLiveData.observe(viewLifecycleOwner, statusObserver)
        errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)

        selectedCategories.observe(viewLifecycleOwner) { items ->
            selectedMultiTypeAdapter.setItems(items)
            // A full refresh is needed after setItems because the adapter is not told which chips
            // changed.
            selectedMultiTypeAdapter.notifyDataSetChanged()
        }
        allCategories.observe(viewLifecycleOwner) { items ->
            allMultiTypeAdapter.setItems(items)
            allMultiTypeAdapter.notifyDataSetChanged()
        }
    }
    // endregion
}
