/*
 * Caches one Votes record in memory, loaded at construction as the stored record with the highest
 * version. Each save or delete empties the box first, so at most one record remains.
 */
package com.syvitro.jamzone.service

import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SongType
import com.syvitro.jamzone.model.Votes
import com.syvitro.jamzone.model.Votes_
import io.objectbox.BoxStore

internal class VotesDao(boxStore: BoxStore) {

  private val voteStore = boxStore.boxFor(Votes::class.java)
  private var votes: Votes? = voteStore.query().orderDesc(Votes_.version).build().findFirst()

  fun deleteVotes() {
    votes = null
    voteStore.removeAll()
  }

  fun saveVotes(votes: Votes) {
    this.votes = votes
    voteStore.removeAll()
    voteStore.put(votes)
  }

  fun hasVoted(song: SongItem): Boolean {
    // Song types are checked against the songs list and every other type against the suggestions
    // list, and with no votes loaded the answer is false.
    return if (song.type == SongType.song) {
      votes?.songs?.contains(song.id) ?: false
    } else {
      votes?.suggestions?.contains(song.id) ?: false
    }
  }
}
