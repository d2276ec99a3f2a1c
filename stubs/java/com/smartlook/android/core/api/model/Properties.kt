// Stand-in for Smartlook's Properties (com.smartlook.android.core.api.model), written from the
// app's calls: a plain in-memory map of names to string values.
package com.smartlook.android.core.api.model

class Properties {

    private val values = LinkedHashMap<String, String?>()

    fun putString(name: String, value: String?): Properties {
        synchronized(values) { values[name] = value }
        return this
    }

    /** The value last put under name, or null. */
    fun getString(name: String): String? = synchronized(values) { values[name] }
}
