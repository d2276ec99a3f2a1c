/*
 * Fixed string names for analytics events and the parameter keys attached to them. Most setup
 * steps have a View event for when the step is shown and a Saved event for when its choice is
 * stored. Notifications instead ends in Allow or Disallow.
 */
package com.ralroBex.setup.common.constants

object AnalyticsConstant {

    //events
    const val WELCOME_VIEW = "Welcome"
    const val LOCATION_SAVE_VIEW = "Location_Save_View"
    const val LOCATION_SAVED = "Location_Saved"
    const val BRANDS_SAVE_VIEW = "Brands_Save_View"
    const val BRANDS_SAVED = "Brands_Saved"
    const val NOTIFICATIONS_VIEW = "Notifications_View"
    const val NOTIFICATIONS_ALLOW = "Notifications_Allow"
    const val NOTIFICATIONS_DISALLOW = "Notifications_Disallow"
    const val CATEGORIES_SAVE_VIEW = "Categories_Save_View"
    const val CATEGORIES_SAVED = "Categories_Saved"
    const val COUNTRY_SAVE_VIEW = "Country_Save_View"
    const val COUNTRY_SAVED = "Country_Saved"
    const val AGE_VIEW = "Age_View"
    const val SOCIAL_MEDIAS_VIEW = "Social_Medias_View"
    const val SOCIAL_MEDIAS_SAVED = "Social_Medias_Saved"
    const val GENDER_VIEW = "Gender_View"
    const val GENDER_SAVED = "Gender_Saved"
    /**
     * AGE_SAVED is listed after the gender pair but belongs with AGE_VIEW; events are told apart
     * by their string values, not by their order here.
     */
    const val AGE_SAVED = "Age_Saved"

    //params
    const val ATTR_SELECTED_COUNTRY = "selected_country"
    /**
     * These are parameter keys, not event names; each carries the chosen value alongside a
     * matching Saved event.
     */
    const val ATTR_GENDER = "gender"
    const val ATTR_AGE_RANGE = "age_range"
    const val ATTR_SOCIAL_MEDIA = "social_media"

}
