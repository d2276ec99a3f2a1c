/*
 * Returns the expanded flag that the local data source holds for the given store name.
 */
package com.ralroBex.dealder.domain.productsList.useCases

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class GetStoreCollapsedStateUseCase(
    private val localDataSource: LocalDataSource
) {
    fun execute(storeName: String): Boolean = localDataSource.getStoreExpanded(storeName)
}
