/*
 * Returns the user's city name by reading it directly from the local data source.
 */
package com.ralroBex.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class GetUserCityUseCase(
    private val localDataSource: LocalDataSource
) {
    fun execute() =
        localDataSource.getCityName()
}
