/*
 * Shows the user's favourite tracks as a list that can be sorted and filtered, with a single
 * download-all button for them. onResume loads the stored sort choice and the favourites into
 * MyTracksAdapter, whose filteredList is what the RecyclerView shows, and registers on the
 * EventBus; onPause cancels the downloaded-track observer and unregisters. Button progress comes
 * either from the DAO observer through onDownloadedUpdate or from stored counts through
 * updateDownloadAllButton. The percentage the button ends on also picks its click action. The
 * download-all flag lives in preferences, so an unfinished batch gets its observer back on the
 * next onResume.
 */
package com.syvitro.jamzone.fragments.library

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.appcompat.widget.PopupMenu
import androidx.core.view.MenuCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentLibraryBinding
import com.syvitro.jamzone.databinding.MytrackItemBinding
import com.syvitro.jamzone.fragments.library.mytracks.MyTrackViewHolder
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.Favorite
import com.syvitro.jamzone.model.KitType
import com.syvitro.jamzone.model.MyTracksUpdateMessage
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.jam.JamLoadingResponse
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.jam.LoadingStatus
import com.syvitro.jamzone.service.purchasedtracks.PurchasedManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.service.utils.ConnectivityManager
import com.syvitro.jamzone.ui.moremenu.MenuConfig
import com.syvitro.jamzone.ui.moremenu.MenuConfigType
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.isTablet
import com.syvitro.jamzone.utils.viewBinding
import io.objectbox.reactive.DataSubscription
import java.io.IOException
import java.util.Locale
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LibraryFragment : Fragment(R.layout.fragment_library) {
    private val eventBus : EventBus by inject()
    private val downloadedJamDao: DownloadedJamDao by inject()
    private val jamManager: JamManager by inject()
    private val favoriteManager: FavoriteManager by inject()
    private val preferencesManager: PreferencesManager by inject()
    private val userManager: UserManager by inject()
    private val purchasedManager: PurchasedManager by inject()
    private val connectivityManager: ConnectivityManager by inject()
    private val binding by viewBinding(FragmentLibraryBinding::bind)
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private val viewModel: LibraryViewModel by viewModel()

    private lateinit var adapter: MyTracksAdapter
    private var downloadedJamDataSubscription: DataSubscription? = null
    /**
     * The first component is the sort key and the second is true for descending order; onResume
     * replaces this default with the stored values.
     */
    private var sortCriteria = Pair(SortCriteria.TITLE, true)
    /**
     * The group of views handed to crossfade in updateContent; it stays empty until onViewCreated
     * fills it once the binding exists.
     */
    private var allViews = emptyList<View>()
    /**
     * Backed by preferences rather than a field, so the flag outlives this fragment and onResume
     * can tell whether a batch was still running.
     */
    private var isDownloadingAll: Boolean
        get() = preferencesManager.isDownloadingAll
        set(value) {
            preferencesManager.isDownloadingAll = value
        }

    /**
     * Does nothing when the pair equals the current one. Otherwise it stores the key's enum name
     * and the order flag so onResume can parse them back, then re-sorts the adapter.
     */
    private fun setSortCriteria(value: Pair<SortCriteria, Boolean>) {
        if (sortCriteria != value) {
            sortCriteria = value
            sortCriteria.first.let {
                preferencesManager.tracksSortCriteria = it.name
            }
            sortCriteria.second.let {
                preferencesManager.tracksSortOrder = it
            }
            adapter.sortTracks()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAppBar()

        binding.apply {
            mytracksContentSort.setOnClickListener {
                val context = requireContext()
                val sortMenu = PopupMenu(context, it)
                sortMenu.menuInflater.inflate(R.menu.sort_menu, sortMenu.menu)
                MenuCompat.setGroupDividerEnabled(sortMenu.menu, true)

                // Marks the current key and the current order as checked in the freshly inflated
                // menu.
                with(sortCriteria){
                    when (first) {
                        SortCriteria.TITLE -> sortMenu.menu.findItem(R.id.title).setChecked()
                        SortCriteria.ARTIST -> sortMenu.menu.findItem(R.id.artist).setChecked()
                        SortCriteria.PURCHASE -> sortMenu.menu.findItem(R.id.recent).setChecked()
                        SortCriteria.BPM -> sortMenu.menu.findItem(R.id.bpm).setChecked()
                        SortCriteria.LIMITED -> sortMenu.menu.findItem(R.id.limited).setChecked()
                        SortCriteria.CHORDS_PENDING -> sortMenu.menu.findItem(R.id.full).setChecked()
                    }
                    second.let { descending ->
                        if (descending) {
                            sortMenu.menu.findItem(R.id.descending).setChecked()
                        } else {
                            sortMenu.menu.findItem(R.id.ascending).setChecked()
                        }
                    }
                }


                // Each pick changes only one half of the pair, so choosing a key keeps the order
                // and choosing an order keeps the key. Unknown ids return the current pair, which
                // setSortCriteria ignores.
                sortMenu.setOnMenuItemClickListener{
                    setSortCriteria(when(it.itemId) {
                        R.id.title -> sortCriteria.copy(first = SortCriteria.TITLE)
                        R.id.artist -> sortCriteria.copy(first = SortCriteria.ARTIST)
                        R.id.recent -> sortCriteria.copy(first = SortCriteria.PURCHASE)
                        R.id.bpm -> sortCriteria.copy(first = SortCriteria.BPM)
                        R.id.full -> sortCriteria.copy(first = SortCriteria.CHORDS_PENDING)
                        R.id.limited -> sortCriteria.copy(first = SortCriteria.LIMITED)
                        R.id.descending -> sortCriteria.copy(second = true)
                        R.id.ascending -> sortCriteria.copy(second = false)
                        else -> sortCriteria
                    })
                    true
                }
                // The menu is shown through MenuPopupHelper, anchored on the tapped view, so that
                // its item icons can be forced visible.
                val menuHelper = MenuPopupHelper(requireContext(), sortMenu.menu as MenuBuilder, it)
                menuHelper.setForceShowIcon(true)
                menuHelper.show()

            }

            // With no percentage, the button state is derived from stored counts.
            updateDownloadAllButton()

            songsList.layoutManager = LinearLayoutManager(context)
            // Removing a favourite first asks for confirmation and passes the favourite's id to
            // the view model only on OK. The more action opens the shared more-menu for the
            // track's song item.
            adapter = MyTracksAdapter(
                onFavoriteClickListener = {
                    AlertDialog.Builder(requireContext())
                        .setTitle(R.string.jz_remove_favorite_confirmation_alert_title)
                        .setMessage(getString(R.string.jz_remove_favorite_confirmation_alert_desc, it.songItem.target?.title))
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            viewModel.favorite(it.id)
                        }
                        .setNegativeButton(android.R.string.cancel, null)
                        .create()
                        .show()
                },
                onMoreClickListener = { track, _ ->
                    val config = MenuConfig(MenuConfigType.TRACK, songItem = track.songItem.target, origin = "my_tracks")

                    findNavController().navigate(MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(config))
                }
            )
            songsList.adapter = adapter
            // These are the views crossfade may switch between: the list, the empty view, the
            // empty-filter text and the loading view.
            allViews = listOf(
                songsList,
                mytracksEmptyView,
                binding.txvEmptyFilters, loadingView.loadingView
            )
        }
    }

    /**
     * Used only by the sort menu to mark the current key and order; it sets the item checkable
     * before checking it.
     */
    private fun MenuItem.setChecked() {
        isCheckable = true
        isChecked = true
    }

    override fun onResume() {
        super.onResume()

        // Paired with unregister in onPause, so the @Subscribe handlers below run only while the
        // fragment is resumed.
        eventBus.register(this)

        updateDownloadAllButton()

        // Resumes a batch only for subscribers. Current rows are applied once so the button shows
        // progress made while paused, then the observer is attached again.
        if (userManager.subscriptionLevel > SubscriptionLevel.NONE && isDownloadingAll) {
            onDownloadedUpdate(downloadedJamDao.list())
            subscribeToDownloadedJamUpdates()
        }

        // Parses the stored name back into SortCriteria; valueOf throws IllegalArgumentException
        // for a name that matches no constant. This runs before mTracks is set, so the setter then
        // sorts with the stored order.
        setSortCriteria(Pair((preferencesManager.tracksSortCriteria.uppercase(Locale.ROOT).let { criteria ->
            SortCriteria.valueOf(
                criteria
            )
        }), preferencesManager.tracksSortOrder))

        // The setter rebuilds filteredList, so the fresh favourites appear already filtered and
        // sorted.
        adapter.mTracks = favoriteManager.getMyFavorites().toMutableList()
        updateContent()

        eventBus.post(PageView(activity, "My Tracks"))
        activityViewModel.setSelectedTab(TabList.LIBRARY)

        favoriteManager.refreshLibrary()
    }

    override fun onPause() {
        super.onPause()
        // Stops DAO updates while the fragment is not visible; onResume subscribes again if the
        // batch flag is still set.
        downloadedJamDataSubscription?.cancel()
        eventBus.unregister(this)
    }

    private fun initAppBar() {
        // The app bar with its settings shortcut is shown only on non-tablet layouts.
        if (!isTablet()) {
            binding.inclAppBar.apply {
                root.toVisible()
                btnSettings.toVisible()
                btnSettings.setOnClickListener {
                    findNavController().navigate(MainNavGraphDirections.actionGlobalMyAccountFragment())
                }

                titleMiddle.text = getString(R.string.menu_library)
            }
        }
    }

    private fun updateContent() {
        // itemCount is the size of the filtered list, so the title counts only tracks that pass
        // the current filters, and a count of zero brings the empty view forward.
        val totalTracks = adapter.itemCount
        binding.mytracksContentTitle.text = resources.getString(R.string.menu_my_tracks, totalTracks)
        if (totalTracks > 0) {
            binding.songsList.crossfade(allViews)
        } else {
            binding.mytracksEmptyView.crossfade(allViews)
        }
    }

    private fun getSongsToDownload(): List<Favorite> {
        // Starts from filteredList, so hidden tracks are never queued. A track qualifies when its
        // download state is NONE, CANCELLED or ERROR and the user either has a subscription or
        // bought it. Each one is then read again through favoriteManager, and missing ones are
        // dropped. Any exception is logged and yields an empty list, so downloadAll then queues
        // nothing.
        return try {
            adapter.filteredList
                .filter {
                    // filter out for only tracks to load
                    val status = jamManager.getDownloadState(it.songItem.targetId).status
                    status == LoadingStatus.NONE || status == LoadingStatus.CANCELLED || status == LoadingStatus.ERROR
                }
                .filter {
                    // free users only get their purchased tracks
                    userManager.subscriptionLevel != SubscriptionLevel.NONE || purchasedManager.isPurchased(it.id)
                }
                .mapNotNull {
                    favoriteManager.get(it.songItem.targetId)
                }
        } catch (e: Exception) {
            Timber.e(e)
            emptyList()
        }
    }

    private fun downloadAll() {
        // When offline, only an alert is shown; the flag, button and observer stay untouched.
        if (connectivityManager.isOffline()) {
            AlertDialog.Builder(requireContext()).setTitle(R.string.jz_download_all_unreachable_alert_title)
                .setMessage(R.string.jz_download_all_unreachable_alert_desc)
                .setPositiveButton(R.string.apps_ok, null).create().show()
        } else {
            // The flag is stored and the button set to 0 first, which makes its click cancel. The
            // observer is attached before any download is queued.
            isDownloadingAll = true
            updateDownloadAllButton(0)

            subscribeToDownloadedJamUpdates()

            for (song in getSongsToDownload()) {
                jamManager.downloadTrack(song)
            }
        }
    }

    private fun cancelDownload() {
        // Reverting the button to -1 makes the next click start downloadAll again. The observer is
        // cancelled so later DAO changes don't move the button.
        isDownloadingAll = false
        jamManager.cancelAll()
        updateDownloadAllButton(-1)
        downloadedJamDataSubscription?.cancel()
    }

    private fun subscribeToDownloadedJamUpdates() {
        // Replaces the stored handle, which onPause and cancelDownload cancel.
        downloadedJamDataSubscription = downloadedJamDao.observe {
            onDownloadedUpdate(it)
        }
    }

    private fun onDownloadedUpdate(downloadedTracks: List<DownloadedTrack>) {
        val toLoadSize = favoriteManager.count().toInt()
        val availableCount = downloadedTracks.count { it.status == LoadingStatus.AVAILABLE }
        val processCount = downloadedTracks.count { it.status == LoadingStatus.DOWNLOADING }

        // Integer percentage of all favorites that are available. For example, 3 available of 8
        // gives 3 * 100 / 8 = 37. When nothing is DOWNLOADING, the status is forced to 100, which
        // marks the button complete and removes the cancel action. With no favorites left while
        // tracks still download, the button is left as it is, as updateDownloadAllButton does.
        if (processCount != 0 && toLoadSize == 0) return
        updateDownloadAllButton(if (processCount == 0) 100 else availableCount * 100/toLoadSize)
    }

    /**
     * Nothing happens without a valid token. A null percentage means the state is derived from
     * counts: the button shows 100 only when available*100/count is exactly 100. For example, 8 of
     * 8 gives 100, while 7 of 8 gives 87 and becomes -1. With no favourites the method returns
     * without changing anything.
     */
    private fun updateDownloadAllButton(percentage: Int? = null) {
        if (userManager.token.isValid) {
            if (percentage == null) {
                val availableCount = downloadedJamDao.getAllAvailable().size
                val toLoadSize = favoriteManager.count().toInt()
                if (toLoadSize != 0) {
                    // Calls itself with a concrete percentage, so the else branch draws the status
                    // and sets the listener.
                    updateDownloadAllButton(if(availableCount * 100/toLoadSize == 100) 100 else -1)
                }
            } else {
                binding.btnDownloadAll.setStatus(percentage)
                // -1 means idle and its click starts downloadAll. 100 means complete and its click
                // does nothing. Any other value means in progress and its click cancels.
                when (percentage) {
                    -1 -> {
                        binding.btnDownloadAll.setOnClickListener {
                            downloadAll()
                        }
                    }
                    100 -> {
                        binding.btnDownloadAll.setOnClickListener {
                        }
                    }
                    else -> {
                        binding.btnDownloadAll.setOnClickListener {
                            cancelDownload()
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJamLoading(jamLoadingResponse: JamLoadingResponse) {
        // Runs on the main thread. ERROR responses are logged and reported in a long toast.
        if (jamLoadingResponse.loadingStatus == LoadingStatus.ERROR) {
            Timber.w(jamLoadingResponse.error)

            if (jamLoadingResponse.error != null) {
                Toast.makeText( context, resources.getString(R.string.jam_download_error_reachability), Toast.LENGTH_LONG).show()
                } else {
                if (jamLoadingResponse.error?.cause is IOException)
                    Toast.makeText( context, resources.getString(R.string.jam_download_error_invalid_kit), Toast.LENGTH_LONG).show()
                else
                    Toast.makeText( context, resources.getString(R.string.jam_downloaded_error_invalid_kit), Toast.LENGTH_LONG).show()
            }
        }
        // Outside a download-all batch the button is recomputed from stored counts; during a batch
        // the DAO observer drives it instead.
        if (!isDownloadingAll) {
            updateDownloadAllButton()
        }
        // Redraws only this song's row, and only if it is in the filtered list.
        adapter.notifyTrackUpdated(jamLoadingResponse.songId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTrackUpdate(myTracksUpdateMessage: MyTracksUpdateMessage) {
        // Reloading the favourites makes the setter filter and sort them again; then the button,
        // the title and the visible view are refreshed.
        adapter.mTracks = favoriteManager.getMyFavorites().toMutableList()
        if (!isDownloadingAll) {
            updateDownloadAllButton()
        }
        updateContent()
    }

    /**
     * An inner class, so it can read the fragment's sortCriteria, its injected managers and its
     * layoutInflater. mTracks holds every favourite; filteredList is the filtered and sorted copy,
     * and the rows and the item count use only filteredList.
     */
    inner class MyTracksAdapter(
        private val onFavoriteClickListener: (Favorite) -> Unit,
        val onMoreClickListener: (track: Favorite, playController: DownloadedTrack) -> Unit
    ) : RecyclerView.Adapter<MyTrackViewHolder>() {
        @SuppressLint("NotifyDataSetChanged")
        var mTracks = mutableListOf<Favorite>()
            set(songs) {
                // Each assignment replaces filteredList's contents with the new list, applies the
                // current filter, then sorts, which also notifies the RecyclerView.
                field = songs
                filteredList.clear()
                filteredList.addAll(mTracks)
                filterTracks()
                sortTracks()
            }
        val filteredList = mutableListOf<Favorite>()

        private var filter = TrackFilter()
        /**
         * Stores the new flag, rebuilds filteredList from mTracks, then filters and sorts it. It
         * returns true when no track passes. hideRestricted does the same for its own flag.
         */
        fun hideFull(hide: Boolean) = filter.copy(hideFull = hide).let {
            if (filter != it) {
                filter = it
            }
            filteredList.clear()
            filteredList.addAll(mTracks)
            filterTracks()
            sortTracks()
            filteredList.isEmpty()
        }

        fun hideRestricted(hide: Boolean) = filter.copy(hideRestricted = hide).let {
            if (filter != it) {
                filter = it
            }
            filteredList.clear()
            filteredList.addAll(mTracks)
            filterTracks()
            sortTracks()
            filteredList.isEmpty()
        }

        private fun filterTracks() {
            with(filteredList) {
                // hideFull drops FULL kits and hideRestricted drops every other kit type, so with
                // both set the list ends up empty.
                if (filter.hideFull) {
                    removeAll { it.kitType == KitType.FULL }
                }
                if (filter.hideRestricted) {
                    removeAll { it.kitType != KitType.FULL }
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun sortTracks() {
            // An empty list needs no sort but still notifies, so rows from before are cleared.
            if (filteredList.isEmpty()) {
                notifyDataSetChanged()
            } else {
                // Nullable keys sort with null below any value, so favourites without a target
                // come first in ascending sorts and last in descending ones.
                when (sortCriteria.first) {
                    SortCriteria.TITLE -> {
                        if (sortCriteria.second) {
                            filteredList.sortByDescending { it.songItem.target?.title }
                        } else {
                            filteredList.sortBy { it.songItem.target?.title }
                        }
                    }
                    SortCriteria.ARTIST -> {
                        if (sortCriteria.second) {
                            filteredList.sortByDescending { it.songItem.target?.artist }
                        } else {
                            filteredList.sortBy { it.songItem.target?.artist }
                        }
                    }
                    SortCriteria.PURCHASE -> {
                        // the last play date of a downloaded track replaces its added date
                        filteredList.forEach { myTrack ->
                            downloadedJamDao.get(myTrack.id, false)?.lastPlay?.let {
                                myTrack.dateAdded = it
                            }
                        }
                        // Kotlin's sorts on a MutableList are stable, so the second sort sets the
                        // order and the first only orders ties. Tracks are ranked by the song
                        // item's dateAdded, and equal dates keep the favourites' own dates oldest
                        // first. With the flag set the song dates run oldest first; without it,
                        // newest first.
                        if (sortCriteria.second) {
                            filteredList.sortBy { it.dateAdded?.time }
                            filteredList.sortBy { it.songItem.target?.dateAdded?.time }
                        } else {
                            filteredList.sortBy { it.dateAdded?.time }
                            filteredList.sortByDescending { it.songItem.target?.dateAdded?.time }
                        }
                    }
                    SortCriteria.BPM -> {
                        if (sortCriteria.second) {
                            filteredList.sortByDescending { it.songItem.target?.bpm }
                        } else {
                            filteredList.sortBy { it.songItem.target?.bpm }
                        }
                    }
                    SortCriteria.LIMITED -> {
                        if (sortCriteria.second) {
                            // The same two-pass pattern: the drunk value of the best chords
                            // descriptor decides the order, and among equal values non-FULL kits
                            // come before FULL ones, since false sorts before true.
                            filteredList.sortBy { it.kitType == KitType.FULL }
                            filteredList.sortBy { it.songItem.target?.bestChordsDescriptor()?.drunk!! }
                        } else {
                            filteredList.sortBy { it.kitType == KitType.FULL }
                            filteredList.sortByDescending { it.songItem.target?.bestChordsDescriptor()?.drunk!! }
                        }
                    }
                    SortCriteria.CHORDS_PENDING -> {
                        if (sortCriteria.second) {
                            // Here the similarity value decides the order, highest first when the
                            // flag is set. Among ties, non-FULL kits come before FULL ones.
                            filteredList.sortBy { it.kitType == KitType.FULL }
                            filteredList.sortByDescending { it.songItem.target?.bestChordsDescriptor()?.similarity!! }
                        } else {
                            filteredList.sortBy { it.kitType == KitType.FULL }
                            filteredList.sortBy { it.songItem.target?.bestChordsDescriptor()?.similarity!! }
                        }
                    }
                }
                notifyDataSetChanged()
            }
        }

        override fun onBindViewHolder(holder: MyTrackViewHolder, position: Int) {
            filteredList[position].let {
                // The download state is looked up by the favourite's id on every bind, so a row
                // redrawn by notifyTrackUpdated shows current progress.
                holder.setTrack(it, jamManager.getDownloadState(it.id, false))
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ) = MytrackItemBinding.inflate(layoutInflater, parent, false).apply {
            // Forces full width on the inflated row before it is wrapped in the holder.
            root.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }.let {
            MyTrackViewHolder(
                requireContext(),
                eventBus,
                jamManager,
                it,
                userManager,
                purchasedManager,
                onFavoriteClickListener,
                onMoreClickListener
            )
        }

        fun notifyTrackUpdated(trackId: Long) {
            // indexOfFirst gives -1 when the track is filtered out or absent, and then no row is
            // redrawn.
            val position = filteredList.indexOfFirst { it.id == trackId }
            if (position >= 0) {
                adapter.notifyItemChanged(position)
            }
        }

        override fun getItemCount(): Int {
            return filteredList.size
        }

    }
}
