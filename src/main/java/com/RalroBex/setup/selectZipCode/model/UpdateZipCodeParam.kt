package com.ralroBex.setup.selectZipCode.model

/**
 * Carries a chosen zip code with its city, state and country.
 */
class UpdateZipCodeParam(
    val zipCode: String,
    val city: String,
    val state: String,
    val country: String
)
