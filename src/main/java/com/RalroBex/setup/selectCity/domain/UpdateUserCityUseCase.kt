package com.ralroBex.setup.selectCity.domain

import com.ralroBex.common.core.domain.CoreLaunchUseCase
import com.ralroBex.common.model.objects.User
import com.ralroBex.common.model.result.UserDTO
import com.ralroBex.setup.common.data.repository.SetupRepository
import com.ralroBex.setup.selectCity.model.UpdateLocationParam

class UpdateUserCityUseCase(
    private val setupRepository: SetupRepository
) : CoreLaunchUseCase<UpdateLocationParam, User>() {

    override fun execute(param: UpdateLocationParam, result: (User) -> Unit) {
        launch(
            {
                setupRepository.updateCity(param)
            },
            {
                result(transformObject(it))
            }
        )
    }

    /**
     * This never returns null. A null DTO gives a User with an empty id, strings, lists and chats
     * map, so callers cannot tell a missing response from an empty user.
     */
    private fun transformObject(userData: UserDTO?): User {
        return User(
            userId = userData?._id ?: "",
            liked = userData?.liked ?: emptyList(),
            disliked = userData?.disliked ?: emptyList(),
            categories = userData?.categories ?: emptyList(),
            stores = userData?.stores ?: emptyList(),
            availableStores = userData?.availableStores ?: emptyList(),
            isLoggedIn = userData?.isLoggedIn.toBoolean(),
            city = userData?.city ?: "",
            zipCode = userData?.zipcode ?: "",
            state = userData?.state ?: "",
            country = userData?.country ?: "",
            storeList = userData?.chats ?: emptyMap()
        )
    }

}
