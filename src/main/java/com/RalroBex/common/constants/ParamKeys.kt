/*
 * Compile-time parameter key strings that mix camelCase and snake_case, so each must be used
 * exactly as written and not derived from the constant name.
 */
package com.ralroBex.common.constants

object ParamKeys {
    /**
     * Same text as PrefConstants.PREF_STORES_KEY, and CATEGORIES matches PREF_CATEGORIES_KEY.
     */
    const val STORES = "stores"
    const val CATEGORIES = "categories"
    const val STORE_NAME = "storeName"
    const val USER_ID: String = "userId"
    const val CATEGORY_ID = "categoryId"
    const val ZIPCODE: String = "zipcode"
    const val CITY: String = "city"
    const val COUNTRY: String = "country"
    const val STATE: String = "state"
    const val DEVICE: String = "device"
    const val LOGGED_IN: String = "logged_in"
    const val LIKED: String = "liked"
    const val DISLIKED: String = "disliked"
    const val PRODUCT_ID: String = "productId"
}
