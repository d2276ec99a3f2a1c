/*
 * Builds the chef list for ChefMainFragment and turns a chef tap into an analytics event, a loader
 * request and a request to open the chat screen. State leaves only through read-only LiveData
 * views of the private mutable fields.
 */
package com.ralroBex.dealder.presentation.chef

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.dealder.domain.chef.model.ChefPersonItem
import com.ralroBex.dealder.domain.chef.model.ChefType
import com.ralroBex.dealder.presentation.chef.mappers.ChefMainPageMapper

class ChefMainViewModel(application: Application) : BaseViewModel(application) {

    private val _chefs = MutableLiveData<List<ChefPersonItem>>()
    private val _showLoader = MutableLiveData<Boolean>()
    private val _openActivityWithArgs = MutableLiveData<Pair<String, Bundle>>()

    private val chefMainPageMapper = ChefMainPageMapper(context)

    val chefs: LiveData<List<ChefPersonItem>> get() = _chefs
    val showLoader: LiveData<Boolean> get() = _showLoader
    val openActivityWithArgs: LiveData<Pair<String, Bundle>> get() = _openActivityWithArgs

    fun onViewCreated() {
        // Fills the list synchronously from the mapper; each call replaces the previous list.
        _chefs.value = chefMainPageMapper.map()
    }

    fun onChefClick(type: ChefType) {
        // Any type other than the three listed falls back to the recipe generator tag.
        val logEventTag = when (type) {
            ChefType.MEAL_PLANNER -> "Meal_Planner_Tap"
            ChefType.BARTENDER -> "Bartender_Tap"
            ChefType.HEALTHY_AFFIRMATIONS -> "Healthy_Affirmation_Tap"
            else -> "Recipe_Generator_Tap"
        }
        logEvent(logEventTag)
        _showLoader.value = true

        val className = "com.ralroBex.dealder.presentation.chef.chat.ChefChatActivity"
        // The enum's name is passed as a string under KEY_CHEF_TYPE, and the capacity of 1 matches
        // that single entry.
        val bundle = Bundle(1).apply { putString("KEY_CHEF_TYPE", type.name) }

        _openActivityWithArgs.value = className to bundle
    }
}
