/*
 * Builds the ordered list of Parcelable UI items that forms the input screen for one chef mode,
 * prefilling each input from a map of earlier entries. The constructor resolves three spacing
 * dimensions once, and map sends each call to one builder per mode. Each builder returns labels,
 * inputs and a final button in display order, with spacing set on each item through apply. Every
 * input is tagged with a ChefParameterType code as its type. Its current value is read from params
 * under that same code, and an empty string is used when the key is absent.
 */
package com.ralroBex.dealder.presentation.chef.mappers

import android.content.Context
import android.os.Parcelable
import com.ralroBex.common.R as CommonR
import com.ralroBex.common.model.objects.UiAutoCompleteText
import com.ralroBex.common.model.objects.UiButton
import com.ralroBex.common.model.objects.UiEditText
import com.ralroBex.common.model.objects.UiText
import com.ralroBex.dealder.R
import com.ralroBex.dealder.domain.chef.model.ChefParameterType
import com.ralroBex.dealder.domain.chef.model.ChefType
import com.ralroBex.dealder.domain.chef.model.DoubleAutoCompleteItem
import com.ralroBex.dealder.domain.chef.model.DoubleEditTextItem

/**
 * Strings and string arrays are looked up through this Context on every map call, so each returned
 * list reflects the resources at the time of the call.
 */
class ChefPreferencesDefaultItemsMapper(private val context: Context) {

	private val dp8: Float
	private val dp12: Float
	private val dp16: Float

	/**
	 * getDimension returns pixel values already scaled for the Context's display density, so these
	 * fields hold pixels, not dp. A later density change is not picked up by an existing instance.
	 */
	init {
		dp8 = context.resources.getDimension(CommonR.dimen.dp_8)
		dp12 = context.resources.getDimension(CommonR.dimen.dp_12)
		dp16 = context.resources.getDimension(CommonR.dimen.dp_16)
	}

	/**
	 * RECIPE_GENERATOR and any ChefType not named in the when both fall to the recipe form. For
	 * example, map(params = mutableMapOf()) returns that five-item form with an empty ingredients
	 * field and no cuisine selected.
	 */
	fun map(chefType: ChefType = ChefType.RECIPE_GENERATOR, params: MutableMap<String, String>): List<Parcelable> {
		return when (chefType) {
			ChefType.HEALTHY_AFFIRMATIONS -> getHealthyAffirmations(params)
			ChefType.BARTENDER -> getBartender(params)
			ChefType.MEAL_PLANNER -> getMealPlanner(params)
			else -> getCommonRecipeGenerator(params)
		}
	}

	/**
	 * Three heading-and-input pairs come first, and the button comes last. Each bold heading gets
	 * dp16 above and dp8 below, which keeps it closer to its own input than to the block before
	 * it.
	 */
	private fun getHealthyAffirmations(params: MutableMap<String, String>): List<Parcelable> {
		return listOf(
			UiText(
				context.getString(R.string.health_goals),
				CommonR.style.BoldBodyTextStyle,
				android.R.color.white
			).apply {
				top = dp16
				bottom = dp8
			},
			UiAutoCompleteText(
				context.resources
					.getStringArray(R.array.health_goals)
					.toList(),
				context.getString(R.string.health_goals),
				type = ChefParameterType.HEALTH_GOALS.code,
				selectedOption = params[ChefParameterType.HEALTH_GOALS.code] ?: ""
			),
			UiText(
				context.getString(R.string.challenges),
				CommonR.style.BoldBodyTextStyle,
				android.R.color.white
			).apply {
				top = dp16
				bottom = dp8
			},
			UiAutoCompleteText(
				context.resources
					.getStringArray(R.array.challenges)
					.toList(),
				context.getString(R.string.challenges),
				type = ChefParameterType.CHALLENGES.code,
				selectedOption = params[ChefParameterType.CHALLENGES.code] ?: ""
			),
			UiText(
				context.getString(R.string.habit_q),
				CommonR.style.BoldBodyTextStyle,
				android.R.color.white
			).apply {
				top = dp16
				bottom = dp8
			},
			UiEditText(
				context.getString(R.string.habit_hint),
				params[ChefParameterType.HABIT.code] ?: "",
				android.R.color.white,
				type = ChefParameterType.HABIT.code
			).apply { bottom = dp16 },
			UiButton(
				id = "GENERATE_AFFIRM",
				context.getString(R.string.generate_affirm)
			).apply {
				bottom = dp8
			},
		)
	}

	/**
	 * The first DoubleAutoCompleteItem puts two dropdowns in one row. Its argument order is not
	 * symmetric: the first half is label, options, type, value, and the second half is label,
	 * type, options, value. Keep this positional order when editing.
	 */
	private fun getBartender(params: MutableMap<String, String>): List<Parcelable> {
		return listOf(
			DoubleAutoCompleteItem(
				context.getString(R.string.type_of_drink),
				context.resources.getStringArray(R.array.drink_types).toList(),
				ChefParameterType.DRINK_TYPE,
				params[ChefParameterType.DRINK_TYPE.code] ?: "",
				context.getString(R.string.primary_flavor),
				ChefParameterType.PRIMARY_FLAVOR,
				context.resources.getStringArray(R.array.primary_flavors).toList(),
				params[ChefParameterType.PRIMARY_FLAVOR.code] ?: ""
			).apply {
				// Only the first item of a form gets a top margin, because later items space
				// themselves with their bottom margins.
				top = dp16
				bottom = dp12
			},
			UiText(
				context.getString(R.string.main_alco_or_ingredient),
				CommonR.style.BoldBodyTextStyle,
				android.R.color.white
			).apply {
				bottom = dp8
			},
			UiEditText(
				context.getString(R.string.main_alco_or_ingredient_hint),
				params[ChefParameterType.MAIN_ALCOHOL.code] ?: "",
				android.R.color.white,
				type = ChefParameterType.MAIN_ALCOHOL.code
			).apply {
				bottom = dp16
			},
			UiButton(
				id = "GENERATE_DRINK",
				context.getString(R.string.generate_drink)
			).apply {
				bottom = dp8
			},
		)
	}

