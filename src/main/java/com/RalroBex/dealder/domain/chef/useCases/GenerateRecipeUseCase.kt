package com.ralroBex.dealder.domain.chef.useCases

import com.ralroBex.common.core.domain.CoreLaunchUseCase
import com.ralroBex.common.model.objects.ChefResponseItem
import com.ralroBex.dealder.data.MainRepository

class GenerateRecipeUseCase(private val repository: MainRepository): CoreLaunchUseCase<HashMap<String, String>, ChefResponseItem>() {

    override fun execute(param: HashMap<String, String>, result: (ChefResponseItem) -> Unit) {
        // The parameter map goes to the repository unchanged, and a null response becomes an item
        // with empty message and id.
        launch(
            call = {
                repository.generateRecipe(param)
            },
            onSuccess = {
                val response = ChefResponseItem(
                    message = it?.message ?: "",
                    id = it?.messageId ?: "")
                result(response)
            }
        )
    }

}
