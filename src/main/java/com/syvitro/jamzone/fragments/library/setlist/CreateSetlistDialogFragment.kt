/*
 * Shows a dialog for naming a new setlist. Both the create button and the name field's
 * validateListener call createSetlist, which runs in a coroutine from a CoroutineHelper built on
 * this fragment's lifecycle. If the user's token is not valid, the host is switched to the profile
 * tab and the dialog closes. Otherwise setlistManager.create runs and the dialog closes. A
 * ClassCastException shows a toast; any other exception is logged and posted on the EventBus.
 */
package com.syvitro.jamzone.fragments.library.setlist

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentCreateSetlistBinding
import com.syvitro.jamzone.service.setlist.SetlistManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.CoroutineHelper
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import timber.log.Timber

class CreateSetlistDialogFragment : DialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = CreateSetlistDialogFragment()
    }

    private val setlistManager: SetlistManager by inject()
    private val userManager: UserManager by inject()
    private val eventBus: EventBus by inject()

    /**
     * NONE skips locking, so the binding must only be touched from the main thread. It is first
     * inflated in onCreateDialog.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentCreateSetlistBinding.inflate(layoutInflater) }

    private val coroutineHelper: CoroutineHelper = CoroutineHelper(lifecycle)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.Dialog)

        binding.newSetlistClose.setOnClickListener {
            dismiss()
        }
        binding.newSetlistName.validateListener = { text: String -> createSetlist(text) }
        binding.newSetlistCreate.setOnClickListener { createSetlist(binding.newSetlistName.text) }
        builder.setView(binding.root)
        return builder.create()
    }

    private fun createSetlist(name: String): Job {
        return coroutineHelper.launch {
            try {
                if (!userManager.token.isValid) {
                    (requireActivity() as MainActivity).navigateToTab(R.id.menu_profile)
                    dismiss()
                    // Ends the coroutine without creating a setlist.
                    return@launch Unit
                }
                setlistManager.create(name)
                // Reached only if create returns without throwing, so on failure the dialog stays
                // open.
                dismiss()
            } catch (ex: java.lang.ClassCastException) {
                Toast.makeText(
                    context,
                    resources.getText(R.string.search_suggestions_not_logged_error),
                    Toast.LENGTH_SHORT
                ).show()
            } catch (ex: Exception) {
                Timber.w(ex)
                eventBus.post(ex)
            }
        }
    }
}
