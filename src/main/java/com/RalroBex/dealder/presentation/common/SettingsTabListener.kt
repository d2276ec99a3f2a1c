/*
 * Callback reporting which settings tab is now active, as an Int.
 */
package com.ralroBex.dealder.presentation.common

interface SettingsTabListener {
    fun onSettingsTabChanged(activeSettingsTab: Int)
}
