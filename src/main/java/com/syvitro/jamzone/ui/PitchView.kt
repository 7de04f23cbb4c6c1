/*
 * A pitch control that wraps a seek bar, a value label and a key label. It passes seek-bar changes
 * and taps on its reset area out through two replaceable callbacks. Callers push state in with
 * setPitch and setKey.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.ViewPitchControlBinding
import com.syvitro.jamzone.utils.performHapticFeedback

/**
 * Pitch control widget.
 */
class PitchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    FrameLayout(context, attrs, defStyle) {
    private val binding: ViewPitchControlBinding =
        ViewPitchControlBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Visibility comes from apv_visibility and falls back to the visibility_gone integer
        // resource when the attribute or the styled array is missing.
        context.theme?.obtainStyledAttributes(attrs, R.styleable.PitchView, 0, 0).also {
            binding.imageView.visibility = it?.getInt(
                R.styleable.PitchView_apv_visibility,
                resources.getInteger(R.integer.visibility_gone)
            )
                ?: resources.getInteger(R.integer.visibility_gone)
            it?.recycle()
        }

        // The lambda reads onPitchChange when the event fires, so a callback assigned after
        // construction still takes effect.
        binding.sbPitch.setOnChangeListener { onPitchChange(it) }
        binding.vPitchClick.setOnClickListener {
            performHapticFeedback(binding.root)
            onResetPitch()
        }
    }

    var onPitchChange: (Boolean) -> Unit = {}
    var onResetPitch: () -> Unit = {}

    fun setPitch(pitch: Int) {
        binding.sbPitch.setValue(pitch)
        // Zero shows an empty label, and other values carry an explicit sign, so 3 shows +3.
        binding.txvPitchValue.text = if (pitch != 0) String.format("%+d", pitch) else ""
    }

    fun setKey(key: String) {
        binding.txvPitchKey.text = key
    }
}
