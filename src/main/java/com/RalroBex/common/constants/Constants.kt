/*
 * Shared string keys and identifiers, inlined at compile time like the other constant objects.
 */
package com.ralroBex.common.constants

object Constants {
    const val KEY_BRAND_ID = "KEY_BRAND_ID"
    const val KEY_CHEF_TYPE = "KEY_CHEF_TYPE"
    const val KEY_CHEF_INGREDIENTS: String = "KEY_CHEF_INGREDIENTS"
    const val KEY_FRAGMENT_ORDER = "KEY_FRAGMENT_ORDER"
    const val SUBSCRIPTION_YEARLY_1 = "subscription_yearly_1"
    const val SUBSCRIPTION_MONTHLY_1 = "subscription_monthly_1"
    /**
     * Unlike the other values here, this one has a space and capitals, so it must be copied
     * exactly.
     */
    const val ENTITLEMENT_ID = "Pro Access"
}
