/*
 * Pairs the saved user id from LocalDataSource with ApiService user calls. Each call runs inside
 * safeApiCall, and its ResultApi is returned unchanged.
 */
package com.ralroBex.common.data.common.repository

import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.utils.networkUtils.safeApiCall
import com.ralroBex.common.data.common.apiService.ApiService
import com.ralroBex.common.data.common.dataSource.LocalDataSource
import com.ralroBex.common.model.result.UserDTO

class CommonRepository(
    private val apiService: ApiService,
    private val localDataSource: LocalDataSource
) {

    suspend fun getUserDataById(): ResultApi<UserDTO> {
        return safeApiCall {
            // Read inside the lambda, so the id lookup also runs within safeApiCall. With no saved
            // id, this is "".
            val userId = localDataSource.getUserId()
            apiService.getUserDataById(userId)
        }
    }

    suspend fun updateLoginStatus(): ResultApi<UserDTO> {
        return safeApiCall {
            val userId = localDataSource.getUserId()
            // Patches only the logged_in field, sending the string "true" rather than a boolean.
            val params: HashMap<String, String?> = hashMapOf("logged_in" to "true")
            apiService.updateUserSingleData(userId, params)
        }
    }
}
