/*
 * Text display parameters whose style and color default to app resources; gravity defaults to
 * Gravity.START, which aligns text to the start side of the layout direction.
 */
package com.ralroBex.common.model.objects

import android.view.Gravity
import com.ralroBex.common.R
import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class UiText(
    val text: String,
    val style: Int = R.style.TabItemTextStyle,
    val textColor: Int = R.color.colorText1,
    val gravity: Int = Gravity.START
    ) : BaseGlobalLayoutParameter()
