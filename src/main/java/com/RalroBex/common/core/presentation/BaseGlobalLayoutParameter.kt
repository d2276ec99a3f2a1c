/*
 * Base for list models carrying per-item margins and nullable paddings, parcelled in a fixed order
 * that any reader of them must follow.
 */
package com.ralroBex.common.core.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Per-item margins and padding in pixels, applied by ParameterViewHolder.bind. Every list model
 * extends it and sets only the sides it needs; a null padding keeps the view's own.
 */
open class BaseGlobalLayoutParameter : Parcelable {
    var left: Float = 0f
    var top: Float = 0f
    var right: Float = 0f
    var bottom: Float = 0f

    var paddingLeft: Float? = null
    var paddingTop: Float? = null
    var paddingRight: Float? = null
    var paddingBottom: Float? = null

    override fun describeContents(): Int = 0

    /**
     * Writes the layout values only; subclasses with their own fields override it and write what
     * their CREATOR reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Four plain floats come first; a reader must consume them in this same order before the
        // paddings.
        parcel.writeFloat(left)
        parcel.writeFloat(top)
        parcel.writeFloat(right)
        parcel.writeFloat(bottom)
        // writeValue handles the nullable paddings by writing a type tag, so each needs readValue
        // on the way back.
        parcel.writeValue(paddingLeft)
        parcel.writeValue(paddingTop)
        parcel.writeValue(paddingRight)
        parcel.writeValue(paddingBottom)
    }
}
