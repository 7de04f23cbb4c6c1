/*
 * Builds the discover screen from four horizontal rows (free, new, popular, playlists), each
 * inflated from its own layout and appended to contentView. The row order depends on the user's
 * token and subscription level. onViewCreated creates the adapters and bindings, calls addViews,
 * wires each row, and starts getCatalog. getCatalog fills every row from one catalog request and
 * crossfades between the loading, content and error views held in contentViews. Item taps from the
 * three song adapters post a LaunchPlayer event and the tapped item on the event bus, while the
 * "show" buttons and the more-menu navigate.
 */
package com.syvitro.jamzone.fragments

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentDiscoverBinding
import com.syvitro.jamzone.databinding.LayoutFreeTracksBinding
import com.syvitro.jamzone.databinding.LayoutNewBinding
import com.syvitro.jamzone.databinding.LayoutPlaylistsBinding
import com.syvitro.jamzone.databinding.LayoutPopularBinding
import com.syvitro.jamzone.model.CatalogPlaylistList
import com.syvitro.jamzone.model.CatalogSongList
import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SubscriptionLevel
import com.syvitro.jamzone.service.analytics.LaunchPlayer
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.service.catalog.DiscoverMapType
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.service.vote.VoteManager
import com.syvitro.jamzone.ui.moremenu.MenuConfig
import com.syvitro.jamzone.ui.moremenu.MenuConfigType
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.isTablet
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import timber.log.Timber

class DiscoverFragment : Fragment(R.layout.fragment_discover) {

    private val favoriteManager: FavoriteManager by inject()
    private val voteManager: VoteManager by inject()
    private val eventBus: EventBus by inject()
    private val catalogManager: CatalogManager by inject()
    private val userManager: UserManager by inject()
    private val jamManager: JamManager by inject()
    private val binding by viewBinding(FragmentDiscoverBinding::bind)
    private val activityViewModel by activityViewModels<MainActivityViewModel>()

    private lateinit var freeAdapter: SongAdapter
    private lateinit var newsAdapter: SongAdapter
    private lateinit var popularAdapter: SongAdapter
    private lateinit var playlistAdapter: PlaylistAdapter

    /**
     * All three SongAdapters share this listener, which opens the more-menu bottom sheet for a
     * track with origin "explore".
     */
    private var menuMoreListener: (SongItem) -> Unit = {
        findNavController().navigate(MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(MenuConfig(MenuConfigType.TRACK, songItem = it, origin = "explore")))
    }

    /**
     * Stays empty until onViewCreated assigns it, and crossfade receives it as the set of views to
     * switch between.
     */
    private var contentViews: List<View> = emptyList()

    /**
     * These row bindings are created in onViewCreated and set back to null in onDestroy, so any
     * code reading them has to cope with null.
     */
    private var newBinding: LayoutNewBinding? = null
    private var popularBinding: LayoutPopularBinding? = null
    private var playlistsBinding: LayoutPlaylistsBinding? = null
    private var freeTracksBinding: LayoutFreeTracksBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAppBar()

        /*
        Create Recyclerviews
         */

        freeAdapter = SongAdapter(
          requireContext(),
          favoriteManager,
          voteManager,
          menuMoreListener = menuMoreListener,
          handler = {
            eventBus.post(LaunchPlayer("explore", it))
            eventBus.post(it)
          })

        // The rows are inflated without a parent, and addViews attaches their roots, so all four
        // must exist before addViews runs.
        freeTracksBinding = LayoutFreeTracksBinding.inflate(layoutInflater)
        playlistsBinding = LayoutPlaylistsBinding.inflate(layoutInflater)
        popularBinding = LayoutPopularBinding.inflate(layoutInflater)
        newBinding = LayoutNewBinding.inflate(layoutInflater)
        addViews()

        freeTracksBinding?.let { freeBinding ->
            freeBinding.discoverFree.run {
                adapter = freeAdapter
                layoutManager = LinearLayoutManager(this@DiscoverFragment.context, LinearLayoutManager.HORIZONTAL, false)
                // Each row gets a left gap of song_cell_margin pixels per item through
                // SongDecoration.
                addItemDecoration(SongDecoration(left = resources.getDimensionPixelSize(R.dimen.song_cell_margin)))
            }

            freeBinding.showFree.setOnClickListener {
                // Opens the full song list with the FREE request; the popular and new rows do the
                // same with POPULAR and NEW.
                findNavController().navigate(DiscoverFragmentDirections.actionDiscoverFragmentToSongListFragment(SongListRequest.FREE))
            }
        }

        popularAdapter = SongAdapter(
          requireContext(),
          favoriteManager,
          voteManager,
          menuMoreListener = menuMoreListener,
          handler = {
            eventBus.post(LaunchPlayer("explore", it))
            eventBus.post(it)
          })
        popularBinding?.let { popularBinding ->
            popularBinding.discoverPaid.run {
                adapter = popularAdapter
                layoutManager = LinearLayoutManager(this@DiscoverFragment.context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SongDecoration(left = resources.getDimensionPixelSize(R.dimen.song_cell_margin)))
            }

            popularBinding.showPopular.setOnClickListener {
                findNavController().navigate(DiscoverFragmentDirections.actionDiscoverFragmentToSongListFragment(SongListRequest.POPULAR))
            }
        }

