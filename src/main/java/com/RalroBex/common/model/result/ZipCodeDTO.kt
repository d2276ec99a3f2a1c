package com.ralroBex.common.model.result

/**
 * Every field may be missing from the JSON, so all are nullable.
 */
class ZipCodeDTO(
    val postcode: String?,
    val city: String?,
    val state: String?,
    val country: String?,
)
