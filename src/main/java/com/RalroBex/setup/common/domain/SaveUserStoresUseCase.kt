/*
 * Passes the set of store ids unchanged to LocalDataSource.saveStores, with no filtering or check
 * for an empty set.
 */
package com.ralroBex.setup.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SaveUserStoresUseCase(private val localDataSource: LocalDataSource) {
    fun execute(storeIds: Set<String>){
        localDataSource.saveStores(storeIds)
    }
}
