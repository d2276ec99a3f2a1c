/*
 * A single constant, DEFAULT, which launch and launchFlow fall back to.
 */
package com.ralroBex.common.core.network.model

/**
 * Tells observers of loadingByTypeEvent which loader a request drives; its name is the String
 * half of that event's pair.
 */
enum class LoadingType {
    DEFAULT
}
