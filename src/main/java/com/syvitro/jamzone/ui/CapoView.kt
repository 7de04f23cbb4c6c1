/*
 * Compound view that shows the capo setting for the selected instrument. Each setter stores its
 * value and calls refreshCapoView, which hides the content for any instrument other than Guitar.
 * Otherwise it renders "off", "no" or the fret number, with the number's first character enlarged.
 * A click toggles the enabled state and reports it to the caller.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.ViewCapoBinding
import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.Instrument

class CapoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with this view as parent and attached, so the binding's root is a child of this
     * layout.
     */
    private val binding = ViewCapoBinding.inflate(LayoutInflater.from(context), this, true)
    private var capoValue: Int? = null
    private var isCapoEnabled = true
    var instrument: Instrument = Guitar
        set(value) {
            field = value
            refreshCapoView()
        }

    /**
     * Overloads the View setter: the state is toggled and redrawn first, so the listener receives
     * the new state.
     */
    fun setOnClickListener(listener: (Boolean) -> Unit) {
        binding.root.setOnClickListener {
            setCapoEnabled(!isCapoEnabled)
            listener(isCapoEnabled)
        }
    }

    fun setCapoEnabled(enabled: Boolean) {
        isCapoEnabled = enabled
        refreshCapoView()
    }

    fun setCapo(capo: Int?) {
        capoValue = capo
        refreshCapoView()
    }

    private fun refreshCapoView() {
        // Returns early, so the capo text is neither computed nor updated while hidden.
        if (instrument != Guitar) {
            binding.content.toGone()
            return
        } else {
            binding.content.toVisible()
        }
        // The disabled state takes precedence over any capo value; a null or 0 capo reads as no
        // capo.
        val capoStringFormatted = if (!isCapoEnabled) {
            context.getString(R.string.apps_off)
        } else if (capoValue == null || capoValue == 0) {
            context.getString(R.string.apps_no)
        } else {
            // A capo of 3 produces "3" followed by the fret suffix string.
            val capoHtmlString = String.format("%d%s", capoValue, resources.getString(R.string.jz_capo_fret))
            SpannableString(capoHtmlString).apply {
                // Sizes are in dp: indices 0..1, the first character only, get 18 and the rest of
                // the string gets 10.
                setSpan(AbsoluteSizeSpan(18, true), 0, 1, 0)
                setSpan(
                    AbsoluteSizeSpan(10, true),
                    1,
                    this.length,
                    0
                )
            }
        }
        binding.icCapoValue.text = capoStringFormatted
    }
}
