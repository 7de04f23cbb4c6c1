/*
 * Writes ProfileInfo objects to ObjectBox across four chained collect calls, because its fields
 * outnumber the slots one call offers. The first call carries PUT_FLAG_FIRST, the last carries
 * PUT_FLAG_COMPLETE and the real key, and only that last call's result is the stored key, which
 * put copies back into entityId. The three LocalDateTime fields and the free-product list pass
 * through per-cursor converters into strings, while birthday goes as epoch milliseconds.
 */
package com.syvitro.jamzone.model;

import com.syvitro.jamzone.service.utils.FreeProductConverter;
import com.syvitro.jamzone.service.utils.LocalDateTimeConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.time.LocalDateTime;
import java.util.Date;
import java.util.List;

/**
 * Cursor for accessing and getting/putting DB data for {@link ProfileInfo}.
 */
public final class ProfileInfoCursor extends Cursor<ProfileInfo> {

    //region INTERNALS

    private final FreeProductConverter subscriptionFreeProductsConverter = new FreeProductConverter();
    private final LocalDateTimeConverter subscriptionStartDateConverter = new LocalDateTimeConverter();
    private final LocalDateTimeConverter subscriptionEndDateConverter = new LocalDateTimeConverter();
    private final LocalDateTimeConverter subscriptionEndDateWithGracePeriodConverter = new LocalDateTimeConverter();

    private static final ProfileInfo_.ProfileInfoIdGetter ID_GETTER = ProfileInfo_.__ID_GETTER;

    /**
     * The profile's own id is an ordinary int property; the database key is entityId, which has no
     * __ID_ constant because it travels as the key argument of the last collect.
     */
    private static final int __ID_id = ProfileInfo_.id.id;
    private static final int __ID_login = ProfileInfo_.login.id;
    private static final int __ID_email = ProfileInfo_.email.id;
    private static final int __ID_name = ProfileInfo_.name.id;
    private static final int __ID_firstname = ProfileInfo_.firstname.id;
    private static final int __ID_birthday = ProfileInfo_.birthday.id;
    private static final int __ID_mainInstrument = ProfileInfo_.mainInstrument.id;
    private static final int __ID_useCapo = ProfileInfo_.useCapo.id;
    private static final int __ID_level = ProfileInfo_.level.id;
    private static final int __ID_productId = ProfileInfo_.productId.id;
    private static final int __ID_subscriptionMedium = ProfileInfo_.subscriptionMedium.id;
    private static final int __ID_subscriptionFreeProducts = ProfileInfo_.subscriptionFreeProducts.id;
    private static final int __ID_subscriptionStartDate = ProfileInfo_.subscriptionStartDate.id;
    private static final int __ID_subscriptionEndDate = ProfileInfo_.subscriptionEndDate.id;
    private static final int __ID_subscriptionEndDateWithGracePeriod = ProfileInfo_.subscriptionEndDateWithGracePeriod.id;
    private static final int __ID_referalLeft = ProfileInfo_.referalLeft.id;

    // endregion


    public ProfileInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProfileInfo_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(ProfileInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts an object into its database and ensures its ID (primary key) is set.
     */
    @Override
    public long put(ProfileInfo entity) {
        String login = entity.getLogin();
        // Null gives property id 0, so collect skips the slot; every nullable field below follows
        // the same rule.
        int __id = login != null ? __ID_login : 0;
        String email = entity.getEmail();
        int __id2 = email != null ? __ID_email : 0;
        String name = entity.getName();
        int __id3 = name != null ? __ID_name : 0;
        String firstname = entity.getFirstname();
        int __id4 = firstname != null ? __ID_firstname : 0;

        // Key is 0 because the key is supplied only with the final chunk; PUT_FLAG_FIRST opens the
        // multi-call write.
        collect400000(
                cursor, 0, PUT_FLAG_FIRST,
                __id, login, __id2, email, __id3, name, __id4, firstname);

        String subscriptionMedium = entity.getSubscriptionMedium();
        int __id5 = subscriptionMedium != null ? __ID_subscriptionMedium : 0;
        List<FreeProduct> subscriptionFreeProducts = entity.getSubscriptionFreeProducts();
        int __id6 = subscriptionFreeProducts != null ? __ID_subscriptionFreeProducts : 0;
        LocalDateTime subscriptionStartDate = entity.getSubscriptionStartDate();
        int __id7 = subscriptionStartDate != null ? __ID_subscriptionStartDate : 0;
        LocalDateTime subscriptionEndDate = entity.getSubscriptionEndDate();
        int __id8 = subscriptionEndDate != null ? __ID_subscriptionEndDate : 0;

        // Flags 0 mark a middle chunk. Each converter runs only when its id is non-zero, so
        // converters never receive null.
        collect400000(
                cursor, 0, 0,
                __id5, subscriptionMedium, __id6, __id6 != 0 ? subscriptionFreeProductsConverter.convertToDatabaseValue(subscriptionFreeProducts) : null, __id7, __id7 != 0 ? subscriptionStartDateConverter.convertToDatabaseValue(subscriptionStartDate) : null, __id8, __id8 != 0 ? subscriptionEndDateConverter.convertToDatabaseValue(subscriptionEndDate) : null);

        LocalDateTime subscriptionEndDateWithGracePeriod = entity.getSubscriptionEndDateWithGracePeriod();
        int __id9 = subscriptionEndDateWithGracePeriod != null ? __ID_subscriptionEndDateWithGracePeriod : 0;
        Date birthday = entity.getBirthday();
        int __id10 = birthday != null ? __ID_birthday : 0;
        Integer mainInstrument = entity.getMainInstrument();
        int __id11 = mainInstrument != null ? __ID_mainInstrument : 0;
        Integer level = entity.getLevel();
        int __id12 = level != null ? __ID_level : 0;
        Integer productId = entity.getProductId();
        int __id13 = productId != null ? __ID_productId : 0;

        // The three 0, null pairs are unused slots. Birthday is sent as getTime milliseconds, and
        // the boxed Integers are unboxed only when their id is non-zero; e.g. a null level sends
        // id 0 and value 0. The profile id and referalLeft are primitives and always go.
        collect313311(
                cursor, 0, 0,
                __id9, __id9 != 0 ? subscriptionEndDateWithGracePeriodConverter.convertToDatabaseValue(subscriptionEndDateWithGracePeriod) : null, 0, null, 0, null, 0, null,
                __id10, __id10 != 0 ? birthday.getTime() : 0,
                __ID_id, entity.getId(),
                __id11, __id11 != 0 ? mainInstrument : 0,
                __id12, __id12 != 0 ? level : 0,
                __id13, __id13 != 0 ? productId : 0,
                __ID_referalLeft, entity.getReferalLeft(),
                0, 0,
                0, 0);

        // Final chunk: passes getEntityId as key with PUT_FLAG_COMPLETE and stores useCapo as 1 or
        // 0; it returns the key ObjectBox kept, e.g. a new profile going in with 0 comes back with
        // its assigned key.
        long entityId = collect004000(
                cursor, entity.getEntityId(), PUT_FLAG_COMPLETE,
                __ID_useCapo, entity.getUseCapo() ? 1 : 0,
                0, 0,
                0, 0,
                0, 0L);

        // Without this, a later put of the same object would pass 0 again and be stored as a new
        // object.
        entity.setEntityId(entityId);
        return entityId;
    }

    static final class Factory implements CursorFactory<ProfileInfo> {
        @Override
        public Cursor<ProfileInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ProfileInfoCursor(tx, cursor, boxStore);
        }
    }
}
