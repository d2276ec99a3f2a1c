/*
 * Loads history entries of the given type from the repository, maps each one to a ChefResponseItem
 * and delivers the list, with a separate callback for failures.
 */
package com.ralroBex.dealder.domain.chef.useCases

import com.ralroBex.common.core.domain.CoreLaunchWithErrorUseCase
import com.ralroBex.common.model.objects.ChefResponseItem
import com.ralroBex.dealder.data.MainRepository

class GetHistoryByTypeUseCase(private val repository: MainRepository): CoreLaunchWithErrorUseCase<String, List<ChefResponseItem>, String>() {

    /**
     * A null error message reaches the error callback as an empty string.
     */
    override fun execute(param: String, result: (List<ChefResponseItem>) -> Unit, error: (String) -> Unit) {
        launch(
            block = {
                repository.getHistory(param)
            },
            result = { history ->
                history?.map {
                    // message becomes text, the same mapping used for freshly generated recipes.
                    ChefResponseItem(
                        text = it.message,
                        messageId = it.messageId
                    )
                }?.let {
                    // When the repository returns null history, result is never called, so the
                    // caller gets neither a list nor an error.
                    result(it)
                }
            },
            errorBlock = {
                error(it ?: "")
            }
        )
    }
}
