/*
 * Stores the given expanded flag for a store name in the local data source.
 */
package com.ralroBex.dealder.domain.productsList.useCases

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SaveStoreCollapsedStateUseCase(
    private val localDataSource: LocalDataSource
) {
    fun execute(storeName: String, isExpanded: Boolean) = localDataSource.saveStoreExpanded(storeName, isExpanded)
}
