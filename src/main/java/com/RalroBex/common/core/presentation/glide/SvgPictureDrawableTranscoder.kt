/*
 * Transcodes a decoded SVG into a PictureDrawable for Glide: the SVG held by the incoming resource
 * is recorded as a Picture and then wrapped, so it is drawn from vector commands rather than from
 * a raster bitmap.
 */
package com.ralroBex.common.core.presentation.glide

import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgPictureDrawableTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    override fun transcode(
        toTranscode: Resource<SVG>,
        options: Options
    ): Resource<PictureDrawable> {
        val svg = toTranscode.get()
        val picture = svg.renderToPicture()
        val pictureDrawable = PictureDrawable(picture)
        return SimpleResource(pictureDrawable)
    }
}
