/*
 * Wraps each ApiService request in safeApiCall and hands back a ResultApi of the response type.
 * Most requests are tied to the current user: the id comes from LocalDataSource inside the call
 * lambda, so it is read again on every invocation rather than held in the repository. The write
 * methods build small string maps as request bodies, with one key per action. The class keeps no
 * state of its own beyond its two dependencies, so its methods can be called in any order.
 */
package com.ralroBex.dealder.data

import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.utils.networkUtils.safeApiCall
import com.ralroBex.common.data.common.apiService.ApiService
import com.ralroBex.common.data.common.dataSource.LocalDataSource
import com.ralroBex.common.model.result.ChatResponseDTO
import com.ralroBex.common.model.result.ProductDTO
import com.ralroBex.common.model.result.UserAlternateDTO
import com.ralroBex.common.model.result.UserDTO

class MainRepository(
    private val apiService: ApiService,
    private val localDataSource: LocalDataSource
) {

    /**
     * Product ids are fetched for the stored user only, with no paging arguments, unlike
     * getProducts.
     */
    suspend fun getProductIds(): ResultApi<List<String>> {
        return safeApiCall(
            apiCall = { apiService.getUserProductIds(localDataSource.getUserId()) }
        )
    }

    /**
     * pageSize is sent as size and skip as skip; the API version is fixed at "2.2.0" here.
     */
    suspend fun getProducts(pageSize: Int, skip: Int): ResultApi<List<ProductDTO>> {
        return safeApiCall(
            apiCall = { apiService.getProducts(version = "2.2.0", userId = localDataSource.getUserId(), size = pageSize, skip = skip) }
        )
    }

    /**
     * Looks up by product id alone, with no user id attached.
     */
    suspend fun getProductDetails(productId: String): ResultApi<ProductDTO> {
        return safeApiCall(
            apiCall = { apiService.getProductDetails(productId) }
        )
    }

    /**
     * The body carries one key, "liked", set to the product id; addToDisliked differs only in
     * using the key "disliked", and both go through the same updateUserSingleData endpoint.
     */
    suspend fun addToLiked(productId: String): ResultApi<UserDTO> {
        return safeApiCall(
            apiCall = {
                val userId = localDataSource.getUserId()
                val body = hashMapOf<String, String?>().apply {
                    this["liked"] = productId
                }
                apiService.updateUserSingleData(userId, body)
            }
        )
    }

    suspend fun addToDisliked(productId: String): ResultApi<UserDTO> {
        return safeApiCall(
            apiCall = {
                val userId = localDataSource.getUserId()
                val body = hashMapOf<String, String?>().apply {
                    this["disliked"] = productId
                }
                apiService.updateUserSingleData(userId, body)
            }
        )
    }

    suspend fun getUserData(): ResultApi<UserDTO> {
        return safeApiCall(
            apiCall = {
                apiService.getUserDataById(localDataSource.getUserId())
            }
        )
    }

    /**
     * Calls the same endpoint as getUserData, but passing version "2.2.0" makes the response parse
     * as UserAlternateDTO instead of UserDTO.
     */
    suspend fun getUserDataForLists(): ResultApi<UserAlternateDTO> {
        return safeApiCall(
            apiCall = {
                apiService.getUserDataById(localDataSource.getUserId(), version = "2.2.0")
            }
        )
    }

    /**
     * The body key is "storeName" even though the value passed is the store code.
     */
    suspend fun removeStore(storeCode: String): ResultApi<UserDTO> {
        return safeApiCall(
            apiCall = {
                val userId = localDataSource.getUserId()
                val body = hashMapOf<String, String>().apply {
                    this["storeName"] = storeCode
                }
                apiService.removeUserStore(userId, body)
            }
        )
    }

    suspend fun removeCategory(categoryId: String): ResultApi<UserDTO> {
        return safeApiCall(
            apiCall = {
                val userId = localDataSource.getUserId()
                val body = hashMapOf<String, String>().apply {
                    this["categoryId"] = categoryId
                }
                apiService.removeUserCategory(userId, body)
            }
        )
    }

    suspend fun removeProduct(productId: String): ResultApi<UserDTO> {
        return safeApiCall(
            apiCall = {
                val userId = localDataSource.getUserId()
                val body = hashMapOf<String, String>().apply {
                    this["productId"] = productId
                }
                apiService.removeProduct(userId, body)
            }
        )
    }


    /**
     * Writes the stored user id into the caller's own map before sending, so any "userId" the
     * caller put there is overwritten and the map stays changed after the call returns.
     */
    suspend fun generateRecipe(params: HashMap<String, String>): ResultApi<ChatResponseDTO> {
        return safeApiCall(
            apiCall = {
                params["userId"] = localDataSource.getUserId()
                apiService.generateRecipe(params)
            }
        )
    }

    /**
     * History is filtered by both the stored user id and the given assistant type.
     */
    suspend fun getHistory(assistantType: String): ResultApi<List<ChatResponseDTO>>  {
        return safeApiCall(
            apiCall = {
                apiService.getHistory(localDataSource.getUserId(), assistantType)
            }
        )
    }

    /**
     * Deletes by message id only, so a success carries just Unit.
     */
    suspend fun deleteResponse(messageId: String): ResultApi<Unit>  {
        return safeApiCall(
            apiCall = {
                apiService.deleteResponse(messageId)
            }
        )
    }
}
