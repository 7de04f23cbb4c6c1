/*
 * Full-screen dialog that lists genre and language filters from a ListFilter and posts that
 * ListFilter on the event bus after each toggle. onAttach chooses the starting ListFilter,
 * onViewCreated creates the adapter, and updateFilter rebuilds the rows from currentFilter.
 * setFilter and onResume call updateFilter, which needs onViewCreated to have created
 * filterAdapter first.
 */
package com.syvitro.jamzone.fragments.discover.filter

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager

import com.syvitro.jamzone.MainActivity
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentPlaylistFilterBinding
import com.syvitro.jamzone.model.ListFilter
import com.syvitro.jamzone.utils.viewBinding

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class PlaylistFilterFragment : DialogFragment(R.layout.fragment_playlist_filter){

    private val eventBus: EventBus by inject()
    private val binding by viewBinding(FragmentPlaylistFilterBinding::bind)
    private val args by navArgs<PlaylistFilterFragmentArgs>()
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var currentFilter: ListFilter

    override fun getTheme(): Int {
        return R.style.FullScreenDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Tablets always start with an empty ListFilter. Otherwise the navigation argument is
        // used, or an empty ListFilter if it is missing.
        currentFilter = if ((requireActivity() as MainActivity).tablet) {
            ListFilter(context, listOf())
        } else {
            args.defaultFilter ?: ListFilter(context, listOf())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = layoutInflater.context

        filterAdapter = FilterAdapter(context, eventBus) { newFilter ->
            // Except for filters 1001 and 1002, selecting a filter clears all other selections
            if(newFilter.id != 1001 && newFilter.id != 1002) {
                // Clearing relies on Filter equality, so the toggled filter keeps its state. The
                // difficulty and instrument lists are cleared as well, even though they are not
                // shown.
                currentFilter.difficultyFilter.forEach {level-> if (level != newFilter) level.selected = false }
                currentFilter.instrumentsFilter.forEach {instrument-> if (instrument != newFilter) instrument.selected = false }
                currentFilter.genreFilter.forEach {genre-> if (genre != newFilter) genre.selected = false }
                currentFilter.languageFilter.forEach { language-> if (language != newFilter) language.selected = false }
            }
            updateFilter()
            eventBus.post(currentFilter)
        }
        binding.filterView.adapter = filterAdapter
        binding.filterView.layoutManager = LinearLayoutManager(this.context)
        binding.songlistFilterClose?.setOnClickListener { dismiss() }
        updateFilter()
    }

    override fun onResume() {
        super.onResume()
        // Re-syncs the rows with currentFilter, whose selected flags the click handler may have
        // changed.
        updateFilter()
    }

    private fun updateFilter() {
        // For example, two genres and one language give [genre title, g1, g2, language title, l1],
        // with separator rows at positions 0 and 3.
        val filterList = listOf(
            R.string.filter_category_genre,
        ) + currentFilter.genreFilter +
                listOf(R.string.filter_category_language) + currentFilter.languageFilter
        filterAdapter.filters = filterList

        // Assigning filters does not notify the adapter, so a full refresh is needed.
        filterAdapter.notifyDataSetChanged()
    }

    fun setFilter(filter: ListFilter) {
        currentFilter = filter
        updateFilter()
    }

}
