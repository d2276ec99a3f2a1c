/*
 * Glide request listener that puts the target ImageView on a software layer when a drawable loads
 * and removes any layer when the load fails. It then forwards the drawable, or the isFirstResource
 * flag, to the matching optional callback.
 */
package com.ralroBex.common.core.presentation.glide

import android.graphics.drawable.Drawable
import android.view.View

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target

class SvgSoftwareLayerSetter(
    private val block: ((Drawable?) -> Unit)? = null,
    private val failBlock: ((Boolean) -> Unit)? = null
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // The target must be an ImageViewTarget; any other target makes this cast throw a
        // ClassCastException.
        val view = (target as ImageViewTarget<*>).view
        view.setLayerType(View.LAYER_TYPE_NONE, null)
        failBlock?.invoke(isFirstResource)
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        val view = (target as ImageViewTarget<*>).view
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        block?.invoke(resource)
        // Returning false lets Glide still set the drawable on the view itself.
        return false
    }
}
