/*
 * Base view model that adds analytics and user-tag helpers to CoreAndroidLaunchViewModel, passing
 * the use cases on to it. Every helper forwards to a LoggingManager that Koin injects.
 */
package com.ralroBex.common.core.presentation.viewModels

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import com.ralroBex.common.core.utils.delegates.CoreCoroutine
import com.ralroBex.common.data.common.LoggingManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class BaseViewModel(application: Application, vararg useCases: CoreCoroutine):
    CoreAndroidLaunchViewModel(application, *useCases), KoinComponent {
    /**
     * Koin's inject is lazy, so LoggingManager must be registered in Koin before the first helper
     * call, not before construction.
     */
    private val loggingManager: LoggingManager by inject()
    /**
     * The getter reads the application again on each access and does not store the Context.
     */
    val context: Context
        get() = getApplication<Application>()
    /**
     * Read once at construction, so later changes to the application's resources do not reach this
     * value.
     */
    val res: Resources = context.resources

    fun logEvent(event: String, args: Bundle? = null) = loggingManager.logEvent(event, args)

    fun setUserProperties(properties: List<Pair<String, Any>>) = loggingManager.setUserProperty(properties)

    fun setUserTags(tags: MutableMap<String, String>) = loggingManager.setUserTags(tags)

    fun setUserTag(tag: Pair<String, String>) = loggingManager.setUserTag(tag)

    fun removeUserTag(key: String) = loggingManager.removeUserTag(key)

    fun getUserTags() = loggingManager.getUserTags()
}
