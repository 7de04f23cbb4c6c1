/*
 * Shows the user's setlists in a grid and lets them open, create or delete one. Taps on items and
 * on the add button become requests posted on the event bus. Deleting first asks for confirmation,
 * then calls the setlist service in a lifecycle-bound coroutine. Edit mode puts the adapter into
 * remove mode and swaps the toolbar buttons. The list reloads from the service on each resume and
 * on every setlist change or update event, and those events arrive only while the fragment is
 * resumed.
 */
package com.syvitro.jamzone.fragments.mytracks

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentSetlistBinding
import com.syvitro.jamzone.fragments.SongDecoration
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.service.SetlistChangeEvent
import com.syvitro.jamzone.service.SetlistService
import com.syvitro.jamzone.service.SetlistUpdatedEvent
import com.syvitro.jamzone.utils.CoroutineHelper
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber


class SetlistFragment : Fragment(R.layout.fragment_setlist) {

    private val binding by viewBinding(FragmentSetlistBinding::bind)
    /**
     * Taken from the context's module in onAttach, so it must not be read before the fragment is
     * attached.
     */
    lateinit var setlistService: SetlistService
    lateinit var eventBus: EventBus

    private lateinit var adapter: SetlistAdapter
    /**
     * The grid and the empty-state view that crossfade switches between; it is set in
     * onViewCreated.
     */
    private lateinit var allView: List<View>
    private val coroutineHelper = CoroutineHelper(lifecycle)
    private var editMode = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        setlistService = context.getModule().setlistService
        eventBus = context.getModule().eventBus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The first lambda handles a tap on a setlist and the trailing one handles its delete
        // button.
        adapter =
            SetlistAdapter(layoutInflater, {
                eventBus.post(ShowSetlistContentRequest(it.id))
            }) {
                AlertDialog.Builder(requireContext(), R.style.AlertDialog).setTitle(
                    requireContext().getString(
                        R.string.setlist_delete_confirmation_title,
                        it.name
                    )
                )
                    .setMessage(R.string.setlist_delete_confirmation_desc)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setPositiveButton(
                        android.R.string.yes
                    ) { _, _ ->
                        coroutineHelper.launch {
                            // A failure is logged and then posted on the bus as the exception
                            // object itself, so any reporting depends on a subscriber for that
                            // type.
                            try {
                                setlistService.delete(it)
                            } catch (e: Exception) {
                                Timber.w(e)
                                eventBus.post(e)
                            }
                        }
                    }
                    .setNegativeButton(android.R.string.no, null).show()
            }

        binding.apply {
            setlistTitle.setOnClickListener { fragmentManager?.popBackStack() }
            setlistAdd.setOnClickListener { eventBus.post(CreateSetlistRequest()) }
            setlistEdit.setOnClickListener { setEditMode(true) }
            setlistStopEdit.setOnClickListener { setEditMode(false) }

            setlistsView.adapter = adapter
            // The column count comes from a resource, so it can differ by device configuration.
            setlistsView.layoutManager =
                GridLayoutManager(context, resources.getInteger(R.integer.setlist_columns))

            setlistsView.addItemDecoration(
                SongDecoration(
                    bottom = resources.getDimensionPixelSize(R.dimen.song_cell_margin),
                    top = resources.getDimensionPixelSize(R.dimen.song_cell_margin)
                )
            )

            allView = listOf(setlistsView, setlistEmpty)
        }
    }

    /**
     * In edit mode the add and edit buttons are hidden and only stop-edit shows; leaving edit mode
     * reverses all three.
     */
    private fun setEditMode(value: Boolean) {
        editMode = value
        adapter.setRemoveMode(value)

        binding.apply {
            setlistAdd.isGone = value
            setlistEdit.isGone = value
            setlistStopEdit.isGone = !value
        }
    }

    override fun onResume() {
        super.onResume()
        // The list reloads before the fragment registers, so it also reflects changes made while
        // the fragment was paused and unsubscribed.
        updateContent()
        eventBus.register(this)
    }

    private fun updateContent() {
        val setlists = setlistService.getAll()

        adapter.submitList(setlists)
        // An empty result shows the empty-state view in place of the grid.
        crossfade(if (setlists.isEmpty()) binding.setlistEmpty else binding.setlistsView, allView)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with the register call in onResume, and no events reach the fragment while it
        // is paused.
        eventBus.unregister(this)
    }

    /**
     * MAIN delivery runs the adapter and view updates on the UI thread, whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistChangeEvent(e: SetlistChangeEvent) {
        updateContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistUpdatedEVent(e: SetlistUpdatedEvent) {
        updateContent()
    }

    companion object {
        @JvmStatic
        fun newInstance(): SetlistFragment {
            return SetlistFragment()
        }
    }

}
