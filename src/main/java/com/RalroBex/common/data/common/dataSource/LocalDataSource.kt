/*
 * Keeps per-device state in SharedPreferences: the user id, the chosen city, zip code, country,
 * stores and categories, plus one-way flags for the paywall, questions and app rating. Each write
 * uses edit().apply(), which updates the in-memory value at once and writes to disk in the
 * background, so a read right after a save sees the new value. String getters fall back to an
 * empty string and set getters to an empty set. The isXSaved checks count those empty values as
 * not saved.
 */
package com.ralroBex.common.data.common.dataSource

import android.content.SharedPreferences

class LocalDataSource(private val preferences: SharedPreferences) {

    /**
     * CommonRepository reads this id for each of its user requests.
     */
    fun saveUserId(userId: String) {
        preferences.edit().putString("user_id", userId).apply()
    }

    fun getUserId(): String {
        // Never null: a missing key or a stored null both give "".
        return preferences.getString("user_id", "") ?: ""
    }

    fun isUserIdSaved(): Boolean {
        val id = preferences.getString("user_id", "")
        return !id.isNullOrEmpty()
    }

    /**
     * This and the other question and rating flags are only ever set to true here; nothing in this
     * class clears them.
     */
    fun savePaywallShown() {
        preferences.edit().putBoolean("paywall_three_swipes", true).apply()
    }

    fun isPaywallShown(): Boolean {
        return preferences.getBoolean("paywall_three_swipes", false)
    }

    fun saveCity(cityName: String) {
        preferences.edit().putString("city", cityName).apply()
    }

    fun isCitySaved(): Boolean {
        val cityName = preferences.getString("city", "")
        return !cityName.isNullOrEmpty()
    }

    fun getCityName(): String {
        return preferences.getString("city", "") ?: ""
    }

    fun saveZipCode(zipCode: String) {
        preferences.edit().putString("zipCode", zipCode).apply()
    }

    fun isZipCodeSaved(): Boolean {
        val zipCode = preferences.getString("zipCode", "")
        return !zipCode.isNullOrEmpty()
    }

    fun getZipCode(): String {
        return preferences.getString("zipCode", "") ?: ""
    }

    fun isCountrySaved(): Boolean {
        val country = preferences.getString("country", "")
        return !country.isNullOrEmpty()
    }

    fun saveCountry(country: String) {
        preferences.edit().putString("country", country).apply()
    }

    fun getCountry(): String {
        return preferences.getString("country", "") ?: ""
    }

    fun saveStores(storeIds: Set<String>) {
        // Under the SharedPreferences contract, the set later returned by getStores must not be
        // modified in place.
        preferences.edit().putStringSet("stores", storeIds).apply()
    }

    fun isStoresSaved(): Boolean {
        val stores = preferences.getStringSet("stores", emptySet())
        // A stored empty set counts as not saved, just like a missing key.
        return (stores?.size ?: 0) != 0
    }

    fun getStores(): Set<String> {
        return preferences.getStringSet("stores", emptySet()) ?: emptySet()
    }

    fun saveCategories(categories: Set<String>) {
        preferences.edit().putStringSet("categories", categories).apply()
    }

    fun isCategoriesSaved(): Boolean {
        val categories = preferences.getStringSet("categories", emptySet())
        return (categories?.size ?: 0) != 0
    }

    fun getCategories(): Set<String> {
        return preferences.getStringSet("categories", emptySet()) ?: emptySet()
    }

    /**
     * The store name is used directly as the key, so each store gets its own boolean entry. A
     * store never saved reads as expanded (true).
     */
    fun saveStoreExpanded(storeName: String, isExpanded: Boolean) {
        preferences.edit().putBoolean(storeName, isExpanded).apply()
    }

    fun getStoreExpanded(storeName: String): Boolean {
        return preferences.getBoolean(storeName, true)
    }

    fun saveFirstQuestionAnswered() {
        preferences.edit().putBoolean("firstQ", true).apply()
    }

    fun isFirstQuestionAnswered(): Boolean {
        return preferences.getBoolean("firstQ", false)
    }

    fun saveSecondQuestionAnswered() {
        preferences.edit().putBoolean("secondQ", true).apply()
    }

    fun isSecondQuestionAnswered(): Boolean {
        return preferences.getBoolean("secondQ", false)
    }

    fun saveThirdQuestionAnswered() {
        preferences.edit().putBoolean("thirdQ", true).apply()
    }

    fun isThirdQuestionAnswered(): Boolean {
        return preferences.getBoolean("thirdQ", false)
    }

    fun saveAppRated() {
        preferences.edit().putBoolean("app_rate", true).apply()
    }

    fun isAppRated(): Boolean {
        return preferences.getBoolean("app_rate", false)
    }

    /**
     * The value is stored as given. Reading back 0L means no skip has been recorded.
     */
    fun saveAppRateSkippedTime(time: Long) {
        preferences.edit().putLong("app_rate_skip", time).apply()
    }

    fun getAppRateSkippedTime(): Long {
        return preferences.getLong("app_rate_skip", 0L)
    }
}
