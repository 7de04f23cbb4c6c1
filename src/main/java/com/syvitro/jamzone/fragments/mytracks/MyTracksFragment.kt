/*
 * Shows the user's owned tracks in a sortable list and swaps to an empty view when there are none.
 * Services are taken from the app module in onAttach, before the view or resume code uses them. On
 * resume the fragment subscribes to the event bus, restores the sort choice from preferences and
 * loads tracks from the track service into the adapter. It then refreshes the header, the order
 * and which view is visible. Picking a sort in the popup saves it back to preferences and
 * re-sorts. Jam loading responses show an error toast on failure and refresh the matching row.
 */
package com.syvitro.jamzone.fragments.mytracks

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentMyTracksBinding
import com.syvitro.jamzone.databinding.MytrackItemBinding
import com.syvitro.jamzone.fragments.SongListRequest
import com.syvitro.jamzone.getModule
import com.syvitro.jamzone.model.MyTrack
import com.syvitro.jamzone.service.MyTrackService
import com.syvitro.jamzone.service.PageView
import com.syvitro.jamzone.service.Preferences
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.jam.JamLoadingResponse
import com.syvitro.jamzone.service.jam.JamService
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.io.IOException

class MyTracksFragment : Fragment(R.layout.fragment_my_tracks) {
    private val binding by viewBinding(FragmentMyTracksBinding::bind)

    /**
     * Pairs a criterion with a flag. For artist and title, true means descending. For purchase,
     * true means ascending, so the oldest date comes first. In the header, true shows the up
     * arrow.
     */
    private var sortCriteria = SortCriteria.title to true
        set(value) {
            // Saves and refreshes only when the pair really changes. Because updateContent touches
            // the binding, this may only be assigned while the view exists.
            if (field != value) {
                field = value
                preferences.tracksSortCriteria = value.first.name
                preferences.tracksSortOrder = value.second
                updateContent()
            }
        }

    private lateinit var eventBus: EventBus
    private lateinit var tracksService: MyTrackService
    private lateinit var downloadedJamDao: DownloadedJamDao
    private lateinit var jamService: JamService
    private lateinit var preferences: Preferences


    /**
     * Built with the fragment rather than the view, so it keeps its track list across view
     * recreation and is attached again in onViewCreated.
     */
    private var adapter: MyTracksAdapter = MyTracksAdapter()

    /**
     * Holds the candidates for crossfade to switch between. It stays empty until onViewCreated
     * fills it.
     */
    private var allViews: List<ViewGroup> = emptyList()

