/*
 * User profile holder with liked, disliked, category and store lists, location fields, login
 * state, and a map from string keys to string lists; unlike the other models it is not a layout
 * parameter.
 */
package com.ralroBex.common.model.objects

class User(
    val userId: String,
    val liked: List<String>,
    val disliked: List<String>,
    val categories: List<String>,
    val stores: List<String>,
    val availableStores: List<String>,
    val isLoggedIn: Boolean,
    val city: String,
    val zipCode: String,
    val state: String,
    val country: String,
    val storeList: Map<String, List<String>>
)
