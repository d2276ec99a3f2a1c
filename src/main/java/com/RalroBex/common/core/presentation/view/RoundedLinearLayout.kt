/*
 * Gives a linear layout a rounded background and a dimmed look when disabled. One GradientDrawable
 * holds the corner radius, from the cornerRadius attribute, and the color, taken from a plain XML
 * color background or else black. setBackgroundColor recolors that drawable. setStateEnabled only
 * stores a flag and invalidates, and the next onDraw applies clickability, enabled state, alpha
 * and the background.
 */
package com.ralroBex.common.core.presentation.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.LinearLayout

import com.ralroBex.common.R

class RoundedLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Used when the attribute is missing; getDimension returns pixels.
     */
    private var mRadius: Float = 20f
    private val shape: GradientDrawable
    private var isViewEnabled = true

    init {
        val attributes = context.obtainStyledAttributes(
            attrs, R.styleable.RoundedLinearLayout, 0, 0
        )
        try {
            mRadius = attributes.getDimension(
                R.styleable.RoundedLinearLayout_cornerRadius,
                mRadius
            )
        } finally {
            // The typed array is released in finally so it is freed even if reading fails.
            attributes.recycle()
        }
        // Without this a LinearLayout may skip onDraw, and drawBg would never run.
        setWillNotDraw(false)
        // Built after the radius has been read from the attributes
        shape = GradientDrawable().apply {
            cornerRadius = mRadius
            // Only a ColorDrawable keeps its color; any other background becomes black.
            setColor((background as? ColorDrawable)?.color ?: Color.BLACK)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBg()
    }

    /**
     * The new color goes into the rounded shape instead of a flat, square-cornered color drawable.
     */
    override fun setBackgroundColor(color: Int) {
        shape.setColor(color)
        background = shape
        invalidate()
    }

    fun setStateEnabled(isEnabled: Boolean) {
        isViewEnabled = isEnabled
        invalidate()
    }

    private fun drawBg() {
        isClickable = isViewEnabled
        isEnabled = isViewEnabled
        // For example, setStateEnabled(false) leads to alpha 0.4 and no clicks on the next draw.
        alpha = if (isViewEnabled) 1f else .4f
        background = shape
    }
}
