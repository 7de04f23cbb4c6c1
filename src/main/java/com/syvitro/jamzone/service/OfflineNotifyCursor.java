/*
 * Stores OfflineNotify entities in ObjectBox. The Factory creates a cursor for a transaction, and
 * put sends the begin and end dates as epoch-millisecond longs, using the entity's songId as the
 * row ID. Afterwards the ID assigned by the store is written back into songId.
 */
package com.syvitro.jamzone.service;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * ObjectBox entity Cursor (helper) class. A separate one is needed for each Entity.
 */
public final class OfflineNotifyCursor extends Cursor<OfflineNotify> {
    static final class Factory implements CursorFactory<OfflineNotify> {
        public Cursor<OfflineNotify> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new OfflineNotifyCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final OfflineNotify_.OfflineNotifyIdGetter ID_GETTER = OfflineNotify_.__ID_GETTER;

    private static final int __ID_begin = OfflineNotify_.begin.id;
    private static final int __ID_end = OfflineNotify_.end.id;

    public OfflineNotifyCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, OfflineNotify_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(OfflineNotify entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The ID of the stored item.
     */
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public final long put(OfflineNotify entity) {
        Date beginDate = entity.getBegin();
        // A null date passes property id 0, so collect skips that property; a date at epoch 0
        // still sends its real id and is stored as 0.
        int __id_begin = beginDate != null ? __ID_begin : 0;
        Date endDate = entity.getEnd();
        int __id_end = endDate != null ? __ID_end : 0;

        // songId is the ID: 0 lets the store assign a new one, and any other value writes to the
        // row with that ID.
        long id = entity.getSongId();

        // Only the first two long pairs carry data; the last two have property id 0 and are
        // ignored.
        long __assignedId = collect004000(cursor, id, 3,
                __id_begin, (beginDate != null) ? beginDate.getTime() : 0,
                __id_end, (endDate != null) ? endDate.getTime() : 0,
                0, 0,
                0, 0);

        // Writing the assigned ID back makes a later put of the same object update its existing
        // row.
        entity.setSongId(__assignedId);
        return __assignedId;
    }

}
