/*
 * Shows a dialog that switches the track mix between the default pan and the stage mix, saves the
 * choice in the player preferences and posts a ChangeTrackMix event carrying the new stageMix
 * value. onAttach must run before onCreateDialog, because the listeners use the preferences and
 * event bus it fills in.
 */
package com.syvitro.jamzone.fragments.settings

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentTrackMixDialogBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.model.PlayerPreferences
import com.syvitro.jamzone.service.ChangeTrackMix
import com.syvitro.jamzone.service.player.Player
import org.greenrobot.eventbus.EventBus

class TrackMixDialog : DialogFragment() {

    companion object {
        fun newInstance() = TrackMixDialog()
    }

    /**
     * Inflated on first use in onCreateDialog; LazyThreadSafetyMode.NONE adds no locking, so it
     * should only be touched from the main thread.
     */
    private val binding: FragmentTrackMixDialogBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentTrackMixDialogBinding.inflate(layoutInflater)
    }
    var player: Player? = null

    private lateinit var playerPreferences: PlayerPreferences
    private lateinit var eventBus: EventBus

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The module's preferences must be a PlayerPreferences, or this cast throws.
        playerPreferences = context.getModule().preferences as PlayerPreferences
        eventBus = context.getModule().eventBus
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext(), R.style.Dialog)
        binding.settingsClose.setOnClickListener {
            dialog?.dismiss()
        }
        // The default pan option being checked means the stage mix is off
        binding.panDefault.setOnCheckedChangeListener { _, isChecked ->
            playerPreferences.stageMix = !isChecked
            // The event carries the value just stored, so listeners get the same stageMix as the
            // preferences.
            eventBus.post(ChangeTrackMix(playerPreferences.stageMix))
        }
        // The listener is already attached, so if this changes the checkbox it fires, storing the
        // same stageMix again and posting the same event.
        binding.panDefault.isChecked = !playerPreferences.stageMix
        // panStage has no listener here, so only panDefault changes update the preference.
        binding.panStage.isChecked = playerPreferences.stageMix

        builder.setView(binding.root)
        return builder.create()
    }
}
