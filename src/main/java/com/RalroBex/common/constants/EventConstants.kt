/*
 * Holds one string constant whose value equals its own name.
 */
package com.ralroBex.common.constants

object EventConstants {
    const val UPDATE_USER = "UPDATE_USER"
}
