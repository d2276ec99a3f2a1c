/*
 * Returns the user's categories by reading them directly from the local data source.
 */
package com.ralroBex.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class GetUserCategoriesUseCase(
    private val localDataSource: LocalDataSource
) {
    fun execute() =
        localDataSource.getCategories()
}
