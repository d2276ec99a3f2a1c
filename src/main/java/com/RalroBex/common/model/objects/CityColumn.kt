/*
 * Layout parameter that carries only a city name.
 */
package com.ralroBex.common.model.objects

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class CityColumn(val cityName: String) : BaseGlobalLayoutParameter()
