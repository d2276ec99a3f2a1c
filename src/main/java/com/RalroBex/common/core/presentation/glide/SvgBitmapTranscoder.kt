/*
 * Glide transcoder that renders a decoded SVG into a new ARGB_8888 bitmap: the document is
 * recorded as a Picture, then played back onto a canvas over the bitmap.
 */
package com.ralroBex.common.core.presentation.glide

import android.graphics.Bitmap
import android.graphics.Canvas

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.SVG

class SvgBitmapTranscoder : ResourceTranscoder<SVG, Bitmap> {

    override fun transcode(
        toTranscode: Resource<SVG>,
        options: Options
    ): Resource<Bitmap> {
        val picture = toTranscode.get().renderToPicture()
        // Drawn at the SVG's own size; an SVG without one still gets a 1x1 bitmap.
        val bitmap = Bitmap.createBitmap(
            picture.width.coerceAtLeast(1),
            picture.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        // Memory is 4 bytes per pixel, so a 200x100 picture costs 80,000 bytes.
        Canvas(bitmap).drawPicture(picture)
        return SimpleResource(bitmap)
    }
}
