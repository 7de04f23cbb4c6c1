/*
 * Shows one catalog song list, free, popular or new as chosen by the navigation argument, in a
 * grid that loads from CatalogManager page by page and is narrowed by a ListFilter. Each resume
 * clears the loaded songs and fetches the first page. Reaching the bottom fetches the next page
 * and appends it to originalContent, which the adapter shows through the current filter. While
 * resumed, the fragment listens on the EventBus for new filters and whole song lists, and it posts
 * page views, player launches and the loaded content.
 */
package com.syvitro.jamzone.fragments

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentSongListBinding
import com.syvitro.jamzone.fragments.discover.filter.PlaylistFilterFragment
import com.syvitro.jamzone.model.CatalogSongList
import com.syvitro.jamzone.model.ListFilter
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SongType
import com.syvitro.jamzone.model.SongsList
import com.syvitro.jamzone.service.analytics.LaunchPlayer
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.search.SearchManager
import com.syvitro.jamzone.service.vote.VoteManager
import com.syvitro.jamzone.ui.moremenu.MenuConfig
import com.syvitro.jamzone.ui.moremenu.MenuConfigType
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

val FILTER_TAG = "filter"

class SongListFragment : Fragment(R.layout.fragment_song_list) {

    companion object {

        /**
         * Number of songs per catalog page; the scroll listener turns page numbers into offsets
         * with it.
         */
        const val pageSize = 50

        private const val FREE = "free"
        private const val FILTER = "filter"
    }

    private val favoriteManager: FavoriteManager by inject()
    private val votesManager: VoteManager by inject()
    private val eventBus: EventBus by inject()
    private val catalogManager: CatalogManager by inject()
    private val searchManager: SearchManager by inject()

    private val args: SongListFragmentArgs by navArgs()

    private val binding: FragmentSongListBinding by viewBinding(FragmentSongListBinding::bind)
    private lateinit var adapter: SongAdapter
    private lateinit var request: SongListRequest
    private val activityViewModel: MainActivityViewModel by activityViewModels()
    private var gridLayoutManager: GridLayoutManager? = null

    private lateinit var listFilter: ListFilter
    private var page = 0
    private var allViews: List<View> = emptyList()
    /**
     * Holds all songs loaded so far across pages, before filtering; the adapter shows a filtered
     * copy.
     */
    private val originalContent = mutableListOf<SongItem>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The request and an empty filter are set here so they exist before the view is built and
        // before the first resume uses them.
        request = args.songListRequest
        listFilter = ListFilter(context, listOf())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        allViews = listOf(binding.songlist, binding.loadingView.loadingView)
        // The loading view is shown first, and the list appears only after a load or filter
        // finishes.
        crossfade(binding.loadingView.loadingView, allViews)

        // Long press and the more icon open the track menu, passing the list kind as the menu
        // origin.
        val gotoTrackDetails = { song: SongItem ->
            val request = when (request) {
                SongListRequest.FREE -> FREE
                SongListRequest.POPULAR -> "popular"
                SongListRequest.NEW -> "new"
            }
            findNavController().navigate(
                MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(
                    MenuConfig(
                        MenuConfigType.TRACK,
                        songItem = song,
                        origin = request
                    )
                )
            )
        }

        val playSong = { song: SongItem ->
            val source = when (request) {
                SongListRequest.FREE -> FREE
                SongListRequest.POPULAR -> "popular"
                SongListRequest.NEW -> "new"
            }
            eventBus.post(LaunchPlayer(source, song))
            eventBus.post(song)
        }

        adapter = SongAdapter(
            requireContext(),
            favoriteManager,
            votesManager,
            true,
            gotoTrackDetails,
            playSong
        )

        // Layouts that have a back arrow use it; otherwise the title itself pops the back stack.
        binding.imvBackArrow?.let {
            it.setOnClickListener { findNavController().popBackStack() }
        } ?: binding.songListTitle.setOnClickListener { findNavController().popBackStack() }

