/*
 * Pairs a page size with a count of items to skip, with no logic of its own.
 */
package com.ralroBex.dealder.domain.discounts.model

class GetProductsParam(
    val pageSize: Int,
    val skip: Int,
)
