/*
 * Describes the Playlist entity to ObjectBox: model id 8, five properties with id as the key, the
 * id getter and the PlaylistCursor factory. Static fields initialize top to bottom, so __INSTANCE
 * precedes the properties that reference it and __ALL_PROPERTIES follows them.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.MapConverter;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Map;

/**
 * Properties for entity "Playlist". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Playlist_ implements EntityInfo<Playlist> {

    // region INTERNALS

    public static final String __ENTITY_NAME = "Playlist";

    public static final int __ENTITY_ID = 8;

    @SuppressWarnings("unused")
    public static final Class<Playlist> __ENTITY_CLASS = Playlist.class;

    @SuppressWarnings("unused")
    public static final String __DB_NAME = "Playlist";

    @SuppressWarnings("unused")
    public static final CursorFactory<Playlist> __CURSOR_FACTORY = new PlaylistCursor.Factory();

    static final PlaylistIdGetter __ID_GETTER = new PlaylistIdGetter();

    /**
     * Must precede the Property fields below, which take it as owner; declared later, they would
     * capture null.
     */
    public static final Playlist_ __INSTANCE = new Playlist_();

    /**
     * Ordinal and property id differ by one here: id is slot 0 with property id 1, name slot 1
     * with id 2, and so on up to songs at 4 and 5.
     */
    public static final io.objectbox.Property<Playlist> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final io.objectbox.Property<Playlist> name = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "name");

    public static final io.objectbox.Property<Playlist> image = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "image");

    public static final io.objectbox.Property<Playlist> popularity = new io.objectbox.Property<>(__INSTANCE, 3, 4, int.class, "popularity");

    /**
     * Stored as a String in the database but exposed as a Map on the entity; MapConverter
     * translates, and PlaylistCursor.put calls it for each non-null map.
     */
    public static final io.objectbox.Property<Playlist> songs = new io.objectbox.Property<>(__INSTANCE, 4, 5, String.class, "songs", false, "songs", MapConverter.class, Map.class);

    /**
     * Array order must match the first numbers 0 through 4 above.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<Playlist>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id,
            name,
            image,
            popularity,
            songs
    };

    public static final io.objectbox.Property<Playlist> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Playlist> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<Playlist>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Playlist> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Playlist> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Playlist> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class PlaylistIdGetter implements IdGetter<Playlist> {
        @Override
        public long getId(Playlist object) {
            // Reads the object's key; this differs from getEntityId, which returns the type's
            // model id 8.
            return object.getId();
        }
    }

    // endregion

}
