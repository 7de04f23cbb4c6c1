/*
 * Describes the AlternativeGuitarDiagram entity to ObjectBox: its name, entity id, properties, id
 * property, track relation, cursor factory and id getter. The statics are created in declaration
 * order, so the shared instance exists before the Property and RelationInfo objects that point
 * back to it. The cursor class reads its property ids and id getter from here. The interface
 * methods simply return these statics.
 */
package com.syvitro.jamzone.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

/**
 * ObjectBox properties & relations for {@link AlternativeGuitarDiagram}.
 */
public final class AlternativeGuitarDiagram_ implements EntityInfo<AlternativeGuitarDiagram> {

    public static final String __DB_NAME = "AlternativeGuitarDiagram";
    public static final int __ENTITY_ID = 17;
    /** The entity name. */
    public static final String __ENTITY_NAME = "AlternativeGuitarDiagram";
    /** The entity class. */
    public static final Class<AlternativeGuitarDiagram> __ENTITY_CLASS = AlternativeGuitarDiagram.class;
    /** (Internal) Used for Cursor factory. */
    public static final CursorFactory<AlternativeGuitarDiagram> __CURSOR_FACTORY = new AlternativeGuitarDiagramCursor.Factory();
    /** (Internal) Used for id getter. */
    static final AlternativeGuitarDiagramIdGetter __ID_GETTER = new AlternativeGuitarDiagramIdGetter();
    /** Shared entity info instance; must be set before the properties below. */
    public static final AlternativeGuitarDiagram_ __INSTANCE = new AlternativeGuitarDiagram_();
    /**
     * Each Property takes the owning info, its ordinal, its property id and its Java type. The
     * ordinal equals its index in __ALL_PROPERTIES, and the id is the slot key the cursor uses, so
     * a non-null chord is written under 8.
     */
    public static final Property<AlternativeGuitarDiagram> chord =
            new Property<>(__INSTANCE, 0, 8, String.class, "chord");
    public static final Property<AlternativeGuitarDiagram> time =
            new Property<>(__INSTANCE, 1, 9, Integer.class, "time");
    public static final Property<AlternativeGuitarDiagram> capo =
            new Property<>(__INSTANCE, 2, 4, int.class, "capo");
    public static final Property<AlternativeGuitarDiagram> tuning =
            new Property<>(__INSTANCE, 3, 5, Integer.class, "tuning");
    public static final Property<AlternativeGuitarDiagram> diagram =
            new Property<>(__INSTANCE, 4, 10, String.class, "diagram");
    /**
     * The extra true and "id" arguments mark this as the id property, which __ID_PROPERTY and
     * getIdProperty then return.
     */
    public static final Property<AlternativeGuitarDiagram> id =
            new Property<>(__INSTANCE, 5, 1, long.class, "id", true, "id");
    public static final Property<AlternativeGuitarDiagram> trackId =
            new Property<>(__INSTANCE, 6, 7, long.class, "trackId", true);
    /** All properties of the entity. */
    @SuppressWarnings("unchecked")
    public static final Property<AlternativeGuitarDiagram>[] __ALL_PROPERTIES = new Property[]{
            chord,
            time,
            capo,
            tuning,
            diagram,
            id,
            trackId
    };
    public static final Property<AlternativeGuitarDiagram> __ID_PROPERTY = id;
    /**
     * Links this entity to DownloadedTrack through trackId, the property that holds the target id.
     * It must come after trackId and both shared instances, or it would receive null. The getter
     * hands the store the entity's track field.
     */
    public static final RelationInfo<AlternativeGuitarDiagram, DownloadedTrack> track = new RelationInfo<>(__INSTANCE, DownloadedTrack_.__INSTANCE,
            trackId, new ToOneGetter<AlternativeGuitarDiagram, DownloadedTrack>() {
        @Override
        public ToOne<DownloadedTrack> getToOne(AlternativeGuitarDiagram entity) {
            return entity.track;
        }
    });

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
    public Class<AlternativeGuitarDiagram> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<AlternativeGuitarDiagram>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AlternativeGuitarDiagram> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AlternativeGuitarDiagram> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AlternativeGuitarDiagram> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads the id straight from the entity. The cursor's getId goes through this getter.
     */
    static final class AlternativeGuitarDiagramIdGetter implements IdGetter<AlternativeGuitarDiagram> {
        @Override
        public long getId(AlternativeGuitarDiagram object) {
            return object.getId();
        }
    }
}
