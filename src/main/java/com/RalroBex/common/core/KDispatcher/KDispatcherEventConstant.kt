/*
 * Two string constants, each with a value identical to its name.
 */
package com.ralroBex.common.core.KDispatcher

object KDispatcherEventConstant {
    const val SUCCESS_AUTH_CORE_EVENT = "SUCCESS_AUTH_CORE_EVENT"
    const val SUCCESS_AUTH_CORE_EVENT_FOR_APP = "SUCCESS_AUTH_CORE_EVENT_FOR_APP"
}
