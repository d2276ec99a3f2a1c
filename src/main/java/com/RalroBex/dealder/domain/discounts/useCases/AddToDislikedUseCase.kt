/*
 * Sends the given string id to the repository's disliked list through the inherited launch helper.
 * It passes lambdas that call result or error with Unit, so callers get no data back.
 */
package com.ralroBex.dealder.domain.discounts.useCases

import com.ralroBex.common.core.domain.CoreLaunchWithErrorUseCase
import com.ralroBex.dealder.data.MainRepository

class AddToDislikedUseCase(private val repository: MainRepository) :
    CoreLaunchWithErrorUseCase<String, Unit, Unit>() {
    override fun execute(param: String, result: (Unit) -> Unit, error: (Unit) -> Unit) {
        launch(
            { repository.addToDisliked(param) },
            { result(Unit) },
            { error(Unit) },
        )
    }
}
