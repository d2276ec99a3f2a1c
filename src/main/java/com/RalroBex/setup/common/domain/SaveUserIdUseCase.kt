/*
 * Passes the user id string unchanged to LocalDataSource.saveUserId, with no validation.
 */
package com.ralroBex.setup.common.domain

import com.ralroBex.common.data.common.dataSource.LocalDataSource

class SaveUserIdUseCase(private val localDataSource: LocalDataSource) {
    fun execute(userId: String){
        localDataSource.saveUserId(userId)
    }
}
