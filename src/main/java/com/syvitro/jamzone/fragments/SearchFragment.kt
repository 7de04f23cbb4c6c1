/*
 * Searches songs and shows the results in a grid, with loading, no-results and history views
 * sharing one screen area through crossfades. Submitting the field or picking a history entry
 * calls search(), which asks SearchManager in a coroutine and fills SongAdapter. lastSearch holds
 * the query whose results are shown; it is saved with the instance state and read back, and
 * onResume then chooses between the navigation query, the restored query, or an empty field with
 * the keyboard and history. The event bus is registered only from onResume to onPause; while
 * registered, vote updates refresh the cells, and tapping a song posts events to start playback.
 */
package com.syvitro.jamzone.fragments

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import com.syvitro.jamzone.MainActivityViewModel
import com.syvitro.jamzone.MainNavGraphDirections
import com.syvitro.jamzone.R
import com.syvitro.jamzone.TabList
import com.syvitro.jamzone.databinding.FragmentSearchBinding
import com.syvitro.jamzone.service.analytics.AnalyticsManager
import com.syvitro.jamzone.service.analytics.LaunchPlayer
import com.syvitro.jamzone.service.analytics.PageView
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.jam.JamManager
import com.syvitro.jamzone.service.search.SearchManager
import com.syvitro.jamzone.service.vote.VoteManager
import com.syvitro.jamzone.service.vote.VoteUpdateEvent
import com.syvitro.jamzone.ui.moremenu.MenuConfig
import com.syvitro.jamzone.ui.moremenu.MenuConfigType
import com.syvitro.jamzone.ui.toVisible
import com.syvitro.jamzone.utils.crossfade
import com.syvitro.jamzone.utils.hideViews
import com.syvitro.jamzone.utils.isTablet
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import androidx.fragment.app.Fragment

class SearchFragment : Fragment(R.layout.fragment_search) {

    private val searchManager: SearchManager by inject()
    private val favoriteManager: FavoriteManager by inject()
    private val votesManager: VoteManager by inject()
    private val eventBus: EventBus by inject()
    private val analyticsManager: AnalyticsManager by inject()
    private val jamManager: JamManager by inject()

    private val binding by viewBinding(FragmentSearchBinding::bind)

    private val activityViewModel: MainActivityViewModel by activityViewModels()

    private val args: SearchFragmentArgs by navArgs<SearchFragmentArgs>()

    /**
     * Built in onAttach, which runs before onViewCreated attaches it to the results list; it is
     * lateinit because it needs the attached context.
     */
    private lateinit var searchResultsAdapter: SongAdapter
    private var searchHistoryAdapter: StringAdapter? = null
    /**
     * Kept so onConfigurationChanged can change the column count without rebuilding the list.
     */
    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Query passed through navigation; onResume uses it once and then sets it to null, so later
     * resumes fall back to lastSearch.
     */
    private var textToSearchFromArguments: String? = null
    /**
     * Query whose results are shown; saved under ARG_SEARCH and compared in search() to skip
     * repeating the same request.
     */
    private var lastSearch: String? = null
    /**
     * True only from onViewStateRestored to the end of the next onResume, where it makes search()
     * send the request again even for an unchanged query.
     */
    private var restoredFromState = false

    /**
     * Views that share one screen area; each crossfade call passes this list along with the view
     * to show. It stays empty until onViewCreated fills it.
     */
    private var contentViews: List<View> = emptyList()

    companion object {
        const val ARG_SEARCH = "SEARCH"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tapping a song posts a LaunchPlayer event tagged "search" and then the song itself; the
        // more button opens the bottom sheet with a TRACK config for that song.
        searchResultsAdapter = SongAdapter(
            context = layoutInflater.context,
            favoriteManager = favoriteManager,
            voteManager = votesManager,
            fillWidth = true,
            menuMoreListener = { songItem ->
                val config = MenuConfig(MenuConfigType.TRACK, null, null, songItem, null, origin = "search")
                findNavController().navigate(MainNavGraphDirections.actionGlobalMoreMenuBottomSheetDialogFragment(config))
            },
            handler = { song ->
               eventBus.post(LaunchPlayer(origin = "search", song))
                eventBus.post(song)
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each '+' in the argument becomes a space, so "daft+punk" is searched as "daft punk".
        textToSearchFromArguments = args.textToSearch?.replace('+', ' ')
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAppBar()
        // The keyboard action always forces a request, even when the text equals lastSearch.
        binding.searchText.setOnEditorActionListener { textView, _, _ ->
            updateSearchClear()
            search(textView.text.toString(), true)
            true
        }
        binding.searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            // Keeps the clear button visible only while the field holds text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = updateSearchClear()
            override fun afterTextChanged(s: Editable?) = Unit
        })
        binding.searchClear.setOnClickListener { clearSearch() }

        binding.searchResults.apply {
            adapter = searchResultsAdapter
            // The column count comes from a resource, so it can differ by screen configuration.
            gridLayoutManager = GridLayoutManager(context, resources.getInteger(R.integer.search_columns))
            layoutManager = gridLayoutManager
            addItemDecoration(
                SongDecoration(
                    bottom = resources.getDimensionPixelSize(R.dimen.song_cell_margin),
                    left = resources.getDimensionPixelSize(R.dimen.song_cell_margin)
                )
            )
        }

        searchHistoryAdapter = StringAdapter(layoutInflater.context).also {
            binding.searchHistoryList.adapter = it
            binding.searchHistoryList.setOnItemClickListener { _, _, position, _ ->
                val item = searchHistoryAdapter?.content?.get(position) ?: ""
                binding.searchText.apply {
                    setText(item)
                    setSelection(item.length)
                }
                search(item)
            }
        }

        binding.searchHistoryClear.setOnClickListener {
            // Clears both the stored history and the list's copy, so the list empties without
            // reloading.
            searchManager.clearHistory()
            searchHistoryAdapter?.content = emptyList()
        }

        contentViews = listOf(
            binding.searchResults,
            binding.searchNoResults,
            binding.loadingView.loadingView,
            binding.searchHistory
        )

    }

