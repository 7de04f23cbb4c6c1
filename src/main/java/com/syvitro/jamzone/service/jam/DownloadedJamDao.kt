/*
 * Persists per-song download records in ObjectBox, where a record is identified by its id together
 * with its preview flag. Each update method fetches the record through getOrCreate, so one is
 * inserted on first use, then changes the record or its relations and puts it back. When the
 * volume list or a diagram entry is replaced or removed, the old entities are also deleted from
 * their own boxes. Callers can watch the whole record set through observe, and clean prunes
 * unfinished downloads and all previews.
 */
package com.syvitro.jamzone.service.jam

import com.syvitro.jamzone.diagram.chord.guitar.GuitarChordsStates
import com.syvitro.jamzone.model.AlternativeGuitarDiagram
import com.syvitro.jamzone.model.DownloadedTrack
import com.syvitro.jamzone.model.DownloadedTrack_
import com.syvitro.jamzone.model.PinnedGuitarDiagram
import com.syvitro.jamzone.model.TrackVolume

import io.objectbox.Box
import io.objectbox.android.AndroidScheduler
import io.objectbox.query.QueryBuilder
import io.objectbox.reactive.DataSubscription

import timber.log.Timber

class DownloadedJamDao(
    private val downloadedTrackBox: Box<DownloadedTrack>,
    private val trackVolumeBox: Box<TrackVolume>,
    private val pinnedGuitarDiagramBox: Box<PinnedGuitarDiagram>,
    private val alternativeDiagramBox: Box<AlternativeGuitarDiagram>,
) {

    /**
     * Delivers the full list of records on the main thread after each change to the box.
     * onlyChanges skips the initial delivery, so the listener first fires on the next write. The
     * caller keeps the returned subscription in order to cancel it.
     */
    fun observe(listener: (List<DownloadedTrack>) -> Unit): DataSubscription {
        return downloadedTrackBox.query().build()
            .subscribe()
            .onlyChanges()
            .on(AndroidScheduler.mainThread())
            .observer {
                listener(it)
            }
    }

    /**
     * The updater mutates the loaded or freshly created record in place before it is saved, so a
     * new record is put twice: once empty and once updated.
     */
    fun update(id: Long, preview: Boolean, updater: (DownloadedTrack) -> Unit) {
        val track = getOrCreate(id, preview)
        Timber.i("update download for : $id - $preview")
        updater(track)
        downloadedTrackBox.put(track)
    }

    fun getDownloadedCount(): Long {
        // Counts records whose status is DOWNLOADING, without passing the CASE_INSENSITIVE order
        // that the other status queries use.
        return downloadedTrackBox.query(DownloadedTrack_.statusStr.equal("DOWNLOADING")).build()
            .count()
    }

    fun getCount(): Long {
        return downloadedTrackBox.query().build()
            .count()
    }

    fun updateVolumes(id: Long, preview: Boolean, volumes: List<TrackVolume>) {
        val track = getOrCreate(id, preview)
        // Old volume entities are deleted from their box before the relation is cleared, because
        // after clear() the list no longer references them and they would remain in the store
        // unlinked.
        trackVolumeBox.remove(track.volumes)
        track.volumes.clear()
        track.volumes.addAll(volumes)
        downloadedTrackBox.put(track)
    }

    fun updateMasterVolume(id: Long, preview: Boolean, masterVolume: TrackVolume) {
        val track = getOrCreate(id, preview)
        track.masterVolume.target = masterVolume
        downloadedTrackBox.put(track)
    }

    fun addOrRemoveGuitarPinnedDiagrams(id: Long, preview: Boolean, diagram: PinnedGuitarDiagram): Boolean {
        val track = getOrCreate(id, preview)
        // Acts as a toggle keyed on PinnedGuitarDiagram equality. A matching diagram is removed
        // from the relation and deleted from its box, and the method returns false; otherwise the
        // new one is added and it returns true.
        val diagramCreated = if (track.pinnedGuitarDiagrams.contains(diagram)) {
            val index = track.pinnedGuitarDiagrams.indexOf(diagram)
            val removedDiagram = track.pinnedGuitarDiagrams.removeAt(index)
            pinnedGuitarDiagramBox.remove(removedDiagram.id)
            false
        } else {
            track.pinnedGuitarDiagrams.add(diagram)
            true
        }
        downloadedTrackBox.put(track)
        return diagramCreated
    }

    fun addAlternativeGuitarDiagram(id: Long, preview: Boolean, alternative: AlternativeGuitarDiagram) {
        val track = getOrCreate(id, preview)
        // find existing in db to replace
        if (alternative.time != null) {
            track.alternativeGuitarDiagram.find {
                it.chord == alternative.chord && it.capo == alternative.capo && it.tuning == alternative.tuning && alternative.time == it.time
            }
        } else {
            track.alternativeGuitarDiagram.find {
                it.chord == alternative.chord && it.capo == alternative.capo && it.tuning == alternative.tuning
            }
        }?.let {
            val index = track.alternativeGuitarDiagram.indexOf(it)
            track.alternativeGuitarDiagram.removeAt(index)
            // Deleted from its box too, so the replaced entity does not linger in the store.
            alternativeDiagramBox.remove(it)
        }
        track.alternativeGuitarDiagram.add(alternative)
        downloadedTrackBox.put(track)
    }

    fun getAlternativeGuitarDiagram(
        id: Long?,
        preview: Boolean?,
        chord: String,
        capo: Int,
        tuning: Int,
        time: Int
    ): GuitarChordsStates.GuitarDiagramState? {
        // A missing id or preview flag, or no stored record, yields null without decoding
        // anything.
        if (id == null || preview == null) return null
        val track = get(id, preview) ?: return null
        // An entry for this time wins over the latest one without time, which applies to every time.
        return track.alternativeGuitarDiagram.filter {
            it.chord == chord && it.capo == capo && it.tuning == tuning
        }.let { entries ->
            (entries.lastOrNull { it.time == time } ?: entries.lastOrNull { it.time == null })?.diagram
        }?.let {
            AlternativeGuitarDiagram.decodeDiagram(it)
        }
    }


    /**
     * Inserts and returns an empty record when get finds none, so callers always receive a stored
     * entity.
     */
    fun getOrCreate(id: Long, preview: Boolean): DownloadedTrack {
        val get = get(id, preview)
        return if (get == null) {
            Timber.i("create new download for : $id - $preview")
            val new = DownloadedTrack(id, preview)
            downloadedTrackBox.put(new)
            new
        } else get
    }

    fun get(id: Long, preview: Boolean): DownloadedTrack? {
        // Both the id and the preview flag must match; a record with this id but the other preview
        // flag is not returned.
        return downloadedTrackBox.query().equal(DownloadedTrack_.__ID_PROPERTY, id).and()
            .equal(DownloadedTrack_.preview, preview).build()
            .findFirst()
    }

    fun getAll(ids: List<Long>): List<DownloadedTrack> {
        return downloadedTrackBox.get(ids)
    }

    fun getAll(): List<DownloadedTrack> {
        return downloadedTrackBox.all
    }

    fun getAllAvailable(): List<DownloadedTrack> {
        return downloadedTrackBox.query().equal(DownloadedTrack_.statusStr, "AVAILABLE", QueryBuilder.StringOrder.CASE_INSENSITIVE)
            .build().find()
    }

    fun delete(id: Long, preview: Boolean) {
        Timber.i("delete  download for : $id")
        downloadedTrackBox.query().equal(DownloadedTrack_.__ID_PROPERTY, id).and()
            .equal(DownloadedTrack_.preview, preview).build()
            .remove()
    }

    /**
     * Removes the record with this id whatever its preview flag, and returns how many records were
     * removed.
     */
    fun delete(id: Long): Long {
        return downloadedTrackBox.query().equal(DownloadedTrack_.__ID_PROPERTY, id)
            .build().remove()
    }

    fun clean() {
        val q = downloadedTrackBox.query()
            .equal(DownloadedTrack_.statusStr, "DOWNLOADING", QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
            .equal(DownloadedTrack_.statusStr, "CANCELLED", QueryBuilder.StringOrder.CASE_INSENSITIVE).or()
            .equal(DownloadedTrack_.statusStr, "ERROR", QueryBuilder.StringOrder.CASE_INSENSITIVE).build()
        // find() runs only for the log; remove() executes the same query again.
        Timber.i("delete errors downloads : ${q.find()}")
        q.remove()
        // Every preview record is deleted, whatever its status.
        val q2 = downloadedTrackBox.query().equal(DownloadedTrack_.preview, true).build()
        Timber.i("delete old previews : ${q2.find()}")
        q2.remove()
    }

    fun delete(downloadedTrack: List<DownloadedTrack>) {
        downloadedTrackBox.remove(downloadedTrack)
    }

    fun list(): List<DownloadedTrack> {
        return downloadedTrackBox.query().build().find()
    }

    fun getLastPlayed(): DownloadedTrack? {
        // Sorting by lastPlay in descending order makes findFirst return the record with the
        // highest lastPlay, or null when the box is empty.
        return downloadedTrackBox.query().orderDesc(DownloadedTrack_.lastPlay)
            .build().findFirst()
    }

}
