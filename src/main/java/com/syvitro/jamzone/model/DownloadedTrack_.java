/*
 * Describes to the ObjectBox store how a DownloadedTrack is laid out: its eighteen stored
 * properties, one to-one link and three to-many links, and the cursor factory and id getter the
 * store uses to read and write it. Every field is static final and refers to the shared
 * __INSTANCE. The interface methods just return those fields. Four properties hold a custom type
 * through a converter, so the value kept in the database has a different type from the one on the
 * entity.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.CapoConverter;
import com.syvitro.jamzone.service.utils.LoopIndexesConverter;
import com.syvitro.jamzone.service.utils.MutableSetConverter;
import com.syvitro.jamzone.service.utils.PlayerLevelConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToManyGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;
import java.util.List;
import java.util.Set;

public final class DownloadedTrack_ implements EntityInfo<DownloadedTrack> {

    public static final String __DB_NAME = "DownloadedTrack";

    /**
     * Numeric id the store's model uses for this entity, separate from its name.
     */
    public static final int __ENTITY_ID = 3;

    public static final String __ENTITY_NAME = "DownloadedTrack";

    public static final Class<DownloadedTrack> __ENTITY_CLASS = DownloadedTrack.class;

    public static final CursorFactory<DownloadedTrack> __CURSOR_FACTORY = new DownloadedTrackCursor.Factory();

    static final DownloadedTrackIdGetter __ID_GETTER = new DownloadedTrackIdGetter();

    /**
     * __INSTANCE must stay above every Property and RelationInfo field. Static fields initialise
     * in textual order, so moving it lower would hand those constructors a null entity.
     */
    public static final DownloadedTrack_ __INSTANCE = new DownloadedTrack_();

    /**
     * In each Property the first number is the ordinal, equal to its index in __ALL_PROPERTIES (0
     * to 17 here). The second is the property id that cursors pass when writing values. The ids
     * are not in field order: preview has ordinal 1 but id 14. The extra true and "id" arguments
     * mark this long as the entity's id.
     */
    public static final Property<DownloadedTrack> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<DownloadedTrack> preview = new Property<>(__INSTANCE, 1, 14, boolean.class, "preview");

    public static final Property<DownloadedTrack> date = new Property<>(__INSTANCE, 2, 3, Date.class, "date");

    public static final Property<DownloadedTrack> statusStr = new Property<>(__INSTANCE, 3, 4, String.class, "statusStr");

    public static final Property<DownloadedTrack> md5 = new Property<>(__INSTANCE, 4, 5, String.class, "md5");

    /**
     * pitch and tempo use boxed Integer, so unlike the primitive fields they can be null on the
     * entity.
     */
    public static final Property<DownloadedTrack> pitch = new Property<>(__INSTANCE, 5, 6, Integer.class, "pitch");

    public static final Property<DownloadedTrack> tempo = new Property<>(__INSTANCE, 6, 7, Integer.class, "tempo");

    /**
     * capo is a Capo on the entity but stored as an int, and CapoConverter turns one into the
     * other on write and read. level below works the same way, with a Level stored in a String
     * column.
     */
    public static final Property<DownloadedTrack> capo = new Property<>(__INSTANCE, 7, 26, int.class, "capo", false, "capo", CapoConverter.class, Capo.class);

    public static final Property<DownloadedTrack> level = new Property<>(__INSTANCE, 8, 15, String.class, "level", false, "level", PlayerLevelConverter.class, Level.class);

    public static final Property<DownloadedTrack> lastPlay = new Property<>(__INSTANCE, 9, 9, Date.class, "lastPlay");

    public static final Property<DownloadedTrack> lastPlayEnd = new Property<>(__INSTANCE, 10, 10, Date.class, "lastPlayEnd");

    public static final Property<DownloadedTrack> dateLastUpdate = new Property<>(__INSTANCE, 11, 17, long.class, "dateLastUpdate");

    public static final Property<DownloadedTrack> precount = new Property<>(__INSTANCE, 12, 18, boolean.class, "precount");

    /**
     * loopIndexes (a List) and pinnedChords (a Set) are each flattened by their converter into a
     * single String column.
     */
    public static final Property<DownloadedTrack> loopIndexes = new Property<>(__INSTANCE, 13, 19, String.class, "loopIndexes", false, "loopIndexes", LoopIndexesConverter.class, List.class);

    public static final Property<DownloadedTrack> pinnedChords = new Property<>(__INSTANCE, 14, 20, String.class, "pinnedChords", false, "pinnedChords", MutableSetConverter.class, Set.class);

    public static final Property<DownloadedTrack> kitHD = new Property<>(__INSTANCE, 15, 22, boolean.class, "kitHD");

    public static final Property<DownloadedTrack> guitarTuningId = new Property<>(__INSTANCE, 16, 25, int.class, "guitarTuningId");

    /**
     * Holds the id of the TrackVolume that the masterVolume relation below points to; that
     * relation is built on this property.
     */
    public static final Property<DownloadedTrack> masterVolumeId = new Property<>(__INSTANCE, 17, 16, long.class, "masterVolumeId", true);

    /**
     * Entries must follow the ordinals given to each property. The array must come after all of
     * them, or it would capture null entries during static initialisation.
     */
    @SuppressWarnings("unchecked")
    public static final Property<DownloadedTrack>[] __ALL_PROPERTIES = new Property[] {
            id,
            preview,
            date,
            statusStr,
            md5,
            pitch,
            tempo,
            capo,
            level,
            lastPlay,
            lastPlayEnd,
            dateLastUpdate,
            precount,
            loopIndexes,
            pinnedChords,
            kitHD,
            guitarTuningId,
            masterVolumeId
    };

    public static final Property<DownloadedTrack> __ID_PROPERTY = id;

    /**
     * One-to-one link to a TrackVolume whose id is kept in masterVolumeId. The getter hands the
     * store the entity's masterVolume ToOne field.
     */
    public static final RelationInfo<DownloadedTrack, TrackVolume> masterVolume = new RelationInfo<>(
            __INSTANCE, TrackVolume_.__INSTANCE, masterVolumeId, new ToOneGetter<DownloadedTrack, TrackVolume>() {
        @Override
        public ToOne<TrackVolume> getToOne(DownloadedTrack entity) {
            return entity.masterVolume;
        }
    });

    /**
     * Each to-many link exposes the entity's list through a getter. The trailing number identifies
     * the relation in the model: volumes is 1, alternativeGuitarDiagram 4 and pinnedGuitarDiagrams
     * 5. volumes and masterVolume both target TrackVolume but are separate relations.
     */
    public static final RelationInfo<DownloadedTrack, TrackVolume> volumes = new RelationInfo<>(
            __INSTANCE, TrackVolume_.__INSTANCE, new ToManyGetter<DownloadedTrack, TrackVolume>() {
        @Override
        public List<TrackVolume> getToMany(DownloadedTrack entity) {
            return entity.volumes;
        }
    } , 1);

    public static final RelationInfo<DownloadedTrack, AlternativeGuitarDiagram> alternativeGuitarDiagram = new RelationInfo<>(
            __INSTANCE, AlternativeGuitarDiagram_.__INSTANCE, new ToManyGetter<DownloadedTrack, AlternativeGuitarDiagram>() {
        @Override
        public List<AlternativeGuitarDiagram> getToMany(DownloadedTrack entity) {
            return entity.alternativeGuitarDiagram;
        }
    } , 4);

    public static final RelationInfo<DownloadedTrack, PinnedGuitarDiagram> pinnedGuitarDiagrams = new RelationInfo<>(
            __INSTANCE, PinnedGuitarDiagram_.__INSTANCE, new ToManyGetter<DownloadedTrack, PinnedGuitarDiagram>() {
        @Override
        public List<PinnedGuitarDiagram> getToMany(DownloadedTrack entity) {
            return entity.pinnedGuitarDiagrams;
        }
    } , 5);

    /**
     * Returns the shared static array itself, so a caller that changes it changes it for everyone.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Property<DownloadedTrack>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<DownloadedTrack> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<DownloadedTrack> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DownloadedTrack> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<DownloadedTrack> getEntityClass() {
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

    /**
     * A single shared instance, __ID_GETTER, serves every call. It keeps no state and only
     * forwards to the entity's getId().
     */
    static final class DownloadedTrackIdGetter implements IdGetter<DownloadedTrack> {
        @Override
        public long getId(DownloadedTrack object) {
            return object.getId();
        }
    }

}
