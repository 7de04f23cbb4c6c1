/*
 * Describes the PinnedGuitarDiagram entity to ObjectBox: its model id, its four stored properties,
 * how to read an object's key, which cursor to build, and its to-one link to DownloadedTrack.
 * Every member is static and built once in declaration order, so the single __INSTANCE exists
 * before the properties and the relation that point back to it.
 */
package com.syvitro.jamzone.model;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PinnedGuitarDiagram". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PinnedGuitarDiagram_ implements EntityInfo<PinnedGuitarDiagram> {

    // region INTERNALS

    public static final String __ENTITY_NAME = "PinnedGuitarDiagram";

    /**
     * Model-level id of the entity type, returned by getEntityId; it is not the key of any stored
     * object.
     */
    public static final int __ENTITY_ID = 18;

    @SuppressWarnings("unused")
    public static final Class<PinnedGuitarDiagram> __ENTITY_CLASS = PinnedGuitarDiagram.class;

    @SuppressWarnings("unused")
    public static final String __DB_NAME = "PinnedGuitarDiagram";

    @SuppressWarnings("unused")
    public static final CursorFactory<PinnedGuitarDiagram> __CURSOR_FACTORY = new PinnedGuitarDiagramCursor.Factory();

    static final PinnedGuitarDiagramIdGetter __ID_GETTER = new PinnedGuitarDiagramIdGetter();

    /**
     * Must stay above the property fields: Java runs static initializers top to bottom, so moving
     * it below them would hand each Property a null owner.
     */
    public static final PinnedGuitarDiagram_ __INSTANCE = new PinnedGuitarDiagram_();

    /**
     * After __INSTANCE come the position in __ALL_PROPERTIES and the property id; they differ by
     * one, e.g. chordName is slot 0 with property id 1.
     */
    public static final io.objectbox.Property<PinnedGuitarDiagram> chordName = new io.objectbox.Property<>(__INSTANCE, 0, 1, String.class, "chordName");

    public static final io.objectbox.Property<PinnedGuitarDiagram> tuningId = new io.objectbox.Property<>(__INSTANCE, 1, 2, int.class, "tuningId");

    /**
     * The true flag and db name mark this as the key property, the one __ID_PROPERTY refers to.
     */
    public static final io.objectbox.Property<PinnedGuitarDiagram> id = new io.objectbox.Property<>(__INSTANCE, 2, 3, long.class, "id", true, "id");

    /**
     * Holds the id of the linked DownloadedTrack; the track relation below uses it as its
     * target-id property.
     */
    public static final io.objectbox.Property<PinnedGuitarDiagram> trackId = new io.objectbox.Property<>(__INSTANCE, 3, 4, long.class, "trackId", true);

    /**
     * Order must match each property's first number, 0 through 3, and the array must follow the
     * property fields so none is read while still null.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<PinnedGuitarDiagram>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            chordName,
            tuningId,
            id,
            trackId
    };

    public static final io.objectbox.Property<PinnedGuitarDiagram> __ID_PROPERTY = id;

    /**
     * Ties entity.track to DownloadedTrack through trackId; the anonymous getter lets ObjectBox
     * read the ToOne field of a given object.
     */
    public static final io.objectbox.relation.RelationInfo<PinnedGuitarDiagram, DownloadedTrack> track = new io.objectbox.relation.RelationInfo<>(__INSTANCE, DownloadedTrack_.__INSTANCE, trackId, new io.objectbox.internal.ToOneGetter<PinnedGuitarDiagram, DownloadedTrack>() {
        @Override
        public io.objectbox.relation.ToOne<DownloadedTrack> getToOne(PinnedGuitarDiagram entity) {
            return entity.track;
        }
    });


    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<PinnedGuitarDiagram> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<PinnedGuitarDiagram>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<PinnedGuitarDiagram> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PinnedGuitarDiagram> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PinnedGuitarDiagram> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class PinnedGuitarDiagramIdGetter implements IdGetter<PinnedGuitarDiagram> {
        @Override
        public long getId(PinnedGuitarDiagram object) {
            // Returns the object's own key, unlike getEntityId above, which returns the type's
            // model id 18.
            return object.getId();
        }
    }

    // endregion

}
