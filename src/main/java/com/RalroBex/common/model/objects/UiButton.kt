/*
 * Button layout parameters whose style and text color default to app resources; id defaults to
 * empty, and the mutable isEnabled and isLoading flags start true and false.
 */
package com.ralroBex.common.model.objects

import com.ralroBex.common.R
import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class UiButton(
    val id: String = "",
    val text: String,
    val style: Int = R.style.ButtonBoldSFProTextStyle,
    val textColor: Int = R.color.colorText1,
    var isEnabled: Boolean = true,
    var isLoading: Boolean = false
) : BaseGlobalLayoutParameter()
