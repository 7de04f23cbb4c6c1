package com.syvitro.jamzone.service.purchasedtracks

import com.syvitro.jamzone.model.PurchasedTrack
import com.syvitro.jamzone.model.PurchasedTrack_
import io.objectbox.Box

/**
 * Dao:PurchasedTrack
 */
class PurchasedDao(private val purchasedBox: Box<PurchasedTrack>) {
    /**
     * Inserts into the database
     *
     * @param track Purchased track to store
     */
    fun insert(track: PurchasedTrack) {
        purchasedBox.put(track)
    }

    /**
     * Clears all data
     *
     */
    fun clear() = purchasedBox.removeAll()

    /**
     * Returns null when no stored purchased track has this id.
     */
    fun get(id: Long): PurchasedTrack? = purchasedBox.query()
        .equal(PurchasedTrack_.id, id).build().findUnique()
}
