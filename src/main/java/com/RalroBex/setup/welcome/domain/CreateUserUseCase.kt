/*
 * Creates a user through the setup repository and maps the nullable UserDTO response to a User,
 * using empty strings, lists or maps for any missing field. launch gets the repository call as its
 * block and a result lambda that runs transformObject before the caller's callback sees the value.
 */
package com.ralroBex.setup.welcome.domain

import com.ralroBex.common.core.domain.CoreNonParamLaunchUseCase
import com.ralroBex.common.model.objects.User
import com.ralroBex.common.model.result.UserDTO
import com.ralroBex.setup.common.data.repository.SetupRepository

/**
 * Use case to create a new user and map the response to user object with default values.
 */
class CreateUserUseCase(
    private val repository: SetupRepository,
) : CoreNonParamLaunchUseCase<User>() {

    /**
     * The caller's callback always gets a mapped User, never the raw DTO; a null response still
     * produces a User whose userId is an empty string.
     */
    override fun execute(result: (User) -> Unit) {
        launch(
            block = { repository.createUser() },
            result = { result(transformObject(it)) }
        )
    }

    /**
     * Map [UserDTO] object to [User] object.
     */
    private fun transformObject(userData: UserDTO?) =
        User(
            userId = userData?._id ?: "",
            liked = userData?.liked ?: emptyList(),
            disliked = userData?.disliked ?: emptyList(),
            categories = userData?.categories ?: emptyList(),
            stores = userData?.stores ?: emptyList(),
            availableStores = userData?.availableStores ?: emptyList(),
            city = userData?.city ?: "",
            zipCode = userData?.zipcode ?: "",
            state = userData?.state ?: "",
            country = userData?.country ?: "",
            storeList = userData?.chats ?: emptyMap(),
            isLoggedIn = userData?.isLoggedIn.toBoolean()
        )

}
