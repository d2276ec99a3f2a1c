/*
 * Shows the options of the first poll question as a list and forwards taps to a PollViewModel. The
 * view model is shared with the hosting activity, so every fragment in that activity that uses
 * activityViewModel sees the same selection state. Adapter registration happens once at
 * construction. List setup and LiveData observation run on each view creation, in that order, so
 * items arriving from firstQuestionOptions always land in an adapter that is already attached.
 */
package com.ralroBex.setup.poll.presentation.pollFragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate

import com.RalroBex.setup.R
import com.RalroBex.setup.databinding.FragmentFirstPollBinding
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.decorators.GlobalRecyclerItemPaddingDecorator
import com.ralroBex.setup.poll.model.SimplePollOption
import com.ralroBex.setup.poll.presentation.PollViewModel
import com.ralroBex.setup.poll.viewbinders.PollOptionViewBinder

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FirstPollFragment : CoreFragment(R.layout.fragment_first_poll) {
    private val binding by FragmentViewBindingDelegate(FragmentFirstPollBinding::class.java, this)
    private val viewModel: PollViewModel by activityViewModel()
    private val multiTypeAdapter = MultiTypeAdapter()

    /**
     * The binder is registered before any view exists, so it lives as long as the fragment. Each
     * tapped SimplePollOption reaches onOptionSelected with the constant 1 as its second argument.
     */
    init {
        multiTypeAdapter.register(
            SimplePollOption::class.java, PollOptionViewBinder(
                onClick = {
                    viewModel.onOptionSelected(it, 1)

                })
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
    }

    private fun setupView() {
        with(binding) {
            optionsRecyclerView.adapter = multiTypeAdapter
            // All nine paddings come from the same dp_10 dimension, which getDimension converts to
            // pixels. On a 2.0 density screen, every side of every item would get 20 px.
            optionsRecyclerView.addItemDecoration(
                GlobalRecyclerItemPaddingDecorator(
                    everyBottom = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                    everyLeft = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                    everyRight = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                    firstBottom = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                    firstLeft = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                    firstRight = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                    lastBottom = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                    lastLeft = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                    lastRight = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10)
                )
            )
        }
    }

    private fun observeViewModel() {
        // Binding to viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view does not get duplicate callbacks. The status and error observers come
        // from CoreFragment.
        viewModel.statusLiveData.observe(viewLifecycleOwner, statusObserver)
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)
        // Each emission replaces the whole item list. notifyDataSetChanged then redraws every row,
        // because no diff is computed.
        viewModel.firstQuestionOptions.observe(viewLifecycleOwner) {
            multiTypeAdapter.setItems(it)
            multiTypeAdapter.notifyDataSetChanged()
        }
    }
}
