/*
 * Contract for animating a view open and shut.
 */
package com.ralroBex.common.core.utils.delegates

import android.view.View

interface CollapseView {
    fun expand(view: View)
    fun collapse(view: View)
}
