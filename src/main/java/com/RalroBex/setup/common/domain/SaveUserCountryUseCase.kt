/*
 * Passes the country string unchanged to LocalDataSource.saveCountry, with no validation.
 */
package com.ralroBex.setup.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SaveUserCountryUseCase(private val localDataSource: LocalDataSource) {
    fun execute(country: String){
        localDataSource.saveCountry(country)
    }
}
