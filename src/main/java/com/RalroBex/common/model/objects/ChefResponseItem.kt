/*
 * Layout parameter that holds the text of a chef response together with its message id.
 */
package com.ralroBex.common.model.objects

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class ChefResponseItem(val text: String, val messageId: String) : BaseGlobalLayoutParameter()
