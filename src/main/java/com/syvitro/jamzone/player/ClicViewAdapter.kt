/*
 * A track row adapter whose button turns the player's precount on and off instead of soloing the
 * track, while mute flips only this track's own status. On creation it gives the button a precount
 * border background. Each precount toggle shows an "on" or "off" notice that fades out over two
 * seconds and is then hidden. updateView copies volume, mute and the precount flag into the bound
 * controls.
 */
package com.syvitro.jamzone.player

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.core.content.res.ResourcesCompat
import com.syvitro.jamzone.R
import com.syvitro.jamzone.service.player.Player
import com.syvitro.jamzone.service.player.TrackMuteStatus
import kotlin.math.roundToInt

class ClicViewAdapter(
        val inflater: LayoutInflater,
        container: ViewGroup,
        player: Player,
        trackData: Player.TrackData
) :
        TrackViewAdapter(inflater, container, player, trackData) {

    init {
        binding.trackButton.background = ResourcesCompat.getDrawable(inflater.context.resources, R.drawable.player_precount_border, null)
    }

    override fun toggleMute() {
        // Any muted state becomes Unmute, and anything else becomes Mute.
        trackData.mute = if (trackData.isMuted()) TrackMuteStatus.Unmute else TrackMuteStatus.Mute
    }

    override fun toggleSolo() {
        player.precount = !player.precount
        binding.trackNotification.text =
                inflater.context.resources.getString(R.string.generic_precount) + if (player.precount) " on" else " off"
        // Cancel before making the label visible again, because a cancelled fade still runs its
        // end listener, which would hide the label right after it is shown.
        binding.trackNotification.animate().cancel()
        binding.trackNotification.visibility = View.VISIBLE
        binding.trackNotification.alpha = 1F
        binding.trackNotification.animate()
                ?.alpha(0F)
                ?.setInterpolator(AccelerateInterpolator())
                ?.setDuration(2000)
                ?.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // GONE rather than just transparent, so the faded label also stops taking
                        // up layout space.
                        binding.trackNotification.visibility = View.GONE
                    }
                })
                ?.start()
    }

    override fun updateView() {
        updateColor()
        // Volume 0.0–1.0 maps onto 0–100 progress, rounded: 0.757 gives 76.
        binding.trackVolume.progress = (trackData.volume * 100.0).roundToInt()
        binding.trackMute.isChecked = trackData.isMuted()
        binding.trackButton.isChecked = player.precount
    }
}
