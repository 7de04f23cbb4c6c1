/*
 * A dialog that shows the sign-in welcome layout inside an AlertDialog with the app's Dialog
 * style. The layout's close button simply dismisses it.
 */
package com.syvitro.jamzone.fragments.account

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentSigninWelcomeBinding
import kotlin.LazyThreadSafetyMode

class SignInWelcomeFragment : DialogFragment() {

    /**
     * The binding is inflated on first use in onCreateDialog. NONE skips locking, so it must only
     * be touched from one thread.
     */
    private val binding: FragmentSigninWelcomeBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentSigninWelcomeBinding.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(activity, R.style.Dialog)

        binding.close.setOnClickListener {
            dismiss()
        }

        // The whole inflated layout becomes the dialog's custom view, so the builder gets no title
        // or buttons of its own.
        builder.setView(binding.root)

        // Create the AlertDialog object and return it
        return builder.create()
    }

    companion object {

        fun newInstance(): SignInWelcomeFragment {

            return SignInWelcomeFragment()
        }
    }

}
