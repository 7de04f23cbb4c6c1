/*
 * Writes AlternativeGuitarDiagram objects into the store through the native cursor handle held by
 * the base Cursor. put first saves the track target if its ToOne relation needs that. It then
 * packs every field into one collect313311 call, keyed by the property ids cached from
 * AlternativeGuitarDiagram_, and writes the returned id back to the entity. The nested Factory
 * lets the entity info create this cursor for a transaction.
 */
package com.syvitro.jamzone.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

// Cursor that writes AlternativeGuitarDiagram entities to the store.
public final class AlternativeGuitarDiagramCursor extends Cursor<AlternativeGuitarDiagram> {

    private final static AlternativeGuitarDiagram_.AlternativeGuitarDiagramIdGetter ID_GETTER = AlternativeGuitarDiagram_.__ID_GETTER;

    /**
     * Property ids are read once from the entity info. In put, a null field is sent with id 0
     * instead, so that slot is left out of the record.
     */
    private final static int __ID_chord = AlternativeGuitarDiagram_.chord.id;
    private final static int __ID_time = AlternativeGuitarDiagram_.time.id;
    private final static int __ID_capo = AlternativeGuitarDiagram_.capo.id;
    private final static int __ID_tuning = AlternativeGuitarDiagram_.tuning.id;
    private final static int __ID_diagram = AlternativeGuitarDiagram_.diagram.id;
    private final static int __ID_trackId = AlternativeGuitarDiagram_.trackId.id;

    public AlternativeGuitarDiagramCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AlternativeGuitarDiagram_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(AlternativeGuitarDiagram entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(AlternativeGuitarDiagram entity) {
        ToOne<DownloadedTrack> track = entity.track;
        // A target that still has to be saved is put first, so its id exists before trackId is
        // written below. The borrowed cursor is closed even if that put throws.
        if (track != null && track.internalRequiresPutTarget()) {
            Cursor<DownloadedTrack> targetCursor = (Cursor<DownloadedTrack>) getRelationTargetCursor(DownloadedTrack.class);
            try {
                track.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String chord = entity.getChord();
        int __id1 = chord != null ? __ID_chord : 0;
        String diagram = entity.getDiagram();
        int __id6 = diagram != null ? __ID_diagram : 0;
        Integer time = entity.getTime();
        int __id2 = time != null ? __ID_time : 0;
        Integer tuning = entity.getTuning();
        int __id4 = tuning != null ? __ID_tuning : 0;

        // The slots come in a fixed order: three strings, one byte array, three longs, three ints,
        // a float and a double. So time and capo travel as longs and tuning as an int. An entity
        // id of 0 asks the store for a new id, which is returned and stored by setId.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, chord, __id6, diagram, 0, null, 0, null,
                __ID_trackId, entity.track.getTargetId(),
                __id2, __id2 != 0 ? time.intValue() : 0,
                __ID_capo, entity.getCapo(),
                __id4, __id4 != 0 ? tuning.intValue() : 0, 0, 0, 0, 0, 0, 0, 0, 0);
        entity.setId(__assignedId);
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

    static final class Factory implements CursorFactory<AlternativeGuitarDiagram> {
        @Override
        public Cursor<AlternativeGuitarDiagram> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new AlternativeGuitarDiagramCursor(tx, cursor, boxStore);
        }
    }
}
