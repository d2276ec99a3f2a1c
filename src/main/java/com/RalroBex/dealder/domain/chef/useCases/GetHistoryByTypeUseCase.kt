package com.ralroBex.dealder.domain.chef.useCases

import com.ralroBex.common.core.domain.CoreLaunchWithErrorUseCase
import com.ralroBex.common.model.objects.ChefResponseItem
import com.ralroBex.dealder.data.MainRepository

class GetHistoryByTypeUseCase(private val repository: MainRepository): CoreLaunchWithErrorUseCase<String, List<ChefResponseItem>>() {

    override fun execute(param: String, result: (List<ChefResponseItem>) -> Unit, error: (String) -> Unit) {
        launch(
            call = {
                repository.getHistory(param)
            },
            onSuccess = { history ->
                history?.map {
                    // messageId becomes id, the same mapping used for freshly generated recipes.
                    ChefResponseItem(
                        message = it.message,
                        id = it.messageId
                    )
                }?.let {
                    // A null history calls neither result nor error, so the caller gets no
                    // callback at all.
                    result(it)
                }
            },
            onError = {
                error(it ?: "")
            }
        )
    }
}
