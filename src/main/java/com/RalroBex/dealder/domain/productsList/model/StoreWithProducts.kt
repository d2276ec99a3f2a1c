/*
 * Groups a store's name, logo resource and product rows, with a mutable expanded flag that starts
 * true.
 */
package com.ralroBex.dealder.domain.productsList.model

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class StoreWithProducts(
    val storeName: String,
    val storeLogo: Int,
    val products: List<ProductRow>,
    var isExpanded: Boolean = true
) : BaseGlobalLayoutParameter()
