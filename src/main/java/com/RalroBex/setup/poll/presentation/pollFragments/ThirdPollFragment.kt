/*
 * A poll screen that lists the options for one multiple-choice question and lets the user
 * continue. It gets its PollViewModel from the activity, so that state is shared with any other
 * fragment in the same activity. Option taps and the continue button go to the view model. The
 * fragment shows the option list and the button's enabled state, runs status and error handling,
 * and starts the next activity when the view model asks.
 */
package com.ralroBex.setup.poll.presentation.pollFragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate

import com.RalroBex.setup.R
import com.RalroBex.setup.databinding.FragmentThirdPollBinding
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.decorators.GlobalRecyclerItemPaddingDecorator
import com.ralroBex.common.core.utils.extensions.showActivityAndClearBackStack
import com.ralroBex.setup.poll.model.MultiplePollOption
import com.ralroBex.setup.poll.presentation.PollViewModel
import com.ralroBex.setup.poll.viewbinders.MultiplePollOptionViewBinder

import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ThirdPollFragment : CoreFragment(R.layout.fragment_third_poll) {

    private val binding: FragmentThirdPollBinding by FragmentViewBindingDelegate(FragmentThirdPollBinding::class.java, this)
    private val viewModel: PollViewModel by activityViewModel()
    /**
     * Created and registered with the fragment, not the view, so the same adapter is reattached
     * each time the view is rebuilt.
     */
    private val multiTypeAdapter = MultiTypeAdapter()

    init {
        multiTypeAdapter.register(
            MultiplePollOption::class.java,
            MultiplePollOptionViewBinder {
                // Each picked option is sent with the constant 3 as the second argument.
                viewModel.onOptionSelected(it, 3)
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Run before observing so the adapter is attached before any option list arrives.
        setupView()
        observeViewModel()
    }

    private fun setupView() = with(binding) {
        optionsRecyclerView.adapter = multiTypeAdapter
        optionsRecyclerView.addItemDecoration(
            GlobalRecyclerItemPaddingDecorator(
                everyBottom = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                everyTop = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                firstBottom = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                firstTop = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                lastBottom = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10),
                lastTop = root.resources.getDimension(com.ralroBex.common.R.dimen.dp_10)
            )
        )
        continueButton.setOnClickListener { viewModel.onButtonPressed() }
    }

    private fun observeViewModel() = with(viewModel) {
        // viewLifecycleOwner stops these observers when the view is destroyed, so they never touch
        // an old binding.
        statusLiveData.observe(viewLifecycleOwner, statusObserver)
        errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)
        // If the fragment is detached, activity is null and the redirect is skipped.
        redirectToModuleActivityWithArg.observe(viewLifecycleOwner) { (activityToStart, argument) ->
            activity?.showActivityAndClearBackStack(activityToStart, argument)
        }
        thirdQuestionOptions.observe(viewLifecycleOwner) {
            multiTypeAdapter.setItems(it)
            // Redraws the whole list once the items are replaced.
            multiTypeAdapter.notifyDataSetChanged()
        }
        enableButton.observe(viewLifecycleOwner) {
            binding.continueButton.setStateEnabled(it)
        }
    }
}
