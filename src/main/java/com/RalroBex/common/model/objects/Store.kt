/*
 * Selectable store entry for layouts, with the image held as an Int; the mutable isSelected starts
 * false.
 */
package com.ralroBex.common.model.objects

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class Store(val storeId: String, val image: Int, val storeName: String, var isSelected: Boolean = false) : BaseGlobalLayoutParameter()
