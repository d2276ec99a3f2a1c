/*
 * Returns the user's zip code by reading it directly from the local data source.
 */
package com.ralroBex.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class GetUserZipCodeUseCase(
    private val localDataSource: LocalDataSource
) {
    fun execute() =
        localDataSource.getZipCode()
}
