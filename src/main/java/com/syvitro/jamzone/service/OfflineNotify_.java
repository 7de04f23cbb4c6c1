/*
 * Describes the OfflineNotify entity to ObjectBox: songId is the long ID, and begin and end are
 * Date properties. OfflineNotifyCursor uses the factory, ID getter and property ids declared here,
 * reading begin.id and end.id to tag the values it writes. The static fields initialise in
 * declared order, so __INSTANCE is built before the properties that receive it. The getters return
 * these constants, so every caller sees the same property array and ID property.
 */
package com.syvitro.jamzone.service;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * ObjectBox entity info for {@link OfflineNotify}: typed {@link Property}s for building type safe queries.
 */
public final class OfflineNotify_ implements EntityInfo<OfflineNotify> {

    public static final Class<OfflineNotify> __ENTITY_CLASS = OfflineNotify.class;
    public static final String __DB_NAME = "OfflineNotify";
    public static final int __ENTITY_ID = 6;
    public static final String __ENTITY_NAME = "OfflineNotify";
    public static final CursorFactory<OfflineNotify> __CURSOR_FACTORY = new OfflineNotifyCursor.Factory();
    static final OfflineNotifyIdGetter __ID_GETTER = new OfflineNotifyIdGetter();
    /**
     * This must come before the Property fields, since each receives __INSTANCE while static
     * initialisation runs and would get null if it were declared later.
     */
    public static final OfflineNotify_ __INSTANCE = new OfflineNotify_();
    /**
     * songId is flagged as the ID property, so each OfflineNotify row is keyed by this value,
     * which OfflineNotifyIdGetter reads.
     */
    public static final Property<OfflineNotify> songId = new Property<>(__INSTANCE, 0, 1, long.class, "songId", true, "songId");
    /**
     * begin and end are Date properties; OfflineNotifyCursor stores each one as getTime()
     * milliseconds and skips it when null.
     */
    public static final Property<OfflineNotify> begin = new Property<>(__INSTANCE, 1, 2, Date.class, "begin");
    public static final Property<OfflineNotify> end = new Property<>(__INSTANCE, 2, 3, Date.class, "end");
    @SuppressWarnings("unchecked")
    public static final Property<OfflineNotify>[] __ALL_PROPERTIES = new Property[]{
            songId,
            begin,
            end
    };
    /**
     * getIdProperty returns songId, so lookups by ID on this entity use the songId value.
     */
    public static final Property<OfflineNotify> __ID_PROPERTY = songId;

    @Override
    public Class<OfflineNotify> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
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
    public String getDbName() {
        return __DB_NAME;
    }

    static final class OfflineNotifyIdGetter implements IdGetter<OfflineNotify> {
        public long getId(OfflineNotify object) {
            // Matches OfflineNotifyCursor.put, which uses getSongId as the ID and writes the
            // store's assigned ID back through setSongId.
            return object.getSongId();
        }
    }
}
