/*
 * Row for the click track that reuses TrackViewAdapter but turns the solo button into a precount
 * switch. Mute toggles only this track's mute status, while the button flips the player-wide
 * precount flag, flashes a fading on/off notice and redraws the row.
 */
package com.syvitro.jamzone.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.syvitro.jamzone.R
import com.syvitro.jamzone.service.player.Player
import com.syvitro.jamzone.service.player.TrackMuteStatus
import kotlin.math.roundToInt

class ClickViewAdapter(
    val inflater: LayoutInflater,
    container: ViewGroup,
    player: Player,
    trackData: Player.TrackData,
) : TrackViewAdapter(inflater, container, player, trackData) {

    /**
     * The track button gets a different background so the row is styled as the precount control.
     */
    init {
        binding.trackButton.background =
            ResourcesCompat.getDrawable(
                inflater.context.resources,
                R.drawable.player_precount_border,
                null,
            )
    }

    /**
     * Any status counted as muted goes to Unmute, and every other status goes to Mute.
     */
    override fun toggleMute() {
        trackData.mute =
            if (trackData.isMuted()) {
                TrackMuteStatus.Unmute
            } else {
                TrackMuteStatus.Mute
            }
    }

    override fun toggleSolo() {
        player.precount = !player.precount

        binding.trackNotification.text =
            inflater.context.resources.getString(R.string.generic_precount) +
                if (player.precount) {
                    " on"
                } else {
                    " off"
                }
        // Cancel comes before showing the notice, because the earlier fade's listener hides the
        // view when it ends and would otherwise hide the new notice.
        binding.trackNotification.animate().cancel()
        binding.trackNotification.isVisible = true
        binding.trackNotification.alpha = 1f
        binding.trackNotification
            .animate()
            .alpha(0f)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(2000)
            .setListener(
                object : AnimatorListenerAdapter() {
                    // Hides the notice once the 2000 ms fade has finished.
                    override fun onAnimationEnd(animation: Animator) {
                        binding.trackNotification.isVisible = false
                    }
                },
            )
            .start()

        // Redraws the row so the button's checked state and the icon tint match the new precount
        // value.
        updateView()
    }

    override fun updateView() {
        // Volume is scaled to progress, e.g. 0.75 gives 75; fractions are rounded.
        binding.trackVolume.progress = (trackData.volume * 100).roundToInt()
        binding.trackMute.isChecked = trackData.isMuted()
        binding.trackButton.isChecked = player.precount
        binding.trackIcon.imageTintMode = PorterDuff.Mode.MULTIPLY
        // The icon takes the precount colour while precount is on, and the normal control text
        // colour otherwise.
        binding.trackIcon.imageTintList =
            ColorStateList.valueOf(
                (if (player.precount) {
                        context.getColor(R.color.precount_color)
                    } else {
                        context.getColor(R.color.player_control_text)
                    }).toInt(),
            )
    }
}
