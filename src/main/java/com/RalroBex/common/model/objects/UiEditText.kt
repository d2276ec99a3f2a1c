/*
 * Text input parameters whose mutable editTextContent starts empty and whose style and text color
 * default to resources; rightIcon stays null unless one is supplied.
 */
package com.ralroBex.common.model.objects

import com.ralroBex.common.R
import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class UiEditText(
    val hintText: String,
    var editTextContent: String = "",
    val textColor: Int = R.color.colorText1,
    val style: Int = R.style.RegularSearchTextStyle,
    val rightIcon: Int? = null,
    val type: String = ""
) : BaseGlobalLayoutParameter()
