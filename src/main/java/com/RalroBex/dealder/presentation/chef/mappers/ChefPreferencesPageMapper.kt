/*
 * Builds the ordered list of items for the chef preferences page. It starts with an optional
 * collapsible ingredient card, then adds whatever ChefPreferencesDefaultItemsMapper produces for
 * the chef type and parameters. When past responses exist, it follows these with a white history
 * heading and the responses in reverse order. Each item it creates or passes through gets an 8 dp
 * bottom spacing, taken from the one dimension read at construction.
 */
package com.ralroBex.dealder.presentation.chef.mappers

import android.content.Context
import android.os.Parcelable

import com.ralroBex.common.R
import com.ralroBex.common.model.objects.ChefIngredientItem
import com.ralroBex.common.model.objects.ChefResponseItem
import com.ralroBex.common.model.objects.CollapsibleListItem
import com.ralroBex.common.model.objects.UiText
import com.ralroBex.dealder.domain.chef.model.ChefType

class ChefPreferencesPageMapper(private val context: Context) {
    private val dp8 = context.resources.getDimension(R.dimen.dp_8)
    private val defaultItemsMapper = ChefPreferencesDefaultItemsMapper(context)

    fun map(
        chefIngredients: List<ChefIngredientItem>? = null,
        showShortList: Boolean = true,
        responses: List<ChefResponseItem>? = null,
        chefType: ChefType = ChefType.RECIPE_GENERATOR,
        params: Map<String, String> = emptyMap()
    ): List<Parcelable> {
        // Null and empty responses are treated alike: the page is the preferences content alone,
        // with no history heading.
        return if (responses.isNullOrEmpty()) {
            getPreferencesContent(chefIngredients, showShortList, chefType, params)
        } else buildList {
            addAll(
                getPreferencesContent(chefIngredients, showShortList, chefType, params)
            )
            add(
                UiText(
                    context.getString(com.ralroBex.dealder.R.string.history),
                    R.style.PollTitleTextStyle,
                    android.R.color.white
                ).apply { bottom = dp8 })
            // This sets the spacing on the caller's own response objects rather than on copies,
            // before they are added.
            responses.forEach { it.bottom = dp8 }
            // Newest responses first
            addAll(responses.reversed())
        }
    }

    private fun getPreferencesContent(
        chefIngredients: List<ChefIngredientItem>? = null,
        showShortList: Boolean = true,
        chefType: ChefType = ChefType.RECIPE_GENERATOR,
        parameters: Map<String, String>
    ): List<Parcelable> {
        return if (chefIngredients.isNullOrEmpty()) {
            defaultItemsMapper.map(chefType, parameters.toMutableMap())
        } else {
            buildList {
                // The card holds the first three ingredients as its short form and the whole list
                // as its long form. With five ingredients, the short form is items 0 to 2, and
                // showShortList picks which form is shown.
                add(
                    CollapsibleListItem(
                        chefIngredients.take(3),
                        chefIngredients,
                        showShortList
                    ).apply { bottom = dp8 }
                )
                addAll(defaultItemsMapper.map(chefType, parameters.toMutableMap()))
            }
        }
    }
}
