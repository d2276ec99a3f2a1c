/*
 * A poll option holding a name and a mutable selection flag that starts unselected.
 */
package com.ralroBex.setup.poll.model

import com.ralroBex.common.core.presentation.BaseGlobalLayoutParameter

class MultiplePollOption(
    val name: String,
    var isSelected: Boolean = false,
) : BaseGlobalLayoutParameter()
