/*
 * Writes DownloadedTrack objects, whose fields do not fit in one native call. So put spreads them
 * over three collect calls on the same cursor: the first is flagged as first, the middle has no
 * flag, and the last is flagged complete and carries the entity id. Before that, put saves a
 * pending masterVolume target. After the id is known, it applies pending changes to three ToMany
 * lists. Level, loop indexes, pinned chords and capo pass through converter objects owned by each
 * cursor instance.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.CapoConverter;
import com.syvitro.jamzone.service.utils.LoopIndexesConverter;
import com.syvitro.jamzone.service.utils.MutableSetConverter;
import com.syvitro.jamzone.service.utils.PlayerLevelConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;
import java.util.Set;

// Cursor that writes DownloadedTrack entities to the store.
public final class DownloadedTrackCursor extends Cursor<DownloadedTrack> {

    private final static DownloadedTrack_.DownloadedTrackIdGetter ID_GETTER = DownloadedTrack_.__ID_GETTER;

    private final static int __ID_preview = DownloadedTrack_.preview.id;
    private final static int __ID_date = DownloadedTrack_.date.id;
    private final static int __ID_statusStr = DownloadedTrack_.statusStr.id;
    private final static int __ID_md5 = DownloadedTrack_.md5.id;
    private final static int __ID_pitch = DownloadedTrack_.pitch.id;
    private final static int __ID_tempo = DownloadedTrack_.tempo.id;
    private final static int __ID_capo = DownloadedTrack_.capo.id;
    private final static int __ID_level = DownloadedTrack_.level.id;
    private final static int __ID_lastPlay = DownloadedTrack_.lastPlay.id;
    private final static int __ID_lastPlayEnd = DownloadedTrack_.lastPlayEnd.id;
    private final static int __ID_dateLastUpdate = DownloadedTrack_.dateLastUpdate.id;
    private final static int __ID_precount = DownloadedTrack_.precount.id;
    private final static int __ID_loopIndexes = DownloadedTrack_.loopIndexes.id;
    private final static int __ID_pinnedChords = DownloadedTrack_.pinnedChords.id;
    private final static int __ID_kitHD = DownloadedTrack_.kitHD.id;
    private final static int __ID_guitarTuningId = DownloadedTrack_.guitarTuningId.id;
    private final static int __ID_masterVolumeId = DownloadedTrack_.masterVolumeId.id;

    /**
     * These convert the Level, the loop index list, the pinned chord set and the Capo into the
     * forms passed to the collect calls.
     */
    private final CapoConverter capoConverter = new CapoConverter();
    private final PlayerLevelConverter levelConverter = new PlayerLevelConverter();
    private final LoopIndexesConverter loopIndexesConverter = new LoopIndexesConverter();
    private final MutableSetConverter pinnedChordsConverter = new MutableSetConverter();

    public DownloadedTrackCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DownloadedTrack_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(DownloadedTrack entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(DownloadedTrack entity) {
        ToOne<TrackVolume> masterVolume = entity.masterVolume;
        // A new masterVolume target is put first, so masterVolumeId below gets its real id. The
        // target cursor is closed in finally.
        if (masterVolume != null && masterVolume.internalRequiresPutTarget()) {
            Cursor<TrackVolume> targetCursor = (Cursor<TrackVolume>) getRelationTargetCursor(TrackVolume.class);
            try {
                masterVolume.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String statusStr = entity.getStatusStr();
        int __id7 = statusStr != null ? __ID_statusStr : 0;
        String md5 = entity.getMd5();
        int __id8 = md5 != null ? __ID_md5 : 0;
        Level level = entity.getLevel();
        int __id14 = level != null ? __ID_level : 0;
        List<Integer> loopIndexes = entity.getLoopIndexes();
        int __id20 = loopIndexes != null ? __ID_loopIndexes : 0;

        // The first call fills four string slots. It passes id 0 and no complete flag because the
        // record is not finished yet. A null level or loop list keeps its property id at 0, so its
        // converter is never called with null.
        collect400000(this.cursor, 0, PUT_FLAG_FIRST, __id7, statusStr, __id8, md5,
                __id14, __id14 != 0 ? levelConverter.convertToDatabaseValue(level) : null,
                __id20, __id20 != 0 ? loopIndexesConverter.convertToDatabaseValue(loopIndexes) : null);

        Set<String> pinnedChords = entity.getPinnedChords();
        int __id21 = pinnedChords != null ? __ID_pinnedChords : 0;
        Date date = entity.getDate();
        int __id2 = date != null ? __ID_date : 0;
        Integer pitch = entity.getPitch();
        int __id3 = pitch != null ? __ID_pitch : 0;
        Integer tempo = entity.getTempo();
        int __id4 = tempo != null ? __ID_tempo : 0;
        Capo capo = entity.getCapo();
        int __id5 = capo != null ? __ID_capo : 0;

        // The middle call, with flag 0, adds to the same record. Dates go as epoch milliseconds
        // from getTime, and the masterVolume target id sits in a long slot. Pitch, tempo and the
        // converted capo fill the three int slots. A null date gets id 0 and value 0, so it is
        // skipped.
        collect313311(this.cursor, 0, 0,
                __id21, __id21 != 0 ? pinnedChordsConverter.convertToDatabaseValue(pinnedChords) : null, 0, null, 0, null, 0, null,
                __ID_dateLastUpdate, entity.getDateLastUpdate(),
                __ID_masterVolumeId, entity.masterVolume.getTargetId(),
                __id2, __id2 != 0 ? date.getTime() : 0,
                __id3, __id3 != 0 ? pitch.intValue() : 0,
                __id4, __id4 != 0 ? tempo.intValue() : 0,
                __id5, __id5 != 0 ? capoConverter.convertToDatabaseValue(capo) : 0, 0, 0, 0, 0);

        Date lastPlay = entity.getLastPlay();
        int __id10 = lastPlay != null ? __ID_lastPlay : 0;
        Date lastPlayEnd = entity.getLastPlayEnd();
        int __id11 = lastPlayEnd != null ? __ID_lastPlayEnd : 0;

        // The last call passes the real id with PUT_FLAG_COMPLETE and returns the id the store
        // used, for example a new nonzero id when getId was 0. The three booleans travel as 1 or 0
        // in the int slots.
        long __assignedId = collect313311(this.cursor, entity.getId(), PUT_FLAG_COMPLETE,
                0, null, 0, null, 0, null, 0, null,
                __id10, __id10 != 0 ? lastPlay.getTime() : 0,
                __id11, __id11 != 0 ? lastPlayEnd.getTime() : 0,
                __ID_guitarTuningId, entity.getGuitarTuningId(),
                __ID_preview, entity.getPreview() ? 1 : 0,
                __ID_precount, entity.getPrecount() ? 1 : 0,
                __ID_kitHD, entity.getKitHD() ? 1 : 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        // Gives the entity the store that its relations work through.
        entity.__boxStore = boxStoreForEntities;

        // ToMany changes are applied only after setId, because applying them needs this track's
        // assigned id.
        checkApplyToManyToDb(entity.volumes, TrackVolume.class);
        checkApplyToManyToDb(entity.alternativeGuitarDiagram, AlternativeGuitarDiagram.class);
        checkApplyToManyToDb(entity.pinnedGuitarDiagrams, PinnedGuitarDiagram.class);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DownloadedTrack> {
        @Override
        public Cursor<DownloadedTrack> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DownloadedTrackCursor(tx, cursor, boxStore);
        }
    }
}
