/*
 * Carries one product's JSON fields through Gson, renaming _id, href, imgUrl, photoUrl and
 * mainCategory to clearer property names.
 */
package com.ralroBex.common.model.result

import com.google.gson.annotations.SerializedName

/**
 * Every property except productId is nullable, so callers must handle any of them being absent.
 */
class ProductDTO(
    @SerializedName("_id") val productId: String,
    val title: String?,
    val storeName: String?,
    val unit: String?,
    @SerializedName("href") val link: String?,
    @SerializedName("imgUrl") val image: String?,
    @SerializedName("photoUrl") val photo: String?,
    val oldPrice: Double?,
    val price: Double?,
    val duration: String?,
    val discountPercentage: Double?,
    val promoTitle: String?,
    @SerializedName("mainCategory") val mainCategoryId: Int?,
)
