/*
 * Describes the CatalogPlaylist entity to ObjectBox with three properties (id, name and image),
 * plus its cursor factory and id getter. Fields are set up in declaration order, so the shared
 * instance is built before the properties that take it, and id is built before __ID_PROPERTY. The
 * cursor reads the property ids from here: name is 2 and image is 3.
 */
package com.syvitro.jamzone.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * ObjectBox properties for {@link CatalogPlaylist}.
 */
public final class CatalogPlaylist_ implements EntityInfo<CatalogPlaylist> {

    public static final String __DB_NAME = "CatalogPlaylist";
    public static final int __ENTITY_ID = 12;
    /** The entity name. */
    public static final String __ENTITY_NAME = "CatalogPlaylist";
    /** The entity class. */
    public static final Class<CatalogPlaylist> __ENTITY_CLASS = CatalogPlaylist.class;
    /** (Internal) Used for Cursor factory. */
    public static final CursorFactory<CatalogPlaylist> __CURSOR_FACTORY = new CatalogPlaylistCursor.Factory();
    /** (Internal) Used for id getter. */
    static final CatalogPlaylistIdGetter __ID_GETTER = new CatalogPlaylistIdGetter();
    /** Shared entity info instance; must be set before the properties below. */
    public static final CatalogPlaylist_ __INSTANCE = new CatalogPlaylist_();
    /**
     * Ordinal 0 is the position in __ALL_PROPERTIES, and 1 is the property id. The trailing true
     * and "id" mark this as the id property.
     */
    public static final Property<CatalogPlaylist> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<CatalogPlaylist> name =
            new Property<>(__INSTANCE, 1, 2, String.class, "name");
    public static final Property<CatalogPlaylist> image =
            new Property<>(__INSTANCE, 2, 3, String.class, "image");
    /** All properties of the entity. */
    @SuppressWarnings("unchecked")
    public static final Property<CatalogPlaylist>[] __ALL_PROPERTIES = new Property[]{
            id,
            name,
            image
    };
    /**
     * This must follow id, since reading a static that is declared later in the file would still
     * give null.
     */
    public static final Property<CatalogPlaylist> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<CatalogPlaylist> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<CatalogPlaylist>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CatalogPlaylist> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CatalogPlaylist> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CatalogPlaylist> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * getIdGetter hands out this getter, and CatalogPlaylistCursor.getId also reads ids through
     * it.
     */
    static final class CatalogPlaylistIdGetter implements IdGetter<CatalogPlaylist> {
        @Override
        public long getId(CatalogPlaylist object) {
            return object.getId();
        }
    }
}
