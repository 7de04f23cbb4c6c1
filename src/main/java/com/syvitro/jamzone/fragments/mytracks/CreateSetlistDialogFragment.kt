/*
 * Shows a dialog where the user types a setlist name and creates it through the setlist service.
 * onAttach takes the event bus and service from the app module, so both are set before the
 * dialog's buttons exist. onCreateDialog wires the close button, the name field's validate
 * callback and the create button, and the last two share one coroutine-launching method. The
 * dialog closes only after a successful create; a failure is logged and posted on the event bus
 * instead.
 */
package com.syvitro.jamzone.fragments.mytracks

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentCreateSetlistBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.service.SetlistService
import com.syvitro.jamzone.utils.CoroutineHelper
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class CreateSetlistDialogFragment : DialogFragment() {
    /**
     * Built on first use, which is inside onCreateDialog, so layoutInflater is already available
     * by then.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentCreateSetlistBinding.inflate(layoutInflater) }

    private lateinit var eventBus: EventBus

    private val coroutineHelper = CoroutineHelper(lifecycle)

    private lateinit var setlistService: SetlistService

    override fun onAttach(context: Context) {
        super.onAttach(context)
        eventBus = context.getModule().eventBus
        setlistService = context.getModule().setlistService
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = AlertDialog.Builder(activity, R.style.Dialog).let {
        binding.newSetlistClose.setOnClickListener {
            dismiss()
        }

        binding.newSetlistName.apply {
            setValidateListener { createSetlist(it) }
        }

        binding.newSetlistCreate.setOnClickListener {
            createSetlist(binding.newSetlistName.text)
        }

        it.setView(binding.root)

        it.create()
    }

    /**
     * The dialog stays open if create throws, and the exception is posted for an event bus
     * subscriber to handle.
     */
    private fun createSetlist(name: String): Job = coroutineHelper.launch {
        try {
            setlistService.create(name)
            dismiss()
        } catch (e:Exception){
            Timber.w(e)
            eventBus.post(e)
        }
    }


    companion object {
        @JvmStatic
        fun newInstance() = CreateSetlistDialogFragment()
    }

}
