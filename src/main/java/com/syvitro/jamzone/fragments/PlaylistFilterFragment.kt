/*
 * Lists the genre and language items of a ListFilter under category headers and keeps selection
 * single-choice across all four filter groups. The filter comes from the arguments at attach time,
 * or from setFilter. Each change rebuilds the adapter rows, and after a click the whole filter is
 * posted on the event bus. Closing is only announced with a CloseFilterEvent and is not done by
 * this fragment.
 */
package com.syvitro.jamzone.fragments

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.syvitro.jamzone.module
import com.syvitro.jamzone.R
import com.syvitro.jamzone.databinding.FragmentPlaylistFilterBinding
import com.syvitro.jamzone.model.ListFilter
import com.syvitro.jamzone.utils.viewBinding
import org.greenrobot.eventbus.EventBus

class PlaylistFilterFragment : Fragment(R.layout.fragment_playlist_filter) {

  private lateinit var eventBus : EventBus

  private val binding : FragmentPlaylistFilterBinding by viewBinding(FragmentPlaylistFilterBinding::bind)
  private lateinit var filterAdapter : FilterAdapter
  private lateinit var currentFilter : ListFilter

  override fun onAttach(context: Context) {
    super.onAttach(context)
    eventBus = context.module.eventBus
    // Read back from the arguments after recreation. Without arguments, it falls back to a
    // ListFilter built from an empty list.
    currentFilter = (arguments?.getSerializable(FILTER) as ListFilter?) ?: ListFilter(context, listOf())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val inflater = layoutInflater.context
    // Only one filter may be selected at a time: deselect all others
    filterAdapter = FilterAdapter(inflater, eventBus) { filterItem ->
      currentFilter.apply {
        // Difficulty and instrument items are cleared too, even though they are not listed. The
        // clicked item keeps whatever state the adapter gave it.
        difficultyFilter.filter { it != filterItem }.forEach {
          it.selected = false
        }

        instrumentsFilter.filter { it != filterItem }.forEach {
          it.selected = false
        }

        genreFilter.filter { it != filterItem }.forEach {
          it.selected = false
        }

        languageFilter.filter { it != filterItem }.forEach {
          it.selected = false
        }
      }

      // Rows are rebuilt before subscribers receive the changed filter.
      updateFilter()
      eventBus.post(currentFilter)
    }

    binding.filterView.adapter = filterAdapter
    binding.filterView.layoutManager = LinearLayoutManager(context)
    // This button is optional in the layout.
    binding.songlistFilterClose?.apply {
      setOnClickListener {
        eventBus.post(CloseFilterEvent())
      }
    }

    updateFilter()
  }

  private fun updateFilter() {
    // Int string ids act as headers before their items. For example, two genres and one language
    // give five rows: header, genre, genre, header, language.
    val filters = mutableListOf<Any>()
    filters.add(R.string.filter_category_genre)
    filters.addAll(currentFilter.genreFilter)

    filters.add(R.string.filter_category_language)
    filters.addAll(currentFilter.languageFilter)

    filterAdapter.setFilters(filters)
    // The full list is replaced, so the whole data set is refreshed.
    filterAdapter.notifyDataSetChanged()
  }

  /**
   * Call only after onViewCreated, because updateFilter uses filterAdapter, which is set there.
   */
  fun setFilter(filter: ListFilter){
    currentFilter = filter
    updateFilter()
  }

  companion object {
    private val FILTER = "filter"

    /**
     * The filter is kept in arguments, so recreation can restore it in onAttach.
     */
    fun newInstance(currentFilter: ListFilter): Fragment {
      return PlaylistFilterFragment().apply {
        this.currentFilter = currentFilter
        arguments = Bundle().apply {
          putSerializable(FILTER, currentFilter)
        }
      }
    }
  }
}