    /**
     * Gestion de l'ajout des colonnes en cas de changement de configuration
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        gridLayoutManager?.spanCount = resources.getInteger(R.integer.search_columns)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // lastSearch may be null here; onViewStateRestored ignores null or blank values.
        outState.putString(ARG_SEARCH, lastSearch)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.getString(ARG_SEARCH)?.also {
            // Blank queries are dropped, so onResume falls through to the empty-field branch.
            if (it.isNotBlank()) {
            lastSearch = it
            restoredFromState = true
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // Registered here and unregistered in onPause, so vote events only reach this fragment
        // while it is resumed.
        eventBus.register(this)
        when {
            // A query from the navigation arguments takes precedence over any restored one.
            !textToSearchFromArguments.isNullOrBlank() -> {
                search(textToSearchFromArguments!!, restoredFromState)
                // Set at once rather than when the request finishes, so state saved before the
                // results arrive still keeps this query.
                lastSearch = textToSearchFromArguments!!
                // setText also fires the TextWatcher, which shows the clear button.
                binding.searchText.setText(textToSearchFromArguments)
                textToSearchFromArguments = null
            }
            // This restores the query. It is forced only after recreation from saved state, when the
            // adapter is new; otherwise search() only shows the existing results.
            lastSearch != null -> {
                binding.searchText.setText(lastSearch)
                search(lastSearch!!, restoredFromState)
            }
            else -> {
                binding.searchText.requestFocus()
                val inputMethodManager =
                    requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(binding.searchText, InputMethodManager.SHOW_IMPLICIT)
                // Empties the field and shows the history, or hides every content view when the
                // history is empty.
                clearSearch()
            }
        }
        // Reset so that a later resume, such as returning from another screen, does not force a
        // new request.
        restoredFromState = false
        eventBus.post(PageView(activity, "Search"))
        // On tablets the search tab is marked as selected only when no query came in through the
        // arguments.
        if (isTablet() && args.textToSearch == null) activityViewModel.setSelectedTab(TabList.SEARCH)
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    private fun initAppBar() {
        // The app bar inside the fragment, with its settings button, is shown only when not on a
        // tablet.
        if (!isTablet()) {
            binding.inclAppBar.apply {
                root.toVisible()
                btnSettings.toVisible()
                btnSettings.setOnClickListener {
                    findNavController().navigate(MainNavGraphDirections.actionGlobalMyAccountFragment())
                }
                titleMiddle.text = getString(R.string.menu_search)
            }
        }
    }

    /**
     * Runs on the main thread and rebinds every cell so the vote state shown in the results stays
     * current.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVotesUpdateMessage(event: VoteUpdateEvent) {
        searchResultsAdapter.notifyDataSetChanged()
    }

    private suspend fun launchSearch(text : String) {
            // Asks SearchManager for songs with the flag set to true; when data is present, the
            // songs replace the adapter's list, the no-results or results view is shown depending
            // on emptiness, and an af_search event records the query.
            searchManager.searchSong(text, true).data?.let { result ->
            searchResultsAdapter.songs = result.songs
            if (result.songs.isEmpty()) binding.searchNoResults.crossfade(contentViews)
            else binding.searchResults.crossfade(contentViews)
            analyticsManager.trackEvent("af_search", mapOf("af_search_string" to text))
        }
    }



    private fun updateSearchClear() {
        binding.searchClear.visibility = if (binding.searchText.text?.isEmpty() == true) View.GONE else View.VISIBLE
    }

    private fun clearSearch() {
        binding.searchText.setText("")
        lastSearch = null
        updateHistory()
    }

     private fun search(text: String, forceSearch: Boolean = false) {
        // An empty query shows the history instead of searching.
        if (text.isEmpty()) {
            updateHistory()
            return
        }

        // The loading view is shown before deciding whether a request is needed.
        binding.loadingView.loadingView.crossfade(contentViews)


        val inputMethodManager = requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.root.windowToken, 0)

        // Example: with lastSearch "jazz", search("jazz") only brings the results view back, while
        // search("jazz", true) or search("rock") sends a request.
        if (text != lastSearch || forceSearch) {
            // launchWhenResumed suspends the block while the fragment is below the resumed state;
            // lastSearch changes only after launchSearch returns.
            lifecycleScope.launchWhenResumed {
                launchSearch(text)
                lastSearch = text
            }
                } else if (text == lastSearch) binding.searchResults.crossfade(contentViews)
                 else binding.searchNoResults.crossfade(contentViews)

         }

    private fun updateHistory() {
        // Both branches give the adapter the fetched list, so an empty history also clears the
        // list.
        val history = searchManager.searchHistory()
        when {
            history.isNotEmpty() -> {
                searchHistoryAdapter?.content = history
                binding.searchHistory.crossfade(contentViews)
            }
            else -> {
                searchHistoryAdapter?.content = history
                contentViews.hideViews()
            }
        }
    }
}
