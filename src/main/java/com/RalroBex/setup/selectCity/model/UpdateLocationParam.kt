/*
 * Carries the city, region and country that together name a chosen location.
 */
package com.ralroBex.setup.selectCity.model

class UpdateLocationParam(
    val city: String,
    val region: String,
    val country: String
)
