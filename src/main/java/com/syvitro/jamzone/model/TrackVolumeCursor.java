/*
 * Writes TrackVolume objects into ObjectBox. put first saves a pending DownloadedTrack target of
 * the track relation, then passes each stored field as a property-id/value pair to collect313311.
 * It writes the returned id back into the object and ties the object to the store. Property ids
 * are copied once from TrackVolume_, so both classes use the same numbering.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.player.TrackMuteStatus;
import com.syvitro.jamzone.service.utils.TrackMuteStatusConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

@SuppressWarnings("unused")
public final class TrackVolumeCursor extends Cursor<TrackVolume> {

    private static final TrackVolume_.TrackVolumeIdGetter ID_GETTER = TrackVolume_.__ID_GETTER;

    private static final int __ID_trackNumber = TrackVolume_.trackNumber.id;
    private static final int __ID_volume = TrackVolume_.volume.id;
    private static final int __ID_mute = TrackVolume_.mute.id;
    private static final int __ID_solo = TrackVolume_.solo.id;
    private static final int __ID_pan = TrackVolume_.pan.id;
    private static final int __ID_trackId = TrackVolume_.trackId.id;

    private final TrackMuteStatusConverter muteConverter = new TrackMuteStatusConverter();

    public TrackVolumeCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TrackVolume_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TrackVolume entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(TrackVolume entity) {
        ToOne<DownloadedTrack> track = entity.track;
        // A target that still needs writing is put through its own cursor first, so it has an id
        // before trackId is written below; finally closes that cursor even if the put throws.
        if (track != null && track.internalRequiresPutTarget()) {
            Cursor<DownloadedTrack> targetCursor = getRelationTargetCursor(DownloadedTrack.class);
            try {
                track.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        TrackMuteStatus mute = entity.getMute();
        // A null mute gets property id 0, which marks its slot as unused, so no mute value is
        // written and the converter is not called.
        int __id3 = mute != null ? __ID_mute : 0;
        // Pairs with id 0 and zero or null values are unused slots. solo goes in as 1 or 0, and
        // trackId takes the relation's target id rather than a field value.
        long id = collect313311(this.cursor, entity.getId(), 3, 0, null, 0, null, 0, null, 0, null, __ID_trackId, entity.track.getTargetId(), __ID_trackNumber, entity.getTrackNumber(), __id3, __id3 != 0 ? muteConverter.convertToDatabaseValue(mute).intValue() : 0, __ID_pan, entity.getPan(), __ID_solo, entity.getSolo() ? 1 : 0, 0, 0, __ID_volume, entity.getVolume(), 0, 0);
        entity.setId(id);
        attachEntity(entity);
        return id;
    }

    private void attachEntity(TrackVolume entity) {
        // Gives the saved entity the store it was written to, which its track relation needs in
        // order to load the target later.
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<TrackVolume> {
        @Override
        public Cursor<TrackVolume> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TrackVolumeCursor(tx, cursor, boxStore);
        }
    }
}