    /**
     * Chooses the header label from the criterion and the arrow icon from the order flag.
     */
    private fun updateSortHeader() {
        with(binding.mytracksContentSort) {
            text = when (sortCriteria.first) {
                SortCriteria.artist -> resources.getText(R.string.generic_artists)
                SortCriteria.title -> resources.getText(R.string.generic_songs)
                SortCriteria.purchase -> resources.getText(R.string.sort_recent_played)
            }

            val drawableResId =
                if (sortCriteria.second) R.drawable.arrow_up else R.drawable.arrow_down

            setCompoundDrawablesWithIntrinsicBounds(
                ContextCompat.getDrawable(requireContext(), drawableResId), null, null, null
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        eventBus = context.getModule().eventBus
        tracksService = context.getModule().tracksService
        downloadedJamDao = context.getModule().downloadedJamDao
        jamService = context.getModule().jamService
        preferences = context.getModule().preferences
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.mytracksContentSort.setOnClickListener { view ->
            with(PopupMenu(requireContext(), view)) {
                menuInflater.inflate(R.menu.sort_menu, menu)

                setOnMenuItemClickListener {
                    // The reverse items give descending artist or title order. For recent, the
                    // plain item gives false, which shows the newest first. Any unknown id falls
                    // back to purchase ascending.
                    sortCriteria = when (it.itemId) {
                        R.id.artist -> SortCriteria.artist to false
                        R.id.artist_reverse -> SortCriteria.artist to true
                        R.id.title -> SortCriteria.title to false
                        R.id.title_reverse -> SortCriteria.title to true
                        R.id.recent -> SortCriteria.purchase to false
                        R.id.recent_reverse ->  SortCriteria.purchase to true
                        else -> SortCriteria.purchase to true
                    }
                    true
                }
                // The menu is shown through MenuPopupHelper so its icons can be forced visible.
                // The cast throws if the popup's menu is not a MenuBuilder.
                val helper = MenuPopupHelper(
                    requireContext(), menu as MenuBuilder, view
                )
                helper.setForceShowIcon(true)
                helper.show()
            }
        }

        binding.songsList.layoutManager = LinearLayoutManager(context)

        binding.mytracksExplore.setOnClickListener {
            // The explore button on the empty view asks, through the bus, for the free song list.
            eventBus.post(SongListRequest.FREE)
        }

        binding.songsList.adapter = adapter
        allViews = listOf(binding.songsList, binding.mytracksEmptyView)
    }

    override fun onResume() {
        super.onResume()
        // Paired with unregister in onPause, so responses only reach this fragment while it is
        // resumed.
        eventBus.register(this)

        // valueOf throws IllegalArgumentException if the stored name matches no SortCriteria
        // constant. When the pair changes, this already sorts the list from the previous resume
        // once before the fresh list arrives.
        sortCriteria = SortCriteria.valueOf(preferences.tracksSortCriteria) to preferences.tracksSortOrder
        // toMutableList gives the adapter its own list to sort in place. The adapter's setter
        // sorts it on assignment.
        adapter.mTracks = tracksService.getMyTracks().toMutableList()
        updateContent()
        eventBus.post(PageView(activity, "My Tracks"))
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    /**
     * Runs on every sort change and on resume. The header and order update first, so the count and
     * the visible view match the sorted list.
     */
    private fun updateContent() {
        updateSortHeader()
        adapter.sortTracks()
        val tracksCount = adapter.itemCount
        binding.mytracksContentTitle.text =
            getString(R.string.menu_my_tracks, tracksCount)

        // With zero tracks the empty view fades in; with any track, the list does.
        if (tracksCount > 0) {
            crossfade(binding.songsList, allViews)
        } else {
            crossfade(binding.mytracksEmptyView, allViews)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJamLoading(req: JamLoadingResponse) {
        // There are three error toasts. A cause of IOException shows the reachability message. Any
        // other non-null error shows one invalid-kit message, and an ERROR status with no error
        // object shows a different one.
        if (req.loadingStatus == LoadingStatus.ERROR) {
            Timber.e(req.error)
            if (req.error?.cause is IOException) {
                Toast.makeText(
                    context,
                    getString(R.string.jam_download_error_reachability),
                    Toast.LENGTH_LONG
                ).show()
            } else if (req.error != null) {
                Toast.makeText(
                    context,
                    getString(R.string.jam_download_error_invalid_kit),
                    Toast.LENGTH_LONG
                ).show()
            } else {
                Toast.makeText(
                    context,
                    getString(R.string.jam_downloaded_error_invalid_kit),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        // Runs for every status, not just errors, so the row can show the new download state.
        adapter.notifyTrackUpdated(req.songId)
    }

    private inner class MyTracksAdapter : RecyclerView.Adapter<MyTrackViewHolder>() {
        /**
         * Assigning a new list re-sorts it straight away using the fragment's current
         * sortCriteria.
         */
        var mTracks: MutableList<MyTrack> = mutableListOf()
            set(value) {
                field = value
                sortTracks()
            }

        fun sortTracks() {
            // An empty list skips the DAO query and the notify call.
            if (mTracks.isEmpty()) return

            when (sortCriteria.first) {
                SortCriteria.artist -> {
                    if (sortCriteria.second) {
                        // In Kotlin's nullable ordering, tracks with no target or no artist come
                        // first when ascending and last when descending.
                        mTracks.sortByDescending { it.songItem.target?.artist }
                    } else {
                        mTracks.sortBy { it.songItem.target?.artist }
                    }
                }
                SortCriteria.title -> {
                    if (sortCriteria.second) {
                        mTracks.sortByDescending { it.songItem.target?.title }
                    } else {
                        mTracks.sortBy { it.songItem.target?.title }
                    }
                }
                SortCriteria.purchase -> {
                    // Last play date per track, falling back to the purchase date when never played
                    val trackDownloadedItemMap = downloadedJamDao.getAll(mTracks.map { it.id })
                        .associateBy({ it.id }, { it.lastPlay })

                    if (sortCriteria.second) {
                        mTracks.sortBy { trackDownloadedItemMap[it.id] ?: it.purchase }
                    } else {
                        mTracks.sortByDescending { trackDownloadedItemMap[it.id] ?: it.purchase }
                    }
                }
            }

            notifyDataSetChanged()
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyTrackViewHolder {
            val binding = MytrackItemBinding.inflate(layoutInflater, parent, false)
            // Forces every row to fill the list width, whatever width the item layout declares.
            binding.root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT

            return MyTrackViewHolder(requireContext(), eventBus, jamService, binding)
        }

        override fun onBindViewHolder(holder: MyTrackViewHolder, position: Int) {
            with(mTracks[position]) {
                // Queries the download state on each bind, so a notifyItemChanged call picks up
                // the latest state.
                holder.setTrack(this, jamService.getDownloadState(id, false))
            }
        }

        fun notifyTrackUpdated(id: Long) {
            // indexOfFirst returns -1 for an id not in the list, and takeIf drops it, so unknown
            // songs are ignored.
            mTracks.indexOfFirst { it.id == id }.takeIf { it >= 0 }?.also {
                notifyItemChanged(it)
            }
        }
        override fun getItemCount(): Int = mTracks.size
    }
}
