/*
 * Bottom sheet dialog fragment whose theme, and optionally its content layout, come from
 * constructor arguments, with BottomSheetDialogTheme as the default style.
 */
package com.ralroBex.common.core.presentation

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ralroBex.common.R

open class RoundedBottomSheetDialogFragment(
    @LayoutRes private val layoutRes: Int = -1,
    @StyleRes private val styleRes: Int = R.style.BottomSheetDialogTheme,
) : BottomSheetDialogFragment() {
    /**
     * The theme read in onCreateDialog resolves here, so the dialog is built with styleRes.
     */
    override fun getTheme(): Int = styleRes

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // -1 means no layout was given, which leaves view creation to the superclass.
        if (layoutRes == -1) return super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the dialog fragment adds the returned view itself.
        return inflater.inflate(layoutRes, container, false)
    }
}
