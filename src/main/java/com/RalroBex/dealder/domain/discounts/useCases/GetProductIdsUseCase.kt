/*
 * Fetches the product id list from the repository via the base launch helper for a callback.
 */
package com.ralroBex.dealder.domain.discounts.useCases

import com.ralroBex.common.core.domain.CoreNonParamLaunchUseCase
import com.ralroBex.dealder.data.MainRepository

class GetProductIdsUseCase(
    private val repository: MainRepository,
) : CoreNonParamLaunchUseCase<List<String>>() {

    override fun execute(result: (List<String>) -> Unit) {
        // A null result is dropped, so the callback is not invoked then.
        launch({ repository.getProductIds() }, { if (it != null) result(it) })
    }
}
