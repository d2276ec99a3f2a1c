/*
 * Deletes a product through the repository, using the string parameter, inside the inherited
 * launch helper, then turns the user data it returns into a User and passes that to the caller's
 * callback.
 */
package com.ralroBex.dealder.domain.chef.useCases

import com.ralroBex.common.core.domain.CoreLaunchUseCase
import com.ralroBex.common.model.objects.User
import com.ralroBex.common.model.result.UserDTO
import com.ralroBex.dealder.data.MainRepository

class DeleteIngredientUseCase(private val repository: MainRepository): CoreLaunchUseCase<String, User>() {

    override fun execute(param: String, result: (User) -> Unit) {
        launch(
            block = {
                repository.removeProduct(param)
            },
            result = {
                result(transformObject(it))
            }
        )
    }

    /**
     * A null DTO or any missing field falls back to an empty string, list or map, so the returned
     * User is always fully filled in; the DTO's chats become storeList.
     */
    fun transformObject(userData: UserDTO?): User {
        return User(
            userId = userData?._id.orEmpty(),
            liked = userData?.liked ?: listOf(),
            disliked = userData?.disliked ?: listOf(),
            categories = userData?.categories ?: listOf(),
            stores = userData?.stores ?: listOf(),
            availableStores = userData?.availableStores ?: listOf(),
            city = userData?.city ?: "",
            zipCode = userData?.zipcode ?: "",
            state = userData?.state ?: "",
            country = userData?.country ?: "",
            storeList = userData?.chats ?: mapOf(),
            isLoggedIn = userData?.isLoggedIn.toBoolean()
        )
    }

}
