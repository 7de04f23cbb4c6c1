/*
 * Shows the setlist settings screen, where two switches mirror the autoNext and autoplay
 * preferences. Each switch starts from the stored value, writes any change back and reports it to
 * analytics. Tapping anywhere on a row toggles that row's switch. Each time the screen resumes, it
 * logs a page view and marks the settings tab as selected.
 */
package com.syvitro.jamzone.fragments.myaccount.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentSetlistSettingsBinding
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class SetlistSettingsFragment : BaseSettingsFragment(R.layout.fragment_setlist_settings) {

  private val preferencesManager: PreferencesManager by inject()
  private val eventBus: EventBus by inject()
  private val analyticsManager: AnalyticsManager by inject()
  private val binding: FragmentSetlistSettingsBinding by viewBinding(FragmentSetlistSettingsBinding::bind)
  private val activityViewModel: MainActivityViewModel by activityViewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initSwitches()
    initAppBar(binding.inclAppBar, R.string.settings_setlist)

    // The back arrow is shown and wired only when the navigation graph starts at the discover
    // screen. Otherwise the arrow keeps whatever state the layout and initAppBar give it, and the
    // title set here repeats the one already passed to initAppBar.
    if (findNavController().graph.startDestination == R.id.discover_fragment) {
      binding.inclAppBar.apply {
        imvBackArrow.toVisible()
        imvBackArrow.setOnClickListener {
          findNavController().popBackStack()
        }
        title.text = resources.getText(R.string.settings_setlist)
      }
    }
  }

  override fun onResume() {
    super.onResume()
    // This runs on every return to the screen, including coming back from another app, so one
    // visit can log several page views.
    eventBus.post(PageView(activity, "Settings"))
    activityViewModel.setSelectedTab(TabList.SETTINGS)
  }

  private fun initSwitches() {
    // The switch states are set before the listeners are attached, so opening the screen neither
    // rewrites the preferences nor sends analytics events.
    binding.swAutoNext.isChecked = preferencesManager.autoNext
    binding.swAutoplay.isChecked = preferencesManager.autoplay

    binding.swAutoNext.setOnCheckedChangeListener { _, isChecked ->
      preferencesManager.autoNext = isChecked
      // Amplitude
      analyticsManager.trackAmplitudeEvent("setlist_auto_next", mapOf("setlist_auto_next" to isChecked))
    }

    binding.swAutoplay.setOnCheckedChangeListener { _, isChecked ->
      preferencesManager.autoplay = isChecked
      // Amplitude
      analyticsManager.trackAmplitudeEvent("setlist_auto_play", mapOf("setlist_auto_play" to isChecked))
    }

    // performClick toggles the switch, which fires its change listener, so a tap anywhere on the
    // row saves and tracks the value just like a tap on the switch itself.
    binding.clAutonext.setOnClickListener {
      binding.swAutoNext.performClick()
    }
    binding.clAutoplay.setOnClickListener {
      binding.swAutoplay.performClick()
    }
  }
}
