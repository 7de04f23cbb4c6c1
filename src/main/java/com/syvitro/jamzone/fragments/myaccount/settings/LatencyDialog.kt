/*
 * A settings dialog lets the user set a playback latency correction with a seek bar while a jam
 * plays, so the effect can be checked against the click view. Moving the bar writes the correction
 * to the player's latency correcter and to preferences. While resumed, the dialog listens on the
 * event bus and watches the view model's jam LiveData, which hands the jam to the player and
 * starts it. Bus events redraw the click view and restart playback when it stops. On pause it
 * undoes all of this, so each resume starts a fresh session.
 */
package com.syvitro.jamzone.fragments.myaccount.settings

import android.app.Dialog
import android.os.Bundle
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentLatencyDialogBinding
import com.syvitro.jamzone.model.Time
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.player.JamPlaying
import com.syvitro.jamzone.service.player.JamPlayingUpdate
import com.syvitro.jamzone.service.player.LatencyCorrectionChange
import com.syvitro.jamzone.service.player.Player
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class LatencyDialog : DialogFragment() {

    private val jamManager: JamManager by inject()
    private val playerPreferencesManager: PreferencesManager by inject()
    private val eventBus: EventBus by inject()
    private val viewModel: LatencyDialogViewModel by viewModel()
    private val binding: FragmentLatencyDialogBinding by lazy(mode = LazyThreadSafetyMode.NONE) { FragmentLatencyDialogBinding.inflate(layoutInflater) }
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private val player: Player by inject()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.Dialog)
        binding.apply {
            settingsClose.setOnClickListener {
                dialog?.dismiss()
            }
            latencyBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    if (fromUser) {
                        // Progress counts tens of milliseconds, so progress 12 gives 120 ms. Only
                        // user drags write here, so setting progress in updateLatency does not
                        // feed back into the player or preferences.
                        player.latencyCorrecter.latency = Time.fromMillis((progress * 10))
                        playerPreferencesManager.latencyCorrection = Time.fromMillis((progress * 10)).inMillis
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) = Unit

                override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
            })
        }
        builder.setView(binding.root)
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        eventBus.register(this)
        // Show the player's current latency correction
        val latency = player.latencyCorrecter.latency
        // Reuses the bus handler to sync the bar and label with the stored value, e.g. 120 ms sets
        // progress 12.
        updateLatency(LatencyCorrectionChange(latency))

        try {
            viewModel.apply {
                // The dialog is the lifecycle owner, and the observer is removed again in onPause.
                jamLiveData.observe(this@LatencyDialog) { jam ->
                    player.jam = jam
                    player.play()
                }
                getJam()
            }
        } catch (e: Exception) {
            Timber.w(e)
        }
        activityViewModel.setSelectedTab(TabList.SETTINGS)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
        // Must mirror onResume, or a later resume would add a second observer and play twice.
        viewModel.jamLiveData.removeObservers(this)
        player.clean()
    }

    companion object {
        fun newInstance(): LatencyDialog {
            return LatencyDialog()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayingUpdate(event: JamPlayingUpdate) {
        // Beats come from the first tile's sub beats, or an empty list when there is no jam or
        // tile.
        binding.settingsClick.beats = player.jam?.tiles?.firstOrNull()?.subBeats ?: listOf()
        binding.settingsClick.setTime(event.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayChange(event: JamPlaying) {
        if (!event.playing) {
            // Keeps playback looping for as long as the dialog is registered.
            player.play()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateLatency(event: LatencyCorrectionChange) {
        // Integer division truncates, so 125 ms shows progress 12 while the label still reads 125
        // ms.
        binding.latencyBar.progress = event.correction.inMillis / 10
        binding.latencyText.text = "${event.correction.inMillis} ms"
    }
}
