/*
 * Shows a dialog for tuning latency correction while a demo jam plays, so the user can hear the
 * effect. Seek bar progress counts tens of milliseconds. Each move by the user sets the live
 * player's corrector and saves the value. A new Player is built on every resume and cleaned on
 * pause. Between those two calls the dialog is registered on the event bus, and its subscribers
 * redraw the click view, restart stopped playback and show latency changes.
 */
package com.syvitro.jamzone.fragments.settings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.SeekBar

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentPlayerSettingsDialogBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.model.PlayerPreferences
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.service.jam.JamService
import com.syvitro.jamzone.service.player.JamPlaying
import com.syvitro.jamzone.service.player.JamPlayingUpdate
import com.syvitro.jamzone.service.player.LatencyCorrectionChange
import com.syvitro.jamzone.service.player.Player

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

class LatencyDialog : DialogFragment() {

    /**
     * Inflated on first use in onCreateDialog, which makes it the dialog's view; later handlers
     * reuse that same instance.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentPlayerSettingsDialogBinding.inflate(layoutInflater) }

    private lateinit var jamService: JamService
    private lateinit var playerPreferences: PlayerPreferences
    private lateinit var eventBus: EventBus

    /**
     * Stays null until the first onResume. After onPause it still points to the cleaned player
     * until the next resume replaces it.
     */
    var player: Player? = null

    companion object {
        fun newInstance() = LatencyDialog()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        jamService = context.getModule().jamService
        playerPreferences = context.getModule().preferences as PlayerPreferences
        eventBus = context.getModule().eventBus
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext(), R.style.Dialog).apply {
            binding.settingsClose.setOnClickListener { dialog?.dismiss() }
            binding.latencyBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // For example, progress 25 gives 250 ms. Changes made in code, such as
                        // those from updateLatency, are skipped by the fromUser check.
                        val time = Time.fromMillis(progress * 10)
                        player?.latencyCorrecter?.latency = time
                        playerPreferences.latencyCorrection = time.inMillis
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
            setView(binding.root)
        }.create()

    override fun onResume() {
        super.onResume()
        player = Player(requireContext(), playerPreferences, eventBus)

        // Registration comes before playback starts, so no playing update posted by the new player
        // is missed.
        eventBus.register(this)

        // Fills the bar and label from the new player's current correction by calling the
        // subscriber directly rather than through the bus.
        player?.latencyCorrecter?.latency?.let {
            updateLatency(LatencyCorrectionChange(it))
        }

        // If loading or playing the demo jam fails, the error is logged as a warning and the
        // dialog stays open without sound.
        try {
            player?.jam = jamService.getDemoJam()
            player?.play()
        } catch (e: Exception) {
            Timber.w(e)
        }
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
        player?.clean()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayingUpdate(event: JamPlayingUpdate) {
        // Beats come from the first tile's sub-beats, or an empty list when no jam is set or it
        // has no tiles.
        binding.settingsClick.setBeats(
            player?.jam?.tiles?.firstOrNull()?.subBeats ?: emptyList()
        )
        binding.settingsClick.setTime(event.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayChange(event: JamPlaying) {
        // Restarting on every stop keeps the demo looping for as long as the dialog is registered.
        if (!event.playing) {
            player?.play()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateLatency(event: LatencyCorrectionChange) {
        // This is the inverse of the slider mapping: 250 ms gives progress 25, and integer
        // division drops the remainder, so 257 ms also gives 25.
        binding.latencyBar.progress = event.correction.inMillis / 10
        binding.latencyText.text = "${event.correction.inMillis} ms"
    }
}
