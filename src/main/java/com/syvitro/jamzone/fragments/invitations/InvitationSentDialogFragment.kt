/*
 * Shows the invitation-sent layout inside an AlertDialog styled with R.style.Dialog; it has no
 * buttons or listeners of its own.
 */
package com.syvitro.jamzone.fragments.invitations

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentInvitationSentDialogBinding

class InvitationSentDialogFragment : DialogFragment() {

    /**
     * Inflated on first access, at most once per fragment instance. The lazy value is not
     * synchronised, so it must be read from one thread.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentInvitationSentDialogBinding.inflate(layoutInflater)
    }

    companion object {

        fun newInstance() = InvitationSentDialogFragment()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.Dialog)
        builder.setView(binding.root)
        return builder.create()
    }
}
