/*
 * Writes Favorite objects into the ObjectBox store. put first saves the linked SongItem if its
 * ToOne still needs its target stored. It then sends the non-null md5, converted kitType, song
 * item id and dateAdded in one call, writes the returned id back to the entity and attaches the
 * store to it. The property ids it passes come from Favorite_, and Factory builds a cursor for a
 * given transaction and cursor handle.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.KitTypeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * Cursor class for {@link Favorite}.
 */
public final class FavoriteCursor extends Cursor<Favorite> {

    /**
     * One converter per cursor, used only when a Favorite has a kitType.
     */
    private final KitTypeConverter kitTypeConverter = new KitTypeConverter();




    /**
     * Property ids cached from Favorite_. Reading them forces Favorite_ to initialise before this
     * class finishes its own static setup.
     */
    private final static int __ID_md5 = Favorite_.md5.id;
    private final static int __ID_kitType = Favorite_.kitType.id;
    private final static int __ID_dateAdded = Favorite_.dateAdded.id;
    private final static int __ID_songItemId = Favorite_.songItemId.id;

    @Override
    public final long getId(Favorite entity) {
        return ID_GETTER.getId(entity);
    }

    static final class Factory implements CursorFactory<Favorite> {
        @Override
        public Cursor<Favorite> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FavoriteCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final Favorite_.FavoriteIdGetter ID_GETTER = Favorite_.__ID_GETTER;

    public FavoriteCursor(Transaction tx, long cursor, BoxStore boxStoreForEntities) {
        super(tx, cursor, Favorite_.__INSTANCE, boxStoreForEntities);
    }

    /**
     * Inserts the given entity in the box managed by this cursor.
     * The ID of the entity is returned.
     */
    @Override
    public final long put(Favorite entity) {
        ToOne<SongItem> songItem = entity.songItem;
        // The target SongItem is put first, through its own cursor, so that getTargetId() below
        // returns its id. The finally closes that cursor even if the put throws.
        if (songItem != null && songItem.internalRequiresPutTarget()) {
            //noinspection unchecked
            Cursor<SongItem> targetCursor = (Cursor<SongItem>) getRelationTargetCursor(SongItem.class);
            try {
                songItem.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String md5 = entity.getMd5();
        // An id of 0 tells collect313311 to skip that slot, which is how a null md5, kitType or
        // dateAdded is left unwritten. kitType is converted only when present, so the converter
        // never receives null.
        int __id2 = md5 != null ? __ID_md5 : 0;
        KitType kitType = entity.getKitType();
        int __id3 = kitType != null ? __ID_kitType : 0;
        String kitTypeConverted = __id3 != 0 ? kitTypeConverter.convertToDatabaseValue(kitType) : null;

        Date dateAdded = entity.getDateAdded();
        int __id5 = dateAdded != null ? __ID_dateAdded : 0;

        // Each value is paired with the property id before it, and unused slots pass id 0.
        // dateAdded goes in as epoch milliseconds from getTime(). PUT_FLAG_FIRST together with
        // PUT_FLAG_COMPLETE marks this single call as carrying the whole object.
        long id = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, md5, __id3, kitTypeConverted, 0, null, 0, null,
                __ID_songItemId, entity.songItem.getTargetId(),
                __id5, __id5 != 0 ? dateAdded.getTime() : 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);

        // The id returned by the store replaces the entity's id before the entity is attached and
        // the id returned.
        entity.setId(id);
        attachEntity(entity);
        return id;
    }

    /**
     * Gives the entity a reference to this cursor's store, so later code on the entity can reach
     * it.
     */
    private void attachEntity(Favorite entity) {
        entity.__boxStore = boxStoreForEntities;
    }
}