        binding.songlist.adapter = adapter
        // The column count comes from a resource so it can differ between configurations;
        // onConfigurationChanged reapplies it.
        val columns = resources.getInteger(R.integer.song_list_columns)
        gridLayoutManager = GridLayoutManager(context, columns)
        binding.songlist.layoutManager = gridLayoutManager
        val margin = resources.getDimensionPixelSize(R.dimen.song_cell_margin)
        val sep = resources.getDimensionPixelSize(R.dimen.song_cell_margin)
        binding.songlist.addItemDecoration(SongDecoration(0, sep, 0, margin))
        binding.songlist.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Load the next page when the bottom is reached and no search filter is active
                if (recyclerView.canScrollVertically(1).not()) listFilter.filterName?.let { } ?: run {
                    // Each step advances the offset by pageSize. After the first page, page
                    // becomes 1 and the next request starts at offset 1 * 50 = 50, then 100.
                    page++
                    val offset = page * pageSize
                    when (request) {
                        SongListRequest.FREE -> fetchCatalogFree(offset)
                        SongListRequest.POPULAR -> fetchCatalogTop(offset)
                        SongListRequest.NEW -> fetchCatalogNew(offset)
                    }
                }
            }
        })

        // The filter controls exist only in some layouts, hence the safe calls, and they are shown
        // only for the popular list.
        if (request == SongListRequest.POPULAR) {
            binding.songListShowFilters?.toVisible()
            binding.songListFilter?.toVisible()
        }

        binding.songListShowFilters?.setOnClickListener {
            val action = SongListFragmentDirections
                .actionSongListFragmentToPlaylistFilterFragment()
                .setDefaultFilter(listFilter)
            findNavController().navigate(action)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the column count for the new configuration, since the grid manager was built
        // with the old value.
        gridLayoutManager?.spanCount = resources.getInteger(R.integer.song_list_columns)
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so filter and song-list events
        // reach this fragment only while it is resumed.
        eventBus.register(this)
        // Each resume loads the first page again, so the pages loaded before are dropped.
        page = 0
        originalContent.clear()
        when (request) {
            SongListRequest.FREE -> {
                eventBus.post(PageView(activity, "Explore Free"))
                binding.songListTitle.setText(R.string.explore_free_tracks)
                fetchCatalogFree()
            }
            SongListRequest.POPULAR -> {
                eventBus.post(PageView(activity, "Explore Popular"))
                binding.songListTitle.setText(R.string.explore_popular_tracks)
                fetchCatalogTop()
            }
            SongListRequest.NEW -> {
                eventBus.post(PageView(activity, "Explore New"))
                binding.songListTitle.setText(R.string.explore_section_new)
                fetchCatalogNew()
            }
        }
        activityViewModel.setSelectedTab(TabList.DISCOVER)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    private fun fetchCatalogFree(offset: Int = 0) {
        // launchWhenResumed suspends the work while the fragment is not resumed, so results are
        // not applied to a paused screen.
        lifecycleScope.launchWhenResumed {
            processCatalogSongList(catalogManager.getCatalogFree(offset = offset))
        }
    }

    private fun fetchCatalogTop(offset: Int = 0) {
        lifecycleScope.launchWhenResumed {
            childFragmentManager.findFragmentById(R.id.song_list_filter)
            processCatalogSongList(catalogManager.getCatalogTop(offset = offset))
        }
    }

    private fun fetchCatalogNew(offset: Int = 0) {
        lifecycleScope.launchWhenResumed {
            processCatalogSongList(catalogManager.getCatalogNew(offset = offset))
        }
    }

    private fun processCatalogSongList(catalogSongList: CatalogSongList?) {
        // A null result changes nothing, so the loading view stays visible and no content is
        // added.
        catalogSongList?.let { songList ->
            setOriginalContent(
                songList.songs.toMutableList().apply {
                    // Suggestion items are dropped before they reach originalContent, so catalog
                    // pages add no suggestions to this list.
                    removeIf { it.type == SongType.suggestion }
                }
            )
            // The filter is rebuilt over all loaded songs after setOriginalContent has already
            // applied the previous filter to them.
            listFilter = ListFilter(requireContext(), originalContent)
            crossfade(binding.songlist, allViews)
        }
    }

    private fun setOriginalContent(value: List<SongItem>) {
        // Appends rather than replaces, so successive pages accumulate; onResume and onSongsList
        // clear the list first when they want a fresh start.
        originalContent.addAll(value)
        eventBus.post(originalContent)
        adapter.songs = listFilter.filterSongs(originalContent).toMutableList()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onListFilter(filter: ListFilter) {
        // The filter is kept so later pages use it, and a non-null filterName also stops scroll
        // paging.
        listFilter = filter
        crossfade(binding.loadingView.loadingView, allViews)

        // With a name set, results come from a search instead of the loaded pages; without one,
        // the loaded songs are refiltered locally.
        filter.filterName?.let {
            lifecycleScope.launchWhenResumed {
                val res = searchManager.searchSong(it, false)
                res.data?.let { catalogSongList ->
                    adapter.songs = filter.filterSongs(catalogSongList.songs.toMutableList())
                }
                // The list is shown again even when the search returns no data, which leaves the
                // previous songs in the adapter.
                crossfade(binding.songlist, allViews)
            }
        } ?: run {
            adapter.songs = filter.filterSongs(originalContent)
            crossfade(binding.songlist, allViews)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSongsList(event: SongsList) {
        originalContent.clear()
        listFilter = event.filter
        setOriginalContent(event.songs.toMutableList())
        // The embedded filter view, when this layout has one, is updated to match the event's
        // filter.
        childFragmentManager.findFragmentById(R.id.song_list_filter)?.let {
            (it as PlaylistFilterFragment).setFilter(event.filter)
        }
        crossfade(binding.songlist, allViews)
    }
}
