@file:JvmName("MainActivityKt")

package com.ralroBex.dealder

import com.ralroBex.dealder.presentation.common.TabCases

/**
 * This lives at file level, so it is shared by every MainActivity instance; each one's onCreate sets
 * it to the initial tab. DISCOUNT_FRAGMENT is used when no tab is marked initial.
 */
var activeFragment = TabCases.values().firstOrNull { it.isInitial } ?: TabCases.DISCOUNT_FRAGMENT
