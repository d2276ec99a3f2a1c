/*
 * Gathers the string names used for analytics: event names written in Capitalised_Underscore form,
 * and ATTR_ strings written mostly in lower-case snake_case. Every member is a compile-time string
 * constant in one singleton object, grouped by feature under short section comments, so other code
 * can refer to a name instead of repeating its text. The object holds no state and has no
 * behaviour.
 */
package com.ralroBex.dealder.constants

/**
 * Because these are const val members of an object, each value is inlined wherever it is
 * referenced, so a changed string takes effect only in code compiled against the new value.
 */
object AnalyticsConstant {
    //string
    //general
    const val LOVE_APP_TAP = "Love_App_Tap"
    const val RATING_VIEW = "Rating_View"

    //products
    const val PRODUCT_RETURN = "Product_Return"
    const val PRODUCT_LIKE = "Product_Like"
    const val PRODUCT_DISLIKE = "Product_Dislike"
    const val PRODUCT_WEBSITE_REDIRECTION = "Product_Website_Redirection"
    const val PRODUCT_LIST_COLLAPSED = "Product_List_Collapsed"
    const val PRODUCT_LIST_EXPANDED = "Product_List_Expanded"
    const val NO_MORE_PRODUCTS_VIEW = "No_More_Products_View"
    const val LOGO_TAP = "Logo_Tap"

    //categories
    const val CATEGORIES_CONTROL_TAP = "Categories_Control_Tap"
    const val CATEGORIES_UPDATED = "Categories_Updated"

    //brands
    const val BRANDS_CONTROL_TAP = "Brands_Control_Tap"
    const val BRANDS_UPDATED = "Brands_Updated"

    //attributes
    //generics
    const val ATTR_CARD_ACTION = "card_action"
    const val ATTR_CARD_BUTTON = "button"
    const val ATTR_CARD_SWIPE = "swipe"
    const val ATTR_RATED_APP = "rated_app"
    const val ATTR_LOVE_APP = "love_app"
    const val ATTR_PROVIDED_BAD_FEEDBACK = "provided_bad_feedback"
    const val ATTR_STATUS = "status"
    const val ATTR_ACTIVE = "active"
    const val ATTR_INACTIVE = "inactive"

    //products
    const val ATTR_PRODUCT_NAME = "product_name"
    const val ATTR_PRODUCT_ID = "product_id"
    const val ATTR_PRODUCT_SALE_NAME = "product_sale_name"
    const val ATTR_PRODUCT_OLD_PRICE = "product_old_price"
    const val ATTR_PRODUCT_NEW_PRICE = "product_new_price"
    const val ATTR_PRODUCT_DISCOUNT_TIME_LEFT = "product_discount_time_left"
    const val ATTR_PRODUCT_DISCOUNT_END_DATE = "product_discount_end_date"
    const val ATTR_PRODUCT_DISCOUNT_PERC = "product_discount_perc"
    const val ATTR_PRODUCT_DISCOUNT_AMOUNT = "product_discount_amount"

    //brands
    const val ATTR_BRAND_NAME = "brand_name"
    const val ATTR_BRAND_ID = "brand_id"

    //categories
    const val ATTR_CATEGORY_NAME = "category_name"
    const val ATTR_CATEGORY_ID = "category_id"

    //feedback
    const val BAD_FEEDBACK_REDIRECTION = "Bad_Feedback_Redirection"
    const val BAD_FEEDBACK_VIEW = "Bad_Feedback_View"
    const val FEEDBACK_REDIRECTION = "Feedback_Redirection"

    //share
    const val SUPPORT_US_VIEW = "Support_Us_View"
    const val SUPPORT_APP_REDIRECTION = "Support_App_Redirection"

    //premium
    const val SUBSCRIBE_TAP = "Subscribe_Tap"
    const val PREMIUM_VIEW = "Premium_View"
    const val PREMIUM_CLOSED = "Premium_Closed"
    const val CONTINUE_PREMIUM_TAP = "Continue_Premium_Tap"

    //plan
    const val ATTR_PRICE = "price"
    const val ATTR_MONTHLY = "1m"
    const val ATTR_YEARLY = " year"
    const val ATTR_PREMIUM = "premium"
    const val ATTR_PLAN = "plan"
    const val ATTR_LIST = "list"

    /**
     * These three strings share the plan_ prefix and differ only in the date they name.
     */
    const val ATTR_PLAN_ACTIVE_UNTIL = "plan_active_until"
    const val ATTR_PLAN_ACTIVE_FROM = "plan_active_from"
    const val ATTR_PLAN_CANCELLATION_DATE = "plan_cancellation_date"

    //location
    const val LOCATION_UPDATED = "Location_Updated"

    //bartender
    const val BARTENDER_VIEW = "Bartender_View"
    const val BARTENDER_TAP = "Bartender_Tap"

    const val GENERATE_DRINK_TAP = "Generate_Drink_Tap"

    //meal planner
    const val MEAL_PLANNER_VIEW = "Meal_Planner_View"
    const val MEAL_PLANNER_TAP = "Meal_Planner_Tap"

    const val GENERATE_MEAL_PLAN_TAP = "Generate_Meal_Plan_Tap"

    //recipe generator
    const val RECIPE_GENERATOR_VIEW = "Recipe_Generator_View"
    const val RECIPE_GENERATOR_TAP = "Recipe_Generator_Tap"

    const val GENERATE_RECIPE_TAP = "Generate_Recipe_Tap"
    const val GENERATE_RECIPE_FROM_LIST_TAP = "Generate_Recipe_From_List_Tap"

    //affirmations
    const val HEALTHY_AFFIRMATIONS_VIEW = "Healthy_Affirmations_View"
    const val HEALTHY_AFFIRMATIONS_TAP = "Healthy_Affirmation_Tap"

    const val GENERATE_AFFIRMATIONS_TAP = "Generate_Affirmations_Tap"

    //settings
    const val SETTINGS_TAP = "Settings_Tap"
    const val SETTINGS_BRANDS_VIEW = "Settings_Brands_View"
    const val SETTINGS_CATEGORIES_VIEW = "Settings_Categories_View"

    //carousel
    const val CAROUSEL_VIEW = "Carousel_View"
    const val CAROUSEL_TAP = "Carousel_Tap"

    //assistants
    const val ASSISTANTS_TAP = "Assistants_Tap"
    const val ASSISTANTS_VIEW = "Assistants_View"

    //assistant
    const val ATTR_ASSISTANT = "assistant"
    const val ASSISTANT_RESPONSE_GENERATED = "Assistant_Response_Generated"
    const val ASSISTANT_RESPONSE_DELETED = "Assistant_Response_Deleted"
    const val ASSISTANT_RESPONSE_COPIED = "Assistant_Response_Copied"

    //lists
    const val LISTS_TAP = "Lists_Tap"
    const val LISTS_VIEW = "Lists_View"
}
