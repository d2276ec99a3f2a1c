package com.ralroBex.common.model.result

/**
 * Every field may be missing from the JSON, so all are nullable.
 */
class CityDTO(
    val city: String?,
    val state: String?,
    val country: String?,
)
