/*
 * EventBus event naming the song to buy; PlayerActivity stores it and retries it on later purchase
 * events.
 */
package com.syvitro.jamzone.player

import com.syvitro.jamzone.model.Song

class RequestPurchaseJam(val song: Song)
