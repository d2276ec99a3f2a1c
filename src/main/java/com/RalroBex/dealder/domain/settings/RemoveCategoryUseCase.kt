/*
 * Removes the category named by the string parameter from the user through MainRepository and
 * gives the caller a User. The first lambda passed to launch makes the repository call. The second
 * lambda turns its argument into a User and passes that User to the result callback.
 */
package com.ralroBex.dealder.domain.settings

import com.ralroBex.common.core.domain.CoreLaunchUseCase
import com.ralroBex.common.model.objects.User
import com.ralroBex.common.model.result.UserDTO
import com.ralroBex.dealder.data.MainRepository

class RemoveCategoryUseCase(private val repository: MainRepository) : CoreLaunchUseCase<String, User>() {

    override fun execute(param: String, result: (User) -> Unit) {
        launch(
            {
                repository.removeCategory(param)
            },
            {
                result(transformObject(it))
            }
        )
    }

    /**
     * A null DTO or any null field falls back to an empty string, list or map, or to false, so the
     * callback always gets a complete User. isLoggedIn goes through toBoolean before that fallback
     * applies.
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
