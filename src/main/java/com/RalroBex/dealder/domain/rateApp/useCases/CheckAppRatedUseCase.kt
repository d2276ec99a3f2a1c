/*
 * Reports whether the app has already been marked as rated, by asking LocalDataSource.
 */
package com.ralroBex.dealder.domain.rateApp.useCases

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class CheckAppRatedUseCase(private val localDataSource: LocalDataSource) {

    fun execute(): Boolean {
        return localDataSource.isAppRated()
    }
}
