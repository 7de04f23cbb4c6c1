/*
 * Instrument settings screen that only sets up the app bar title. On each resume it posts a page
 * view and marks the settings tab as selected.
 */
package com.syvitro.jamzone.fragments.myaccount.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentMyInstrumentSettingsBinding
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class MyInstrumentSettingsFragment : BaseSettingsFragment(R.layout.fragment_my_instrument_settings) {

    private val eventBus: EventBus by inject()
    private val binding by viewBinding(FragmentMyInstrumentSettingsBinding::bind)
    /**
     * This view model is scoped to the host activity, so the tab selection is shared across that
     * activity's fragments.
     */
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAppBar(binding.inclAppBar, R.string.settings_select_instrument)
    }

    override fun onResume() {
        super.onResume()
        // This runs in onResume, so every return to this screen reports another page view.
        eventBus.post(PageView(activity, "Settings"))
        activityViewModel.setSelectedTab(TabList.SETTINGS)
    }
}
