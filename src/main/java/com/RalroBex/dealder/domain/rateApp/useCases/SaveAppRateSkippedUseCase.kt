/*
 * Passes the given time in milliseconds to LocalDataSource, which stores it as the moment rating
 * was skipped.
 */
package com.ralroBex.dealder.domain.rateApp.useCases

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SaveAppRateSkippedUseCase(private val localDataSource: LocalDataSource) {

    fun execute(timeMillis: Long) {
        return localDataSource.saveAppRateSkippedTime(timeMillis)
    }
}
