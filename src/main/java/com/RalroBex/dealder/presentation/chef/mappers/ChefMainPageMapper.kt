/*
 * Builds the fixed list of four chef menu entries. Each entry pairs a drawable, a title and a
 * subtitle read from the injected Context, and a ChefType tag; map reads the strings again on
 * every call, so the text follows that Context's current locale.
 */
package com.ralroBex.dealder.presentation.chef.mappers

import android.content.Context
import com.ralroBex.dealder.R
import com.ralroBex.dealder.domain.chef.model.ChefPersonItem
import com.ralroBex.dealder.domain.chef.model.ChefType

/**
 * The held Context is used only for getString, so any Context that can resolve these string
 * resources works here.
 */
class ChefMainPageMapper(private val context: Context) {
    /**
     * Each call returns a new list in a fixed order: recipe generator, meal planner, bartender,
     * healthy affirmations.
     */
    fun map(): List<ChefPersonItem> {
        // Within each entry, only type is a plain constant, while title and subtitle change with
        // the locale.
        return listOf(
            ChefPersonItem(
                icon = R.drawable.ic_recipe_generator,
                title = context.getString(R.string.recipe_generator_title),
                subtitle = context.getString(R.string.recipe_generator_subtitle),
                type = ChefType.RECIPE_GENERATOR
            ),
            ChefPersonItem(
                icon = R.drawable.ic_meal_planner,
                title = context.getString(R.string.meal_planner_title),
                subtitle = context.getString(R.string.meal_planner_subtitle),
                type = ChefType.MEAL_PLANNER
            ),
            ChefPersonItem(
                icon = R.drawable.ic_bartender,
                title = context.getString(R.string.bartender_title),
                subtitle = context.getString(R.string.bartender_subtitle),
                type = ChefType.BARTENDER
            ),
            ChefPersonItem(
                icon = R.drawable.ic_healthy_affirm,
                title = context.getString(R.string.healthy_affirmations_title),
                subtitle = context.getString(R.string.healthy_affirmations_subtitle),
                type = ChefType.HEALTHY_AFFIRMATIONS
            )
        )
    }
}
