package com.syvitro.jamzone.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for accessing and getting/putting DB data for {@link PurchasedTrack}.
 */
public final class PurchasedTrackCursor extends Cursor<PurchasedTrack> {

    //region INTERNALS

    private static final PurchasedTrack_.PurchasedTrackIdGetter ID_GETTER = PurchasedTrack_.__ID_GETTER;

    // endregion

    public PurchasedTrackCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PurchasedTrack_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(PurchasedTrack entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and ensures its ID (primary key) is set.
     */
    @Override
    public long put(PurchasedTrack entity) {

        long id = collect004000(
                cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                0, 0,
                0, 0,
                0, 0,
                0, 0);

        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<PurchasedTrack> {
        @Override
        public Cursor<PurchasedTrack> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PurchasedTrackCursor(tx, cursor, boxStore);
        }
    }
}
