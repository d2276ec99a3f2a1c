/*
 * Passes the user's city string unchanged to LocalDataSource.saveCity, with no validation.
 */
package com.ralroBex.setup.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SaveUserCityUseCase(private val localDataSource: LocalDataSource) {
    fun execute(userCity: String){
        localDataSource.saveCity(userCity)
    }
}
