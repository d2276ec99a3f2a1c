/*
 * Animates a view's height open to its measured content height or shut to nothing, driving each
 * frame by rewriting layoutParams.height and requesting layout. Durations come from the
 * constructor, and a negative value falls back to the platform's short animation time for
 * expanding and its long one for collapsing.
 */
package com.ralroBex.common.core.utils.delegates

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

class CollapseViewDelegate(
    private val expandAnimationTime: Long = -1,
    private val collapseAnimationTime: Long = -1,
) : CollapseView {

    override fun expand(view: View) {
        // The view must sit in a parent that is a View, and that parent's width fixes the
        // measuring width.
        val parent = view.parent as View
        // Exact parent width with unspecified height yields the natural height the content would
        // wrap to.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(
                parent.width,
                View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            )
        )
        val measuredHeight = view.measuredHeight
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation: Animation = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation?
            ) {
                // With measuredHeight 200, frame 0.25 sets 50; the last frame switches to
                // WRAP_CONTENT so later content changes still resize the view.
                view.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT
                    else (measuredHeight * interpolatedTime).toInt()
                view.requestLayout()
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = if (expandAnimationTime < 0) view.resources.getInteger(android.R.integer.config_shortAnimTime)
            .toLong()
        else expandAnimationTime
        view.startAnimation(animation)
    }

    override fun collapse(view: View) {
        // Starts from the height of the last measure pass.
        val initialHeight = view.measuredHeight
        val animation: Animation = object : Animation() {
            override fun applyTransformation(
                interpolatedTime: Float,
                t: Transformation?
            ) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    // For 200 at 0.25 this sets 150; the final frame hides the view instead of
                    // setting zero.
                    view.layoutParams.height =
                        initialHeight - (initialHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean {
                return true
            }
        }
        animation.duration = if (collapseAnimationTime < 0) view.resources.getInteger(android.R.integer.config_longAnimTime)
            .toLong()
        else collapseAnimationTime
        view.startAnimation(animation)
    }
}
