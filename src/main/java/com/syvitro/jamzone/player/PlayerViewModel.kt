/*
 * Holds the player screen's actions that write to storage or the server. Favorite, instrument,
 * capo and guitar tuning changes go through the injected managers and DAO, and a capo change is
 * also announced on the EventBus. Network calls run in viewModelScope and only log their failures.
 */
package com.syvitro.jamzone.player

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.syvitro.jamzone.diagram.Guitar
import com.syvitro.jamzone.diagram.getDefaultTuning
import com.syvitro.jamzone.model.Capo
import com.syvitro.jamzone.model.Jam
import com.syvitro.jamzone.player.drawer.adapter.TuningItem
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.favorites.FavoriteManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.player.CapoChangeEvent
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.utils.logHandled
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class PlayerViewModel(
    private val favoriteManager: FavoriteManager,
    private val preferencesManager: PreferencesManager,
    private val userManager: UserManager,
    private val downloadedJamDao: DownloadedJamDao,
    private val eventBus: EventBus
) : ViewModel() {

    fun favorite(id: Long) {
        viewModelScope.launch {
            try {
                favoriteManager.favorite(id)
            } catch (th: Exception) {
                th.printStackTrace()
            }
        }
    }

    /**
     * Builds one item per guitar tuning and marks the one stored in the jam's downloaded record.
     * It falls back to the default tuning when there is no jam, no record or no stored id. If no
     * item matches, the flags stay as constructed.
     */
    fun getTuningItemList(jam: Jam?): List<TuningItem> {
        val guitarTunings = Guitar.tunings
        val tunings = guitarTunings.map { tuning ->
            TuningItem(
                tuning.id,
                tuning.tuningName,
                tuning.formattedValue,
                tuning.technicalName,
                tuning.usedAsDefault
            )
        }
        val song = jam?.song

        // Without a stored tuning for the song, take the default tuning
        val selectedTuningId: Int? = song?.let {
            downloadedJamDao.get(it.id, it.preview)?.guitarTuningId
        } ?: Guitar.getDefaultTuning().id

        val matchedItem = tunings.find { selectedTuningId is Int && it.id == selectedTuningId }
        if (matchedItem != null) {
            tunings.forEach { tuning -> tuning.selected = false }
            matchedItem.selected = true
        }

        return tunings
    }

    /**
     * The preference is saved at once. The server update is attempted only with a valid token, and
     * a failure is logged without reverting the preference.
     */
    fun onChangeInstrument(id: Int) {
        preferencesManager.instrument = id
        if (userManager.token.isValid) {
            viewModelScope.launch {
                try {
                    userManager.updateMainInstrument(id)
                } catch (ex: Exception) {
                    ex.logHandled()
                }
            }
        }
    }

    /**
     * A null jam does nothing, so no event is posted. Otherwise the capo state is stored per song
     * id and preview flag, and CapoChangeEvent lets the activity sync its switch.
     */
    fun onChangeCapo(enabled: Boolean, jam: Jam?) {
        jam?.let {
            val capoValue = if (enabled) Capo.Activated else Capo.Deactivated
            downloadedJamDao.update(
                jam.song.id,
                jam.song.preview
            ) {
                it.capo = capoValue
            }
            eventBus.post(CapoChangeEvent(enabled))
        }
    }

    /**
     * Stores the new guitar tuning for the jam's song in the DB
     */
    fun updateGuitarTuning(jam: Jam, newTuningID: Int) {
        downloadedJamDao.update(jam.song.id, jam.song.preview) {
            it.guitarTuningId = newTuningID
        }
    }
}
