/*
 * Callback for a tab selection, with the chosen tab as an Int.
 */
package com.ralroBex.dealder.presentation.common

interface OnTabSelectedListener {
    fun onTabSelected(activeTab: Int)
}
