/*
 * SHOW_LOADING and HIDE_LOADING are published by CoreCoroutineDelegate.setLoading around each
 * launched request.
 */
package com.ralroBex.common.core.network.model

/**
 * Screen states posted around background work; CoreFragment and CoreActivity map them to the
 * loader and the error dialog.
 */
enum class Status {
    SHOW_LOADING,
    HIDE_LOADING,
    SUCCESS,
    ERROR
}
