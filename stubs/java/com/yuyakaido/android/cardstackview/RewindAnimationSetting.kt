// Stand-in for com.yuyakaido.android:card-stack-view's RewindAnimationSetting, written from the app's calls.
package com.yuyakaido.android.cardstackview

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator

/**
 * How CardStackView.rewind() brings the last card back. This stand-in rewinds at once, so the
 * values are only kept as given.
 */
class RewindAnimationSetting private constructor(
    val direction: Direction,
    val duration: Int,
    val interpolator: Interpolator
) {

    class Builder {
        private var direction = Direction.Bottom
        private var duration = Duration.Normal.duration
        private var interpolator: Interpolator = DecelerateInterpolator()

        fun setDirection(direction: Direction): Builder = apply { this.direction = direction }

        fun setDuration(duration: Int): Builder = apply { this.duration = duration }

        fun setInterpolator(interpolator: Interpolator): Builder = apply { this.interpolator = interpolator }

        fun build(): RewindAnimationSetting = RewindAnimationSetting(direction, duration, interpolator)
    }
}
