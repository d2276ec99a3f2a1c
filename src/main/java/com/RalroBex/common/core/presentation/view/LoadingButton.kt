/*
 * Button-like text view that draws its own rounded background and can swap its label for an arc.
 * In init a GradientDrawable is built from the XML corner radius and the view's original
 * background color, and it is reapplied on every layout and draw. Touches animate its fill between
 * that color and an optional active color. setStateLoading switches onDraw between showing the
 * label and drawing the arc. startProgressAnimation and stopAnimation run on attach and detach,
 * and updateRectAngleBounds runs on each resize.
 */
package com.ralroBex.common.core.presentation.view

import android.animation.ArgbEvaluator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView

import com.ralroBex.common.R
import com.ralroBex.common.core.utils.extensions.startProgressAnimation
import com.ralroBex.common.core.utils.extensions.stopAnimation
import com.ralroBex.common.core.utils.extensions.updateRectAngleBounds

class LoadingButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), View.OnTouchListener {
    // Change color properties
    private val changeColorBgDuration = 250L

    /**
     * Resting fill color read from the XML background in init; a press animates away from it and a
     * release back to it.
     */
    @ColorInt
    private var backgroundColor = -1

    /**
     * Color resource id, or -1 when the activeColor attribute is absent, in which case there is no
     * press animation.
     */
    @ColorRes
    private var activeColor = -1

    // View
    private var shape: GradientDrawable

    private var radius: Float = 0f
    private var isViewEnabled = true
    private var textAllCaps = false
    /**
     * Label captured from the XML text in init; setStateLoading resets text from it.
     */
    var buttonText = ""

    // Progress animation
    var actualSizeOfCompleteCircle = 0

    var progressCircleRect = RectF()
    var indeterminateRotateOffset = 0f
    private var progressPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)


    var indeterminateAnimator: AnimatorSet? = null
    var progressAnimDuration: Int = 0
    var animSteps: Int = 0
    var isLoadingEnabled = false

    // Progress thickness, size & positions
    var thickness = 0f
    var startAngleOfProgressAnim = 0f

    // Indeterminate progress
    var indeterminateSweepAngle = 0f


    /**
     * Reapplying shape on each layout keeps the rounded drawable as the background even if another
     * background was set after init.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        gravity = Gravity.CENTER
        background = shape
        super.onLayout(changed, l, t, r, b)
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton)
        radius = typedArray.getDimension(R.styleable.LoadingButton_cornerRadius, 0f)
        activeColor = typedArray.getResourceId(R.styleable.LoadingButton_activeColor, -1)
        textAllCaps = typedArray.getBoolean(R.styleable.LoadingButton_textUpperCase, false)
        isViewEnabled = typedArray.getBoolean(R.styleable.LoadingButton_viewEnabled, true)
        thickness = typedArray.getDimensionPixelSize(
            R.styleable.LoadingButton_progressThickness,
            resources.getDimensionPixelSize(R.dimen.default_thickness)
        ).toFloat()
        buttonText = this.text.toString()
        shape = GradientDrawable().apply {
            // The view's background is read before shape replaces it: a ColorDrawable gives its
            // color, and any other background, or none, falls back to black.
            backgroundColor = when (val bgColor = this@LoadingButton.background) {
                is ColorDrawable -> {
                    bgColor.color
                }

                else -> {
                    Color.BLACK
                }
            }
            cornerRadius = radius
            setColor(backgroundColor)
        }

        progressAnimDuration = resources.getInteger(R.integer.default_anim_duration)
        animSteps = resources.getInteger(R.integer.default_anim_step)
        startAngleOfProgressAnim = resources.getInteger(R.integer.default_start_angle).toFloat()

        setOnTouchListener(this)
    }


    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val canvasWidth = canvas.width.toFloat()
        val canvasHeight = canvas.height.toFloat()

        // drawBgView runs on every frame before the branch, so the enabled state and alpha follow
        // isViewEnabled after each invalidate.
        drawBgView()
        if (isLoadingEnabled) {
            drawLoadingView(canvas, canvasHeight, canvasWidth)
        } else {
            drawTextView()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The circle size is the height divided by 1.8 and truncated, e.g. a 90 px tall button
        // gives 50.
        actualSizeOfCompleteCircle = (h / 1.8f).toInt()
        updateRectAngleBounds()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        startProgressAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stopAnimation()
    }

    override fun setBackgroundColor(color: Int) {
        shape.setColor(color)
        background = shape
        invalidate()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    changeColor(true)
                }

                MotionEvent.ACTION_CANCEL,
                MotionEvent.ACTION_UP -> {
                    changeColor(false)
                }
            }
        }
        // Returning false leaves the event unconsumed, so normal click handling still runs after
        // the color change.
        return false
    }

    private fun changeColor(isClick: Boolean) {
        if (activeColor == -1) {
            return
        }
        // On press the color runs from backgroundColor to the active color; on release or cancel
        // it runs back.
        val btnAnimation = ValueAnimator.ofObject(
            ArgbEvaluator(),
            if (isClick) backgroundColor else context.getColor(activeColor),
            if (!isClick) backgroundColor else context.getColor(activeColor)
        )

        btnAnimation.apply {
            duration = changeColorBgDuration
            addUpdateListener {
                shape.setColor(it.animatedValue as Int)
                invalidate()
            }
            start()
        }
    }


    private fun drawBgView() {
        isClickable = isViewEnabled
        isEnabled = isViewEnabled
        // A disabled button is drawn at 60 percent opacity and stops taking clicks.
        alpha = if (isViewEnabled) 1f else 0.6f
        background = shape
    }

    private fun drawTextView() {
        if (textAllCaps) {
            text = text?.toString()?.uppercase()
        }
        gravity = Gravity.CENTER
    }

    private fun drawLoadingView(canvas: Canvas, canvasHeight: Float, canvasWidth: Float) {
        progressPaint.color = currentTextColor
        progressPaint.style = Paint.Style.STROKE
        progressPaint.strokeWidth = thickness
        progressPaint.strokeCap = Paint.Cap.BUTT
        // Clearing text hides the label while loading; setStateLoading puts it back from
        // buttonText.
        text = ""

        // The arc starts at the configured start angle plus the rotation offset and spans
        // indeterminateSweepAngle degrees; useCenter false draws only the stroke, not a wedge.
        canvas.drawArc(
            progressCircleRect,
            startAngleOfProgressAnim + indeterminateRotateOffset,
            indeterminateSweepAngle,
            false,
            progressPaint
        )
    }

    /**
     * Only stores the flag; drawBgView applies clickability, the enabled state and alpha on the
     * next draw.
     */
    fun setStateEnabled(enabled: Boolean) {
        this.isViewEnabled = enabled
        invalidate()
    }

    fun setStateLoading(enabled: Boolean) {
        isLoadingEnabled = enabled
        // Text is reset both on entering and on leaving loading, with the all-caps setting
        // applied.
        text = if (textAllCaps) buttonText.uppercase() else buttonText
        invalidate()
    }

}
