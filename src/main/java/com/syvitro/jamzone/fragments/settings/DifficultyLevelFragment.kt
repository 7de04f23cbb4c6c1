/*
 * Lets the user pick one of three player levels, shown as three check buttons that the code keeps
 * mutually exclusive by hand. Services come from the app module in onAttach, before any view
 * exists. onViewCreated restores the stored level and wires the click handlers, and every pick
 * then updates the buttons, saves the level and sends an analytics event. onResume posts events
 * that highlight the settings tab and record a page view.
 */
package com.syvitro.jamzone.fragments.settings

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import com.syvitro.jamzone.R
import com.syvitro.jamzone.ShowTabEvent
import com.syvitro.jamzone.databinding.FragmentDifficultyLevelBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.model.Level
import com.syvitro.jamzone.service.AnalyticsService
import com.syvitro.jamzone.service.PageView
import com.syvitro.jamzone.service.Preferences
import com.syvitro.jamzone.utils.viewBinding

import org.greenrobot.eventbus.EventBus

class DifficultyLevelFragment : Fragment(R.layout.fragment_difficulty_level) {

    companion object {
        fun newInstance() = DifficultyLevelFragment()
    }

    private val binding by viewBinding(FragmentDifficultyLevelBinding::bind)

    private lateinit var preferences: Preferences
    private lateinit var eventBus: EventBus
    private lateinit var analyticsService: AnalyticsService

    override fun onAttach(context: Context) {
        super.onAttach(context)
        preferences = context.getModule().preferences
        eventBus = context.getModule().eventBus
        analyticsService = context.getModule().analytics
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the title returns to the previous screen by popping this fragment off the
        // parent's back stack.
        binding.title.setOnClickListener { parentFragmentManager.popBackStack() }
        initRadioGroup()
    }

    override fun onResume() {
        super.onResume()
        eventBus.post(ShowTabEvent(R.id.menu_settings))
        eventBus.post(PageView(activity, "Settings"))
    }

    private fun initRadioGroup() {
        // The initial restore goes through the same path as a click, so it also rewrites the
        // stored level and sends one analytics event each time the view is created.
        setChecked(preferences.playerLevel)
        // Listeners sit on the row containers, not on the buttons, and every row routes to
        // setChecked.
        binding.vBeginner.setOnClickListener { setChecked(Level.BEGINNER) }
        binding.vIntermediate.setOnClickListener { setChecked(Level.INTERMEDIATE) }
        binding.vExpert.setOnClickListener { setChecked(Level.EXPERT) }
    }

    private fun setChecked(level: Level) {
        when (level) {
            Level.BEGINNER -> {
                binding.btnDifficultyBeginner.isChecked = true
                binding.btnDifficultyIntermediate.isChecked = false
                binding.btnDifficultyExpert.isChecked = false
            }
            Level.INTERMEDIATE -> {
                binding.btnDifficultyBeginner.isChecked = false
                binding.btnDifficultyIntermediate.isChecked = true
                binding.btnDifficultyExpert.isChecked = false
            }
            Level.EXPERT -> {
                binding.btnDifficultyBeginner.isChecked = false
                binding.btnDifficultyIntermediate.isChecked = false
                binding.btnDifficultyExpert.isChecked = true
            }
        }
        // The level is saved only after the buttons are updated, so the buttons and the stored
        // preference always match after a call.
        preferences.playerLevel = level
        analyticsService.trackAmplitudeEvent(
            "default_difficulty",
            mapOf("default_difficulty" to level.analyticsValue)
        )
    }
}