        playlistAdapter = PlaylistAdapter(requireContext(), eventBus)
        playlistsBinding?.let { playlistsBinding ->
            playlistsBinding.discoverPlaylists.run {
                adapter = playlistAdapter
                layoutManager = LinearLayoutManager(this@DiscoverFragment.context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SongDecoration(left = resources.getDimensionPixelSize(R.dimen.song_cell_margin)))
            }
        }

        newsAdapter = SongAdapter(
          requireContext(),
          favoriteManager,
          voteManager,
          menuMoreListener = menuMoreListener,
          handler = {
            eventBus.post(LaunchPlayer("explore", it))
            eventBus.post(it)
          })

        newBinding?.let { newBinding ->
            newBinding.discoverNew.run {
                adapter = newsAdapter
                layoutManager = LinearLayoutManager(this@DiscoverFragment.context, LinearLayoutManager.HORIZONTAL, false)
                addItemDecoration(SongDecoration(left = resources.getDimensionPixelSize(R.dimen.song_cell_margin)))
            }
            newBinding.showNew.setOnClickListener {
                // Only this row catches IllegalArgumentException, which NavController throws when
                // the action is not reachable from the current destination. In that case it logs
                // and ignores the click instead of crashing.
                try {
                    findNavController().navigate(DiscoverFragmentDirections.actionDiscoverFragmentToSongListFragment(SongListRequest.NEW))
                } catch (ex: IllegalArgumentException) {
                    Timber.d("Can't find destination")
                }
            }
        }

        // Retry first shows the loading view again, then repeats the catalog request; the outcome
        // switches to content or error.
        binding.viewError.retryButton.setOnClickListener {
            crossfade(binding.loadingView.loadingView, contentViews)
            getCatalog()
        }

        binding.viewError.btnGoToMyLibrary.setOnClickListener {
            findNavController().navigate(MainNavGraphDirections.actionGlobalLibraryFragment())
        }

        // The request is started before contentViews is assigned on the next line. This works
        // because launchWhenResumed holds the coroutine until the fragment is resumed, which
        // happens after onViewCreated returns.
        getCatalog()
        contentViews = listOf(binding.loadingView.loadingView, binding.contentView, binding.viewError.root)
        crossfade(binding.loadingView.loadingView, contentViews)
    }

    override fun onPause() {
        super.onPause()

        eventBus.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the activity's tab state shows Discover again after returning
        // from another screen.
        activityViewModel.setSelectedTab(TabList.DISCOVER)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops the row bindings so their views are not held once the fragment is destroyed.
        freeTracksBinding = null
        playlistsBinding = null
        popularBinding = null
        newBinding = null
    }

    private fun initAppBar() {
        // The custom app bar is set up only on non-tablets. inclAppBar is nullable, so a layout
        // without it is skipped.
        if (!isTablet()) {
            binding.inclAppBar?.let { inclAppBar ->
                inclAppBar.root.toVisible()
                inclAppBar.btnSettings.toVisible()
                inclAppBar.btnSettings.setOnClickListener {
                    findNavController().navigate(MainNavGraphDirections.actionGlobalMyAccountFragment())
                }
                inclAppBar.titleMiddle.text = getString(R.string.menu_explore)
            }
        }
    }

    private fun getCatalog() {
        // launchWhenResumed suspends the block whenever the fragment is not resumed and resumes it
        // when it is, so UI updates happen only while the screen is active.
        lifecycleScope.launchWhenResumed {
            // The number of songs requested per section comes from the discover_songs integer
            // resource.
            val catalog = catalogManager.getCatalog(resources.getInteger(R.integer.discover_songs))

            // A null catalog is the only failure signal handled here and shows the error view. A
            // non-null catalog shows content even if some sections are missing.
            if (catalog != null) {
                crossfade(binding.contentView, contentViews)
                // Each map entry is routed to its adapter by key, and a key absent from the map
                // leaves that row unchanged. The casts expect FREE, NEW and TOP to hold
                // CatalogSongList and PLAYLIST to hold CatalogPlaylistList; any other pairing
                // throws ClassCastException.
                for ((k, v) in catalog) {
                    when (k) {
                        DiscoverMapType.FREE -> freeAdapter.songs = (v as CatalogSongList).songs
                        DiscoverMapType.NEW -> newsAdapter.songs = (v as CatalogSongList).songs
                        DiscoverMapType.TOP -> popularAdapter.songs = (v as CatalogSongList).songs
                        DiscoverMapType.PLAYLIST -> playlistAdapter.playlists = (v as CatalogPlaylistList).playlists
                    }
                }
            } else {
                crossfade(binding.viewError.root, contentViews)
            }
        }
    }

    private fun addViews() {
        val fallbackList: List<LinearLayout?>
        // Cases are checked in order, so an invalid token wins over any subscription level.
        // Example: a valid token with a level above NONE gives new, popular, playlists, free; a
        // valid token at NONE gives free, popular, playlists, new.
        when {
            !userManager.token.isValid -> fallbackList = listOf(
              freeTracksBinding?.root,
              playlistsBinding?.root,
              popularBinding?.root,
              newBinding?.root
              )
            userManager.subscriptionLevel > SubscriptionLevel.NONE -> fallbackList = listOf(
              newBinding?.root,
              popularBinding?.root,
              playlistsBinding?.root,
              freeTracksBinding?.root
              )
            else -> fallbackList = listOf(
              freeTracksBinding?.root,
              popularBinding?.root,
              playlistsBinding?.root,
              newBinding?.root
              )
        }

        // Roots are appended in list order, so the first entry is added to contentView first.
        fallbackList.forEach { linearLayout -> binding.contentView.addView(linearLayout) }
    }
}
