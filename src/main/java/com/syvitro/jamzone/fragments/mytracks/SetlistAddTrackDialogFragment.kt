/*
 * Shows a dialog that lists the user's tracks so some can be picked and added to one setlist. The
 * setlist id travels in the fragment arguments. Services are fetched in onAttach, the setlist is
 * loaded in onCreate, the dialog view is built in onCreateDialog, and the song list is refilled on
 * each onResume. The validate button launches a coroutine that adds the selected songs, dismisses
 * the dialog and logs an analytics event. Failures are logged and posted to the event bus.
 */
package com.syvitro.jamzone.fragments.mytracks

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentSetlistAddTrackBinding
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.service.AnalyticsService
import com.syvitro.jamzone.service.MyTrackService
import com.syvitro.jamzone.service.SetlistService
import com.syvitro.jamzone.utils.CoroutineHelper
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import kotlin.LazyThreadSafetyMode

private const val ARG_SETLIST_ID = "setlist_id"

class SetlistAddTrackDialogFragment : DialogFragment() {

    companion object {
        /**
         * Stores only the setlist id, so the setlist is looked up again through the service
         * whenever the fragment is created.
         */
        @JvmStatic fun newInstance(setlist: Setlist) = SetlistAddTrackDialogFragment().apply {
            arguments = Bundle().apply { putLong(ARG_SETLIST_ID, setlist.id) }
        }
    }

    private lateinit var analyticsService: AnalyticsService
    private lateinit var eventBus: EventBus
    private lateinit var setlistsService: SetlistService
    private lateinit var myTrackService: MyTrackService
    private val binding by lazy(LazyThreadSafetyMode.NONE) { FragmentSetlistAddTrackBinding.inflate(layoutInflater) }
    private lateinit var setlist: Setlist
    private val coroutineHelper = CoroutineHelper(lifecycle)
    private lateinit var adapter: SongListAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        eventBus = context.getModule().eventBus
        setlistsService = context.getModule().setlistService
        myTrackService = context.getModule().tracksService
        analyticsService = context.getModule().analytics
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument reads as id 0, and a setlist the service cannot find falls back to a
        // new Setlist.
        setlist = setlistsService.get(arguments?.getLong(ARG_SETLIST_ID) ?: 0L) ?: Setlist()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.Dialog)
        adapter = SongListAdapter(requireContext())
        binding.tracks.adapter = adapter
        binding.tracks.layoutManager = LinearLayoutManager(requireContext())
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.validateButton.setOnClickListener { addTracks() }
        builder.setView(binding.root)
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        // Tracks without a linked song are dropped, and every entry starts unselected and sorted
        // by title, so any selection is lost on each resume.
        adapter.songList = myTrackService.getTracks()
            .mapNotNull { it.songItem.target }
            .map { SelectableSong(it, false) }
            .sortedBy { it.song.title }
    }

    /**
     * dismiss runs only after addSongs returns without throwing, and the analytics event is sent
     * after the dialog is dismissed.
     */
    fun addTracks(): Job = coroutineHelper.launch {
        try {
            val selectedSongs = adapter.songList.filter { it.selected }
            setlistsService.addSongs(setlist, selectedSongs.map { it.song })
            dismiss()
            analyticsService.trackAmplitudeEvent("setlist_song_added")
        } catch (e: Exception) {
            Timber.w(e)
            eventBus.post(e)
        }
    }
}
