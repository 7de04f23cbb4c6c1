/*
 * Shows the audio settings screen, where the user chooses between standard and high kit quality
 * and can open the latency dialog. The radio buttons start on the stored choice without firing the
 * group listener; later checks go through that listener, which gates high quality on a PRO
 * subscription and opens a confirmation dialog. The dialog writes the preference, and a confirmed
 * choice also invalidates all songs through the jam manager. A plan prompt sends non-PRO users to
 * the subscription screen and quietly puts the selection back on standard.
 */
package com.syvitro.jamzone.fragments.myaccount.settings

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.SettingsNavGraphDirections
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentAudioSettingsBinding
import com.syvitro.jamzone.fragments.myaccount.MyAccountFragmentDirections
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.isTablet
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class AudioSettingsFragment : BaseSettingsFragment(R.layout.fragment_audio_settings) {

    private val preferencesManager: PreferencesManager by inject()
    private val eventBus: EventBus by inject()
    private val analyticsManager: AnalyticsManager by inject()
    private val downloadManager: JamManager by inject()
    private val userManager: UserManager by inject()

    private val binding by viewBinding(FragmentAudioSettingsBinding::bind)
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    /**
     * Runs on every check change not made by silentCheckRadioButton, whether from a radio button
     * or its text label.
     */
    private val onCheckChangeListener = RadioGroup.OnCheckedChangeListener { _: RadioGroup, checkedId: Int ->
        when (checkedId) {
            R.id.rdb_quality_high -> {
                // A non-PRO user who picks high gets the plan prompt instead, and every way out of
                // that prompt moves the selection back to standard.
                if (userManager.subscriptionLevel == SubscriptionLevel.PRO) {
                    showPopup(true)
                } else {
                    //Show pro modal
                    showPlanPopup()
                }
            }
            R.id.rdb_quality_standard -> {
                showPopup(false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initSwitches()
        initClickListeners()

        initAppBar(binding.inclAppBar, R.string.apps_audio_settings)
    }

    private fun initClickListeners() {
        binding.btnSettingsLatency.setOnClickListener {
            // Tablets navigate with the settings graph's global action and phones with the main
            // graph's; both log the same page view.
            if (isTablet()) {
                findNavController().navigate(SettingsNavGraphDirections.actionGlobalLatencyDialog())
                eventBus.post(PageView(activity, "Audio Latency"))
            } else {
                findNavController().navigate(MainNavGraphDirections.actionGlobalLatencyDialog())
                eventBus.post(PageView(activity, "Audio Latency"))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, so a return from the latency dialog or the subscription screen
        // logs the page again.
        eventBus.post(PageView(activity, "Settings"))
        activityViewModel.setSelectedTab(TabList.SETTINGS)
    }

    private fun initSwitches() {

        // High is shown only when both the stored preference and a PRO level are true. A PRO user
        // who later loses PRO therefore sees standard, even though the preference may still read
        // true.
        if (preferencesManager.wantKitHD && userManager.subscriptionLevel == SubscriptionLevel.PRO) {
            silentCheckRadioButton(binding.rdbQualityHigh)
        } else {
            silentCheckRadioButton(binding.rdbQualityStandard)
        }

        binding.rdgAudioQuality.setOnCheckedChangeListener(onCheckChangeListener)

        // Setting isChecked on the radio button checks it inside the group, so tapping a label
        // fires onCheckChangeListener just as tapping the button does.
        binding.txvQualityStandard.setOnClickListener { binding.rdbQualityStandard.isChecked = true }
        binding.txvQualityHigh.setOnClickListener { binding.rdbQualityHigh.isChecked = true }
    }

    /**
     * Swaps in a no-op listener while checking, so a programmatic check opens no dialog, then
     * restores the real listener. A real check would open the standard dialog here.
     */
    private fun silentCheckRadioButton(rdb: RadioButton) {
        binding.rdgAudioQuality.setOnCheckedChangeListener { _: RadioGroup, _: Int -> }
        rdb.isChecked = true
        binding.rdgAudioQuality.setOnCheckedChangeListener(onCheckChangeListener)
    }

    private fun showPlanPopup() {
        AlertDialog.Builder(requireContext(), R.style.AlertDialog)
            .setTitle(R.string.jz_alert_audio_format_pro_feature_title)
            .setMessage(R.string.jz_alert_audio_format_pro_feature_message)
            .setPositiveButton(R.string.apps_see_plans) { _, _ ->
                if (isTablet()) {
                    // The tablet and phone paths differ only in which directions class builds the
                    // subscription action.
                    findNavController().navigate(SettingsNavGraphDirections.actionGlobalSubscriptionFragment().setTabId(1))
                } else {
                    findNavController().navigate(MyAccountFragmentDirections.actionGlobalSubscriptionFragment().setTabId(1))
                }
                // Reverts after navigating, so the screen shows standard when the user comes back.
                silentCheckRadioButton(binding.rdbQualityStandard)
            }
            .setNegativeButton(R.string.apps_cancel) { _, _ ->
                silentCheckRadioButton(binding.rdbQualityStandard)
            }
            .setOnCancelListener {
                silentCheckRadioButton(binding.rdbQualityStandard)
            }
            .show()

    }

    private fun showPopup(forHD: Boolean) {
        AlertDialog.Builder(requireContext(), R.style.AlertDialog)
            .setTitle(if (forHD) R.string.jz_settings_switch_to_hd_format_title else R.string.jz_settings_switch_to_sd_format_title)
            .setMessage(if (forHD) R.string.jz_settings_switch_to_hd_format_desc else R.string.jz_settings_switch_to_sd_format_desc)
            .setPositiveButton(R.string.apps_yes) { _, _ ->
                preferencesManager.wantKitHD = forHD
                // Only the positive button invalidates songs; the other two exits just write the
                // preference.
                downloadManager.invalidateAllSongs()
            }
            .setNegativeButton(R.string.apps_no) { _, _ ->
                preferencesManager.wantKitHD = forHD
            }
            .setOnCancelListener {
                preferencesManager.wantKitHD = forHD
            }
            .show()
    }
}
