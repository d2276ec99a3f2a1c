/*
 * Holds one chat message mapped by Gson, with the JSON _id key renamed to messageId.
 */
package com.ralroBex.common.model.result

import com.google.gson.annotations.SerializedName

class ChatResponseDTO(
    val message: String,
    @SerializedName("_id") val messageId: String,
    @SerializedName("assistantType") val assistantType: String,
    @SerializedName("userId") val userId: String,
    val createdAt: String,
    val updatedAt: String,
)
