/*
 * Mixer settings screen that copies PreferencesManager flags into its controls and writes every
 * change straight back. After the shared app bar is set up, initClickTrackPan reads stageMix to
 * check one of two pan options and then wires four switches to their matching preferences.
 */
package com.syvitro.jamzone.fragments.myaccount.settings

import android.os.Bundle
import android.view.View
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentMixerSettingsBinding
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.utils.viewBinding
import org.koin.android.ext.android.inject

class MixerSettingsFragment : BaseSettingsFragment(R.layout.fragment_mixer_settings) {

    private val binding by viewBinding(FragmentMixerSettingsBinding::bind)
    private val preferencesManager: PreferencesManager by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAppBar(binding.inclAppBar, R.string.jz_settings_mixer)

        initClickTrackPan()
    }

    private fun initClickTrackPan() = with(binding) {
        // The if expression picks the control to check: true checks panStage, and false checks
        // panDefault.
        if (preferencesManager.stageMix) {
            panStage
        } else {
            panDefault
        }.isChecked = true

        // The click areas set both pan controls by hand so that exactly one stays checked, and
        // they store the choice for the next visit.
        panDefaultClick.setOnClickListener {
            panDefault.isChecked = true
            panStage.isChecked = false
            preferencesManager.stageMix = false
        }

        panStageClick.setOnClickListener {
            panDefault.isChecked = false
            panStage.isChecked = true
            preferencesManager.stageMix = true
        }

        // Switch is checked when the precount is not muted
        swMutePrecount.isChecked = !preferencesManager.mutePrecount
        // The mapping is inverted: switching off stores mutePrecount = true, and switching on
        // stores false.
        swMutePrecount.setOnCheckedChangeListener { _, isChecked -> preferencesManager.mutePrecount = !isChecked }

        // Skip countdown beeps & immediately start recording
        swSkipPrecount.isChecked = preferencesManager.skipPrecount
        swSkipPrecount.setOnCheckedChangeListener { _, isChecked -> preferencesManager.skipPrecount = isChecked }

        // Audio input Auto-mute
        swAutoMute.isChecked = preferencesManager.autoMute
        // Each switch gets its stored state before its listener is attached, so the initial
        // assignment writes nothing back.
        swAutoMute.setOnCheckedChangeListener { _, isChecked -> preferencesManager.autoMute = isChecked }

        // Don't auto-mute audio input when playback is started
        swSingWhilePlaying.isChecked = preferencesManager.singWhilePlay
        swSingWhilePlaying.setOnCheckedChangeListener { _, isChecked -> preferencesManager.singWhilePlay = isChecked }
    }
}
