package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.KitTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * ObjectBox entity Cursor (helper) class. A separate one is needed for each Entity.
 */
public final class MyTrackCursor extends Cursor<MyTrack> {
    private final KitTypeConverter kitTypeConverter = new KitTypeConverter();

    private static final MyTrack_.MyTrackIdGetter ID_GETTER = MyTrack_.__ID_GETTER;
    private static final int __ID_kitType = MyTrack_.kitType.id;
    private static final int __ID_md5 = MyTrack_.md5.id;
    private static final int __ID_purchase = MyTrack_.purchase.id;

    // MyTrack to-one relations:
    private static final int __ID_songItemId = MyTrack_.songItemId.id;

    public MyTrackCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, MyTrack_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(MyTrack entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * This item has a to-one relation with {@link SongItem} - if the target item needs to be
     * stored, it is put first.
     *
     * @return The ID of the stored item.
     */
    @SuppressWarnings("unchecked, rawtypes")
    @Override
    public final long put(MyTrack entity) {
        // The related SongItem is stored first, so the target ID read into songItemId below is the
        // one it was just given.
        ToOne<SongItem> songItem = entity.songItem;
        if (songItem != null && songItem.internalRequiresPutTarget()) {
            Cursor<SongItem> targetCursor = (Cursor<SongItem>) getRelationTargetCursor(SongItem.class);
            try {
                songItem.internalPutTarget(targetCursor);
            } finally {
                // The target cursor is closed even if storing the SongItem throws.
                targetCursor.close();
            }
        }

        KitType kitTypeValue = entity.getKitType();
        // A property ID of 0 makes collect313311 skip that pair, so a null kitType, md5 or
        // purchase writes nothing for that property instead of a value.
        int __id_kitType = kitTypeValue != null ? __ID_kitType : 0;
        String md5String = entity.getMd5();
        int __id_md5 = md5String != null ? __ID_md5 : 0;
        Date purchaseTime = entity.getPurchase();
        int __id_purchase = purchaseTime != null ? __ID_purchase : 0;

        // An ID of 0 makes ObjectBox assign a new ID; any other value writes to the object with
        // that ID.
        long id = entity.getId();

        // kitType goes in as the String from KitTypeConverter and purchase as epoch milliseconds
        // from Date.getTime(). Pairs with property ID 0 fill the unused slots.
        id = collect313311(cursor, id, 3,
                __id_md5, md5String,
                __id_kitType, ((kitTypeValue != null) ? kitTypeConverter.convertToDatabaseValue(kitTypeValue) : null),
                0, null,
                0, null,
                __ID_songItemId, entity.songItem.getTargetId(),
                __id_purchase, (purchaseTime != null) ? purchaseTime.getTime() : 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0f, 0, 0.0);

        // The assigned ID is written back so that the next put of this entity updates the same
        // object.
        entity.setId(id);
        attachEntity(entity);
        return id;
    }

    /**
     * Convenience method to attach the entity
     *
     * @param entity the entity to attach as being part of the BoxStore db
     */
    private void attachEntity(MyTrack entity) {
        // Binding the entity to the store lets its to-one relation be resolved later.
        entity.__boxStore = this.boxStoreForEntities;
    }

    /**
     * MyTrack_.__CURSOR_FACTORY holds the instance of this factory.
     */
    static final class Factory implements CursorFactory<MyTrack> {
        public Cursor<MyTrack> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new MyTrackCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
