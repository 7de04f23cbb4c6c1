/*
 * Shows the saved setlists as a horizontal strip followed by one trailing EMPTY entry, and
 * navigates to a setlist's content, or to the create dialog for EMPTY, when an entry is tapped.
 * onViewCreated builds the adapter and list view. onResume subscribes to the event bus, asks the
 * manager to refresh and draws the current list. From then until onPause unsubscribes, setlist
 * events rebuild the list through updateContent, which always re-reads getAll and appends EMPTY.
 */
package com.syvitro.jamzone.fragments.library.setlist

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentSetlistsHeaderBinding
import com.syvitro.jamzone.fragments.SongDecoration
import com.syvitro.jamzone.fragments.library.setlist.setlist.EMPTY
import com.syvitro.jamzone.fragments.library.setlist.setlist.SetlistAdapter
import com.syvitro.jamzone.service.setlist.SetlistChangeEvent
import com.syvitro.jamzone.service.setlist.SetlistChangeEventType
import com.syvitro.jamzone.service.setlist.SetlistManager
import com.syvitro.jamzone.service.setlist.SetlistUpdatedEvent
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

class SetlistsHeaderFragment : Fragment(R.layout.fragment_setlists_header) {

    private val setlistManager: SetlistManager by inject();
    private val eventBus: EventBus by inject();

    private val binding by viewBinding(FragmentSetlistsHeaderBinding::bind);

    /**
     * Created in onViewCreated, which runs before onResume, so updateContent and the event
     * handlers can use it without a null check.
     */
    private lateinit var adapter: SetlistAdapter;


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState);

        binding.showSetlists.setOnClickListener {
            findNavController().navigate(MainNavGraphDirections.actionGlobalSetlistFragment())
        }

        // The trailing EMPTY entry opens the "create setlist" dialog
        adapter = SetlistAdapter(
            layoutInflater,
            {
                // Setlists are compared with EMPTY by equality. Any other entry passes its id to
                // the content screen.
                when(it){
                    EMPTY ->  findNavController().navigate(MainNavGraphDirections.actionGlobalCreateSetlistDialogFragment());
                    else ->findNavController().navigate(MainNavGraphDirections.actionGlobalSetlistContentFragment(it.id))
                }
            }
        )
        binding.setlistsView.adapter = adapter;
        binding.setlistsView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        val margin = resources.getDimensionPixelSize(R.dimen.song_cell_margin)
        binding.setlistsView.addItemDecoration(SongDecoration(0, margin, 0, 0))
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so events only reach this
        // fragment while it is resumed. EventBus rejects registering the same subscriber twice,
        // and this pairing avoids that.
        eventBus.register(this);
        setlistManager.refreshSetlists()

        // Draws whatever getAll holds at this moment. Later setlist events received while
        // registered redraw the list again.
        updateContent();
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }


    private fun updateContent(){
        // The copy keeps the manager's list untouched when EMPTY is appended. For example, 3
        // setlists give 4 items with EMPTY last, and no setlists give just EMPTY.
        val dataSet = setlistManager.getAll().toMutableList();
        dataSet.add(EMPTY);
        adapter.submitList(dataSet)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistChangeEvent(event: SetlistChangeEvent){
        // CHANGE events are ignored. Every other change type rebuilds the list.
        if(event.type != SetlistChangeEventType.CHANGE){
            updateContent();
        }
    }

    /**
     * MAIN thread mode makes the handler run on the UI thread, which submitList and the adapter
     * require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetlistUpdatedEVent(event: SetlistUpdatedEvent){
        updateContent()
    }
}
