/*
 * Layout parameter that holds a city name along with its region and country.
 */
package com.ralroBex.common.model.objects

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class CityRow(
    val cityName: String,
    val region: String,
    val country: String
) : BaseGlobalLayoutParameter()
