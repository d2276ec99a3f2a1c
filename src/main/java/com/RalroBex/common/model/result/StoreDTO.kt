/*
 * Pairs a store's display name with two icon resource ids.
 */
package com.ralroBex.common.model.result

class StoreDTO(
    val storeName: String,
    val storeIcon: Int,
    val storeSmallIcon: Int,
)
