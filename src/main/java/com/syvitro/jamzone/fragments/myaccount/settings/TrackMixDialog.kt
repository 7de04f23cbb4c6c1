/*
 * Builds an alert dialog around an inflated layout that lets the user pick between the default and
 * stage track mix. The choice is stored as the single stageMix flag, and each change is saved and
 * broadcast as a ChangeTrackMix event.
 */
package com.syvitro.jamzone.fragments.myaccount.settings

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentTrackMixDialogBinding
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.analytics.ChangeTrackMix
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * Dialog to modify the track mix settings
 */
class TrackMixDialog : DialogFragment() {

  private val playerPreferencesManager: PreferencesManager by inject()
  private val eventBus: EventBus by inject()
  /**
   * The layout is inflated on first use in onCreateDialog. NONE means no locking, so it is only
   * touched from the main thread.
   */
  private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentTrackMixDialogBinding.inflate(layoutInflater) }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val builder = AlertDialog.Builder(requireContext(), R.style.Dialog)
    binding.settingsClose.setOnClickListener {
      dialog?.dismiss()
    }

    // panDefault being checked means stageMix is false, so the stored flag is always the inverse
    // of this switch.
    binding.panDefault.setOnCheckedChangeListener { _, isChecked ->
      playerPreferencesManager.stageMix = !isChecked
      eventBus.post(ChangeTrackMix(playerPreferencesManager.stageMix))
    }

    // The listener is already attached, so this assignment fires it whenever it changes
    // panDefault's state. That saves stageMix again and posts ChangeTrackMix with the stored
    // value.
    binding.panDefault.isChecked = !playerPreferencesManager.stageMix
    binding.panStage.isChecked = playerPreferencesManager.stageMix

    builder.setView(binding.root)
    return builder.create()
  }
}
