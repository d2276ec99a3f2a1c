/*
 * Short string keys whose values often differ from the constant names, so code must refer to the
 * constants rather than retyped text.
 */
package com.ralroBex.common.constants

object PrefConstants {
    const val PREF_USER_ID = "user_id"
    const val PREF_STORES_KEY = "stores"
    const val PREF_CATEGORIES_KEY = "categories"
    const val PREF_ZIP_CODE = "zipCode"
    const val PREF_CITY_NAME = "city"
    const val PREF_COUNTRY = "country"
    /**
     * Declared in second, first, third order, and the values differ only by their leading word.
     */
    const val PREF_SECOND_QUESTION_ANSWERED = "secondQ"
    const val PREF_FIRST_QUESTION_ANSWERED = "firstQ"
    const val PREF_THIRD_QUESTION_ANSWERED = "thirdQ"
    /**
     * The two app-rate keys are distinct strings, and one is a prefix of the other.
     */
    const val PREF_APP_RATE_SKIP_TIME = "app_rate_skip"
    const val PREF_APP_RATED = "app_rate"
    const val PREF_PAYWALL_ON_THIRD_SWIPE_SHOWN = "paywall_three_swipes"

}
