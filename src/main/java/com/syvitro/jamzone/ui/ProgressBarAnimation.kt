/*
 * Animates a VueMeter's mLevel linearly between from and to, truncating each step to an Int; for
 * example, 0 to 100 at interpolatedTime 0.25 sets 25.
 */
package com.syvitro.jamzone.ui

import android.view.animation.Animation
import android.view.animation.Transformation

class ProgressBarAnimation(val progressBar: VueMeter, val from: Float, val to: Float) :
    Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)
        val value = from + (to - from) * interpolatedTime
        progressBar.mLevel = value.toInt()
    }
}
