/*
 * Holds a user profile bound by Gson in which chats maps each key to full ProductDTO lists, not to
 * strings as in UserDTO.
 */
package com.ralroBex.common.model.result

import com.google.gson.annotations.SerializedName

/**
 * The logged_in key binds to isLoggedIn, which is typed as a String, not a Boolean.
 */
class UserAlternateDTO(
    val _id: String,
    val liked: List<String>?,
    val disliked: List<String>?,
    val categories: List<String>?,
    val stores: List<String>?,
    val availableStores: List<String>?,
    @SerializedName("logged_in") val isLoggedIn: String,
    val createdAt: String,
    val updatedAt: String,
    val city: String?,
    val zipcode: String?,
    val state: String?,
    val country: String?,
    val chats: Map<String, List<ProductDTO>>?,
    @SerializedName("productSessionExpireDate") val productSessionExpireDate: String,
    @SerializedName("chatsCheckExpireDate") val chatsCheckExpireDate: String,
)
