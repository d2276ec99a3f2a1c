/*
 * Returns the user's id by reading it directly from the local data source.
 */
package com.ralroBex.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class GetUserIdUseCase(
    private val localDataSource: LocalDataSource
) {
    fun execute() =
        localDataSource.getUserId()
}
