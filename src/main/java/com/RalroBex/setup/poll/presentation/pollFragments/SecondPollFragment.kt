/*
 * Shows the second poll question's options in a RecyclerView and reports taps to a view model
 * shared with the host activity. The adapter is built with the fragment and maps SimplePollOption
 * items to a PollOptionViewBinder. Once the view exists, setupView attaches the adapter and
 * spacing. observeViewModel then ties status, error, navigation and option-list updates to the
 * view lifecycle.
 */
package com.ralroBex.setup.poll.presentation.pollFragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.navigation.fragment.findNavController
import com.RalroBex.setup.R
import com.RalroBex.setup.databinding.FragmentSecondPollBinding
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.decorators.GlobalRecyclerItemPaddingDecorator
import com.ralroBex.common.core.utils.wrappers.EventObserver
import com.ralroBex.setup.poll.model.SimplePollOption
import com.ralroBex.setup.poll.presentation.PollViewModel
import com.ralroBex.setup.poll.viewbinders.PollOptionViewBinder
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class SecondPollFragment : CoreFragment(R.layout.fragment_second_poll) {

    private val binding: FragmentSecondPollBinding by FragmentViewBindingDelegate(FragmentSecondPollBinding::class.java, this)
    /**
     * Scoped to the activity, so other fragments of the same activity get this same instance and
     * its state.
     */
    private val viewModel by activityViewModel<PollViewModel>()
    private val multiTypeAdapter = MultiTypeAdapter().apply {
        // Each tapped option is sent along with the fixed value 2.
        register(SimplePollOption::class.java, PollOptionViewBinder(onClick = {
            viewModel.onOptionSelected(it, 2)
        }))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupView()
        observeViewModel()
    }

    private fun setupView() {
        // Resolves the dp_10 dimension to a pixel Float once, for the decorator below.
        val dp_10 = com.ralroBex.common.R.dimen.dp_10.run { binding.root.resources.getDimension(this) }

        binding.optionsRecyclerView.adapter = multiTypeAdapter
        binding.optionsRecyclerView.addItemDecoration(
            GlobalRecyclerItemPaddingDecorator(
                firstBottom = dp_10, firstTop = dp_10, lastBottom = dp_10, lastTop = dp_10,
                everyBottom = dp_10, everyTop = dp_10
            )
        )
    }

    private fun observeViewModel() {
        viewModel.statusLiveData.observe(viewLifecycleOwner, statusObserver)
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)
        // The pair's first and second parts go straight to navigate.
        viewModel.redirectFragment.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(it.first, it.second)
        })
        viewModel.secondQuestionOptions.observe(viewLifecycleOwner) {
            multiTypeAdapter.setItems(it)
            // Redraws every row after the option list is replaced.
            multiTypeAdapter.notifyDataSetChanged()
        }
    }
}
