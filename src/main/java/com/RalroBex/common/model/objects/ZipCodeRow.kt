package com.ralroBex.common.model.objects

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

/**
 * One postcode suggestion; the row shows zipCode, the other fields are saved with it when chosen.
 */
class ZipCodeRow(
    val zipCode: String,
    val city: String,
    val state: String,
    val country: String
) : BaseGlobalLayoutParameter()
