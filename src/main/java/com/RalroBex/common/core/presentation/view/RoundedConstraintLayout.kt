/*
 * Rounded-corner container. init reads cornerRadius (20 pixels by default) and moves the current
 * background colour into a rounded GradientDrawable. setBackgroundColor later recolours that same
 * shape, so the corners survive.
 */
package com.ralroBex.common.core.presentation.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralroBex.common.R

/**
 * ConstraintLayout drawn on a rounded shape of its background colour (transparent when the
 * background is not a plain colour). Children are clipped to the rounded corners.
 */
class RoundedConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * A raw pixel value; getDimension below converts an XML dimension such as 8dp to pixels before
     * it replaces this.
     */
    private var mRadius: Float = 20f
    private val shape: GradientDrawable

    init {
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.RoundedConstraintLayout, 0, 0
        )
        try {
            mRadius = attributes.getDimension(
                R.styleable.RoundedConstraintLayout_cornerRadius,
                mRadius
            )
        } finally {
            // Calling recycle in finally returns the TypedArray even if reading throws.
            attributes.recycle()
        }
        // Built after the radius has been read from the attributes
        shape = GradientDrawable().apply {
            cornerRadius = mRadius
            setColor((background as? ColorDrawable)?.color ?: Color.TRANSPARENT)
        }
        background = shape
        // Clipping follows the background's outline, which is why the background must stay the
        // rounded shape.
        clipToOutline = true
    }

    override fun setBackgroundColor(color: Int) {
        shape.setColor(color)
        background = shape
        invalidate()
    }
}
