/*
 * Shows a bottom sheet filling the screen height that hosts one child fragment chosen by a
 * serializable request in its arguments. newInstance stores the request. onCreateDialog builds a
 * sheet that opens expanded, and onStart stretches the sheet's container. onViewCreated maps the
 * request to a child fragment and title and places the child in the content container.
 */
package com.syvitro.jamzone.fragments

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.DialogGenericBinding
import com.syvitro.jamzone.fragments.library.setlist.setlist.SetlistFragment
import com.syvitro.jamzone.fragments.myaccount.settings.myinstrument.MyInstrumentsFragment
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.utils.argument
import com.syvitro.jamzone.utils.viewBinding
import java.io.Serializable

class GenericDialog: DialogFragment(R.layout.dialog_generic) {

    private val binding by viewBinding(DialogGenericBinding::bind)

    /**
     * Requests travel in the arguments Bundle through putSerializable, so every field they hold
     * must be serializable as well, or transient.
     */
    sealed class GenericDialogRequest: Serializable {
        // Because the callback is transient, a dialog rebuilt from serialized arguments can
        // receive it as null.
        class MyInstrumentsDialogRequest(@Transient val callback: (() -> Unit)? = null): GenericDialogRequest()
        class AddToSetlistDialogRequest(val songItem: SongItem): GenericDialogRequest()
    }

    /**
     * Read from the arguments under ARG_REQUEST, which newInstance always sets.
     */
    val request: GenericDialogRequest by argument(ARG_REQUEST)

    override fun onStart() {
        super.onStart()
        (requireView().parent as? ViewGroup)?.apply {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), theme)
        dialog.behavior.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            // Skipping the collapsed state means dragging down hides the sheet instead of stopping
            // at a peek height.
            skipCollapsed = true
        }
        // Keeps the soft keyboard from resizing or panning the sheet.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The when is exhaustive over the sealed requests, so adding a request type requires a new
        // branch here.
        val (fragment, title) = when (val r = request) {
            is GenericDialogRequest.MyInstrumentsDialogRequest -> {
                Pair(
                    MyInstrumentsFragment.newInstance(r.callback),
                    getString(R.string.settings_select_instrument)
                )
            }
            is GenericDialogRequest.AddToSetlistDialogRequest -> {
                // The lambda lets the setlist child dismiss this dialog once it is done.
                Pair(
                    SetlistFragment.newInstance(r.songItem, { this.dismiss() }, false),
                    getString(R.string.jz_menu_add_to_setlist)
                )
            }
        }

        // Replaces, so a child restored after recreation, without its callback, gives way to this one.
        childFragmentManager
            .beginTransaction()
            .replace(binding.fcvGenericContent.id, fragment)
            .commit()

        binding.title.text = title
        // The close icon dismisses the whole dialog, child included.
        binding.imvClose.setOnClickListener { this.dismiss() }
    }

    companion object {
        private const val ARG_REQUEST = "ARG_REQUEST"

        fun newInstance(genericDialogRequest: GenericDialogRequest): GenericDialog {
            return GenericDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_REQUEST, genericDialogRequest)
                }
            }
        }

    }

}
