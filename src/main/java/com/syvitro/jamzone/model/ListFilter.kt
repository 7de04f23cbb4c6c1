/*
 * Builds four groups of selectable filters from integer resource arrays and narrows song lists by
 * whichever filters are currently selected. Each filter's label is a string resource named by a
 * group prefix plus the id. Selection lives in each Filter's selected flag, which this class only
 * reads. filterSongs and filterName read those flags at call time, so their results follow later
 * changes.
 */
package com.syvitro.jamzone.model

import android.content.Context
import com.syvitro.jamzone.R
import java.io.Serializable

class ListFilter(context: Context, songs: List<SongItem>) : Serializable {
    val instrumentsFilter: List<Filter>
    val genreFilter: List<Filter>
    val difficultyFilter: List<Filter>
    val languageFilter: List<Filter>

    init {
        // Each instrument id needs a string named "instrument_" plus the id, e.g. id 3 needs
        // instrument_3; otherwise getIdentifier yields 0 and getString throws
        // Resources.NotFoundException. Instruments keep array order.
        instrumentsFilter =
            context.resources.getIntArray(R.array.instruments)
                .map {
                    Filter(
                        "instrument",
                        it,
                        context.resources.getString(
                            context.resources.getIdentifier(String.format("instrument_%s", it), "string", context.packageName)
                        )
                    )
                }

        // Genre and language lists are sorted by name; instruments and difficulties are not.
        genreFilter =
            context.resources.getIntArray(R.array.genres)
                .map {
                    Filter(
                        "genre",
                        it,
                        context.resources.getString(
                            context.resources.getIdentifier(String.format("genre_%s", it), "string", context.packageName)
                        )
                    )
                }.sortedBy { it.name }

        // Labels use the prefix "chord_difficulty_", matching the group key.
        difficultyFilter =
            context.resources.getIntArray(R.array.chord_difficulty)
                .map {
                    Filter(
                        "chord_difficulty",
                        it,
                        context.resources.getString(
                            context.resources.getIdentifier(String.format("chord_difficulty_%s", it), "string", context.packageName)
                        )
                    )
                }

        languageFilter =
            context.resources.getIntArray(R.array.languages)
                .map {
                    Filter(
                        "language",
                        it,
                        context.resources.getString(
                            context.resources.getIdentifier(String.format("language_%s", it), "string", context.packageName)
                        )
                    )
                }.sortedBy { it.name }
    }

    val filterName: String?
        get() {
            // Returns the name of the first selected filter, checking instruments, then genres,
            // difficulties and languages; any further selections are ignored, and the result is
            // null when nothing is selected.
            instrumentsFilter.forEach { if (it.selected) return it.name }
            genreFilter.forEach { if (it.selected) return it.name }
            difficultyFilter.forEach { if (it.selected) return it.name }
            languageFilter.forEach { if (it.selected) return it.name }
            return null
        }

    fun filterSongs(items: List<SongItem>): List<SongItem> {
        // Each set holds the ids selected in one group; an empty set turns that group's check off.
        val selectedInstruments = instrumentsFilter.filter { it.selected }.map { it.id }.toSet()
        val selectedGenres = genreFilter.filter { it.selected }.map { it.id }.toSet()
        val selectedDifficulties = difficultyFilter.filter { it.selected }.map { it.id }.toSet()
        val selectedLanguages = languageFilter.filter { it.selected }.map { it.id }.toSet()
        // Groups combine with AND and input order is kept. Instruments need every selected id
        // among the song's hashtag keys; the other groups need just one. Example: instruments
        // {1,2} and genres {5,7}; keys {1,2,7} pass, keys {1,7} fail.
        return items.asSequence()
            .filter { selectedInstruments.isEmpty() || it.hashtags.keys.containsAll(selectedInstruments) }
            .filter { selectedGenres.isEmpty() || selectedGenres.intersect(it.hashtags.keys).isNotEmpty() }
            .filter { selectedDifficulties.isEmpty() || selectedDifficulties.intersect(it.hashtags.keys).isNotEmpty() }
            .filter { selectedLanguages.isEmpty() || selectedLanguages.intersect(it.hashtags.keys).isNotEmpty() }
            .toList()
    }

    override fun toString(): String {
        // Lists only selected filters, in group order.
        val selected =
            instrumentsFilter.filter { it.selected } + genreFilter.filter { it.selected } + difficultyFilter.filter { it.selected } + languageFilter.filter { it.selected }
        return "ListFilter(selected:${selected})"
    }

    companion object {

        // Keeps the filters whose id appears in more than 1% of the songs but fewer than all of them
        private fun initFilter(songList: List<SongItem>, filters: Collection<Filter>): Collection<Filter> {
            // Hashtag keys are unique per song, so a count is the number of songs tagged with the
            // id. Example: with 200 songs, an id on 3 songs passes (3 > 2 and 3 < 200), while one
            // on all 200 fails.
            val popularity = songList.size.toDouble()
            val hashtags = songList.flatMap { it.hashtags.keys }
            return filters.filter {
                val count = hashtags.filter { id -> it.id == id }.size.toDouble()
                count > 0.01 * popularity && count < popularity
            }
        }

        // Orders the filters by the popularity-weighted sum of their hashtag values, highest first
        private fun initSort(songList: List<SongItem>, filters: Collection<Filter>): List<Filter> {
            return filters.map { filter ->
                val songs = songList.filter { song -> song.hashtags.containsKey(filter.id) }
                // A weight is popularity times the tag's value, e.g. popularity 10 and value 3
                // give 30.
                val weights = songs.map { song -> song.popularity * (song.hashtags[filter.id] ?: 0) }
                // reduce throws UnsupportedOperationException when no song carries the filter's
                // id.
                val weight = weights.reduce { acc, l -> acc + l }
                Pair(filter, weight)
            }.sortedByDescending { it.second }.map { it.first }
        }
    }
}
