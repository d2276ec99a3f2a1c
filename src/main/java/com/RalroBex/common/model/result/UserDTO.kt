/*
 * Holds a user's profile bound by Gson: preference and store lists, location, chats and two expiry
 * dates kept as strings.
 */
package com.ralroBex.common.model.result

import com.google.gson.annotations.SerializedName

/**
 * Here chats maps each key to plain strings, and the nullable lists and location fields may be
 * absent.
 */
class UserDTO(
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
    val chats: Map<String, List<String>>?,
    @SerializedName("productSessionExpireDate") val productSessionExpireDate: String,
    @SerializedName("chatsCheckExpireDate") val chatsCheckExpireDate: String,
)
