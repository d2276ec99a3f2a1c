/*
 * Marks the app as rated in LocalDataSource; it takes no input and returns nothing.
 */
package com.ralroBex.dealder.domain.rateApp.useCases

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SaveAppRatedUseCase(private val localDataSource: LocalDataSource) {

    fun execute() {
        return localDataSource.saveAppRated()
    }
}
