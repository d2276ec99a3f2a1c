/*
 * Runs an assistant chat screen. On view creation it checks the subscription through RevenueCat
 * and reads the screen extras for the assistant type, icon, title and scanned ingredients. It then
 * loads saved history and publishes one combined content list. Form input builds up in
 * chefParameters, plus enteredIngredients for the ingredient field. onGeneratePressed sends the
 * button id to a builder, which makes a parameter map and passes it to generateRecipe.
 * ingredients, chefParameters, responses and chosenChefType all feed the page, so loadContent runs
 * again after each change to them.
 */
package com.ralroBex.dealder.presentation.chef.chat

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.ralroBex.common.core.presentation.viewModels.BaseViewModel
import com.ralroBex.common.model.objects.ChefIngredientItem
import com.ralroBex.common.model.objects.ChefIngredients
import com.ralroBex.common.model.objects.ChefResponseItem
import com.ralroBex.common.model.result.storeDictionary
import com.ralroBex.dealder.R
import com.ralroBex.dealder.domain.chef.model.ChefParameterType
import com.ralroBex.dealder.domain.chef.model.ChefType
import com.ralroBex.dealder.domain.chef.useCases.DeleteResponseByIdUseCase
import com.ralroBex.dealder.domain.chef.useCases.GenerateRecipeUseCase
import com.ralroBex.dealder.domain.chef.useCases.GetHistoryByTypeUseCase
import com.ralroBex.dealder.presentation.chef.mappers.ChefPreferencesPageMapper
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

