/*
 * Extension helpers for Android views: immediate and debounced text watchers, paint-flag toggles,
 * a Glide image load with a fallback request, a tab-selection hook, and the indeterminate spinner
 * of LoadingButton. The spinner works through the button's own fields: resetAnimation chains one
 * AnimatorSet per step from createIndeterminateAnimator and starts the chain. Each step's
 * animators write indeterminateSweepAngle, indeterminateRotateOffset and startAngleOfProgressAnim,
 * and the arc animators invalidate the view so it redraws. When the start angle passes
 * RESETTING_ANGLE, the retract animator calls resetAnimation, which rebuilds and restarts the
 * chain; stopAnimation cancels it and clears the field. updateRectAngleBounds sets
 * progressCircleRect from the view size, padding and thickness.
 */
package com.ralroBex.common.core.utils.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.google.android.material.tabs.TabLayout
import com.ralroBex.common.R
import com.ralroBex.common.core.presentation.view.LoadingButton

/**
 * Returns the watcher it adds, so that a caller can remove it again.
 */
fun TextView.doOnTextChange(block: (CharSequence?) -> Any?): TextWatcher =
    object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            block(s)
        }
    }.also { this.addTextChangedListener(it) }

/**
 * Each change cancels the pending timer, so block receives only the text present once delay ms pass
 * without another edit.
 */
fun EditText.delayDoOnTextChange(delay: Long = 400L, block: (String) -> Unit) {
    // The timer lives in this closure, so every change on this EditText shares one pending timer
    // per call of delayDoOnTextChange.
    var countDownTimer: CountDownTimer? = null
    this.doOnTextChange { value ->
        countDownTimer?.cancel()
        countDownTimer = null
        // The tick interval is irrelevant because onTick is empty; only onFinish matters. With the
        // default 400 ms, typing "a", "ab" and "abc" less than 400 ms apart calls block once with
        // "abc".
        countDownTimer = object : CountDownTimer(delay, 1000L) {
            override fun onFinish() {
                block.invoke(value?.toString() ?: "")
            }

            override fun onTick(millisUntilFinished: Long) {
                // Do nothing
            }
        }
        countDownTimer?.start()
    }
}

fun EditText.delayedTextChange(
    delay: Long = 400L,
    onUserEntry: (String) -> Unit,
    onPreFill: (String) -> Unit,
) {
    var countDownTimer: CountDownTimer? = null

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(value: CharSequence?, start: Int, count: Int, after: Int) = Unit // Do nothing

        override fun onTextChanged(value: CharSequence?, start: Int, before: Int, count: Int) = Unit // Do nothing

        // Focus tells typing apart from text set while the field is unfocused. A focused edit is
        // debounced like delayDoOnTextChange, while an unfocused change reaches onPreFill at once,
        // with no delay.
        override fun afterTextChanged(value: Editable?) {
            if (hasFocus()) {
                countDownTimer?.cancel()
                countDownTimer = null
                countDownTimer = object : CountDownTimer(delay, 1000L) {
                    override fun onFinish() {
                        onUserEntry(value.toString())
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        // Do nothing
                    }
                }
                countDownTimer?.start()
            } else {
                onPreFill(value.toString())
            }
        }
    })
}

fun TextView.underline() {
    // OR-ing the flag keeps any paint flags already set; strikeThrough below works the same way.
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun TextView.strikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

inline fun ImageView.loadImage(
    url: Any,
    fallbackUrl: Any? = null,
    crossinline readyBlock: (Drawable?) -> Unit,
    noinline onErrorBlock: (() -> Unit)? = null,
) {
    // Decodes at the view's current pixel size in RGB_565, which stores 2 bytes per pixel instead
    // of the 4 of ARGB_8888.
    val options: RequestOptions = RequestOptions()
        .format(DecodeFormat.PREFER_RGB_565)
        .override(this.width, this.height)
    Glide
        .with(context)
        .load(url)
        .error(
            Glide
                .with(context)
                .load(fallbackUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        e?.logRootCauses("Glide")
                        // Returning false lets Glide go on with its default handling of the
                        // target.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean,
                    ): Boolean {
                        readyBlock(resource)
                        return false
                    }
                })
        )
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean,
            ): Boolean {
                e?.logRootCauses("Glide")
                // onErrorBlock reports only a failure of the primary url.
                onErrorBlock?.invoke()
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                readyBlock(resource)
                // Returning false lets Glide still set the drawable on the ImageView after
                // readyBlock runs.
                return false
            }
        })
        .skipMemoryCache(true)
        .apply(options)
        .into(this)
}

