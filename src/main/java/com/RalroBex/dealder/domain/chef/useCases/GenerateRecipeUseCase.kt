package com.ralroBex.dealder.domain.chef.useCases

import com.ralroBex.common.core.domain.CoreLaunchUseCase
import com.ralroBex.common.model.objects.ChefResponseItem
import com.ralroBex.dealder.data.MainRepository

class GenerateRecipeUseCase(private val repository: MainRepository): CoreLaunchUseCase<HashMap<String, String>, ChefResponseItem>() {

    override fun execute(param: HashMap<String, String>, result: (ChefResponseItem) -> Unit) {
        // The parameter map goes to the repository unchanged, and a null response becomes an item
        // with empty text and messageId.
        launch(
            block = {
                repository.generateRecipe(param)
            },
            result = {
                val response = ChefResponseItem(
                    text = it?.message ?: "",
                    messageId = it?.messageId ?: "")
                result(response)
            }
        )
    }

}
