/*
 * Gives each chef person, held by ChefPersonItem, a short code and a separate readable
 * analyticsCode label.
 */
package com.ralroBex.dealder.domain.chef.model

/**
 *  Types for identifying chef type
 *
 */
enum class ChefType(val code: String, val analyticsCode: String) {
    RECIPE_GENERATOR("chef", "recipe generator"),
    MEAL_PLANNER("mealPlan", "meal planner"),
    BARTENDER("bartender", "bartender"),
    HEALTHY_AFFIRMATIONS("affirmation", "healthy affirmation"),
}
