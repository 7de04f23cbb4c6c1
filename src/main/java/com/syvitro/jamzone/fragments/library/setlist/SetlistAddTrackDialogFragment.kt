/*
 * Shows a dialog where the user picks songs to add to one setlist. The songs are drawn from every
 * setlist entry and every favorite, and the user can filter them by title or artist. onCreate
 * loads the target setlist, onCreateDialog wires the list, buttons and search field, and onResume
 * rebuilds the song list. fullList is the shared master list: the search watcher and onResume show
 * filtered views of it, and addTracks reads its selected flags. The adapter is created in
 * onCreateDialog, which the DialogFragment lifecycle runs before onResume, so it is ready when
 * onResume assigns songs.
 */
package com.syvitro.jamzone.fragments.library.setlist

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentSetlistAddTrackBinding
import com.syvitro.jamzone.model.Setlist
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.setlist.SetlistManager
import com.syvitro.jamzone.ui.toGone
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.CoroutineHelper
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Key under which newInstance stores the setlist id and onCreate reads it back.
 */
private const val ARG_SETLIST_ID = "setlist_id"

class SetlistAddTrackDialogFragment: DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(setlist: Setlist): SetlistAddTrackDialogFragment {
            return SetlistAddTrackDialogFragment().apply {
                arguments = Bundle().apply {
                    putLong(ARG_SETLIST_ID, setlist.id)
                }
            }
        }
    }

    private val eventBus: EventBus by inject()
    private val setlistsManager: SetlistManager by inject()
    private val favoriteManager: FavoriteManager by inject()
    private val analyticsManager: AnalyticsManager by inject()

    private lateinit var setlist: Setlist
    private lateinit var adapter: SongListAdapter
    /**
     * Stays empty until the first onResume, so the search watcher does nothing before then.
     */
    private var fullList: List<SelectableSong> = emptyList()

    /**
     * Inflated on first use, inside onCreateDialog, with the fragment's own layoutInflater.
     */
    private val binding: FragmentSetlistAddTrackBinding by lazy(LazyThreadSafetyMode.NONE) {
        FragmentSetlistAddTrackBinding.inflate(layoutInflater)
    }

    private val coroutineHelper = CoroutineHelper(lifecycle)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes id 0. If the manager returns null, a default Setlist is used,
        // so setlist is always set before addTracks can run.
        setlist = setlistsManager.get(arguments?.getLong(ARG_SETLIST_ID) ?: 0L) ?: Setlist()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity, R.style.Dialog)

        // Set up list adapter
        adapter = SongListAdapter(requireContext())
        binding.tracks.adapter = adapter
        binding.tracks.layoutManager = LinearLayoutManager(requireContext())

        binding.cancelButton.setOnClickListener { dismiss() }
        binding.validateButton.setOnClickListener { addTracks() }

        // Set up search bar
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // An empty query matches every song, because every string contains the empty string. A
            // query like "bea" keeps a song whose title or artist contains "Bea" in any letter
            // case.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                s?.let {
                    if (fullList.isNotEmpty()) {
                        if (it.isEmpty()) {
                            showNoResults(false)
                            adapter.songList = fullList
                        }
                        val items = fullList.filter { song ->
                            song.song.title.contains(it, ignoreCase = true) ||
                                    song.song.artist.contains(
                                        it,
                                        ignoreCase = true
                                    )
                        }
                        showNoResults(items.isEmpty())
                        adapter.songList = items
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        builder.setView(binding.root)
        return builder.create()
    }

    override fun onResume() {
        super.onResume()
        // mapNotNull drops any entry or favorite whose target song is null.
        val setlistSongs = setlistsManager.getAllEntries().mapNotNull { it.song.target }
        val favorites = favoriteManager.getFavorites().mapNotNull { it.songItem.target }

        // Compile songs list from setlists and favorites
        val allSongs = setlistSongs.plus(favorites).distinctBy { it.id }

        // Create a Selectable list, keeping songs that were already selected
        val selectedIds = fullList.filter { it.selected }.map { it.song.id }.toSet()
        // Selections are carried over by song id, so a song that is still present stays checked
        // after the list is rebuilt.
        fullList = allSongs.map {
            SelectableSong(song = it, selected = it.id in selectedIds)
        }.sortedBy { it.song.title }

        // Runs on every resume, so the list is rebuilt with earlier selections kept and the
        // current search text applied.
        val query = binding.etSearch.text?.toString().orEmpty()
        val items = fullList.filter { song ->
            song.song.title.contains(query, ignoreCase = true) ||
                    song.song.artist.contains(query, ignoreCase = true)
        }
        // The no-results text appears only when there are songs but none match the query. An empty
        // library shows an empty list instead.
        showNoResults(fullList.isNotEmpty() && items.isEmpty())
        adapter.songList = items
    }

    fun addTracks(): Job =
        coroutineHelper.launch {
            try {
                val selectedSongs = fullList
                    .filter { it.selected }
                    .map { it.song }
                // If this throws, the error is logged and posted on the event bus, and dismiss and
                // the analytics event are skipped, so the dialog stays open.
                setlistsManager.addSongs(setlist, selectedSongs)
                dismiss()
                analyticsManager.trackAmplitudeEvent("setlist_song_added")
            } catch (e: Exception) {
                Timber.w(e)
                eventBus.post(e)
            }
        }

    /**
     * Shows either the track list or the no-results text, never both.
     */
    private fun showNoResults(show: Boolean) {
        if (show) {
            binding.tracks.toGone()
            binding.txvNoResults.toVisible()
        } else {
            binding.tracks.toVisible()
            binding.txvNoResults.toGone()
        }
    }
}
