/*
 * Forwards Glide results for drawable requests to two optional callbacks: a loaded drawable goes
 * to block, and a failure goes to failBlock with Glide's isFirstResource flag.
 */
package com.ralroBex.common.core.presentation.glide

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class ImgSoftwareLayer(
    private val block: ((Drawable?) -> Unit)? = null,
    private val failBlock: ((Boolean) -> Unit)? = null
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        failBlock?.invoke(isFirstResource)
        // Returning false lets Glide go on with its own handling, such as setting the error
        // placeholder on the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        block?.invoke(resource)
        return false
    }
}
