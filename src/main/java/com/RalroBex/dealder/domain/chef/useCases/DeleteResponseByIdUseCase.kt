/*
 * Asks the repository to delete a response by its string id inside the launch helper, then signals
 * completion by calling the callback with Unit, ignoring what the repository returns.
 */
package com.ralroBex.dealder.domain.chef.useCases

import com.ralroBex.common.core.domain.CoreLaunchUseCase
import com.ralroBex.dealder.data.MainRepository

class DeleteResponseByIdUseCase(private val repository: MainRepository): CoreLaunchUseCase<String, Unit>() {

    override fun execute(param: String, result: (Unit) -> Unit) {
        launch(
            block = {
                repository.deleteResponse(param)
            },
            result = {
                result(Unit)
            }
        )
    }
}