class ChefChatViewModel(
    private val generateRecipeUseCase: GenerateRecipeUseCase,
    private val getHistoryByTypeUseCase: GetHistoryByTypeUseCase,
    private val deleteResponseByIdUseCase: DeleteResponseByIdUseCase,
    application: Application
) : BaseViewModel(application, getHistoryByTypeUseCase, deleteResponseByIdUseCase) {

    /**
     * Stays null unless the extras carry an ingredient list. After a generation or deletions it
     * can be non-null but empty. Every check uses isNotEmpty() == true, so null and empty behave
     * the same.
     */
    private var ingredients: MutableList<ChefIngredientItem>? = null

    /**
     * Holds a drawable resource id. setChefIcon sets it together with the title, once per
     * onViewCreated.
     */
    private val _setChefIcon: MutableLiveData<Int> = MutableLiveData()
    val setChefIcon: LiveData<Int>
        get() = _setChefIcon
    private val _setChefTitle: MutableLiveData<String> = MutableLiveData()
    val setChefTitle: LiveData<String>
        get() = _setChefTitle
    /**
     * Each loadContent call replaces the whole page list built by the mapper, rather than
     * appending to it.
     */
    private val _content: MutableLiveData<List<Parcelable>> = MutableLiveData()
    val content: LiveData<List<Parcelable>>
        get() = _content
    /**
     * Set to true before a generation request and back to false inside that request's result
     * callback.
     */
    private val _isButtonLoading: MutableLiveData<Boolean> = MutableLiveData()
    val isButtonLoading: LiveData<Boolean>
        get() = _isButtonLoading

    private val chefPreferencesPageMapper = ChefPreferencesPageMapper(context)

    /**
     * Filled from KEY_BRAND_ID only when ingredients arrive. In this class it is read only for the
     * analytics bundle in onGeneratePressed.
     */
    private var storeCode = ""

    /**
     * The ingredient text actually sent, which may include scanned names. It is emptied after each
     * generated response.
     */
    private var enteredIngredients = ""
    /**
     * Set by setChefIcon before the history request uses its code. It also picks the analytics
     * event names and is passed to the mapper.
     */
    var chosenChefType: ChefType = ChefType.RECIPE_GENERATOR

    // string parameters
    private val chefParameters: MutableMap<String, String> = mutableMapOf()

    // chef responses
    private val responses: MutableList<ChefResponseItem> = mutableListOf()

    /**
     * Used when content is rebuilt after deletions and generations. The first loads in
     * onViewCreated and uploadIngredients use the default short list instead.
     */
    var showShortList: Boolean = true

    fun onViewCreated(extras: Bundle?) {
        // Content is published only from onReceived, and only when the customer has at least one
        // active subscription.
        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                if (customerInfo.activeSubscriptions.isNotEmpty()) {
                    // Extras are handled before the history request, so setChefIcon fixes
                    // chosenChefType before its code is sent to getHistoryByTypeUseCase.
                    extras?.let {
                        setChefIcon(it)
                        uploadIngredients(it)
                    }
                    getHistoryByTypeUseCase.execute(chosenChefType.code, {
                        responses.addAll(it)
                        loadContent()
                    }, {
                        loadContent()
                    })
                    // analytics
                    when (chosenChefType) {
                        ChefType.MEAL_PLANNER -> logEvent("Meal_Planner_View")
                        ChefType.BARTENDER -> logEvent("Bartender_View")
                        ChefType.HEALTHY_AFFIRMATIONS -> logEvent("Healthy_Affirmations_View")
                        else -> logEvent("Recipe_Generator_View")
                    }
                }
            }

            override fun onError(error: PurchasesError) {
            }
        })
    }

    fun onGeneratePressed(id: String) {
        // The analytics event depends only on whether scanned ingredients remain, not on the
        // button id. For example, a Bartender screen that still holds scanned items logs
        // Generate_Recipe_Tap with list "true".
        if (ingredients?.isNotEmpty() == true) {
            val bundle = Bundle(3).apply {
                putString("list", "true")
                putString("brand_id", storeCode)
                // Falls back to an empty name when storeCode has no entry in storeDictionary.
                putString("brand_name", storeDictionary[storeCode]?.storeName ?: "")
            }
            logEvent("Generate_Recipe_Tap", bundle)
        } else {
            when (chosenChefType) {
                ChefType.MEAL_PLANNER -> logEvent("Generate_Meal_Plan_Tap")
                ChefType.BARTENDER -> logEvent("Generate_Drink_Tap")
                ChefType.HEALTHY_AFFIRMATIONS -> logEvent("Generate_Affirmations_Tap")
                else -> logEvent("Generate_Recipe_Tap")
            }
        }

        // Any unrecognised id, including an empty one, falls through to the recipe generator.
        when (id) {
            "GENERATE_PLAN" -> {
                generateMealPlan()
            }
            "GENERATE_DRINK" -> {
                generateDrink()
            }
            "GENERATE_AFFIRM" -> {
                generateHealthyAffirms()
            }
            else -> {
                generateOrdinaryChef()
            }
        }
    }

    fun onDeleteIngredient(productId: String) {
        // The iterator removes every item with a matching productId, duplicates included, without
        // a concurrent modification error. A null list is left as is, but the content is still
        // rebuilt.
        ingredients?.apply {
            val iterator = this.iterator()
            while (iterator.hasNext()) {
                if (iterator.next().productId == productId) {
                    iterator.remove()
                }
            }
        }
        loadContent(shortList = showShortList)
    }

    fun onSelectOrEnterField(code: String, value: String) {
        // chefParameters always keeps the raw value under its code. Only the ingredients code also
        // recomputes enteredIngredients, the text that is actually sent.
        if (code == ChefParameterType.INGREDIENTS.code) {
            if (ingredients?.isNotEmpty() == true) {
                // joinToString with no arguments separates names with ", ".
                val scannedIngredients = ingredients?.joinToString {
                    it.name
                } ?: ""
                // Typed text comes first, then the scanned names joined by ", ". For example,
                // "eggs" with scanned Tomato and Basil gives "eggs Tomato, Basil". Each call
                // replaces the previous value. The form keeps only the typed text.
                enteredIngredients = "$value $scannedIngredients"
                chefParameters[code] = value
            } else {
                enteredIngredients = value
                chefParameters[code] = value
            }
        } else chefParameters[code] = value
    }

    fun onDeleteResponse(messageId: String) {
        // The deletion is logged before the request. The response leaves the local list only in
        // the success callback.
        val bundle = Bundle(1).apply {
            putString("assistant", chosenChefType.analyticsCode)
        }
        logEvent("Assistant_Response_Deleted", bundle)
        deleteResponseByIdUseCase.execute(messageId) {
            responses.removeIf { responseItem -> responseItem.messageId == messageId }
            loadContent(shortList = showShortList)
        }
    }

    private fun generateOrdinaryChef() {
        // The typed text joined with the scanned names still listed, whether or not anything was
        // typed
        onSelectOrEnterField(ChefParameterType.INGREDIENTS.code, chefParameters[ChefParameterType.INGREDIENTS.code] ?: "")
        // trim drops the leading space when nothing was typed. For example, typed "" with scanned
        // Tomato gives " Tomato", which is sent as "Tomato".
        val params = hashMapOf(
            ChefParameterType.ASSISTANT_TYPE.code to chosenChefType.code,
            ChefParameterType.INGREDIENTS.code to enteredIngredients.trim(),
        )
        generateRecipe(params)
    }

    private fun generateMealPlan() {
        // Every missing field is sent as an empty string, so the request always carries all ten
        // keys, the assistant type included.
        val params = hashMapOf(
            ChefParameterType.ASSISTANT_TYPE.code to chosenChefType.code,
            ChefParameterType.DIETARY_PREFERENCE.code to (chefParameters[ChefParameterType.DIETARY_PREFERENCE.code]
                ?: ""),
            ChefParameterType.MEAL_FREQUENCY.code to (chefParameters[ChefParameterType.MEAL_FREQUENCY.code]
                ?: ""),
            ChefParameterType.ALLERGIES_DISLIKES_NEEDS.code to (chefParameters[ChefParameterType.ALLERGIES_DISLIKES_NEEDS.code]
                ?: ""),
            ChefParameterType.COOKING_SKILL.code to (chefParameters[ChefParameterType.COOKING_SKILL.code]
                ?: ""),
            ChefParameterType.BUDGET_LEVEL.code to (chefParameters[ChefParameterType.BUDGET_LEVEL.code]
                ?: ""),
            ChefParameterType.WEIGHT.code to (chefParameters[ChefParameterType.WEIGHT.code]
                ?: ""),
            ChefParameterType.HEIGHT.code to (chefParameters[ChefParameterType.HEIGHT.code]
                ?: ""),
            ChefParameterType.PHYSICAL_ACTIVITY.code to (chefParameters[ChefParameterType.PHYSICAL_ACTIVITY.code]
                ?: ""),
            ChefParameterType.HEALTH_GOALS.code to (chefParameters[ChefParameterType.HEALTH_GOALS.code]
                ?: "")
        )
        generateRecipe(params)
    }

    private fun generateDrink() {
        val flavour = chefParameters[ChefParameterType.PRIMARY_FLAVOR.code]
            ?: ""
        // Sends four keys: the assistant type, drink type, flavour and main alcohol. Any unset
        // field is an empty string.
        val params = hashMapOf(
            ChefParameterType.ASSISTANT_TYPE.code to chosenChefType.code,
            ChefParameterType.DRINK_TYPE.code to (chefParameters[ChefParameterType.DRINK_TYPE.code]
                ?: ""),
            ChefParameterType.PRIMARY_FLAVOR.code to flavour,
            ChefParameterType.MAIN_ALCOHOL.code to (chefParameters[ChefParameterType.MAIN_ALCOHOL.code]
                ?: "")
        )
        generateRecipe(params)
    }

    private fun generateHealthyAffirms() {
        // Sends four keys: the assistant type, health goals, challenges and habit. Unset fields
        // are empty strings.
        val params = hashMapOf(
            ChefParameterType.ASSISTANT_TYPE.code to chosenChefType.code,
            ChefParameterType.HEALTH_GOALS.code to (chefParameters[ChefParameterType.HEALTH_GOALS.code]
                ?: ""),
            ChefParameterType.CHALLENGES.code to (chefParameters[ChefParameterType.CHALLENGES.code]
                ?: ""),
            ChefParameterType.HABIT.code to (chefParameters[ChefParameterType.HABIT.code]
                ?: "")
        )
        generateRecipe(params)
    }

    private fun generateRecipe(params: HashMap<String, String>) {
        _isButtonLoading.value = true
        generateRecipeUseCase.execute(params) {
            _isButtonLoading.value = false
            // The new response is added at the end of the list. Clearing enteredIngredients and
            // emptying the scanned list in place means the next request sends no scanned names.
            // chefParameters is left alone, so form values carry over.
            responses.add(it)
            enteredIngredients = ""
            ingredients?.clear()
            logEvent(
                "Assistant_Response_Generated", Bundle(1).apply {
                    putString("assistant", chosenChefType.analyticsCode)
                }
            )
            loadContent(shortList = showShortList)
        }
    }

    /**
     * Defaults to the short list. Only the deletion and generation paths pass showShortList.
     */
    private fun loadContent(shortList: Boolean = true) {
        _content.value = chefPreferencesPageMapper.map(
            chefIngredients = ingredients,
            showShortList = shortList,
            responses = responses,
            chefType = chosenChefType,
            params = chefParameters
        )
    }

    private fun uploadIngredients(bundle: Bundle) {
        // ingredients and storeCode are replaced only when the ingredient key is present. A
        // missing parcel under that key leaves ingredients null.
        if (bundle.containsKey("KEY_CHEF_INGREDIENTS")) {
            storeCode = bundle.getString("KEY_BRAND_ID") ?: ""
            val chefIngredients = bundle.getParcelable<ChefIngredients>("KEY_CHEF_INGREDIENTS")
            ingredients = chefIngredients?.items?.toMutableList()
            loadContent()
        }
    }

    private fun setChefIcon(bundle: Bundle) {
        // Every path without a known type name, whether the key is missing, the value is null or
        // the value is unmatched, gets the recipe generator icon and title.
        if (bundle.containsKey("KEY_CHEF_TYPE")) {
            bundle.getString("KEY_CHEF_TYPE")?.let {
                when (it) {
                    ChefType.BARTENDER.name -> {
                        _setChefIcon.value = R.drawable.ic_bartender
                        _setChefTitle.value = context.getString(R.string.bartender_title)
                    }
                    ChefType.HEALTHY_AFFIRMATIONS.name -> {
                        _setChefIcon.value = R.drawable.ic_healthy_affirm
                        _setChefTitle.value =
                            context.getString(R.string.healthy_affirmations_title)
                    }
                    ChefType.MEAL_PLANNER.name -> {
                        _setChefIcon.value = R.drawable.ic_meal_planner
                        _setChefTitle.value = context.getString(R.string.meal_planner_title)
                    }
                    else -> {
                        _setChefIcon.value = R.drawable.ic_recipe_generator
                        _setChefTitle.value = context.getString(R.string.recipe_generator_title)
                    }
                }
            } ?: run {
                _setChefIcon.value = R.drawable.ic_recipe_generator
                _setChefTitle.value = context.getString(R.string.recipe_generator_title)
            }
            // A null string maps to RECIPE_GENERATOR. Any other string goes through valueOf, which
            // matches enum constant names exactly.
            chosenChefType = ChefType.valueOf(bundle.getString("KEY_CHEF_TYPE") ?: "RECIPE_GENERATOR")
        } else {
            _setChefIcon.value = R.drawable.ic_recipe_generator
            _setChefTitle.value = context.getString(R.string.recipe_generator_title)
            chosenChefType = ChefType.RECIPE_GENERATOR
        }
    }
}
