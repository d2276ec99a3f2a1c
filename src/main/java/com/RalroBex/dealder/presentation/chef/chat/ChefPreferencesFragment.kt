/*
 * Hosts the chef preferences screen: a single RecyclerView whose heterogeneous rows are drawn by a
 * MultiTypeAdapter, with one binder registered per item class. Each binder's callbacks forward
 * user input, such as field edits, generate presses, deletions and copies, to a ChefChatViewModel
 * that the fragment shares with its activity. The fragment pushes the activity's intent extras
 * into the view model, then observes its LiveData to fill the header, replace the list and toggle
 * the generate button's loading state. A window-insets listener keeps a keyboard-visible flag,
 * which the button callback reads.
 */
package com.ralroBex.dealder.presentation.chef.chat

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import android.viewbinding.library.fragment.viewBinding
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.ralroBex.common.core.multiAdapter.MultiTypeAdapter
import com.ralroBex.common.core.presentation.CoreFragment
import com.ralroBex.common.core.utils.extensions.copyToClipboard
import com.ralroBex.common.core.utils.extensions.hideKeyboard
import com.ralroBex.common.core.utils.extensions.toast
import com.ralroBex.common.model.objects.ChefResponseItem
import com.ralroBex.common.model.objects.CollapsibleListItem
import com.ralroBex.common.model.objects.UiAutoCompleteText
import com.ralroBex.common.model.objects.UiButton
import com.ralroBex.common.model.objects.UiEditText
import com.ralroBex.common.model.objects.UiText
import com.ralroBex.common.presentation.viewBinders.AutoCompleteTextViewBinder
import com.ralroBex.common.presentation.viewBinders.ButtonViewBinder
import com.ralroBex.common.presentation.viewBinders.CollapsibleListViewBinder
import com.ralroBex.common.presentation.viewBinders.EditTextViewBinder
import com.ralroBex.common.presentation.viewBinders.TextViewBinder
import com.ralroBex.dealder.R
import com.ralroBex.dealder.databinding.FragmentChefPreferencesBinding
import com.ralroBex.dealder.domain.chef.model.DoubleAutoCompleteItem
import com.ralroBex.dealder.domain.chef.model.DoubleEditTextItem
import com.ralroBex.dealder.presentation.chef.viewBinders.ChefResponseViewBinder
import com.ralroBex.dealder.presentation.chef.viewBinders.DoubleAutoCompleteTextViewBinder
import com.ralroBex.dealder.presentation.chef.viewBinders.DoubleEditTextViewBinder
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class ChefPreferencesFragment : CoreFragment(R.layout.fragment_chef_preferences) {
    private val binding: FragmentChefPreferencesBinding by viewBinding()
    /**
     * Scoped to the hosting activity rather than this fragment, so any other screen in the same
     * activity sees the same state.
     */
    private val viewModel by activityViewModel<ChefChatViewModel>()
    /**
     * Written only by the insets listener in onViewCreated and read by the button callback, so it
     * stays false until the first insets dispatch.
     */
    private var isKeyboardVisible = false
    /**
     * Items passed to setItems are matched to a binder by their class. An item whose class is not
     * registered here has no binder in this fragment.
     */
    private val multiTypeAdapter = MultiTypeAdapter().apply {
        register(
            CollapsibleListItem::class.java,
            CollapsibleListViewBinder(
                onDeleteClick = { id ->
                    viewModel.onDeleteIngredient(id)
                },
                showShortList = { showOnShortList ->
                    viewModel.showShortList = showOnShortList
                }
            )
        )
        register(UiText::class.java, TextViewBinder())
        // A null button key is forwarded as an empty id. The keyboard is hidden only when the
        // insets listener last saw the IME as visible.
        register(
            UiButton::class.java,
            ButtonViewBinder(onButtonClick = { key ->
                viewModel.onGeneratePressed(id = key ?: "")
                if (isKeyboardVisible) activity?.hideKeyboard(binding.root)
            })
        )
        register(
            UiAutoCompleteText::class.java,
            AutoCompleteTextViewBinder(
                onOptionSelected = { (key, value) -> viewModel.onSelectOrEnterField(key, value) }
            )
        )
        register(
            UiEditText::class.java,
            EditTextViewBinder(
                onTextChanged = { (key, value) -> viewModel.onSelectOrEnterField(key, value) }
            )
        )
        // Each copy logs an analytics event tagged with the chosen chef's analytics code. The
        // toast is limited to API 32 and below, since Android 13 and later show their own
        // clipboard confirmation.
        register(
            ChefResponseItem::class.java,
            ChefResponseViewBinder(
                onCopyClick = { text ->
                    viewModel.logEvent(
                        "Assistant_Response_Copied",
                        Bundle(1).apply {
                            putString("assistant", viewModel.chosenChefType.analyticsCode)
                        }
                    )
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        Toast.makeText(context, context?.getString(R.string.copied), Toast.LENGTH_SHORT)
                            .show()
                    }
                    binding.root.context.copyToClipboard(text)
                },
                onDeleteClick = { response ->
                    viewModel.onDeleteResponse(response)
                    context.toast(binding.root.context.getString(R.string.deleted))
                }
            )
        )
        // Both halves of the pair report through the same view model handler, with the parameter's
        // type code as the field key.
        register(
            DoubleAutoCompleteItem::class.java,
            DoubleAutoCompleteTextViewBinder(
                onFirstOptionSelected = { parameter ->
                    viewModel.onSelectOrEnterField(parameter.type.code, parameter.value)
                },
                onSecondOptionSelected = { parameter ->
                    viewModel.onSelectOrEnterField(parameter.type.code, parameter.value)
                }
            )
        )
        // Mirrors the auto-complete pair: either text field sends its own type code and value to
        // the same handler.
        register(
            DoubleEditTextItem::class.java,
            DoubleEditTextViewBinder(
                onFirstTextChanged = { parameter ->
                    viewModel.onSelectOrEnterField(parameter.type.code, parameter.value)
                },
                onSecondTextChanged = { parameter ->
                    viewModel.onSelectOrEnterField(parameter.type.code, parameter.value)
                }
            )
        )
    }
    /**
     * Caches the last applied loading state so repeated emissions of the same value do not rebind
     * the button row.
     */
    private var buttonLoading: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the observers are attached, so the view model receives the launch extras
        // before this fragment renders anything.
        viewModel.onViewCreated(extras = activity?.intent?.extras)
        setupView()
        observeViewModel()

        // track keyboard visibility so it can be hidden after the generate button is pressed
        activity?.window?.decorView?.let { decorView ->
            ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                val insetsCompat = WindowInsetsCompat(insets)
                // IME visibility comes straight from the insets type, so no view-height measuring
                // is needed.
                val keyboardVisibility = insetsCompat.isVisible(WindowInsetsCompat.Type.ime())
                isKeyboardVisible = keyboardVisibility
                // The listener replaces the decor view's default inset handling, so the insets are
                // passed back to the view's own logic instead of being consumed here.
                ViewCompat.onApplyWindowInsets(decorView, insetsCompat)
            }
        }
    }

    private fun setupView() {
        binding.contentRecyclerView.adapter = multiTypeAdapter
        // The back button closes the whole activity, not just this fragment.
        binding.chefHeader.backButton.setOnClickListener { activity?.finish() }
    }

    private fun observeViewModel() {
        // Status and error observers come from CoreFragment; status changes are expected to drive
        // showLoader and hideLoader below.
        viewModel.statusLiveData.observe(viewLifecycleOwner, statusObserver)
        viewModel.errorLiveData.observe(viewLifecycleOwner, errorMessageObserver)
        viewModel.setChefIcon.observe(viewLifecycleOwner) { drawable ->
            binding.chefHeader.avatarImageView.setImageDrawable(ContextCompat.getDrawable(binding.root.context, drawable))
        }
        viewModel.setChefTitle.observe(viewLifecycleOwner) { title ->
            binding.chefHeader.titleTextView.text = title
        }
        viewModel.content.observe(viewLifecycleOwner) { content ->
            multiTypeAdapter.setItems(content)
            // A full refresh rebinds every row, because no diff is computed between the old and
            // new lists.
            multiTypeAdapter.notifyDataSetChanged()
        }
        viewModel.isButtonLoading.observe(viewLifecycleOwner) { isLoading ->
            if (buttonLoading != isLoading) {
                buttonLoading = isLoading
                // The button's position is looked up on each change because the content list can
                // be replaced at any time; a list with no button (none yet) is left alone.
                val buttonIndex = multiTypeAdapter.items.indexOfFirst { it is UiButton }
                (multiTypeAdapter.items.getOrNull(buttonIndex) as? UiButton)?.let { button ->
                    button.isLoading = isLoading
                    // The UiButton object is changed in place, so only its row needs rebinding.
                    // For example, with the button at index 4, row 4 alone is redrawn with the
                    // spinner.
                    multiTypeAdapter.notifyItemChanged(buttonIndex)
                }
            }
        }
    }

    /**
     * Overrides CoreFragment's loader hook to show this layout's own progress overlay.
     */
    override fun showLoader() {
        binding.progressConstraintLayout.showLoader()
    }

    /**
     * Counterpart to showLoader, and it hides the same overlay.
     */
    override fun hideLoader() {
        binding.progressConstraintLayout.hideLoader()
    }
}
