/*
 * Shows a list of chef entries in a RecyclerView and relays taps, loader state and activity-launch
 * requests between that list and ChefMainViewModel. The adapter gets its binder at construction
 * and the view is wired in onViewCreated. After that, three LiveData streams from the view model
 * drive the list contents, the progress overlay and navigation. The loader raised by a tap is
 * cleared in onResume when the user comes back.
 */
package com.ralroBex.dealder.presentation.chef

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.viewBinding
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.decorators.GlobalRecyclerItemPaddingDecorator
import com.ralroBex.common.core.utils.extensions.showActivity
import com.ralroBex.dealder.R
import com.ralroBex.dealder.databinding.FragmentChefBinding
import com.ralroBex.dealder.domain.chef.model.ChefPersonItem
import com.ralroBex.dealder.presentation.chef.viewBinders.ChefItemViewBinder
import com.ralroBex.dealder.presentation.common.OnTabSelectedListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChefMainFragment : CoreFragment(R.layout.fragment_chef), OnTabSelectedListener {

    private val binding: FragmentChefBinding by viewBinding()
    private val viewModel: ChefMainViewModel by viewModel()
    private val multiTypeAdapter: MultiTypeAdapter = MultiTypeAdapter()

    /**
     * Registration runs at construction, before any view exists; the click lambda touches the
     * lazily created view model only when a row is tapped, passing that row's ChefType.
     */
    init {
        multiTypeAdapter.register(
            ChefPersonItem::class.java,
            ChefItemViewBinder { viewModel.onChefClick(it) },
        )
    }

    override fun showLoader() {
        binding.progressConstraintLayout.showLoader()
    }

    override fun hideLoader() {
        binding.progressConstraintLayout.hideLoader()
    }

    override fun onTabSelected(activeTab: Int) {
        // Only tab index 2 logs anything, and both events are sent together on every selection of
        // that tab.
        if (activeTab == 2) {
            viewModel.logEvent("Assistants_Tap")
            viewModel.logEvent("Assistants_View")
        }
    }

    override fun onResume() {
        super.onResume()
        // The view model only ever sets showLoader to true, so without this the overlay raised by
        // a chef tap would still cover the list after returning from the launched screen.
        if (binding.progressConstraintLayout.isLoaderVisible()) {
            binding.progressConstraintLayout.hideLoader()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
        viewModel.onViewCreated()
    }

    private fun observeViewModel() {
        viewModel.apply {
            // Each emission replaces the whole list and rebinds every row, because the adapter
            // gets no finer-grained change notification.
            chefs.observe(viewLifecycleOwner) {
                multiTypeAdapter.items = it
                multiTypeAdapter.notifyDataSetChanged()
            }
            showLoader.observe(viewLifecycleOwner) { show ->
                if (show) {
                    binding.progressConstraintLayout.showLoader()
                } else {
                    binding.progressConstraintLayout.hideLoader()
                }
            }
            // The pair is destructured into a class name and its arguments; nothing is launched if
            // the fragment is no longer attached to an activity.
            openActivityWithArgs.observe(viewLifecycleOwner) { (className, args) ->
                activity?.showActivity(className, args)
            }
        }
    }

    private fun setupView() {
        binding.apply {
            chefsRecyclerView.adapter = multiTypeAdapter
            // getDimension returns pixel values, so the padding scales with screen density: 10dp
            // above the first row, 16dp below the last, and 16dp on both sides of every row, first
            // and last included.
            chefsRecyclerView.addItemDecoration(
                GlobalRecyclerItemPaddingDecorator(
                    firstTop = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                    lastBottom = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_16),
                    everyLeft = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_16),
                    everyRight = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_16),
                    firstLeft = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_16),
                    firstRight = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_16),
                    lastLeft = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_16),
                    lastRight = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_16),
                ),
            )
        }
    }
}
