/*
 * Lays a full-size overlay holding a spinner over this layout's children and fades it in and out.
 * The overlay is added in onFinishInflate, after the XML children, so it draws above them and
 * takes touches meant for them. It is pinned to all four parent edges and starts hidden.
 * showLoader and hideLoader run 250 ms alpha fades and switch its visibility at the fade's start
 * or end, and isLoaderVisible reads that visibility.
 */
package com.ralroBex.common.core.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.ralroBex.common.R
import com.ralroBex.common.core.utils.extensions.toPixel

class ProgressConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val backgroundFrameLayout: FrameLayout = FrameLayout(context).apply {
        // Being clickable makes the overlay take touches, so the views under it can't be tapped
        // while the loader is up.
        isClickable = true
        // A generated id is needed for the ConstraintSet to refer to this view.
        id = View.generateViewId()
    }
    private val progressBar: ProgressBar = ProgressBar(
        ContextThemeWrapper(
            context,
            R.style.LoadingProgressBarStyle
        )
    )

    init {
        backgroundFrameLayout.addView(
            progressBar,
            FrameLayout.LayoutParams(
                context.toPixel(56f).toInt(),
                context.toPixel(56f).toInt(),
                Gravity.CENTER
            )
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A size of 0 means match constraints, so the four edge constraints below stretch the
        // overlay over the whole parent.
        addView(backgroundFrameLayout, LayoutParams(0, 0))
        with(ConstraintSet()) {
            clone(this)
            connect(backgroundFrameLayout.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            connect(backgroundFrameLayout.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            connect(backgroundFrameLayout.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            connect(backgroundFrameLayout.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            applyTo(this@ProgressConstraintLayout)
        }
        // Starting from GONE lets the first showLoader call pass its visibility check.
        backgroundFrameLayout.visibility = GONE
    }

    fun showLoader() {
        backgroundFrameLayout.apply {
            // Acts only from GONE, so repeated calls don't restart the fade. Visibility is set
            // when the fade starts so that the alpha change is seen.
            if (visibility == GONE) {
                animate()
                    .alpha(1f)
                    .setDuration(250)
                    .withStartAction { visibility = VISIBLE }
            }
        }
    }

    fun hideLoader() {
        backgroundFrameLayout.apply {
            // The view stays VISIBLE until the fade-out ends, so isLoaderVisible returns true for
            // those 250 ms.
            if (visibility == VISIBLE) {
                animate()
                    .alpha(0f)
                    .setDuration(250)
                    .withEndAction { visibility = GONE }
            } else {
                // A show whose animation has not started yet is dropped, so that it does not
                // leave the loader up over the screen.
                animate().cancel()
            }
        }
    }

    fun isLoaderVisible(): Boolean = backgroundFrameLayout.visibility == VISIBLE
}
