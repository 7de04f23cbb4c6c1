/*
 * Keeps at most one Vote, both in the box and cached in memory, and answers membership queries
 * from the cache without touching the box again.
 */
package com.syvitro.jamzone.service.vote

import com.syvitro.jamzone.model.SongItem
import com.syvitro.jamzone.model.SongType
import com.syvitro.jamzone.model.Vote
import com.syvitro.jamzone.model.Vote_
import io.objectbox.Box

class VoteDao(
    private val voteBox: Box<Vote>
) {

    /**
     * Loaded once at construction; if several records exist, the one with the highest version
     * wins.
     */
    private var vote: Vote? = voteBox.query().orderDesc(Vote_.version).build().findFirst()

    fun deleteVotes(){
        vote = null
        voteBox.removeAll()
    }

    fun saveVotes(vote: Vote){
        this.vote = vote
        // Clearing before the put keeps the box at a single record.
        voteBox.removeAll()
        voteBox.put(vote)
    }

    /**
     * Song ids are looked up in songs and all other types in suggestions; with no vote cached, the
     * answer is false.
     */
    fun hasVoted(song: SongItem): Boolean = when(song.type){
        SongType.song -> vote?.songs?.contains(song.id) ?: false
        else -> vote?.suggestions?.contains(song.id) ?: false
    }

}
