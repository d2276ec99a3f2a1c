/*
 * Returns the user's country by reading it directly from the local data source.
 */
package com.ralroBex.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class GetUserCountryUseCase(
    private val localDataSource: LocalDataSource
) {
    fun execute() =
        localDataSource.getCountry()
}