/**
 * Only selections reach block; unselect and reselect events are ignored.
 */
inline fun TabLayout.selectedListener(crossinline block: (TabLayout.Tab?) -> Unit) {

    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            block(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            // Do nothing
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {
            // Do nothing
        }

    })

}


/**
 * Smallest arc, in degrees, that the spinner shrinks back to between steps.
 */
const val INDETERMINATE_MIN_SWEEP = 15f
/**
 * Start-angle threshold above which frontEndRetract restarts the whole chain through
 * resetAnimation.
 */
const val RESETTING_ANGLE = 620

fun LoadingButton.createIndeterminateAnimator(step: Float): AnimatorSet {
    // Worked example with animSteps = 3 and progressAnimDuration = 2400: maxAngle = 360*2/3 + 15 =
    // 255, start = end = 2400/3/2 = 400 ms, and for step 1 angle = 240 and offsetAngle = 150.
    val maxAngle: Float = (360f * (animSteps - 1) / animSteps) + INDETERMINATE_MIN_SWEEP
    val start: Long = progressAnimDuration / animSteps / 2L
    val end: Long = progressAnimDuration / animSteps / 2L
    val angle: Float = (maxAngle - INDETERMINATE_MIN_SWEEP) * step
    val offsetAngle: Float = angle - 90f

    // The arc grows from 15 to maxAngle while rotateAnimator1 turns it by 360/animSteps degrees,
    // half of this step's 720/animSteps share.
    val frontEndExtend = ValueAnimator.ofFloat(INDETERMINATE_MIN_SWEEP, maxAngle)
    frontEndExtend.duration = start
    frontEndExtend.interpolator = DecelerateInterpolator(1f)
    frontEndExtend.addUpdateListener { animation ->
        indeterminateSweepAngle = animation.animatedValue as Float
        invalidate()
    }
    frontEndExtend.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            frontEndExtend.removeAllListeners()
            frontEndExtend.cancel()
        }
    })

    val rotateAnimator1 =
        ValueAnimator.ofFloat(step * 720f / animSteps, (step + 0.5f) * 720f / animSteps)
    rotateAnimator1.duration = start
    rotateAnimator1.interpolator = LinearInterpolator()
    rotateAnimator1.addUpdateListener { animation ->
        indeterminateRotateOffset = animation.animatedValue as Float
    }
    rotateAnimator1.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            rotateAnimator1.removeAllListeners()
            rotateAnimator1.cancel()
        }
    })

    // Start angle advances by maxAngle - 15. For step 1 of 3 it runs from 150 to 390, so the sweep
    // falls from 255 to 15.
    val frontEndRetract = ValueAnimator.ofFloat(offsetAngle, offsetAngle + maxAngle - INDETERMINATE_MIN_SWEEP)
    frontEndRetract.duration = end
    frontEndRetract.interpolator = DecelerateInterpolator(1f)
    frontEndRetract.addUpdateListener { animation ->
        startAngleOfProgressAnim = animation.animatedValue as Float
        // Start advances by maxAngle - 15, so the sweep shrinks from maxAngle back to
        // INDETERMINATE_MIN_SWEEP. The next step's extend begins from that same sweep.
        indeterminateSweepAngle = maxAngle - startAngleOfProgressAnim + offsetAngle
        invalidate()
        // For step 2 of 3 the start angle reaches 630, above 620, so the chain is rebuilt and
        // restarted from the default start angle.
        if (startAngleOfProgressAnim > RESETTING_ANGLE) {
            resetAnimation()
        }
    }
    frontEndRetract.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            frontEndRetract.cancel()
            frontEndRetract.removeAllListeners()
        }
    })

    val rotateAnimator2 =
        ValueAnimator.ofFloat(720f * (step + 0.5f) / animSteps, 720f * (step + 1) / animSteps)
    rotateAnimator2.duration = end
    rotateAnimator2.interpolator = LinearInterpolator()
    // rotateAnimator2 covers the second half of the step's rotation, ending at
    // 720*(step+1)/animSteps, where the next step's rotateAnimator1 begins.
    rotateAnimator2.addUpdateListener { animation ->
        indeterminateRotateOffset = animation.animatedValue as Float
    }
    rotateAnimator2.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            rotateAnimator2.removeAllListeners()
            rotateAnimator2.cancel()
        }
    })

    val animatorSet = AnimatorSet()
    // Extend and the first rotation run together, then retract and the second rotation start once
    // rotateAnimator1 ends. Both phases last the same time, so each step takes start + end ms.
    animatorSet.play(frontEndExtend).with(rotateAnimator1)
    animatorSet.play(frontEndRetract).with(rotateAnimator2).after(rotateAnimator1)
    return animatorSet
}

