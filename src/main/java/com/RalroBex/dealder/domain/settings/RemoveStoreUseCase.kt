/*
 * Removes the store named by the string parameter from the user via MainRepository and returns a
 * User through the result callback. The work is split across the two lambdas given to
 * CoreLaunchUseCase.launch. The first one calls removeStore, and the second one maps its argument
 * into a User.
 */
package com.ralroBex.dealder.domain.settings

import com.ralroBex.common.core.domain.CoreLaunchUseCase
import com.ralroBex.common.model.objects.User
import com.ralroBex.common.model.result.UserDTO
import com.ralroBex.dealder.data.MainRepository

class RemoveStoreUseCase(private val repository: MainRepository) : CoreLaunchUseCase<String, User>() {

    override fun execute(param: String, result: (User) -> Unit) {
        launch(
            {
                repository.removeStore(param)
            },
            {
                result(transformObject(it))
            }
        )
    }

    /**
     * Builds the User field by field, in the constructor's positional order. Missing data becomes
     * an empty value or false, so an absent response still yields a User whose id is empty.
     */
    private fun transformObject(userData: UserDTO?) = User(
        userData?._id ?: "",
        userData?.liked ?: listOf(),
        userData?.disliked ?: listOf(),
        userData?.categories ?: listOf(),
        userData?.stores ?: listOf(),
        userData?.availableStores ?: listOf(),
        userData?.isLoggedIn?.toBoolean() ?: false,
        userData?.city ?: "",
        userData?.zipcode ?: "",
        userData?.state ?: "",
        userData?.country ?: "",
        userData?.chats ?: mapOf()
    )
}
