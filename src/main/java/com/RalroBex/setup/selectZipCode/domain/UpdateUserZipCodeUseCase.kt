/*
 * Sends a zip code update through the setup repository and turns the returned user DTO into a User
 * model for the callback; a null DTO still yields a User with every field empty.
 */
package com.ralroBex.setup.selectZipCode.domain

import com.ralroBex.common.core.domain.CoreLaunchUseCase
import com.ralroBex.common.model.objects.User
import com.ralroBex.common.model.result.UserDTO
import com.ralroBex.setup.common.data.repository.SetupRepository
import com.ralroBex.setup.selectZipCode.model.UpdateZipCodeParam

class UpdateUserZipCodeUseCase(
    private val repository: SetupRepository
) : CoreLaunchUseCase<UpdateZipCodeParam, User>() {
    override fun execute(
        param: UpdateZipCodeParam,
        result: (User) -> Unit
    ) {
        launch({ repository.updateZipCode(param) }, { result(transformObject(it))})
    }

    // Missing DTO fields fall back to empty values
    private fun transformObject(userData: UserDTO?): User {
        // DTO chats map to storeList, and isLoggedIn is parsed from text: only "true" in any
        // letter case gives true, while null or any other value gives false.
        return User(
            userId = userData?._id.orEmpty(),
            liked = userData?.liked.orEmpty(),
            disliked = userData?.disliked.orEmpty(),
            categories = userData?.categories.orEmpty(),
            stores = userData?.stores.orEmpty(),
            availableStores = userData?.availableStores.orEmpty(),
            city = userData?.city.orEmpty(),
            zipCode = userData?.zipcode.orEmpty(),
            state = userData?.state.orEmpty(),
            country = userData?.country.orEmpty(),
            storeList = userData?.chats.orEmpty(),
            isLoggedIn = java.lang.Boolean.parseBoolean(userData?.isLoggedIn)
        )
    }
}
