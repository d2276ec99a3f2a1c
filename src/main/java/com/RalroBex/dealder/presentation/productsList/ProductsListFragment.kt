/*
 * Shows stores grouped with their products in a RecyclerView and passes user actions to
 * ProductsListViewModel. Row callbacks from the store view binder (product tap, expand, generate,
 * delete) go straight to the view model. The view model publishes LiveData for the items, the
 * empty state, the loader, error dialogs and activity launches, and the fragment observes all of
 * them. Observers are registered before the view model is told the view exists, and selecting tab
 * 1 logs events and notifies the view model.
 */
package com.ralroBex.dealder.presentation.productsList

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import android.widget.Toast
import androidx.core.view.isVisible
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.decorators.GlobalRecyclerItemPaddingDecorator
import com.ralroBex.common.core.utils.extensions.openUrl
import com.ralroBex.common.core.utils.extensions.showActivity
import com.ralroBex.common.presentation.dialogs.CommonErrorDialog
import com.ralroBex.dealder.R
import com.ralroBex.dealder.databinding.FragmentProductsListBinding
import com.ralroBex.dealder.domain.productsList.model.ProductRow
import com.ralroBex.dealder.domain.productsList.model.StoreWithProducts
import com.ralroBex.dealder.presentation.common.OnTabSelectedListener
import com.ralroBex.dealder.presentation.productsList.viewBinders.CollapsibleStoreWithProductViewBinder
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment displaying store with products (grouped)
 */
class ProductsListFragment :
    CoreFragment(R.layout.fragment_products_list), OnTabSelectedListener {

    private val binding: FragmentProductsListBinding by FragmentViewBindingDelegate(
        FragmentProductsListBinding::class.java,
        this
    )

    private val viewModel: ProductsListViewModel by viewModel()

    /**
     * The adapter is built when the fragment is constructed, so its callbacks read activity,
     * context and viewModel only at click time, when the fragment is attached.
     */
    private val multiTypeAdapter: MultiTypeAdapter = MultiTypeAdapter().apply {
        register(
            StoreWithProducts::class.java,
            CollapsibleStoreWithProductViewBinder(
                { product: ProductRow ->
                    if (product.link.isNotEmpty()) {
                        activity?.openUrl(product.link)
                    } else {
                        Toast.makeText(
                            context,
                            context?.getString(com.ralroBex.common.R.string.link_error),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Runs whether or not a URL was opened, so the view model sees every product
                    // tap.
                    viewModel.onProductClick(product)
                },
                { storeExpanded ->
                    viewModel.onExpandClick(storeExpanded)
                },
                { chefIngredients ->
                    viewModel.onGenerateClick(chefIngredients)
                },
                { productId ->
                    viewModel.onDeleteItem(productId)
                }
            )
        )
    }

    override fun showLoader() {
        binding.progressConstraintLayout.run {
            showLoader()
        }
    }

    override fun hideLoader() {
        binding.progressConstraintLayout.run {
            hideLoader()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers go first so that values the view model emits from onViewCreated reach a view
        // that is already set up.
        observeViewModel()
        setupView()
        viewModel.onViewCreated()
    }

    override fun onResume() {
        super.onResume()
        // Removes a loader that is still showing when the fragment resumes, without waiting for
        // the showLoader LiveData to change.
        if (binding.progressConstraintLayout.isLoaderVisible()) {
            binding.progressConstraintLayout.hideLoader()
        }
    }

    private fun setupView() {
        binding.apply {
            storesRecyclerView.adapter = multiTypeAdapter
            //recyclerView margin
            val bottomOffset = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_16)
            // One 16dp offset is used below the first item, every item and the last item.
            storesRecyclerView.addItemDecoration(
                GlobalRecyclerItemPaddingDecorator(
                    lastBottom = bottomOffset,
                    everyBottom = bottomOffset,
                    firstBottom = bottomOffset
                )
            )
            logoImageView.setOnClickListener {
                viewModel.logEvent("Logo_Tap")
            }
        }
    }

    private fun observeViewModel() {
        viewModel.apply {
            storeWithProducts.observe(viewLifecycleOwner) { list ->
                multiTypeAdapter.setItems(list)
                // Each emitted list replaces all items and triggers a full rebind rather than a
                // per-item diff.
                multiTypeAdapter.notifyDataSetChanged()
            }

            emptyViewVisible.observe(viewLifecycleOwner) { isVisible ->
                binding.apply {
                    // The scroll container and the empty view are always toggled opposite to each
                    // other, so exactly one of them is visible.
                    nestedScrollView.isVisible = !isVisible
                    emptyView.isVisible = isVisible
                }
            }

            showLoader.observe(viewLifecycleOwner) { isShow ->
                if (isShow) {
                    binding.progressConstraintLayout.showLoader()
                } else {
                    binding.progressConstraintLayout.hideLoader()
                }
            }

            showErrorDialog.observe(viewLifecycleOwner) {
                // Every emission creates and shows a new dialog under the same tag.
                CommonErrorDialog().show(childFragmentManager, "ProductsListFragment")
            }

            openActivityWithArgs.observe(viewLifecycleOwner) {
                // The first and second values of the emitted pair are passed to showActivity
                // unchanged, and nothing happens while detached.
                activity?.showActivity(it.first, it.second)
            }

        }
    }

    override fun onTabSelected(activeTab: Int) {
        // Only tab index 1 reacts; any other index is ignored.
        if (activeTab == 1) {
            viewModel.logEvent("Lists_Tap")
            viewModel.logEvent("Lists_View")
            viewModel.onTabPressed()
        }
    }
}
