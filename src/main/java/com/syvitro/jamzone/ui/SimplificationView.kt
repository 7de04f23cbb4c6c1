/*
 * Lets the user pick one of three Levels from a toggle group. A newly checked button is mapped to
 * its level and reported through onSimplifyChecked, and the matching title is shown. The title
 * then briefly fades in over the toggles before they swap back. setLevel checks a button in code,
 * which goes through the same checked listener. Disabling hides the title and shows a
 * touch-consuming overlay, and enabling again only calls super.
 */
package com.syvitro.jamzone.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.ViewSimplificationBinding
import com.syvitro.jamzone.model.Level

class SimplificationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewSimplificationBinding.inflate(LayoutInflater.from(context), this, true)

    var onSimplifyChecked: (level: Level) -> Unit = {}

    init {
        binding.tglSimplifyGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked) {
                val level = when (checkedId) {
                    binding.btnSimplify1.id -> Level.BEGINNER
                    binding.btnSimplify2.id -> Level.INTERMEDIATE
                    binding.btnSimplify3.id -> Level.EXPERT
                    else -> null
                }
                // Unknown button ids map to null, so no callback, title change or animation
                // happens.
                if (level != null) {
                    onSimplifyChecked(level)
                    setPlayerLevelTitle(level)
                    animateSimplifyLevelVisibility()
                }
            }
        }
    }

    fun setLevel(level: Level?) {
        // A null level leaves the current selection as it is.
        if (level == null) return
        binding.tglSimplifyGroup.check(
            when(level) {
                Level.BEGINNER -> binding.btnSimplify1.id
                Level.INTERMEDIATE -> binding.btnSimplify2.id
                Level.EXPERT -> binding.btnSimplify3.id
            }
        )
    }

    private fun setPlayerLevelTitle(level: Level?) {
        if (level == null) return
        binding.txvSimplifyValue.text = resources.getString(
            when(level) {
                Level.BEGINNER -> R.string.select_level_beginner_title
                Level.INTERMEDIATE -> R.string.select_level_intermediate_title
                Level.EXPERT -> R.string.select_level_expert_title
            }
        )
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        if (!enabled) {
            binding.txvSimplifyValue.toGone()
            // Returning true consumes every touch that reaches the overlay.
            binding.disabledView.setOnTouchListener { _, _ -> true }
            binding.disabledView.toVisible()
        }
    }

    private fun animateSimplifyLevelVisibility() {
        val simplifyLevelTitleView = binding.txvSimplifyValue
        val simplifyToggleView = binding.tglSimplifyGroup
        animateViewVisibility(simplifyLevelTitleView, simplifyToggleView)
    }

    /**
     * Fades viewToShow in and viewToHide out over 150 ms each. When the fade-in ends, it waits 300
     * ms and calls itself with the roles swapped and reversed set. The reversed call schedules
     * nothing further, so the title stays visible for about 450 ms before the toggles return.
     */
    private fun animateViewVisibility(
        viewToShow: View,
        viewToHide: View,
        reversed: Boolean = false
    ) {
        viewToShow.animate()
            .alpha(1f)
            .setDuration(150)
            .withEndAction {
                if (!reversed) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        animateViewVisibility(
                            viewToHide,
                            viewToShow,
                            reversed = true
                        )
                    }, 300)
                }
            }
            .start()
        viewToHide.animate()
            .alpha(0f)
            .setDuration(150)
            .start()
    }
}
