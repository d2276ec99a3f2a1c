/*
 * Loads one page of products from the repository and maps each record into the display model given
 * to the caller. execute passes page size and skip offset straight through. transformObject then
 * replaces missing fields with empty strings or zero, formats prices and discount, and resolves
 * store display names.
 */
package com.ralroBex.dealder.domain.discounts.useCases

import com.ralroBex.common.core.domain.CoreLaunchUseCase
import com.ralroBex.common.core.utils.extensions.asInteger
import com.ralroBex.common.core.utils.extensions.orZero
import com.ralroBex.common.core.utils.extensions.prettify
import com.ralroBex.common.model.result.ProductDTO
import com.ralroBex.common.model.result.storeDictionary
import com.ralroBex.dealder.data.MainRepository
import com.ralroBex.dealder.domain.discounts.model.GetProductsParam
import com.ralroBex.dealder.domain.discounts.model.Product

class GetProductsUseCase (private val repository: MainRepository) :
    CoreLaunchUseCase<GetProductsParam, List<Product>>() {

    override fun execute(param: GetProductsParam, result: (List<Product>) -> Unit) {
        launch({
            repository.getProducts(
                pageSize = param.pageSize,
                skip = param.skip
            )
        }, { data ->
            result(transformObject(data))
        })
    }

    /**
     * Null or empty input yields an empty list, so the callback still runs with no products.
     */
    private fun transformObject(data: List<ProductDTO>?): List<Product> {
        if (data.isNullOrEmpty()) return emptyList()
        return data.map {
            // subtitle takes the dictionary's name for the store code and falls back to the raw
            // code when none is found, while storeCode always keeps the raw value.
            Product(
                productId = it.productId,
                title = addUnitToTitle(it.title.orEmpty(), it.unit.orEmpty(), it.storeName.orEmpty()),
                subtitle = storeDictionary[it.storeName.orEmpty()]?.storeName ?: it.storeName.orEmpty(),
                image = it.image.orEmpty(),
                photo = it.photo.orEmpty(),
                link = it.link.orEmpty(),
                oldPrice = it.oldPrice.orZero().prettify("#.##"),
                currentPrice = it.price.orZero().prettify("#.##"),
                duration = it.duration.orEmpty(),
                discount = it.discountPercentage.orZero().prettify("#.#").asInteger(),
                mainCategoryId = it.mainCategoryId.toString(),
                storeCode = it.storeName.orEmpty(),
                promoTitle = it.promoTitle.orEmpty()
            )
        }
    }

    /**
     * Appends the unit only for store codes fora and silpo. For example, title Milk with unit 1 l
     * becomes Milk 1 l, while other stores keep the bare title.
     */
    private fun addUnitToTitle(title: String, unit: String, storeCode: String): String {
        return if (storeCode == "fora" || storeCode == "silpo") {
            title.plus(" $unit")
        } else {
            title
        }
    }
}
