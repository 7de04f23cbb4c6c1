/*
 * Describes PurchasedTrack to ObjectBox as an entity with model id 16 whose only property is its
 * key id, read by the nested PurchasedTrackIdGetter. PurchasedTrackCursor, created through
 * __CURSOR_FACTORY, writes that key alone.
 */
package com.syvitro.jamzone.model;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PurchasedTrack". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PurchasedTrack_ implements EntityInfo<PurchasedTrack> {

    // region INTERNALS

    public static final String __ENTITY_NAME = "PurchasedTrack";

    public static final int __ENTITY_ID = 16;

    @SuppressWarnings("unused")
    public static final Class<PurchasedTrack> __ENTITY_CLASS = PurchasedTrack.class;

    @SuppressWarnings("unused")
    public static final String __DB_NAME = "PurchasedTrack";

    @SuppressWarnings("unused")
    public static final CursorFactory<PurchasedTrack> __CURSOR_FACTORY = new PurchasedTrackCursor.Factory();

    static final PurchasedTrackIdGetter __ID_GETTER = new PurchasedTrackIdGetter();

    /**
     * Must precede id below, which takes it as owner during static initialization.
     */
    public static final PurchasedTrack_ __INSTANCE = new PurchasedTrack_();

    /**
     * Slot 0 with property id 1; flagged as the key and reused as __ID_PROPERTY.
     */
    public static final io.objectbox.Property<PurchasedTrack> id = new io.objectbox.Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    /**
     * Single-entry array, since id is the entity's sole property.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<PurchasedTrack>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            id
    };

    public static final io.objectbox.Property<PurchasedTrack> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<PurchasedTrack> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<PurchasedTrack>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<PurchasedTrack> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PurchasedTrack> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PurchasedTrack> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Model id 16 of the type, not an object key; the getter below supplies keys via getId.
        return __ENTITY_ID;
    }

    static final class PurchasedTrackIdGetter implements IdGetter<PurchasedTrack> {
        @Override
        public long getId(PurchasedTrack object) {
            return object.getId();
        }
    }

    // endregion

}
