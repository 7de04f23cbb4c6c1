/*
 * Writes Playlist objects into ObjectBox: put gathers the non-key fields, sends them in one native
 * collect call keyed by the property ids from Playlist_, and copies the id ObjectBox returns back
 * onto the object. The Factory is what Playlist_ hands ObjectBox for making these cursors.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.MapConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Map;

/**
 * Cursor for accessing and getting/putting DB data for {@link Playlist}.
 */
public final class PlaylistCursor extends Cursor<Playlist> {

    //region INTERNALS

    private final MapConverter songsConverter = new MapConverter();

    private static final Playlist_.PlaylistIdGetter ID_GETTER = Playlist_.__ID_GETTER;

    /**
     * Property ids, not ordinals; e.g. name resolves to 2, the second number in its Playlist_
     * declaration.
     */
    private static final int __ID_name = Playlist_.name.id;
    private static final int __ID_image = Playlist_.image.id;
    private static final int __ID_popularity = Playlist_.popularity.id;
    private static final int __ID_songs = Playlist_.songs.id;

    // endregion

    public PlaylistCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Playlist_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(Playlist entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and ensures its ID (primary key) is set.
     */
    @Override
    public long put(Playlist entity) {
        String name = entity.getName();
        // A null value gets property id 0, which makes collect skip that slot, so a null name is
        // left out rather than stored as some default string.
        int __id = name != null ? __ID_name : 0;
        String image = entity.getImage();
        int __id2 = image != null ? __ID_image : 0;
        Map<Integer, Integer> songs = entity.getSongs();
        int __id3 = songs != null ? __ID_songs : 0;

        // Passing getId with both FIRST and COMPLETE makes this single call the whole write; songs
        // go through MapConverter only when non-null, and popularity travels in a long slot.
        long id = collect313311(
                cursor,
                entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id, name, __id2, image, __id3, __id3 != 0 ? songsConverter.convertToDatabaseValue(songs) : null, 0, null,
                __ID_popularity, entity.getPopularity(),
                0, 0L,
                0, 0L,
                0, 0,
                0, 0,
                0, 0,
                0, 0.0F,
                0, 0.0);

        // Writes back the assigned id, so a new object that went in with id 0 now carries its key.
        entity.setId(id);
        return id;
    }

    static final class Factory implements CursorFactory<Playlist> {
        @Override
        public Cursor<Playlist> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PlaylistCursor(tx, cursor, boxStore);
        }
    }
}
