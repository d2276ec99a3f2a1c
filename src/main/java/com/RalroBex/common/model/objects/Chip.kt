/*
 * Selectable category chip for layouts, identified by categoryId; the mutable isSelected starts
 * false.
 */
package com.ralroBex.common.model.objects

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class Chip(
    val categoryId: String,
    val categoryName: String,
    var isSelected: Boolean = false
) : BaseGlobalLayoutParameter()
