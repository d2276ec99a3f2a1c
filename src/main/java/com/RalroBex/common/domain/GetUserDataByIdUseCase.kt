/*
 * Fetches the user's record from the repository through the base class's launch helper. It then
 * hands the caller a User built from the returned DTO, with each absent field falling back to an
 * empty string, list or map.
 */
package com.ralroBex.common.domain

import com.ralroBex.common.core.domain.CoreNonParamLaunchUseCase
import com.ralroBex.common.data.common.repository.CommonRepository
import com.ralroBex.common.model.objects.User
import com.ralroBex.common.model.result.UserDTO

class GetUserDataByIdUseCase(
    private val repository: CommonRepository
): CoreNonParamLaunchUseCase<User>() {

    override fun execute(result: (User) -> Unit) {
        launch(
            block = {
                repository.getUserDataById()
            },
            result = {
                result(transformObject(it))
            }
        )
    }

    /**
     * A null DTO yields a User with every field empty and isLoggedIn false, since toBoolean on
     * null gives false. The DTO's chats map becomes storeList.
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
