/*
 * Lets the user pick a city by typing into a search field or by tapping a preset, and hands each
 * input to SelectCityViewModel. Typed text goes to the view model once typing pauses. The fragment
 * then draws whatever the view model publishes through LiveData: suggestion and preset rows, which
 * of the two lists is visible, the button state, prefilled text, navigation targets and error
 * dialogs. A window-insets listener keeps isKeyboardVisible current, so the click handlers in both
 * lists can dismiss the keyboard before they report a choice.
 */
package com.ralroBex.setup.selectCity.presentation

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.viewBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.RalroBex.setup.R
import com.RalroBex.setup.databinding.FragmentSelectCityBinding
import com.ralroBex.common.R as CommonR
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.decorators.GlobalRecyclerItemPaddingDecorator
import com.ralroBex.common.core.utils.extensions.delayedTextChange
import com.ralroBex.common.core.utils.extensions.hideKeyboard
import com.ralroBex.common.core.utils.wrappers.EventObserver
import com.ralroBex.common.model.objects.CityColumn
import com.ralroBex.common.model.objects.CityRow
import com.ralroBex.common.presentation.dialogs.CommonErrorDialog
import com.ralroBex.common.presentation.viewBinders.CityRowViewBinder
import com.ralroBex.setup.selectCity.presentation.viewBinders.CityPresetViewBinder
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectCityFragment : CoreFragment(R.layout.fragment_select_city) {

    private val viewModel: SelectCityViewModel by viewModel()
    private val binding by viewBinding<FragmentSelectCityBinding>()

    /**
     * Written only by the insets listener and read by the click handlers. It stays false until the
     * first insets are dispatched.
     */
    private var isKeyboardVisible = false

    private val suggestionsMultiTypeAdapter = MultiTypeAdapter()

    private val presetsMultiTypeAdapter = MultiTypeAdapter()

    /**
     * Binders are registered at construction, before any view exists. This works because the
     * lambdas touch binding and context only when a row is clicked.
     */
    init {
        suggestionsMultiTypeAdapter.register(CityRow::class.java,
            CityRowViewBinder {
                // Clearing focus along with hiding the keyboard keeps the search field from
                // holding input focus after a pick.
                if (isKeyboardVisible) {
                    context.hideKeyboard(binding.root)
                    binding.searchCityEditText.clearFocus()
                }
                viewModel.onCityChosen(cityName = it)
            })

        presetsMultiTypeAdapter.register(CityColumn::class.java,
            CityPresetViewBinder {
                if (isKeyboardVisible) {
                    context.hideKeyboard(binding.root)
                    binding.searchCityEditText.clearFocus()
                }
                // Presets report through a different view-model entry point than typed
                // suggestions.
                viewModel.onPresetChosen(cityName = it)
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: adapters are attached before the observers can deliver lists, and
        // viewModel.onViewCreated runs last, so anything it publishes reaches observers that are
        // already registered.
        setupView()
        observeViewModel()
        viewModel.onViewCreated()
        // Track whether the soft keyboard is currently shown
        activity?.window?.decorView?.let {
            // The decor view holds a single insets listener, so this replaces any listener set
            // earlier.
            ViewCompat.setOnApplyWindowInsetsListener(it) { _, insets ->
                val insetsCompat = WindowInsetsCompat(insets)
                isKeyboardVisible = insetsCompat.isVisible(WindowInsetsCompat.Type.ime())
                // Passing the insets on to the view's default handling keeps the rest of the
                // window insets applied; only the keyboard flag is read here.
                ViewCompat.onApplyWindowInsets(it, insetsCompat)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The insets listener set in onViewCreated goes with the view.
        activity?.window?.decorView?.let { ViewCompat.setOnApplyWindowInsetsListener(it, null) }
    }

    override fun showLoader() {
        binding.progressConstraintLayout.showLoader()
    }

    override fun hideLoader() {
        binding.progressConstraintLayout.hideLoader()
    }

    private fun setupView() {
        // onUserEntry runs after typing pauses; onPreFill runs at once for text set while the
        // field is unfocused and skips empty text.
        binding.searchCityEditText.delayedTextChange(onUserEntry = { str ->
            viewModel.onTextEntered(str)
            binding.continueButton.setEnabled(str.isNotEmpty())
        }, onPreFill = { str ->
            if (str.isNotEmpty()) {
                viewModel.onTextFill(str)
                binding.continueButton.setEnabled(str.isNotEmpty())
            }
        })
        // Every item gets the same 4dp padding on all sides, whether it is first, last or in
        // between.
        binding.cityPresetsRecyclerView.apply {
            adapter = presetsMultiTypeAdapter
            addItemDecoration(
                GlobalRecyclerItemPaddingDecorator(
                    everyBottom = resources.getDimension(CommonR.dimen.dp_4),
                    everyRight = resources.getDimension(CommonR.dimen.dp_4),
                    everyLeft = resources.getDimension(CommonR.dimen.dp_4),
                    firstBottom = resources.getDimension(CommonR.dimen.dp_4),
                    firstRight = resources.getDimension(CommonR.dimen.dp_4),
                    firstLeft = resources.getDimension(CommonR.dimen.dp_4),
                    lastBottom = resources.getDimension(CommonR.dimen.dp_4),
                    lastRight = resources.getDimension(CommonR.dimen.dp_4),
                    lastLeft = resources.getDimension(CommonR.dimen.dp_4),
                )
            )
        }
        binding.citySuggestionRecyclerView.apply { adapter = suggestionsMultiTypeAdapter }
        binding.continueButton.setOnClickListener {
            viewModel.onButtonPressed()
        }
        // Shown only when the parent back stack has entries; a count of 0 hides the back button.
        binding.backButton.visibility =
            if (parentFragmentManager.backStackEntryCount != 0) View.VISIBLE else View.GONE
        binding.backButton.setOnClickListener {
            parentFragmentManager.popBackStack()
        }
    }

    private fun observeViewModel() {
        viewModel.statusLiveData.observe(viewLifecycleOwner, statusObserver)
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)
        // The first value of the pair is the navigation destination and the second is its
        // arguments.
        viewModel.redirectFragment.observe(viewLifecycleOwner, EventObserver {
            findNavController().navigate(it.first, it.second)
        })
        viewModel.cityRows.observe(viewLifecycleOwner, Observer {
            // Replaces the whole list and redraws every row.
            suggestionsMultiTypeAdapter.items = it
            suggestionsMultiTypeAdapter.notifyDataSetChanged()
        })
        viewModel.cityRowsVisible.observe(viewLifecycleOwner, Observer {
            // The two lists never show together: true shows suggestions and hides presets.
            binding.citySuggestionRecyclerView.isVisible = it
            binding.cityPresetsRecyclerView.isVisible = !it
        })
        viewModel.cityPresets.observe(viewLifecycleOwner, Observer {
            presetsMultiTypeAdapter.items = it
            presetsMultiTypeAdapter.notifyDataSetChanged()
        })
        viewModel.enableButton.observe(viewLifecycleOwner, Observer {
            // This button state is set by the view model, apart from the setEnabled calls in the
            // text handlers.
            binding.continueButton.setStateEnabled(it)
        })
        viewModel.setEditTextContent.observe(viewLifecycleOwner, Observer {
            // Text set here while the field is unfocused reaches the view model through
            // onTextFill, not onTextEntered.
            binding.searchCityEditText.setText(it)
        })
        viewModel.showErrorDialog.observe(viewLifecycleOwner, Observer {
            // Each emission opens a new dialog, and the emitted value is ignored.
            CommonErrorDialog().show(childFragmentManager, "SelectCityFragment")
        })
    }
}