	/**
	 * This form uses the HEALTH_GOALS key, the same key as the affirmations form. If the same
	 * params map is passed to both forms, a goal chosen in one is preselected in the other.
	 */
	private fun getMealPlanner(params: MutableMap<String, String>): List<Parcelable> {
		return listOf(
			DoubleAutoCompleteItem(
				context.getString(R.string.dietary_preference),
				context.resources.getStringArray(R.array.dietary_preferences).toList(),
				ChefParameterType.DIETARY_PREFERENCE,
				params[ChefParameterType.DIETARY_PREFERENCE.code] ?: "",
				context.getString(R.string.meal_frequency),
				ChefParameterType.MEAL_FREQUENCY,
				context.resources.getStringArray(R.array.meal_frequency).toList(),
				params[ChefParameterType.MEAL_FREQUENCY.code] ?: ""
			).apply {
				top = dp16
				bottom = dp12
			},
			DoubleAutoCompleteItem(
				context.getString(R.string.cooking_skill),
				context.resources.getStringArray(R.array.cooking_skill).toList(),
				ChefParameterType.COOKING_SKILL,
				params[ChefParameterType.COOKING_SKILL.code] ?: "",
				context.getString(R.string.budget_level),
				ChefParameterType.BUDGET_LEVEL,
				context.resources.getStringArray(R.array.budget_level).toList(),
				params[ChefParameterType.BUDGET_LEVEL.code] ?: ""
			).apply {
				bottom = dp12
			},
			DoubleEditTextItem(
				context.getString(R.string.weight_in_kg),
				context.getString(R.string.weight_hint),
				params[ChefParameterType.WEIGHT.code] ?: "",
				ChefParameterType.WEIGHT,
				context.getString(R.string.height_in_cm),
				params[ChefParameterType.HEIGHT.code] ?: "",
				ChefParameterType.HEIGHT,
				context.getString(R.string.height_hint)
			).apply {
				bottom = dp12
			},
			DoubleAutoCompleteItem(
				context.getString(R.string.physical_activity),
				context.resources.getStringArray(R.array.physical_activity).toList(),
				ChefParameterType.PHYSICAL_ACTIVITY,
				params[ChefParameterType.PHYSICAL_ACTIVITY.code] ?: "",
				context.getString(R.string.health_goals),
				ChefParameterType.HEALTH_GOALS,
				context.resources.getStringArray(R.array.health_goals).toList(),
				params[ChefParameterType.HEALTH_GOALS.code] ?: ""
			).apply {
				bottom = dp12
			},
			UiText(
				context.getString(R.string.allergies_dislikes_needs),
				CommonR.style.SemiBoldBodyTextStyle,
				android.R.color.white
			).apply {
				bottom = dp8
			},
			UiEditText(
				context.getString(R.string.allergies_dislikes_needs_hint),
				params[ChefParameterType.ALLERGIES_DISLIKES_NEEDS.code] ?: "",
				android.R.color.white,
				type = ChefParameterType.ALLERGIES_DISLIKES_NEEDS.code
			).apply {
				bottom = dp16
			},
			UiButton(
				id = "GENERATE_PLAN",
				context.getString(R.string.generate_meal_plan)
			).apply {
				bottom = dp8
			}
		)
	}

	/**
	 * A free-text ingredients field comes first, followed by a cuisine dropdown. Each has a
	 * heading with dp8 below it.
	 */
	private fun getCommonRecipeGenerator(params: MutableMap<String, String>): List<Parcelable> {
		return listOf(
			UiText(
				context.getString(R.string.ingredient_instructions),
				CommonR.style.SemiBoldBodyTextStyle,
				android.R.color.white
			).apply {
				bottom = dp8
			},
			UiEditText(
				context.getString(R.string.ingredient_hint),
				params[ChefParameterType.INGREDIENTS.code] ?: "",
				android.R.color.white,
				type = ChefParameterType.INGREDIENTS.code
			).apply {
				bottom = dp8
			},
			UiText(
				context.getString(R.string.cuisine_type),
				CommonR.style.SemiBoldBodyTextStyle,
				android.R.color.white
			).apply {
				bottom = dp8
			},
			UiAutoCompleteText(
				context.resources
					.getStringArray(R.array.cuisine_types)
					.toList(),
				context.getString(R.string.cuisine_type),
				type = ChefParameterType.CUISINE_TYPE.code,
				selectedOption = params[ChefParameterType.CUISINE_TYPE.code] ?: ""
			).apply {
				// The cuisine dropdown is the last input, so it gets dp16 below it as spacing
				// before the button.
				bottom = dp16
			},
			UiButton(
				id = "GENERATE",
				context.getString(R.string.generate_recipe)
			).apply {
				bottom = dp8
			},
		)
	}
}
