/*
 * Turns JSON text or an already parsed JsonElement into T with Gson. Each variant returns null
 * instead of throwing when conversion fails.
 */
package com.ralroBex.common.core.utils

import com.google.gson.Gson
import com.google.gson.JsonElement

inline fun <reified T> parseJson(json: String?): T? {
    return try {
        val gson = Gson()
        // T::class.java drops generic type arguments.
        gson.fromJson(json, T::class.java)
    } catch (e: Exception) {
        null
    }
}

inline fun <reified T> parseJson(json: JsonElement?): T? {
    return try {
        val gson = Gson()
        gson.fromJson(json, T::class.java)
    } catch (e: Exception) {
        null
    }
}
