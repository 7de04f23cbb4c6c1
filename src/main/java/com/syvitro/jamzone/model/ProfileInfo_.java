/*
 * Describes ProfileInfo to ObjectBox: model id 14, seventeen properties, entityId as the key, and
 * the cursor factory. Ordinals run 0 to 16 in array order while property ids are scattered, e.g.
 * entityId is id 13 and useCapo id 18. The IdGetter reads entityId, not the int id field, which is
 * an ordinary stored value.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.FreeProductConverter;
import com.syvitro.jamzone.service.utils.LocalDateTimeConverter;

import io.objectbox.EntityInfo;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

/**
 * Properties for entity "ProfileInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class ProfileInfo_ implements EntityInfo<ProfileInfo> {

    // region INTERNALS

    public static final String __ENTITY_NAME = "ProfileInfo";

    public static final int __ENTITY_ID = 14;

    @SuppressWarnings("unused")
    public static final Class<ProfileInfo> __ENTITY_CLASS = ProfileInfo.class;

    @SuppressWarnings("unused")
    public static final String __DB_NAME = "ProfileInfo";

    @SuppressWarnings("unused")
    public static final CursorFactory<ProfileInfo> __CURSOR_FACTORY = new ProfileInfoCursor.Factory();

    static final ProfileInfoIdGetter __ID_GETTER = new ProfileInfoIdGetter();

    /**
     * Declared before the properties since each takes it as owner; a later placement would leave
     * them holding null.
     */
    public static final ProfileInfo_ __INSTANCE = new ProfileInfo_();

    /**
     * The key property despite sitting beside an int named id: ordinal 0, property id 13, and the
     * true flag with db name mark it as the key that __ID_PROPERTY refers to.
     */
    public static final io.objectbox.Property<ProfileInfo> entityId = new io.objectbox.Property<>(__INSTANCE, 0, 13, long.class, "entityId", true, "entityId");

    /**
     * Plain int property; not the key and not read by the IdGetter.
     */
    public static final io.objectbox.Property<ProfileInfo> id = new io.objectbox.Property<>(__INSTANCE, 1, 1, int.class, "id");

    public static final io.objectbox.Property<ProfileInfo> login = new io.objectbox.Property<>(__INSTANCE, 2, 2, String.class, "login");

    public static final io.objectbox.Property<ProfileInfo> email = new io.objectbox.Property<>(__INSTANCE, 3, 3, String.class, "email");

    public static final io.objectbox.Property<ProfileInfo> name = new io.objectbox.Property<>(__INSTANCE, 4, 4, String.class, "name");

    public static final io.objectbox.Property<ProfileInfo> firstname = new io.objectbox.Property<>(__INSTANCE, 5, 5, String.class, "firstname");

    /**
     * Typed Date here; ProfileInfoCursor sends it as milliseconds in a long slot.
     */
    public static final io.objectbox.Property<ProfileInfo> birthday = new io.objectbox.Property<>(__INSTANCE, 6, 6, Date.class, "birthday");

    /**
     * Boxed Integer, so it may be null; the cursor then writes property id 0 and the slot is
     * skipped.
     */
    public static final io.objectbox.Property<ProfileInfo> mainInstrument = new io.objectbox.Property<>(__INSTANCE, 7, 7, Integer.class, "mainInstrument");

    /**
     * Ordinal 8 but property id 18, the highest id in this entity.
     */
    public static final io.objectbox.Property<ProfileInfo> useCapo = new io.objectbox.Property<>(__INSTANCE, 8, 18, boolean.class, "useCapo");

    public static final io.objectbox.Property<ProfileInfo> level = new io.objectbox.Property<>(__INSTANCE, 9, 8, Integer.class, "level");

    public static final io.objectbox.Property<ProfileInfo> productId = new io.objectbox.Property<>(__INSTANCE, 10, 9, Integer.class, "productId");

    public static final io.objectbox.Property<ProfileInfo> subscriptionMedium = new io.objectbox.Property<>(__INSTANCE, 11, 16, String.class, "subscriptionMedium");

    /**
     * Stored as a String, seen as a List on the entity through FreeProductConverter.
     */
    public static final io.objectbox.Property<ProfileInfo> subscriptionFreeProducts = new io.objectbox.Property<>(__INSTANCE, 12, 15, String.class, "subscriptionFreeProducts", false, "subscriptionFreeProducts", FreeProductConverter.class, List.class);

    /**
     * Stored as a String converted from LocalDateTime by LocalDateTimeConverter; the two end dates
     * below follow the same pattern.
     */
    public static final io.objectbox.Property<ProfileInfo> subscriptionStartDate = new io.objectbox.Property<>(__INSTANCE, 13, 10, String.class, "subscriptionStartDate", false, "subscriptionStartDate", LocalDateTimeConverter.class, LocalDateTime.class);

    public static final io.objectbox.Property<ProfileInfo> subscriptionEndDate = new io.objectbox.Property<>(__INSTANCE, 14, 11, String.class, "subscriptionEndDate", false, "subscriptionEndDate", LocalDateTimeConverter.class, LocalDateTime.class);

    public static final io.objectbox.Property<ProfileInfo> subscriptionEndDateWithGracePeriod = new io.objectbox.Property<>(__INSTANCE, 15, 17, String.class, "subscriptionEndDateWithGracePeriod", false, "subscriptionEndDateWithGracePeriod", LocalDateTimeConverter.class, LocalDateTime.class);

    public static final io.objectbox.Property<ProfileInfo> referalLeft = new io.objectbox.Property<>(__INSTANCE, 16, 12, int.class, "referalLeft");

    /**
     * Order here must match each property's first number, 0 to 16, and the array must come after
     * the fields it lists.
     */
    @SuppressWarnings("unchecked")
    public static final io.objectbox.Property<ProfileInfo>[] __ALL_PROPERTIES = new io.objectbox.Property[]{
            entityId,
            id,
            login,
            email,
            name,
            firstname,
            birthday,
            mainInstrument,
            useCapo,
            level,
            productId,
            subscriptionMedium,
            subscriptionFreeProducts,
            subscriptionStartDate,
            subscriptionEndDate,
            subscriptionEndDateWithGracePeriod,
            referalLeft
    };

    public static final io.objectbox.Property<ProfileInfo> __ID_PROPERTY = entityId;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<ProfileInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public io.objectbox.Property<ProfileInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public io.objectbox.Property<ProfileInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<ProfileInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<ProfileInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    static final class ProfileInfoIdGetter implements IdGetter<ProfileInfo> {
        @Override
        public long getId(ProfileInfo object) {
            // Returns entityId, so ObjectBox identifies profiles by that field and the int id
            // plays no part in keys; distinct too from getEntityId above, which returns the type's
            // model id 14.
            return object.getEntityId();
        }
    }

    // endregion

}
