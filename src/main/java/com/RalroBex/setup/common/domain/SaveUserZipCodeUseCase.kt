/*
 * Passes the zip code string unchanged to LocalDataSource.saveZipCode, with no format check.
 */
package com.ralroBex.setup.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SaveUserZipCodeUseCase(private val localDataSource: LocalDataSource) {
    fun execute(zipCode: String){
        localDataSource.saveZipCode(zipCode)
    }
}
