package com.ralroBex.common.core.utils

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Shows the dialog tagged with its class name, e.g. "RateAppDialog".
 */
fun DialogFragment.show(fm: FragmentManager) = show(fm, this::class.java.simpleName)