fun LoadingButton.resetAnimation() {
    // The start angle goes back to the resource default before the new chain is built, so the
    // frontEndRetract threshold is measured from there again.
    startAngleOfProgressAnim = resources.getInteger(R.integer.default_start_angle).toFloat()
    // A running set is cancelled before being replaced, so two chains never drive the same fields
    // at once.
    if (!(indeterminateAnimator == null || !indeterminateAnimator!!.isRunning)) {
        indeterminateAnimator!!.cancel()
    }
    indeterminateSweepAngle = INDETERMINATE_MIN_SWEEP
    indeterminateAnimator = AnimatorSet()
    var prevAnimator: AnimatorSet? = null
    // Chain one animator per step, each starting after the previous one
    for (step in 0 until animSteps) {
        val currentAnimatorSet = createIndeterminateAnimator(step.toFloat())
        // Each step's set is scheduled after the previous one, so the steps play in order. With 3
        // steps of 800 ms the whole chain lasts 2400 ms.
        indeterminateAnimator?.play(currentAnimatorSet)?.apply {
            if (prevAnimator != null) {
                after(prevAnimator)
            }
        }
        prevAnimator = currentAnimatorSet
    }

    indeterminateAnimator?.start()
}

fun LoadingButton.startProgressAnimation() {
    resetAnimation()
}

fun LoadingButton.stopAnimation() {
    // Nulling the field after cancel makes a later resetAnimation build a fresh set; with no
    // animator this does nothing.
    indeterminateAnimator?.let {
        it.cancel()
        it.removeAllListeners()
        indeterminateAnimator = null
    }
}

fun LoadingButton.updateRectAngleBounds() {
    // Worked example: width 200, height 100, circle size 80, padding 4 and thickness 6 give
    // leftPadding 60 and topPadding 10. The rect is (70, 20, 130, 80), a 60-pixel square centred
    // at (100, 50).
    val radiusOfCompleteCircle: Int = actualSizeOfCompleteCircle / 2
    val leftPadding: Int = (width / 2) - radiusOfCompleteCircle
    val topPadding: Int = (height / 2) - radiusOfCompleteCircle
    val finalPos: Int = actualSizeOfCompleteCircle
    val currentProgressLeft = paddingLeft + thickness + leftPadding
    val currentProgressTop = paddingTop + thickness + topPadding
    val currentProgressRight = finalPos - paddingLeft - thickness + leftPadding
    val currentProgressBottom = finalPos - paddingTop - thickness + topPadding
    // The indexed-assignment form calls set(left, top, right, bottom) on progressCircleRect.
    progressCircleRect[currentProgressLeft, currentProgressTop, currentProgressRight] =
        currentProgressBottom
}
