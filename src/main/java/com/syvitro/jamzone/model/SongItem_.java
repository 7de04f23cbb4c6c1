/*
 * Describes the SongItem entity to ObjectBox: its entity id and name, the cursor factory that
 * writes it, how to read its id, and one Property per stored field. Where the Java type is not
 * stored directly, the Property also names the converter that maps it. Box, query and cursor code
 * read these static members through the EntityInfo methods below, and each of those methods
 * returns the matching constant unchanged.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.KitTypeConverter;
import com.syvitro.jamzone.service.utils.MapConverter;
import com.syvitro.jamzone.service.utils.SongTypeConverter;
import com.syvitro.jamzone.service.utils.TimeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;
import java.util.Map;

public final class SongItem_ implements EntityInfo<SongItem> {

    public static final Class<SongItem> __ENTITY_CLASS = SongItem.class;
    public static final CursorFactory<SongItem> __CURSOR_FACTORY = new SongItemCursor.Factory();
    public static final int __ENTITY_ID = 7;
    public static final String __ENTITY_NAME = "SongItem";
    public static final String __DB_NAME = __ENTITY_NAME;
    static final SongItemIdGetter __ID_GETTER = new SongItemIdGetter();
    /**
     * Must stay above the Property fields, because static fields initialize top to bottom and each
     * Property passes __INSTANCE to its constructor, so a Property declared earlier would receive
     * null.
     */
    public static final SongItem_ __INSTANCE = new SongItem_();

// @formatter:off
    public static final io.objectbox.Property<SongItem> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    /**
     * In each Property the first number is its position in __ALL_PROPERTIES and the second is the
     * property id used by the store and cursors. For example, keys sits at position 6 but has id
     * 15, and the ids skip values, so existing ids must not be renumbered while data stored under
     * them is kept.
     */
    public static final io.objectbox.Property<SongItem> title = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "title");
    public static final io.objectbox.Property<SongItem> artist = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "artist");
    public static final io.objectbox.Property<SongItem> free = new io.objectbox.Property<>(__INSTANCE, 3, 4, boolean.class, "free");
    public static final io.objectbox.Property<SongItem> year = new io.objectbox.Property<>(__INSTANCE, 4, 5, int.class, "year");
    /**
     * Stored as an int column; TimeConverter maps it to and from the Time value held by the
     * entity.
     */
    public static final io.objectbox.Property<SongItem> duration = new io.objectbox.Property<>(__INSTANCE, 5, 6, int.class, "duration", false, "duration", TimeConverter.class, Time.class);
    public static final io.objectbox.Property<SongItem> keys = new io.objectbox.Property<>(__INSTANCE, 6, 15, String.class, "keys");
    public static final io.objectbox.Property<SongItem> bpm = new io.objectbox.Property<>(__INSTANCE, 7, 8, double.class, "bpm");
    /**
     * The hashtags Map is kept in a single String column and converted by MapConverter.
     */
    public static final io.objectbox.Property<SongItem> hashtags = new io.objectbox.Property<>(__INSTANCE, 8, 9, String.class, "hashtags", false, "hashtags", MapConverter.class, Map.class);
    /**
     * SongType here and KitType further down are each stored as a String through their own
     * converter.
     */
    public static final io.objectbox.Property<SongItem> type = new io.objectbox.Property<>(__INSTANCE, 9, 10, String.class, "type", false, "type", SongTypeConverter.class, SongType.class);
    public static final io.objectbox.Property<SongItem> popularity = new io.objectbox.Property<>(__INSTANCE, 10, 11, double.class, "popularity");
    public static final io.objectbox.Property<SongItem> color = new io.objectbox.Property<>(__INSTANCE, 11, 12, String.class, "color");
    /**
     * The column is named date_added while the Java name stays dateAdded; queries still refer to
     * it through this Property.
     */
    public static final io.objectbox.Property<SongItem> dateAdded = new io.objectbox.Property<>(__INSTANCE, 12, 14, Date.class, "dateAdded", false, "date_added");
    public static final io.objectbox.Property<SongItem> kitType = new io.objectbox.Property<>(__INSTANCE, 13, 19, String.class, "kitType", false, "kitType", KitTypeConverter.class, KitType.class);
    public static final io.objectbox.Property<SongItem> lastPlay = new io.objectbox.Property<>(__INSTANCE, 14, 20, Date.class, "lastPlay");
// @formatter:on
    public static final io.objectbox.Property<SongItem>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        id,
        title,
        artist,
        free,
        year,
        duration,
        keys,
        bpm,
        hashtags,
        type,
        popularity,
        color,
        dateAdded,
        kitType,
        lastPlay
    };
    /**
     * The same id Property that opens __ALL_PROPERTIES and is marked as the id by the true
     * argument in its constructor.
     */
    public static final io.objectbox.Property<SongItem> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<SongItem>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<SongItem> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<SongItem> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<SongItem> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<SongItem> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class SongItemIdGetter implements IdGetter<SongItem> {

        @Override
        public long getId(SongItem object) {
            // getId() must return the stored id without side effects, since the store reads ids
            // through this getter.
            return object.getId();
        }
    }
}
