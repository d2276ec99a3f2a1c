/*
 * Fetches one product by id from the repository and maps the returned DTO into a Product. Missing
 * text becomes empty strings and missing numbers become zero. An exception from the fetch or the
 * mapping calls error and returns null. A null DTO also yields null.
 */
package com.ralroBex.dealder.domain.discounts.useCases

import com.ralroBex.common.core.network.model.ResultApi
import com.ralroBex.common.core.utils.extensions.asInteger
import com.ralroBex.common.core.utils.extensions.orZero
import com.ralroBex.common.core.utils.extensions.prettify
import com.ralroBex.common.model.result.ProductDTO
import com.ralroBex.common.model.result.storeDictionary
import com.ralroBex.dealder.data.MainRepository
import com.ralroBex.dealder.domain.discounts.model.Product

class GetProductDetailsByIdUseCase(private val repository: MainRepository) {
    suspend fun execute(param: String, error: (Unit) -> Unit): Product? {
        val result = try {
            repository.getProductDetails(param)
        } catch (e: Exception) {
            error(Unit)
            return null
        }

        return try {
            when (result) {
                is ResultApi.HttpError -> null
                is ResultApi.Success -> {
                    transformObject(result.data)
                }
            }
        } catch (e: Exception) {
            error(Unit)
            null
        }
    }

    private fun transformObject(dto: ProductDTO?) = dto?.let {
        Product(
            productId = it.productId,
            title = addUnitToTitle(
                title = it.title ?: "",
                unit = it.unit ?: "",
                storeName = it.storeName ?: ""
            ),
            subtitle = storeDictionary[it.storeName ?: ""]?.storeName ?: it.storeName ?: "",
            image = it.image ?: "",
            photo = it.photo ?: "",
            link = it.link ?: "",
            oldPrice = it.oldPrice.orZero().prettify("#.##"),
            currentPrice = it.price.orZero().prettify("#.##"),
            duration = it.duration ?: "",
            discount = it.discountPercentage.orZero().prettify("#.#").asInteger(),
            mainCategoryId = it.mainCategoryId.toString(),
            storeCode = it.storeName ?: "",
            promoTitle = it.promoTitle ?: "",
        )
    }

    private fun addUnitToTitle(title: String, unit: String, storeName: String): String {
        // Only these two store names get the unit appended: title "Milk" with unit "1 l" becomes
        // "Milk 1 l". An empty unit leaves a trailing space.
        return if (storeName == "fora" || storeName == "silpo") {
            "$title $unit"
        } else {
            title
        }
    }
}
