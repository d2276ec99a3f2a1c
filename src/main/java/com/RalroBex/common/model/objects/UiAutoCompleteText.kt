/*
 * Autocomplete field parameters with a list of suggestion strings and a hint; type and the mutable
 * selectedOption both default to empty.
 */
package com.ralroBex.common.model.objects

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class UiAutoCompleteText(
    val suggestions: List<String>,
    val hintText: String,
    val type: String = "",
    var selectedOption: String = ""
) : BaseGlobalLayoutParameter()
