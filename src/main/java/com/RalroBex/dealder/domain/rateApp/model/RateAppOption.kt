/*
 * Describes one selectable rating choice: an id, display text, and a color resource defaulting to
 * colorRateOption.
 */
package com.ralroBex.dealder.domain.rateApp.model

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter
import com.ralroBex.dealder.R

class RateAppOption(
    val id: String,
    val text: String,
    val color: Int = R.color.colorRateOption
) : BaseGlobalLayoutParameter()
