/*
 * Makes a bottom sheet dialog open at full display height, already expanded, by resizing its sheet
 * container when the dialog is shown.
 */
package com.ralroBex.common.core.utils.extensions

import android.app.Dialog
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout

import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun BottomSheetDialogFragment.showFullScreen(dialog: Dialog): Dialog {
    // Sizing happens in the show listener, so it applies each time this dialog is shown, and the
    // same dialog is returned so the caller can pass it straight on.
    dialog.setOnShowListener { dialogInstance ->
        val bottomSheetDialog = dialogInstance as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val displayMetrics = DisplayMetrics()
        // Without an attached activity, heightPixels stays 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height = displayMetrics.heightPixels
        layoutParams?.height = height
        bottomSheet.layoutParams = layoutParams
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
    return dialog
}
