/*
 * Shows two switches that read and write the setlist auto-next and autoplay preference flags. Each
 * change is also sent to analytics under an event name and key specific to that switch.
 * Dependencies come from the app module in onAttach, so they are set before onViewCreated builds
 * the switches and before onResume posts the tab and page-view events on the bus. Tapping the
 * title pops the back stack.
 */
package com.syvitro.jamzone.fragments.settings

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.ShowTabEvent
import com.syvitro.jamzone.databinding.FragmentSetlistSettingsBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.service.AnalyticsService
import com.syvitro.jamzone.service.PageView
import com.syvitro.jamzone.service.Preferences
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus

class SetlistSettingsFragment : Fragment(R.layout.fragment_setlist_settings) {
    private lateinit var preferences: Preferences
    private lateinit var eventBus: EventBus
    private lateinit var analyticsService: AnalyticsService

    private val binding by viewBinding(FragmentSetlistSettingsBinding::bind)

    /**
     * These lateinit fields are filled here because onAttach runs before onViewCreated and
     * onResume, which both read them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        preferences = context.getModule().preferences
        eventBus = context.getModule().eventBus
        analyticsService = context.getModule().analytics
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.setOnClickListener { parentFragmentManager.popBackStack() }
        initSwitches()
    }

    /**
     * This runs on every resume, including a return from the back stack, so the settings tab is
     * re-selected and a page view is logged each time.
     */
    override fun onResume() {
        super.onResume()
        eventBus.post(ShowTabEvent(R.id.menu_settings))
        eventBus.post(PageView(activity, "Settings"))
    }

    /**
     * The checked states are set before the listeners are attached, so the first sync from
     * preferences does not write back or send analytics events. Only later user toggles store the
     * value and log it, for example "setlist_auto_next" with true.
     */
    private fun initSwitches() {
        binding.swAutoNext.isChecked = preferences.autoNext
        binding.swAutoplay.isChecked = preferences.autoplay
        binding.swAutoNext.setOnCheckedChangeListener { _, isChecked ->
            preferences.autoNext = isChecked
            analyticsService.trackAmplitudeEvent("setlist_auto_next", mapOf("setlist_auto_next" to isChecked))
        }
        binding.swAutoplay.setOnCheckedChangeListener { _, isChecked ->
            preferences.autoplay = isChecked
            analyticsService.trackAmplitudeEvent("setlist_auto_play", mapOf("setlist_auto_play" to isChecked))
        }
    }

    companion object {
        fun newInstance(): SetlistSettingsFragment {
            return SetlistSettingsFragment()
        }
    }
}
