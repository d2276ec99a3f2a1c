/*
 * A screen where the user types a zip code, picks from a suggestion list and continues. Text from
 * the search field goes to the view model through delayedTextChange. The view model answers
 * through LiveData that fill the suggestion adapter, show or hide the list, enable the continue
 * button, overwrite the field, show an error dialog or navigate. Tapping a suggestion first hides
 * the keyboard when the window insets report it as visible, then hands the row to the view model.
 * setupView and observeViewModel run before viewModel.onViewCreated, so every observer is attached
 * before the view model is told the view exists.
 */
package com.ralroBex.setup.selectZipCode.presentation

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.RalroBex.setup.R
import com.RalroBex.setup.databinding.FragmentSelectZipCodeBinding
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.extensions.delayedTextChange
import com.ralroBex.common.core.utils.extensions.hideKeyboard
import com.ralroBex.common.core.utils.wrappers.EventObserver
import com.ralroBex.common.model.objects.ZipCodeRow
import com.ralroBex.common.presentation.dialogs.CommonErrorDialog
import com.ralroBex.common.presentation.viewBinders.ZipCodeRowViewBinder
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectZipCodeFragment : CoreFragment(R.layout.fragment_select_zip_code) {

    private val binding: FragmentSelectZipCodeBinding by FragmentViewBindingDelegate(
        FragmentSelectZipCodeBinding::class.java,
        this,
    )

    private val viewModel: SelectZipCodeViewModel by viewModel()

    private var isKeyboardVisible = false

    /**
     * The adapter is built with the fragment, before any view exists. Its click lambda reads
     * binding and context only when a row is tapped, so it relies on the view being alive at that
     * moment.
     */
    private val suggestionsMultiTypeAdapter = MultiTypeAdapter().apply {
        register(
            element = ZipCodeRow::class.java,
            viewBinder = ZipCodeRowViewBinder { selectedZipCode ->
                if (isKeyboardVisible) {
                    // This runs only when the flag set by the insets listener says the IME is
                    // shown, which avoids clearing focus when no keyboard is up.
                    context.hideKeyboard(binding.root)
                    binding.searchZipCodeEditText.clearFocus()
                }
                viewModel.onZipCodeChosen(selectedZipCode)
            },
        )
    }

    override fun showLoader() {
        binding.progressConstraintLayout.showLoader()
    }

    override fun hideLoader() {
        binding.progressConstraintLayout.hideLoader()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        observeViewModel()
        viewModel.onViewCreated()
        // Keeps track of the IME visibility so it can be hidden when a suggestion is picked
        activity?.window?.decorView?.let { rootView ->
            ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
                WindowInsetsCompat(insets).run {
                    // The flag is refreshed on every insets dispatch to the decor view, so it
                    // follows the IME as it opens and closes.
                    this@SelectZipCodeFragment.isKeyboardVisible = isVisible(WindowInsetsCompat.Type.ime())
                    // This delegates to the view's default inset handling and returns its result,
                    // so the listener only observes the insets and does not consume them.
                    ViewCompat.onApplyWindowInsets(rootView, this)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The insets listener set in onViewCreated goes with the view.
        activity?.window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
    }

    private fun setupView() {
        with(binding) {
            searchZipCodeEditText.delayedTextChange(
                onUserEntry = { text ->
                    viewModel.onTextEntered(text)
                    continueButton.isEnabled = text.isNotEmpty()
                },
                onPreFill = { text ->
                    if (text.isNotEmpty()) {
                        // Empty text is skipped here, so clearing the field leaves the button
                        // enabled until input stops and onUserEntry disables it.
                        viewModel.onTextFill(text)
                        continueButton.isEnabled = text.isNotEmpty()
                    }
                },
            )
            zipCodeSuggestionRecyclerView.adapter = suggestionsMultiTypeAdapter
            continueButton.setOnClickListener {
                viewModel.onButtonPressed()
            }
            // For example, a back stack count of 0 hides the button. The click pops this same
            // fragment manager, not the navigation controller used for forward moves.
            backButton.isVisible = parentFragmentManager.backStackEntryCount != 0
            backButton.setOnClickListener {
                parentFragmentManager.popBackStack()
            }
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            statusLiveData.observe(viewLifecycleOwner, statusObserver)
            errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)
            redirectFragment.observe(
                viewLifecycleOwner,
                EventObserver { pair ->
                    val destinationId = pair.first
                    // The pair carries a destination id and an argument bundle, which go straight
                    // to the navigation controller.
                    val args = pair.second
                    findNavController().navigate(destinationId, args)
                },
            )
            zipCodes.observe(viewLifecycleOwner) { zipCodes ->
                suggestionsMultiTypeAdapter.setItems(zipCodes)
                // The whole list is replaced and redrawn on every emission, with no item diffing.
                suggestionsMultiTypeAdapter.notifyDataSetChanged()
            }
            zipCodesVisible.observe(viewLifecycleOwner) { isVisible ->
                binding.zipCodeSuggestionRecyclerView.isVisible = isVisible
            }
            // This uses setStateEnabled, while the text callbacks set isEnabled directly on the
            // same button. Whichever runs last decides the state.
            enableButton.observe(viewLifecycleOwner) { isEnabled ->
                binding.continueButton.setStateEnabled(isEnabled)
            }
            // Text pushed by the view model replaces whatever the user has typed in the field.
            setEditTextContent.observe(
                viewLifecycleOwner,
                { zipCode ->
                    binding.searchZipCodeEditText.setText(zipCode)
                },
            )
            showErrorDialog.observe(viewLifecycleOwner) {
                // Each emission creates a new dialog under the tag "SelectCityFragment" in the
                // child fragment manager.
                CommonErrorDialog().show(childFragmentManager, "SelectCityFragment")
            }
        }
    }
}
