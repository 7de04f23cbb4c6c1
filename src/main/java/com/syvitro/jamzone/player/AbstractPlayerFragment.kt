/*
 * Base fragment for player screens that listens on the EventBus only while resumed and routes
 * jam-loaded, play-state and position events to overridable hooks. The player comes from the
 * hosting PlayerActivity, so it is null when the fragment has no such host.
 */
package com.syvitro.jamzone.player

import androidx.fragment.app.Fragment
import com.syvitro.jamzone.service.player.JamLoaded
import com.syvitro.jamzone.service.player.JamPlaying
import com.syvitro.jamzone.service.player.JamPlayingUpdate
import com.syvitro.jamzone.service.player.Player
import com.syvitro.jamzone.service.player.PlayerService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject

abstract class AbstractPlayerFragment(layout: Int) : Fragment(layout) {

    val eventBus by inject<EventBus>()

    val playerService: PlayerService?
        get() = (activity as? PlayerActivity)?.playerService

    val player: Player?
        get() = playerService?.player

    override fun onResume() {
        super.onResume()
        eventBus.register(this)
        // State is replayed on resume only if a jam is already loaded; otherwise a later JamLoaded
        // event triggers init.
        if (player?.jam != null) {
            init()
        }
    }

    override fun onPause() {
        super.onPause()
        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onJamLoaded(event: JamLoaded) {
        init()
    }

    /**
     * Feeds a snapshot of play state and position through the same hooks the bus uses, so
     * subclasses handle both paths alike.
     */
    open fun init() {
        player?.let {
            onPlayChange(JamPlaying(it.playing))
            onPlayingUpdate(JamPlayingUpdate(it.position, it.duration))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onPlayChange(event: JamPlaying) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onPlayingUpdate(event: JamPlayingUpdate) {
    }
}
