/*
 * Returns the stored time at which rating was skipped, read from LocalDataSource as a Long.
 */
package com.ralroBex.dealder.domain.rateApp.useCases

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class GetAppRateSkippedUseCase(private val localDataSource: LocalDataSource) {

    fun execute(): Long {
        return localDataSource.getAppRateSkippedTime()
    }
}
