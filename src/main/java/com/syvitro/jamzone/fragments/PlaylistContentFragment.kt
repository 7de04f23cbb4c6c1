/*
 * Shows one catalog playlist's songs in a grid. The track list is fetched once per fragment
 * instance, and the view fades from a loading view to the list when the tracks arrive. onCreate
 * reads the playlist from the arguments, builds the song adapter and starts the fetch, so the
 * adapter and request survive view recreation. onViewCreated attaches that adapter and a grid to
 * each new view, and repeats the crossfade if the content has already arrived. Tapping a song
 * posts a LaunchPlayer event and then the song itself on the event bus; the overflow button opens
 * the track menu.
 */
package com.syvitro.jamzone.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentPlaylistContentBinding
import com.syvitro.jamzone.model.CatalogPlaylist
import com.syvitro.jamzone.service.analytics.LaunchPlayer
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.service.catalog.CatalogManager
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.vote.VoteManager
import com.syvitro.jamzone.ui.moremenu.MenuConfig
import com.syvitro.jamzone.ui.moremenu.MenuConfigType
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class PlaylistContentFragment : Fragment(R.layout.fragment_playlist_content) {

    private val eventBus: EventBus by inject()
    private val favoriteManager: FavoriteManager by inject()
    private val votesManager: VoteManager by inject()
    private val catalogManager: CatalogManager by inject()


    private val binding by viewBinding(FragmentPlaylistContentBinding::bind)
    private val activityViewModel: MainActivityViewModel by activityViewModels()

    private lateinit var adapter: SongAdapter
    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Starts as the navigation argument and is swapped in onCreate for the catalog's copy with the
     * same id when the catalog has one.
     */
    private lateinit var playlist: CatalogPlaylist

    /**
     * Stays empty until onViewCreated fills it; crossfade receives this list as the set of views
     * it switches between.
     */
    private var allViews = listOf<View>()

    /**
     * Set once the songs are in the adapter, so a later recreated view can show the list without
     * fetching again.
     */
    private var contentLoaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The non-null cast throws if the argument is missing or of another type, so callers must
        // pass it under PLAYLIST.
        @Suppress("DEPRECATION")
        playlist = arguments?.getSerializable(PLAYLIST) as CatalogPlaylist

        adapter = SongAdapter(
            context = requireContext(),
            favoriteManager = favoriteManager,
            voteManager = votesManager,
            fillWidth = true,
            menuMoreListener = {
                findNavController().navigate(
                    MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(
                        MenuConfig(
                            type = MenuConfigType.TRACK,
                            songItem = it,
                            origin = "playlist_${playlist.id}",
                        ),
                    ),
                )
            },
            handler = {
                eventBus.post(
                    LaunchPlayer(
                        origin = "playlist_${playlist.id}",
                        song = it,
                    ),
                )
                eventBus.post(it)
            },
        )

        // The fetch only needs the id, which the catalog lookup below keeps the same, so starting
        // it first changes nothing.
        getContent(playlist.id)

        catalogManager.getCatalogPlaylistById(playlist.id)?.let {
            playlist = it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            playlistTitle.text = playlist.name
            imvBackArrow.setOnClickListener {
                findNavController().popBackStack()
            }

            playlistContent.adapter = adapter

            gridLayoutManager =
                GridLayoutManager(context, resources.getInteger(R.integer.song_list_columns))
            playlistContent.layoutManager = gridLayoutManager
            playlistContent.addItemDecoration(
                SongDecoration(
                    left = resources.getDimensionPixelSize(R.dimen.song_cell_margin),
                    right = resources.getDimensionPixelSize(R.dimen.song_cell_margin),
                )
            )
            allViews = listOf<ViewGroup>(
                playlistContent,
                loadingView.loadingView
            )
        }
        // getContent runs only from onCreate, so a view rebuilt after the data arrived must repeat
        // the switch away from the loading view here.
        if (contentLoaded) {
            crossfade(
                newView = binding.playlistContent,
                viewList = allViews
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Re-reads the column count for the new configuration and keeps the existing layout
        // manager; before any view exists the manager is null and nothing changes.
        gridLayoutManager?.spanCount = resources.getInteger(R.integer.song_list_columns)
    }

    override fun onResume() {
        super.onResume()
        // Posted on every resume, including a return from the more-menu sheet.
        eventBus.post(PageView(
            activity = activity,
            name = "Explore Playlist ${playlist.name}"
        ))
        // Keeps the DISCOVER tab selected while this screen is shown.
        activityViewModel.setSelectedTab(TabList.DISCOVER)
    }

    private fun getContent(playlistId: Long) {
        // The block starts only once the fragment is resumed, so the view and binding exist when
        // it touches them. It is cancelled when the lifecycle is destroyed.
        lifecycleScope.launchWhenResumed {
            catalogManager.getPlaylistContent(playlistId).let { catalogPlaylistResponse ->
                catalogPlaylistResponse.data?.let {
                    // A null payload or an unsuccessful response leaves the loading view in place,
                    // and nothing retries.
                    if (catalogPlaylistResponse.success) {
                        crossfade(
                            newView = binding.playlistContent,
                            viewList = allViews
                        )
                        adapter.songs = it.songs
                        contentLoaded = true
                        binding.playlistTitle.text = playlist.name
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Bundle key under which the caller passes the serialized CatalogPlaylist.
         */
        private const val PLAYLIST = "playlist"
    }
}
