/*
 * Layout parameter that holds a short list and a full list of ingredient items, with a mutable
 * showShortList flag that starts true.
 */
package com.ralroBex.common.model.objects

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class CollapsibleListItem(
    val shortList: List<ChefIngredientItem>,
    val fullList: List<ChefIngredientItem>,
    var showShortList: Boolean = true
) : BaseGlobalLayoutParameter()
