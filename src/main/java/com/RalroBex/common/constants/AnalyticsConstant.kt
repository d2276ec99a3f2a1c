/*
 * Compile-time string constants that the compiler inlines into calling code, so changing a value
 * only takes effect once dependent code is rebuilt. Most values are snake_case attribute names,
 * and one value is in title case.
 */
package com.ralroBex.common.constants

object AnalyticsConstant {
    const val ERROR_VIEW = "Error_View"
    /**
     * Unlike the other ATTR_ entries, this pair holds the plain words no and yes.
     */
    const val ATTR_NO: String = "no"
    const val ATTR_YES: String = "yes"
    const val ATTR_BRAND_ID: String = "brand_id"
    const val ATTR_BRAND_NAME: String = "brand_name"
    const val ATTR_NOTIFICATIONS: String = "notifications"
    const val ATTR_ENVIRONMENT: String = "environment"
    const val ATTR_SOCIAL_MEDIA: String = "social_media"
    const val ATTR_LOCATION_COUNTRY: String = "location_country"
    const val ATTR_LOCATION_REGION: String = "location_region"
    const val ATTR_LOCATION_CITY: String = "location_city"
    const val ATTR_LOCATION_ZIPCODE: String = "location_zipcode"
    const val ATTR_CATEGORY_ID: String = "category_id"
    const val ATTR_CATEGORY_NAME: String = "category_name"
}
