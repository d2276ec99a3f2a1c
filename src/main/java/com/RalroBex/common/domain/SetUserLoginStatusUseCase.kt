/*
 * Asks the repository to update the user's login status through the base class's launch helper. It
 * then passes the caller a User built from the DTO that the update returns.
 */
package com.ralroBex.common.domain

import com.ralroBex.common.core.domain.CoreNonParamLaunchUseCase
import com.ralroBex.common.data.common.repository.CommonRepository
import com.ralroBex.common.model.objects.User
import com.ralroBex.common.model.result.UserDTO

class SetUserLoginStatusUseCase(
    private val repository: CommonRepository
): CoreNonParamLaunchUseCase<User>() {

    override fun execute(result: (User) -> Unit) {
        launch(
            block = {
                repository.updateLoginStatus()
            },
            result = {
                result(transformObject(it))
            }
        )
    }


    /**
     * Same mapping as in GetUserDataByIdUseCase: missing fields become empty strings, lists or
     * maps, chats becomes storeList, and a null login flag becomes false.
     */
    private fun transformObject(userData: UserDTO?) = User(
        userId = userData?._id ?:"",
        liked = userData?.liked?: emptyList(),
        disliked = userData?.disliked?: emptyList(),
        categories = userData?.categories?: emptyList(),
        stores = userData?.stores?: emptyList(),
        availableStores = userData?.availableStores?: emptyList(),
        city = userData?.city?: "",
        zipCode = userData?.zipcode?: "",
        state = userData?.state?: "",
        country = userData?.country?: "",
        storeList = userData?.chats?: emptyMap(),
        isLoggedIn = userData?.isLoggedIn.toBoolean()
    )
}
