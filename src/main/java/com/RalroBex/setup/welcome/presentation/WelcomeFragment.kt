/*
 * Shows the welcome screen, whose continue button asks WelcomeViewModel to create a user. It also
 * reacts to the view model's status, error and redirect LiveData. Observers are registered against
 * viewLifecycleOwner in onViewCreated, so they are tied to the view's lifetime rather than the
 * fragment's. Redirect events are unwrapped by EventObserver and turned into navigation calls.
 */
package com.ralroBex.setup.welcome.presentation

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.navigation.fragment.findNavController
import com.RalroBex.setup.R
import com.RalroBex.setup.databinding.FragmentWelcomeBinding
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.wrappers.EventObserver
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Welcome screen fragment.
 */
class WelcomeFragment : CoreFragment(R.layout.fragment_welcome) {

    private val binding: FragmentWelcomeBinding by FragmentViewBindingDelegate(FragmentWelcomeBinding::class.java, this)
    private val viewModel: WelcomeViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
    }

    override fun hideLoader() = binding.progressConstraintLayout.hideLoader()

    override fun showLoader() = binding.progressConstraintLayout.showLoader()

    private fun setupView() = binding.continueButton.setOnClickListener {
        viewModel.onButtonPressed()
    }

    private fun observeViewModel() = with(viewModel) {
        statusLiveData.observe(viewLifecycleOwner, statusObserver)
        errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)
        // Each redirect event carries a destination id and a bundle, which are destructured and
        // handed straight to the NavController.
        redirectFragment.observe(viewLifecycleOwner, EventObserver { (id, bundle) ->
            findNavController().navigate(
                id,
                bundle
            )
        })
    }

}
