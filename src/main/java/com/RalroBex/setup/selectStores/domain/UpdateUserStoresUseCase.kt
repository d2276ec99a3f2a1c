/*
 * Sends the chosen store ids to the repository through the inherited launch helper and turns the
 * returned user record into a User for the caller. Every nullable field of the record is replaced
 * by an empty string or empty list, so the callback always gets a complete object.
 */
package com.ralroBex.setup.selectStores.domain

import com.ralroBex.common.core.domain.CoreLaunchUseCase
import com.ralroBex.common.model.objects.User
import com.ralroBex.common.model.result.UserDTO
import com.ralroBex.setup.common.data.repository.SetupRepository

class UpdateUserStoresUseCase(
    private val setupRepository: SetupRepository
): CoreLaunchUseCase<List<String>, User>() {
    /**
     * The caller's callback runs only from the result step, with the mapped User built from the
     * repository's result.
     */
    override fun execute(param: List<String>, result: (User) -> Unit) {
        // The block's return value is what the result lambda receives as it, so the mapping only
        // sees the repository's update response.
        launch (
            block = {
                setupRepository.updateStores(stores = param)
            },
            result = {
                result(transformObject(it))
            }
        )
    }

    /**
     * A null record still yields a User with an empty userId and empty collections, instead of the
     * call failing.
     */
    private fun transformObject(userData: UserDTO?): User {
        return User(
            userId = userData?._id ?: "",
            liked = userData?.liked.orEmpty(),
            disliked = userData?.disliked.orEmpty(),
            categories = userData?.categories.orEmpty(),
            stores = userData?.stores.orEmpty(),
            availableStores = userData?.availableStores.orEmpty(),
            isLoggedIn = userData?.isLoggedIn.toBoolean(),
            city = userData?.city ?: "",
            zipCode = userData?.zipcode ?: "",
            state = userData?.state ?: "",
            country = userData?.country ?: "",
            storeList = userData?.chats.orEmpty()
        )
    }
}
