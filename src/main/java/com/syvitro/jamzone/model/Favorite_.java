/*
 * Describes the Favorite entity to the ObjectBox store: five properties, a converter that stores
 * KitType as a String, and one to-one link to SongItem whose id lives in songItemId.
 * FavoriteCursor reads these property ids when writing, and the EntityInfo methods return the
 * static fields directly. Every field refers to __INSTANCE, which static initialisation sets first
 * because it runs in textual order.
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

public final class Favorite_ implements EntityInfo<Favorite> {

    public static final String __DB_NAME = "Favorite";

    public static final int __ENTITY_ID = 15;

    public static final String __ENTITY_NAME = "Favorite";

    public static final Class<Favorite> __ENTITY_CLASS = Favorite.class;

    public static final CursorFactory<Favorite> __CURSOR_FACTORY = new FavoriteCursor.Factory();

    /**
     * Shared with FavoriteCursor, which copies this reference into its own ID_GETTER for getId.
     */
    static final FavoriteIdGetter __ID_GETTER = new FavoriteIdGetter();

    public static final Favorite_ __INSTANCE = new Favorite_();

    /**
     * Ordinals follow the order of __ALL_PROPERTIES while property ids do not: dateAdded has
     * ordinal 3 but id 5, and songItemId has ordinal 4 and id 4. The id is the number
     * FavoriteCursor passes when storing a value.
     */
    public static final Property<Favorite> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<Favorite> md5 = new Property<>(__INSTANCE, 1, 2, String.class, "md5");

    /**
     * A KitType on the entity, stored as a String through KitTypeConverter.
     */
    public static final Property<Favorite> kitType = new Property<>(__INSTANCE, 2, 3, String.class, "kitType", false, "kitType", KitTypeConverter.class, KitType.class);

    public static final Property<Favorite> dateAdded = new Property<>(__INSTANCE, 3, 5, Date.class, "dateAdded");

    /**
     * Target id of the songItem relation; FavoriteCursor fills it from
     * entity.songItem.getTargetId().
     */
    public static final Property<Favorite> songItemId = new Property<>(__INSTANCE, 4, 4, long.class, "songItemId", true);

    /**
     * Must list the properties in ordinal order and come after them, or static initialisation
     * would store nulls.
     */
    @SuppressWarnings("unchecked")
    public static final Property<Favorite>[] __ALL_PROPERTIES = new Property[] {
            id,
            md5,
            kitType,
            dateAdded,
            songItemId
    };

    public static final Property<Favorite> __ID_PROPERTY = id;

    /**
     * The getter returns the entity's songItem ToOne, which the store uses to reach the linked
     * SongItem.
     */
    public static final RelationInfo<Favorite, SongItem> songItem = new RelationInfo<>(
            __INSTANCE, SongItem_.__INSTANCE, songItemId, new ToOneGetter<Favorite, SongItem>() {
        @Override
        public ToOne<SongItem> getToOne(Favorite entity) {
            return entity.songItem;
        }
    });

    /**
     * Returns the shared static array, not a copy.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Property<Favorite>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<Favorite> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<Favorite> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Favorite> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Class<Favorite> getEntityClass() {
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
     * Holds no state and only forwards to Favorite.getId().
     */
    static final class FavoriteIdGetter implements IdGetter<Favorite> {
        @Override
        public long getId(Favorite object) {
            return object.getId();
        }
    }

}
