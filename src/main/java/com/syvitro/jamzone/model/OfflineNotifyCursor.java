/*
 * Writes OfflineNotify objects to the store with one native collect call, using songId as the
 * object's id in both directions. OfflineNotify_ supplies the id getter and property ids, and its
 * cursor factory creates this class.
 */
package com.syvitro.jamzone.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

public final class OfflineNotifyCursor extends Cursor<OfflineNotify> {
    private static final OfflineNotify_.OfflineNotifyIdGetter ID_GETTER = OfflineNotify_.__ID_GETTER;



    /**
     * begin.id resolves to 2 and end.id to 3, the ids that OfflineNotify_ assigns and that the
     * model declares.
     */
    private final static int __ID_begin = OfflineNotify_.begin.id;
    private final static int __ID_end = OfflineNotify_.end.id;

    public OfflineNotifyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineNotify_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(OfflineNotify entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public long put(OfflineNotify entity) {
        Date begin = entity.getBegin();
        // A null date is passed as property id 0 with value 0, so no value is written for that
        // slot.
        int __id2 = begin != null ? __ID_begin : 0;
        Date end = entity.getEnd();
        int __id3 = end != null ? __ID_end : 0;

        // flags 3: first and complete put
        long __assignedId = collect004000(cursor, entity.getSongId(), 3,
                __id2, __id2 != 0 ? begin.getTime() : 0,
                __id3, __id3 != 0 ? end.getTime() : 0,
                0, 0, 0, 0);
        // The id returned by the store is copied into songId, so after the put the object and its
        // stored record share the same key.
        entity.setSongId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<OfflineNotify> {
        @Override
        public Cursor<OfflineNotify> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new OfflineNotifyCursor(tx, cursor, boxStore);
        }
    }
}
