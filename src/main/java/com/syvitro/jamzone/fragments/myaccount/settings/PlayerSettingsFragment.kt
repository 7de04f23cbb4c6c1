/*
 * Shows the player display settings as switches. Each switch starts from its stored preference in
 * PreferencesManager and writes back to it when toggled. Most toggles also send an analytics
 * event. The light-mode switch instead changes the app's night mode. Every time the screen
 * resumes, it logs a page view and marks the Settings tab as selected in the activity-scoped view
 * model.
 */
package com.syvitro.jamzone.fragments.myaccount.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.activityViewModels
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentPlayerSettingsBinding
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class PlayerSettingsFragment : BaseSettingsFragment(R.layout.fragment_player_settings) {

    private val preferencesManager: PreferencesManager by inject()
    private val eventBus: EventBus by inject()
    private val analyticsManager: AnalyticsManager by inject()
    private val binding: FragmentPlayerSettingsBinding by viewBinding(FragmentPlayerSettingsBinding::bind)
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwitches()
        initAppBar(binding.inclAppBar, R.string.settings_renderer)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one logs the page view
        // again.
        eventBus.post(PageView(activity, "Settings"))
        activityViewModel.setSelectedTab(TabList.SETTINGS)
    }

    private fun initSwitches() {
        // Keeps a reference to the fragment, because inside with(binding) below, this refers to
        // the binding.
        val context = this
        with(binding) {
            // Stored values are applied before any listener is attached, so restoring them neither
            // writes preferences back nor sends analytics events.
            swLyrics.isChecked = preferencesManager.showLyrics
            swChords.isChecked = preferencesManager.showChords
            swGrid.isChecked = preferencesManager.showGrid
            swWaveform.isChecked = preferencesManager.showWaveform
            swLightmode.isChecked = preferencesManager.playerLightMode
            swOneTap.isChecked = preferencesManager.playerOneTap

            // For the four display switches, the event name and the single map key are identical,
            // and the value is the new checked state.
            swLyrics.setOnCheckedChangeListener { _, isChecked ->
                preferencesManager.showLyrics = isChecked
                context.analyticsManager.trackAmplitudeEvent("renderer_show_lyrics", mapOf("renderer_show_lyrics" to isChecked))
            }
            swChords.setOnCheckedChangeListener { _, isChecked ->
                preferencesManager.showChords = isChecked
                context.analyticsManager.trackAmplitudeEvent("renderer_show_chords", mapOf("renderer_show_chords" to isChecked))
            }
            swGrid.setOnCheckedChangeListener { _, isChecked ->
                preferencesManager.showGrid = isChecked
                context.analyticsManager.trackAmplitudeEvent("renderer_show_grid", mapOf("renderer_show_grid" to isChecked))
            }
            swWaveform.setOnCheckedChangeListener { _, isChecked ->
                preferencesManager.showWaveform = isChecked
                context.analyticsManager.trackAmplitudeEvent("renderer_show_waveform", mapOf("renderer_show_waveform" to isChecked))
            }

            // No analytics event is sent for this switch.
            swLightmode.setOnCheckedChangeListener { _, isChecked ->
                preferencesManager.playerLightMode = isChecked
                // Checked means light mode, so it forces MODE_NIGHT_NO. Unchecked forces
                // MODE_NIGHT_YES rather than following the system. The setting applies to the
                // whole app, not only the player.
                AppCompatDelegate.setDefaultNightMode(
                    if (isChecked)
                        AppCompatDelegate.MODE_NIGHT_NO
                    else
                        AppCompatDelegate.MODE_NIGHT_YES
                )
            }

            swOneTap.setOnCheckedChangeListener { _, isChecked ->
                preferencesManager.playerOneTap = isChecked
                // Unlike the display switches, the event name here differs from its map key, which
                // is enabled.
                context.analyticsManager.trackAmplitudeEvent("toggle_playback_single_gesture", mapOf("enabled" to isChecked))
            }
        }
    }
}
