/*
 * Describes the OfflineNotify entity to ObjectBox: its names, its numeric entity id, three
 * properties, which of them is the key, how to read the key from an object, and which factory
 * builds its cursor. Every interface method simply returns one of the static constants.
 */
package com.syvitro.jamzone.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "OfflineNotify". Can be used for QueryBuilder and for referencing DB names.
 */
public final class OfflineNotify_ implements EntityInfo<OfflineNotify> {

    public static final String __DB_NAME = "OfflineNotify";

    /**
     * Must equal the entity id 6 that MyObjectBox declares for OfflineNotify.
     */
    public static final int __ENTITY_ID = 6;

    public static final String __ENTITY_NAME = "OfflineNotify";

    public static final Class<OfflineNotify> __ENTITY_CLASS = OfflineNotify.class;

    public static final CursorFactory<OfflineNotify> __CURSOR_FACTORY = new OfflineNotifyCursor.Factory();

    static final OfflineNotifyIdGetter __ID_GETTER = new OfflineNotifyIdGetter();

    /**
     * Declared before the Property fields because Java runs static initializers in text order. If
     * it were placed after them, each Property would receive a null entity.
     */
    public final static OfflineNotify_ __INSTANCE = new OfflineNotify_();

    /**
     * The arguments are the entity, ordinal 0, property id 1, the type, the name, the id marker
     * true and the stored name. Property ids 1, 2 and 3 match the model.
     */
    public final static Property<OfflineNotify> songId =
            new Property<>(__INSTANCE, 0, 1, long.class, "songId", true, "songId");

    public final static Property<OfflineNotify> begin =
            new Property<>(__INSTANCE, 1, 2, Date.class, "begin");

    public final static Property<OfflineNotify> end =
            new Property<>(__INSTANCE, 2, 3, Date.class, "end");

    /**
     * Listed in ordinal order 0, 1, 2.
     */
    @SuppressWarnings("unchecked")
    public final static Property<OfflineNotify>[] __ALL_PROPERTIES = new Property[]{
            songId,
            begin,
            end
    };

    public final static Property<OfflineNotify> __ID_PROPERTY = songId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<OfflineNotify> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<OfflineNotify>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<OfflineNotify> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<OfflineNotify> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<OfflineNotify> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class OfflineNotifyIdGetter implements IdGetter<OfflineNotify> {
        @Override
        public long getId(OfflineNotify object) {
            // The key is the song id itself, so there is at most one OfflineNotify record per song
            // id.
            return object.getSongId();
        }
    }
}
