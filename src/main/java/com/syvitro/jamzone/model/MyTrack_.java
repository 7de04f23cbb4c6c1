/*
 * Describes the MyTrack entity to ObjectBox: its database name, entity id, five stored properties,
 * which property is the ID, the cursor factory, and the to-one link to SongItem. MyTrackCursor
 * reads the property ids from these static fields when it writes a row and takes its ID getter
 * from here. The single __INSTANCE is passed into every Property and into the RelationInfo, so all
 * of them point back to the same entity description.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.KitTypeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;
import io.objectbox.internal.ToOneGetter;
import io.objectbox.relation.RelationInfo;
import io.objectbox.relation.ToOne;

import java.util.Date;

/**
 * ObjectBox entity info for {@link MyTrack}: typed {@link Property}s for building type safe queries
 * and the relation to {@link SongItem}.
 */
public final class MyTrack_ implements EntityInfo<MyTrack> {

    public static final Class<MyTrack> __ENTITY_CLASS = MyTrack.class;
    public static final String __DB_NAME = "MyTrack";
    public static final int __ENTITY_ID = 2;
    public static final String __ENTITY_NAME = "MyTrack";
    public static final CursorFactory<MyTrack> __CURSOR_FACTORY = new MyTrackCursor.Factory();
    static final MyTrackIdGetter __ID_GETTER = new MyTrackIdGetter();
    /**
     * Must stay above the properties: Java runs static initialisers in textual order, and each
     * Property constructor receives __INSTANCE, which would still be null if it were declared
     * below them.
     */
    public static final MyTrack_ __INSTANCE = new MyTrack_();
    /**
     * In each Property the second argument is its position in __ALL_PROPERTIES and the third is
     * the id that cursors read through .id to tag values; this one is flagged as the ID and named
     * "id" in the database.
     */
    public static final Property<MyTrack> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<MyTrack> purchase = new Property<>(__INSTANCE, 1, 9, Date.class, "purchase");
    public static final Property<MyTrack> md5 = new Property<>(__INSTANCE, 2, 10, String.class, "md5");
    /**
     * The column holds a String; KitTypeConverter maps a KitType to and from that string, and
     * MyTrackCursor calls convertToDatabaseValue only when the value is non-null.
     */
    public static final Property<MyTrack> kitType = new Property<>(__INSTANCE, 3, 16, String.class, "kitType", false, "kitType", KitTypeConverter.class, KitType.class);
    /**
     * Holds the target ID of the songItem relation; MyTrackCursor writes songItem.getTargetId()
     * under this property's id.
     */
    public static final Property<MyTrack> songItemId = new Property<>(__INSTANCE, 4, 13, long.class, "songItemId", true);
    @SuppressWarnings("unchecked")
    public static final Property<MyTrack>[] __ALL_PROPERTIES = new Property[]{
            id,
            purchase,
            md5,
            kitType,
            songItemId
    };
    public static final Property<MyTrack> __ID_PROPERTY = id;
    /**
     * Binds each MyTrack's songItem ToOne field to SongItem through songItemId, and the getter
     * below lets ObjectBox reach that field on any entity.
     */
    public static final RelationInfo<MyTrack, SongItem> songItem =
            new RelationInfo<MyTrack, SongItem>(__INSTANCE, SongItem_.__INSTANCE, songItemId,
                    new ToOneGetter<MyTrack>() {
                        @Override
                        public ToOne<SongItem> getToOne(MyTrack entity) {
                            return entity.songItem;
                        }
                    }
            );

    @Override
    public Class<MyTrack> getEntityClass() {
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
    public Property<MyTrack>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<MyTrack> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<MyTrack> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<MyTrack> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    static final class MyTrackIdGetter implements IdGetter<MyTrack> {
        /**
         * Returns getId(), the same value MyTrackCursor.getId and put use as the row ID.
         */
        public long getId(MyTrack object) {
            return object.getId();
        }
    }
}
