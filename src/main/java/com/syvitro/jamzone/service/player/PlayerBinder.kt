package com.syvitro.jamzone.service.player

import android.os.Binder

/**
 * Local binder handing the bound activity the running PlayerService.
 */
class PlayerBinder(private val service: PlayerService) : Binder() {
    fun getInstance(): PlayerService = service
}
