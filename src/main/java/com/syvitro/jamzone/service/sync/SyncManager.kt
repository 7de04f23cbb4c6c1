/*
 * Syncs downloaded-track presets with the server in both directions, on a coroutine scope the
 * manager owns. A sync first pulls: it compares remote update timestamps with local rows and saves
 * presets that are newer remotely or missing locally. It then pushes local rows that are newer or
 * absent remotely. Each step runs only when the user token is valid, and each catches and prints
 * its own exceptions, so a failed pull still lets the push run.
 */
package com.syvitro.jamzone.service.sync

import android.text.TextUtils
import com.google.gson.Gson
import com.syvitro.jamzone.model.ApiDownloadedTrack
import com.syvitro.jamzone.model.ApiSongSetting
import com.syvitro.jamzone.service.PreferencesManager
import com.syvitro.jamzone.service.jam.DownloadedJamDao
import com.syvitro.jamzone.service.user.UserManager
import com.syvitro.jamzone.service.utils.currentTimeSec
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SyncManager(
        private val gson: Gson,
        private val syncHttpService: SyncHttpService,
        private val dao: DownloadedJamDao,
        private val userManager: UserManager,
        private val preferencesManager: PreferencesManager,
) {



    /**
     * Dispatchers.IO keeps the DAO and network work off the main thread.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)

    fun synchronizeAllPresets(){
        // Push starts only after fetchPresets returns, and it reads the remote settings again
        // instead of reusing the pull's list.
        scope.launch{
            fetchPresets()
            pushPresets()
        }
    }

    private suspend fun fetchPresets(){
        if(userManager.token.isValid){
            try{
                val songSettings = syncHttpService.getSongsWithSettings()
                val presetsToPull = computePresetsPull(songSettings)
                // For example, ids [3, 7] are sent as "3,7".
                val tracksPayload = syncHttpService.getFullPresets(TextUtils.join(",", presetsToPull))

                tracksPayload.forEach{
                    it.fromApiAndSave(dao)
                }

            }catch(e : Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Selects remote ids that are missing locally or have a strictly greater dateLastUpdate:
     * remote 500 against local 400 is pulled, and equal stamps are not.
     */
    private fun computePresetsPull(settingsList: List<ApiSongSetting>): List<Long>{
        val localTracks = dao.getAll().sortedBy { it.id }
        val remoteTracks = settingsList.sortedBy { it.songId }

        val trackToPullList = mutableListOf<Long?>()


        // After a version change every remote preset is pulled again
        if(preferencesManager.lastVersionCode != 159){
            // The code is stored before the full presets are fetched, so only the first sync after
            // a change pulls everything, even if later calls fail.
            preferencesManager.lastVersionCode = 159
            trackToPullList.addAll(remoteTracks.map{it.songId})
        }else{
            remoteTracks.forEach{ remoteTrack ->
                val localTrack = localTracks.firstOrNull{it.id == remoteTrack.songId}
                if(localTrack != null){
                    if(remoteTrack.dateLastUpdate > localTrack.dateLastUpdate){
                        trackToPullList.add(remoteTrack.songId)
                    }
                }else{
                    trackToPullList.add(remoteTrack.songId)
                }
            }
        }

        return trackToPullList.filterNotNull();
    }

    /**
     * Builds the payload only from local tracks chosen by computePresetsPush, and returns without
     * a request when that payload is empty.
     */
    suspend fun pushPresets(){
        if(userManager.token.isValid){
            try{
                val songSettings = syncHttpService.getSongsWithSettings()
                val presetsToPush = computePresetsPush(songSettings)

                val songsEntities = dao.getAll(presetsToPush);
                val presetsPayload = ApiDownloadedTrack.toApi(songsEntities, dao)
                if(presetsPayload.isEmpty()){
                  return
                }
                val payload = gson.toJson(presetsPayload)
                syncHttpService.syncPresets(payload)

            }catch(e : Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Selects local ids that are missing remotely or have a strictly newer local dateLastUpdate:
     * local 900 against remote 800 is pushed.
     */
    private fun computePresetsPush(settingsList: List<ApiSongSetting>): List<Long>{
        val localTracks = dao.getAll().sortedBy { it.id }
        val remoteTracks = settingsList.sortedBy { it.songId }

        val trackToPushList = mutableListOf<Long?>()

        localTracks.forEach{ localTrack->
            val remoteTrack = remoteTracks.firstOrNull{it.songId == localTrack.id}
            if(remoteTrack != null){
                // Tracks without an update timestamp get the current time
                if(localTrack.dateLastUpdate == 0L){
                    // Both the in-memory copy and the stored row are stamped, so the comparison
                    // below uses the new value: now at 1700 against remote 800 leads to a push.
                    localTrack.dateLastUpdate = currentTimeSec()
                    dao.update(localTrack.id, false){
                        it.dateLastUpdate = currentTimeSec()
                    }
                }
                if(localTrack.dateLastUpdate > remoteTrack.dateLastUpdate){
                    trackToPushList.add(localTrack.id)
                }
            }else{
                trackToPushList.add(localTrack.id)
            }
        }

        return trackToPushList.filterNotNull();
    }
}
