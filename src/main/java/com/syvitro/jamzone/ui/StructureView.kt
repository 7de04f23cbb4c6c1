/*
 * Shows one structure item's caption as a tinted label and maps linearly between song times and
 * horizontal positions inside the view's own bounds. Assigning `item` or `active` recomputes the
 * text and the background together through `updateColors`, so both setters must run after the view
 * has a context and resources. `getPosition` and `getTime` are inverses over the item's
 * begin-to-end span, both offset by the view's `x`, and `contains` tests a point against that same
 * horizontal range.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.google.android.material.textview.MaterialTextView
import com.syvitro.jamzone.R
import com.syvitro.jamzone.model.StructureItem
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.utils.jamzoneIsNightmodeActive
import java.util.Locale

class StructureView  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialTextView(context, attrs, defStyleAttr) {

    // region Public Properties

    var item: StructureItem? = null
        set(value) {
            field = value
            // The caption is picked by the lowercased device language code, and a null item clears
            // the text.
            text = value?.getCaption(Locale.getDefault().language.lowercase()) ?: ""
            updateColors()
        }

    var active: Boolean = false
        set(value) {
            field = value
            // Colors depend on both `item` and `active`, so each setter rebuilds them.
            updateColors()
        }

    // endregion

    // region Public Methods

    fun getPosition(time: Time): Float {
        val structureItem = item

        if (structureItem != null) {
            // Example: item 10s to 30s, width 200, x 50, time 20s gives displayTime 10 and endTime
            // 20, so 50 + 200 × 0.5 = 150 in the parent's coordinates; a null item yields 0.
            val displayTime = time -  structureItem.begin
            val endTime = structureItem.end - structureItem.begin

            return x + (width * (displayTime.toSeconds() / endTime.toSeconds())).toFloat()
        }

        return 0f
    }

    fun getTime(xLoc: Float) : Time {
        val structureItem = item

        if (structureItem != null) {
            // Inverse of getPosition: xLoc 150 with x 50 and width 200 gives 0.5, so 10 + 20 × 0.5
            // = 20s; points outside the view are not clamped.
            val clickPos = (xLoc - x) / width
            return Time.fromSecond(structureItem.begin.toSeconds() + (structureItem.end - structureItem.begin).toSeconds() * clickPos)
        }
        return Time.ZERO
    }

    /**
     * Both edges are excluded by the strict comparisons.
     */
    fun contains(xLoc: Float) : Boolean = x < xLoc && (x + width) > xLoc

    // endregion

    // region Private Methods

    private fun updateColors() {
        val backgroundColor = resources.getColor(R.color.player_background, null)
        // Without an item the tint falls back to white.
        val packedColor = item?.color ?: "#FFFFFF"
        val color = Color.parseColor(packedColor)
        val darkColor = ResourcesCompat.getColor(resources, R.color.dark_blue_grey, null)
        val textColor: Int
        val lightnessLevel: Int

        // Night mode draws text in the item color with a tint alpha of 50 out of 255, while day
        // mode uses dark text and a fainter alpha of 20.
        if (context.resources.configuration.jamzoneIsNightmodeActive) {
            textColor = color
            lightnessLevel = 50
        } else {
            textColor = darkColor
            lightnessLevel = 20
        }

        val disabledColor = ColorUtils.setAlphaComponent(textColor, 50)

        if (isEnabled) {
            if(active) {
                setTextColor(darkColor)
                // mutate() keeps the color change from affecting other users of the same drawable
                // resource.
                background = context.getDrawable(R.drawable.structure_background)?.mutate()

                // An active item is filled with its full color behind dark text.
                if (background is GradientDrawable) {
                    (background as GradientDrawable).setColor(color)
                }
            } else {
                setTextColor(textColor)

                // A translucent item color composited over the player background gives an opaque
                // pale tint.
                val lightColor = ColorUtils.setAlphaComponent(color, lightnessLevel)
                val blendColor = ColorUtils.compositeColors(lightColor, backgroundColor)
                background = context.getDrawable(R.drawable.structure_background)?.mutate()

                if (background is GradientDrawable) {
                    (background as GradientDrawable).setColor(blendColor)
                }
            }
        } else {
            setTextColor(disabledColor)

            // The disabled tint uses a fixed alpha of 26 in both modes.
            val lightColor = ColorUtils.setAlphaComponent(color, 26)
            val blendColor = ColorUtils.compositeColors(lightColor, backgroundColor)
            background = context.getDrawable(R.drawable.structure_background)?.mutate()

            if (background is GradientDrawable) {
                (background as GradientDrawable).setColor(blendColor)
            }
        }

        invalidate()
    }

    // endregion

}
