/*
 * Describes the Vote entity to ObjectBox with three properties: version, marked as the id, and two
 * Long lists held as String columns through LongListConverter. VoteCursor copies its property ids
 * from here, and VoteIdGetter reads the id from getVersion(). So version carries the object's id
 * and is not a separate revision count.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.LongListConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

public final class Vote_ implements EntityInfo<Vote> {

    public static final Class<Vote> __ENTITY_CLASS = Vote.class;
    public static final CursorFactory<Vote> __CURSOR_FACTORY = new VoteCursor.Factory();
    public static final int __ENTITY_ID = 13;
    public static final String __ENTITY_NAME = "Vote";
    public static final String __DB_NAME = __ENTITY_NAME;
    static final VoteIdGetter __ID_GETTER = new VoteIdGetter();
    /**
     * Declared ahead of the properties, which pass it to their constructors during static
     * initialization.
     */
    public static final Vote_ __INSTANCE = new Vote_();

// @formatter:off
    public static final io.objectbox.Property<Vote> version = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "version", true, "version");
    /**
     * songs and the suggestions line below each store a List<Long> as one String; VoteCursor uses
     * a separate converter instance for each.
     */
    public static final io.objectbox.Property<Vote> songs = new io.objectbox.Property<>(__INSTANCE, 1, 2, String.class, "songs", false, "songs", LongListConverter.class, List.class);
    public static final io.objectbox.Property<Vote> suggestions = new io.objectbox.Property<>(__INSTANCE, 2, 3, String.class, "suggestions", false, "suggestions", LongListConverter.class, List.class);
// @formatter:on
    public static final io.objectbox.Property<Vote>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        version,
        songs,
        suggestions
    };
    /**
     * Moving the id to another property would also need VoteIdGetter and VoteCursor.put changed,
     * since both read and write the version directly.
     */
    public static final io.objectbox.Property<Vote> __ID_PROPERTY = version;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<Vote>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<Vote> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Vote> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Vote> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<Vote> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class VoteIdGetter implements IdGetter<Vote> {

        @Override
        public long getId(Vote object) {
            return object.getVersion();
        }
    }
}
