/*
 * A poll option pairing a name with a code, plus a mutable selection flag that starts unselected.
 */
package com.ralroBex.setup.poll.model

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class SimplePollOption(
    val name: String,
    val code: String,
    var isSelected: Boolean = false,
) : BaseGlobalLayoutParameter()
