/*
 * Pairs each chef prompt parameter with a string code, and the double edit-text and autocomplete
 * items tag each of their two fields with one of these constants.
 */
package com.ralroBex.dealder.domain.chef.model

/**
 *  Types for identifying certain parameters
 *
 */
enum class ChefParameterType(val code: String) {
    INGREDIENTS("ingredients"),
    /**
     * The code here differs from the constant name, as it also does for ALLERGIES_DISLIKES_NEEDS
     * and HABIT.
     */
    CUISINE_TYPE("foodStyle"),
    ASSISTANT_TYPE("assistantType"),
    DIETARY_PREFERENCE("dietaryPreference"),
    MEAL_FREQUENCY("mealFrequency"),
    COOKING_SKILL("cookingSkill"),
    BUDGET_LEVEL("budgetLevel"),
    WEIGHT("weightKG"),
    HEIGHT("heightCM"),
    PHYSICAL_ACTIVITY("physicalActivity"),
    HEALTH_GOALS("healthGoals"),
    ALLERGIES_DISLIKES_NEEDS("dietList"),
    DRINK_TYPE("drinkType"),
    PRIMARY_FLAVOR("primaryFlavor"),
    MAIN_ALCOHOL("alcoholIngredients"),
    CHALLENGES("challenges"),
    HABIT("userInput")
}
