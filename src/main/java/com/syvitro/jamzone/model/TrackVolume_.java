/*
 * Describes the TrackVolume entity to ObjectBox: the per-field Properties with their ids, the id
 * getter, the cursor factory and a to-one relation from trackId to DownloadedTrack.
 * TrackVolumeCursor copies its property ids from here, and the relation lets queries and the ToOne
 * field reach the linked track.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.player.TrackMuteStatus;
import com.syvitro.jamzone.service.utils.TrackMuteStatusConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

public final class TrackVolume_ implements EntityInfo<TrackVolume> {

    public static final Class<TrackVolume> __ENTITY_CLASS = TrackVolume.class;
    public static final CursorFactory<TrackVolume> __CURSOR_FACTORY = new TrackVolumeCursor.Factory();
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "TrackVolume";
    public static final String __DB_NAME = __ENTITY_NAME;
    static final TrackVolumeIdGetter __ID_GETTER = new TrackVolumeIdGetter();
    /**
     * Must come before the Property fields, because static initialization runs top to bottom and
     * they pass __INSTANCE to their constructors.
     */
    public static final TrackVolume_ __INSTANCE = new TrackVolume_();

// @formatter:off
    public static final io.objectbox.Property<TrackVolume> trackNumber = new io.objectbox.Property<>(__INSTANCE, 0, 6, int.class, "trackNumber");
    public static final io.objectbox.Property<TrackVolume> volume = new io.objectbox.Property<>(__INSTANCE, 1, 2, float.class, "volume");
    /**
     * Stored as an int and converted from TrackMuteStatus by TrackMuteStatusConverter;
     * TrackVolumeCursor writes it only when the value is not null.
     */
    public static final io.objectbox.Property<TrackVolume> mute = new io.objectbox.Property<>(__INSTANCE, 2, 11, int.class, "mute", false, "mute", TrackMuteStatusConverter.class, TrackMuteStatus.class);
    public static final io.objectbox.Property<TrackVolume> solo = new io.objectbox.Property<>(__INSTANCE, 3, 4, boolean.class, "solo");
    public static final io.objectbox.Property<TrackVolume> pan = new io.objectbox.Property<>(__INSTANCE, 4, 8, int.class, "pan");
    /**
     * Here the id is at position 5 with property id 1, unlike SongItem_ where it comes first; the
     * array order follows positions, not ids.
     */
    public static final io.objectbox.Property<TrackVolume> id = new io.objectbox.Property<>(__INSTANCE, 5, 1, long.class, "id", true, "id");
    /**
     * Holds the linked DownloadedTrack's id; the cursor fills it from entity.track.getTargetId(),
     * not from a getter of its own.
     */
    public static final io.objectbox.Property<TrackVolume> trackId = new io.objectbox.Property<>(__INSTANCE, 6, 7, long.class, "trackId", true);
// @formatter:on
    public static final io.objectbox.Property<TrackVolume>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
        trackNumber,
        volume,
        mute,
        solo,
        pan,
        id,
        trackId
    };
    public static final io.objectbox.Property<TrackVolume> __ID_PROPERTY = id;
    /**
     * Binds trackId to DownloadedTrack_, and the getter returns the entity's own ToOne field, so
     * relation code works on the same object that the cursor reads and puts.
     */
    public static final RelationInfo<TrackVolume, DownloadedTrack> track = new RelationInfo<>(__INSTANCE, DownloadedTrack_.__INSTANCE, TrackVolume_.trackId, new ToOneGetter<TrackVolume, DownloadedTrack>() {
        @Override
        public ToOne<DownloadedTrack> getToOne(TrackVolume entity) {
            return entity.track;
        }
    });

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<TrackVolume>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<TrackVolume> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<TrackVolume> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<TrackVolume> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<TrackVolume> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class TrackVolumeIdGetter implements IdGetter<TrackVolume> {

        @Override
        public long getId(TrackVolume object) {
            return object.getId();
        }
    }
}
