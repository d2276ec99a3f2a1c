/*
 * Sends the chosen category ids to the repository and turns the returned UserDTO into a User for
 * the result callback. The conversion fills in empty values for a null DTO or null fields instead
 * of failing.
 */
package com.ralroBex.setup.selectCategories.domain

import com.ralroBex.common.core.domain.CoreLaunchUseCase
import com.ralroBex.common.model.objects.User
import com.ralroBex.common.model.result.UserDTO
import com.ralroBex.setup.common.data.repository.SetupRepository

class UpdateUserCategoriesUseCase(
    private val setupRepository: SetupRepository
) : CoreLaunchUseCase<List<String>, User>() {

    override fun execute(param: List<String>, result: (User) -> Unit) {
        launch(
            block = { setupRepository.updateCategories(param) },
            result = { result(it.transformObject()) }
        )
    }

    /**
     * A null DTO still produces a User whose orEmpty fields are all empty, so a missing response
     * is not reported as an error here.
     */
    private fun UserDTO?.transformObject(): User = User(
        userId = this?._id.orEmpty(),
        liked = this?.liked.orEmpty(),
        disliked = this?.disliked.orEmpty(),
        categories = this?.categories.orEmpty(),
        stores = this?.stores.orEmpty(),
        availableStores = this?.availableStores.orEmpty(),
        isLoggedIn = this?.isLoggedIn.toBoolean(),
        city = this?.city.orEmpty(),
        zipCode = this?.zipcode.orEmpty(),
        state = this?.state.orEmpty(),
        country = this?.country.orEmpty(),
        storeList = this?.chats.orEmpty()
    )
}
