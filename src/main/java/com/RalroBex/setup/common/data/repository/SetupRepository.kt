/*
 * Runs setup-flow calls to a remote API and hands back each response wrapped as a ResultApi. Each
 * method makes a single ApiService call inside safeApiCall. Lookups pass the typed text, a fixed
 * type string, a country code and a language. Updates read the current user id from
 * LocalDataSource on each call and send a map holding only the fields that change. Scalar fields
 * go through updateUserSingleData and list fields through updateUserMultipleData. Every update
 * therefore needs a user id already stored locally, while createUser needs none.
 */
package com.ralroBex.setup.common.data.repository

import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.utils.networkUtils.safeApiCall
import com.ralroBex.common.data.common.apiService.ApiService
import com.ralroBex.common.data.common.dataSource.LocalDataSource
import com.ralroBex.common.model.result.CategoryDTO
import com.ralroBex.common.model.result.CityDTO
import com.ralroBex.common.model.result.UserDTO
import com.ralroBex.common.model.result.ZipCodeDTO
import com.ralroBex.setup.selectCity.model.UpdateLocationParam
import com.ralroBex.setup.selectZipCode.model.UpdateZipCodeParam

class SetupRepository(
    private val apiService: ApiService,
    private val localDataSource: LocalDataSource
) {

    suspend fun createUser(): ResultApi<UserDTO> {
        return safeApiCall {
            // The request body carries only a device field, always set to "android".
            apiService.createUser(
                hashMapOf(
                    "device" to "android"
                )
            )
        }
    }

    suspend fun getCitySuggestions(
        cityName: String,
        countryCode: String,
        language: String
    ): ResultApi<List<CityDTO>> {
        return safeApiCall {
            // The second argument is the fixed type "city"; getZipCodeSuggestions passes
            // "postcode" in the same position to ask for postal codes.
            apiService.fetchCities(cityName, "city", countryCode, language)
        }
    }

    suspend fun getZipCodeSuggestions(
        zipCode: String,
        countryCode: String,
        language: String
    ): ResultApi<List<ZipCodeDTO>> {
        return safeApiCall {
            // zipCode is the typed query text.
            apiService.fetchZipCodes(zipCode, "postcode", countryCode, language)
        }
    }

    suspend fun getCategories(countryCode: String): ResultApi<List<CategoryDTO>> {
        return safeApiCall {
            apiService.fetchCategories(countryCode)
        }
    }

    suspend fun updateCity(param: UpdateLocationParam): ResultApi<UserDTO> {
        return safeApiCall {
            // The user id is read inside the safeApiCall block, so it is looked up again on every
            // call. The param's region is sent under the server key "state".
            apiService.updateUserSingleData(
                localDataSource.getUserId(),
                hashMapOf(
                    "city" to param.city,
                    "state" to param.region,
                    "country" to param.country
                )
            )
        }
    }

    suspend fun updateZipCode(param: UpdateZipCodeParam): ResultApi<UserDTO> {
        return safeApiCall {
            // Zipcode, city, state and country all go in one request, so the stored location is
            // replaced as a whole.
            apiService.updateUserSingleData(
                localDataSource.getUserId(),
                hashMapOf(
                    "zipcode" to param.zipCode,
                    "city" to param.city,
                    "state" to param.state,
                    "country" to param.country
                )
            )
        }
    }

    suspend fun updateStores(stores: List<String>): ResultApi<UserDTO> {
        return safeApiCall {
            // The list is sent as given under "stores"; an empty list is passed through unchanged.
            apiService.updateUserMultipleData(
                localDataSource.getUserId(),
                hashMapOf(
                    "stores" to stores
                )
            )
        }
    }

    suspend fun updateCategories(categories: List<String>): ResultApi<UserDTO> {
        return safeApiCall {
            // Works like updateStores but under the key "categories", sending the list as given.
            apiService.updateUserMultipleData(
                localDataSource.getUserId(),
                hashMapOf(
                    "categories" to categories
                )
            )
        }
    }
}
