/*
 * Displays a bottom sheet with a fixed icon, title and subtitle. Once the texts are set, it tells
 * its view model that the view exists, so the event can be logged.
 */
package com.ralroBex.common.presentation.dialogs

import android.os.Bundle
import android.view.View
import com.ralroBex.common.R
import com.ralroBex.common.core.presentation.RoundedBottomSheetDialogFragment
import com.ralroBex.common.databinding.DialogCommonErrorBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The generic "something went wrong" sheet. It shows fixed texts, whatever the error was.
 */
class CommonErrorDialog : RoundedBottomSheetDialogFragment(R.layout.dialog_common_error) {

    /**
     * Created lazily by Koin on first access, which happens in onViewCreated, and scoped to this
     * fragment.
     */
    private val viewModel: CommonErrorDialogViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(DialogCommonErrorBinding.bind(view)) {
            emojiImageView.setImageResource(R.drawable.ic_sad_cat)
            titleTextView.setText(R.string.error_title)
            subtitleTextView.setText(R.string.error_subtitle)
        }
        viewModel.onViewCreated()
    }
}
