/*
 * Writes PinnedGuitarDiagram objects to the store. When the linked DownloadedTrack still needs
 * writing, it is saved first. Then chordName, tuningId and the track's target id go out in one
 * native collect call, and the object receives its assigned id and the cursor's store reference.
 * The nested factory creates this cursor.
 */
package com.syvitro.jamzone.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

public final class PinnedGuitarDiagramCursor extends Cursor<PinnedGuitarDiagram> {
    private static final PinnedGuitarDiagram_.PinnedGuitarDiagramIdGetter ID_GETTER = PinnedGuitarDiagram_.__ID_GETTER;



    private final static int __ID_chordName = PinnedGuitarDiagram_.chordName.id;
    private final static int __ID_tuningId = PinnedGuitarDiagram_.tuningId.id;
    private final static int __ID_trackId = PinnedGuitarDiagram_.trackId.id;

    public PinnedGuitarDiagramCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PinnedGuitarDiagram_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PinnedGuitarDiagram entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(PinnedGuitarDiagram entity) {
        {
            ToOne<DownloadedTrack> relationToOne = entity.track;
            // The target is written through its own cursor before trackId is read below. The
            // finally block closes that cursor even if the write throws.
            if (relationToOne != null && relationToOne.internalRequiresPutTarget()) {
                Cursor<DownloadedTrack> targetCursor = getRelationTargetCursor(DownloadedTrack.class);
                try {
                    relationToOne.internalPutTarget(targetCursor);
                } finally {
                    targetCursor.close();
                }
            }
        }

        String chordName = entity.getChordName();
        // A null chordName is sent with property id 0, so no value is written for it.
        int __id2 = chordName != null ? __ID_chordName : 0;

        // flags 3: first and complete put
        long __assignedId = collect313311(cursor, entity.getId(), 3,
                __id2, chordName, 0, null, 0, null, 0, null,
                __ID_trackId, entity.track.getTargetId(), __ID_tuningId, entity.getTuningId(), 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        // The id returned by the store is copied back, so a newly inserted object holds its
        // assigned id.
        entity.setId(__assignedId);
        // Runs on every put, leaving the entity's __boxStore pointing at the cursor's
        // boxStoreForEntities.
        attachEntity(entity);
        return __assignedId;
    }

    private void attachEntity(PinnedGuitarDiagram entity) {
        entity.__boxStore = boxStoreForEntities;
    }

    static final class Factory implements CursorFactory<PinnedGuitarDiagram> {
        @Override
        public Cursor<PinnedGuitarDiagram> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PinnedGuitarDiagramCursor(tx, cursor, boxStore);
        }
    }
}
