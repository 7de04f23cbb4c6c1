/*
 * Shows a short vote confirmation dialog that closes itself after DIALOG_DURATION milliseconds.
 * newInstance stores the vote flag in the arguments, onCreateDialog reads it to pick the text and
 * starts the timed dismiss, and onDestroy cancels that timer.
 */
package com.syvitro.jamzone.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle

import androidx.fragment.app.DialogFragment

import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentVoteDialogBinding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VoteDialogFragment : DialogFragment() {

    /**
     * Lazy initialization without locking is enough because the binding is only touched from
     * onCreateDialog on the main thread.
     */
    private val binding by lazy(mode = LazyThreadSafetyMode.NONE) { FragmentVoteDialogBinding.inflate(layoutInflater) }
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogBuilder = AlertDialog.Builder(activity, R.style.Dialog)

        // Missing arguments count as true, so a dialog built without newInstance shows the unvote
        // text.
        val addVote = arguments?.getBoolean(ADD_VOTE) ?: true

        dialogBuilder.setView(binding.root)

        // the ADD_VOTE argument holds whether the user has already voted
        if (addVote) {
            binding.txvTitle.text = getString(R.string.jz_suggestion_unvote_popup_title)
            binding.txvMessage.text = getString(R.string.jz_suggestion_unvote_popup_message)
        }

        scope.launch {
            delay(DIALOG_DURATION)
            dismiss()
        }

        return dialogBuilder.create()
    }

    override fun onDestroy() {
        // Cancelling the scope stops a pending dismiss from running after the fragment is
        // destroyed.
        scope.cancel()
        super.onDestroy()
    }

    companion object {

        const val DIALOG_DURATION      = 3000L
        const val ADD_VOTE = "ADD_VOTE"

        fun newInstance(hasVoted: Boolean): VoteDialogFragment {
            val fragment = VoteDialogFragment()

            val args = Bundle().apply {
                putBoolean(ADD_VOTE,hasVoted)
            }
            fragment.arguments = args

            return fragment
        }
    }

}
