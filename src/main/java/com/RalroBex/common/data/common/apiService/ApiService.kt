/*
 * Declares the Retrofit endpoints for users, products, categories, city and zip-code lookup, and
 * assistant chat history. Every method is a suspend function, so it runs from a coroutine and
 * returns the decoded body directly. Request bodies are HashMaps, so each caller picks which
 * fields to send. The user id travels as a path or query value.
 */
package com.ralroBex.common.data.common.apiService

import com.ralroBex.common.model.result.CategoryDTO
import com.ralroBex.common.model.result.ChatResponseDTO
import com.ralroBex.common.model.result.CityDTO
import com.ralroBex.common.model.result.ProductDTO
import com.ralroBex.common.model.result.UserAlternateDTO
import com.ralroBex.common.model.result.UserDTO
import com.ralroBex.common.model.result.ZipCodeDTO

import java.util.HashMap

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @POST("users")
    suspend fun createUser(@Body deviceInfo: HashMap<String, String>): UserDTO

    /**
     * Paging is by offset: limit caps how many items come back and skip counts those already
     * fetched, so the third page of 20 sends limit=20 and skip=40. The api-version value goes in a
     * header, not the query.
     */
    @GET("products")
    suspend fun getProducts(
        @Header("api-version") version: String,
        @Query("userId") userId: String,
        @Query("limit") size: Int,
        @Query("skip") skip: Int
    ): List<ProductDTO>

    @GET("products/{productId}")
    suspend fun getProductDetails(@Path(value = "productId") productId: String): ProductDTO

    /**
     * Uses the same products path as getProducts but decodes the reply as a list of ids, and sends
     * no header or paging values.
     */
    @GET("products")
    suspend fun getUserProductIds(@Query("userId") userId: String): List<String>

    @GET("users/{userId}")
    suspend fun getUserDataById(@Path(value = "userId") userId: String): UserDTO

    /**
     * Overload of the call above on the same path. Kotlin tells the two apart by the extra header
     * argument, and this one decodes into UserAlternateDTO instead of UserDTO.
     */
    @GET("users/{userId}")
    suspend fun getUserDataById(
        @Path(value = "userId") userId: String,
        @Header("api-version") version: String
    ): UserAlternateDTO

    @PATCH("users/{userId}/remove-product")
    suspend fun removeProduct(
        @Path(value = "userId") userId: String,
        @Body param: HashMap<String, String>
    ): UserDTO

    /**
     * Map values may be null. How a null is written into the body depends on the configured
     * converter.
     */
    @PATCH("users/{userId}")
    suspend fun updateUserSingleData(
        @Path(value = "userId") userId: String,
        @Body params: HashMap<String, String?>
    ): UserDTO

    @PATCH("users/{userId}/remove-category")
    suspend fun removeUserCategory(
        @Path(value = "userId") userId: String,
        @Body param: HashMap<String, String>
    ): UserDTO

    @PATCH("users/{userId}/remove-store")
    suspend fun removeUserStore(
        @Path(value = "userId") userId: String,
        @Body param: HashMap<String, String>
    ): UserDTO

    /**
     * Any-typed values let one patch mix strings with other JSON types in a single body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("users/{userId}")
    suspend fun updateUserMultipleData(
        @Path(value = "userId") userId: String,
        @Body params: HashMap<String, Any>
    ): UserDTO

    @GET("sales/categories")
    suspend fun fetchCategories(@Query("country") country: String): List<CategoryDTO>

    /**
     * Shares its endpoint with fetchZipCodes: only the type value and the decoded DTO differ. A
     * null countryCode makes Retrofit leave that query parameter out.
     */
    @GET("cities/autocomplete")
    suspend fun fetchCities(
        @Query("text") enteredCity: String,
        @Query("type") type: String,
        @Query("countryCode") countryCode: String?,
        @Query("lang") language: String,
    ): List<CityDTO>

    @GET("cities/autocomplete")
    suspend fun fetchZipCodes(
        @Query("text") enteredZipCode: String,
        @Query("type") type: String,
        @Query("countryCode") countryCode: String?,
        @Query("lang") language: String,
    ): List<ZipCodeDTO>

    @POST("assistants")
    suspend fun generateRecipe(@Body params: HashMap<String, String>): ChatResponseDTO

    @GET("assistants/history")
    suspend fun getHistory(
        @Query("userId") userId: String,
        @Query("assistantType") assistantType: String,
    ): List<ChatResponseDTO>

    /**
     * Declares no return type, so the call yields Unit and any response body is not read.
     */
    @DELETE("assistants/message/{messageId}")
    suspend fun deleteResponse(@Path("messageId") messageId: String)
}
