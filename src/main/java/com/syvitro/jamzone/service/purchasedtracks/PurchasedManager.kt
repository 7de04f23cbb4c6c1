/*
 * Keeps a local store of purchased track ids and answers whether a track was bought.
 * refreshPurchasedTracks fetches the library on an IO coroutine and replaces the stored rows.
 * isPurchased reads only that store, so it sees whatever the last refresh saved.
 */
package com.syvitro.jamzone.service.purchasedtracks

import com.syvitro.jamzone.model.PurchasedTrack
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.logHandled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Manager of purchased tracks
 *
 */
class PurchasedManager(
    private val userManager: UserManager,
    private val purchasedHttpService: PurchasedHttpService,
    private val purchasedDao: PurchasedDao,
) {
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Refresh the PurchasedTracks and stores it
     *
     */
    fun refreshPurchasedTracks() {
        // Anonymous users or an invalid token skip the request, and the stored rows stay as they
        // were.
        if (!userManager.isAnonymous() && userManager.token.isValid) {
            scope.launch {
                try {
                    val list = purchasedHttpService.getPurchasedTracks()
                    // The clear runs only after the fetch returns, so a failed request keeps the
                    // previous rows.
                    purchasedDao.clear()
                    list.forEach {
                        purchasedDao.insert(PurchasedTrack(it.id))
                    }
                } catch (t: Exception) {
                    t.logHandled()
                }
            }
        }
    }

    /**
     * Indicates if a track has been bought
     *
     * @param id Track id
     * @return Whether the Track has been bought
     */
    fun isPurchased(id: Long): Boolean {
        // Anonymous users get false without querying the store, even if rows are stored.
        return when (userManager.isAnonymous()) {
            true -> {
                false
            }
            false -> {
                purchasedDao.get(id) != null
            }
        }
    }
}
