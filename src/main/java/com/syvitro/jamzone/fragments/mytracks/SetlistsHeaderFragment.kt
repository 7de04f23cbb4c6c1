/*
 * Shows a horizontal row of the user's setlists followed by the EMPTY placeholder entry. Taps
 * become event-bus requests instead of navigation done here. Services are taken from the module in
 * onAttach, and the adapter is built in onViewCreated. Each onResume registers for setlist events
 * and reloads the list, and onPause unregisters, so updates arrive only while the fragment is
 * resumed. Tapping EMPTY posts CreateSetlistRequest, and tapping a real setlist posts
 * ShowSetlistContentRequest with its id.
 */
package com.syvitro.jamzone.fragments.mytracks

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentSetlistsHeaderBinding
import com.syvitro.jamzone.fragments.SongDecoration
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.service.SetlistChangeEvent
import com.syvitro.jamzone.service.SetlistService
import com.syvitro.jamzone.service.SetlistUpdatedEvent
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SetlistsHeaderFragment : Fragment(R.layout.fragment_setlists_header) {

    private val binding by viewBinding(FragmentSetlistsHeaderBinding::bind)
    private lateinit var setlistService: SetlistService
    private lateinit var eventBus: EventBus
    private lateinit var adapter: SetlistAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // onAttach runs before onViewCreated, so these lateinit fields are set before the click
        // handlers and the adapter can use them.
        setlistService = context.getModule().setlistService
        eventBus = context.getModule().eventBus
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.showSetlists.setOnClickListener {
            eventBus.post(ShowSetlistsRequest())
        }

        adapter = SetlistAdapter(layoutInflater) {
            // Equality with EMPTY picks the placeholder entry, which creates a setlist instead of
            // opening one.
            if (it == EMPTY) {
                eventBus.post(CreateSetlistRequest())
            } else {
                eventBus.post(ShowSetlistContentRequest(it.id))
            }
        }
        binding.setlistsView.adapter = adapter
        binding.setlistsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        val wideMargin = resources.getDimensionPixelSize(R.dimen.song_cell_margin)
        binding.setlistsView.addItemDecoration(SongDecoration(0, wideMargin, 0, 0))
    }

    override fun onResume() {
        super.onResume()
        eventBus.register(this)
        // Reloading on every resume picks up changes made while paused, because events posted
        // while the fragment is unregistered are never delivered to it.
        updateContent()
    }

    private fun updateContent() {
        // The service result is copied into a new mutable list so that appending the placeholder
        // leaves the service's list unchanged.
        val setlists = setlistService.getAll().toMutableList()
        // EMPTY always goes last, so the create entry ends the row. With no setlists the row holds
        // only that entry.
        setlists += EMPTY

        adapter.submitList(setlists)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    /**
     * MAIN delivery is needed because updateContent touches the adapter, which must happen on the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistChangeEvent(event: SetlistChangeEvent) {
        updateContent()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistUpdatedEVent(event: SetlistUpdatedEvent) {
        updateContent()
    }

}
