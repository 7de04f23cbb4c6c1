package com.syvitro.jamzone.stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An account of the local server. Test code may read and set the public fields directly (for
 * instance productId, subscription dates or the purchased set); the server reads them on every
 * request. Dates are epoch seconds (UTC), birthday is "yyyy-MM-dd".
 */
public final class User {
    public final long id;
    public volatile String email;
    volatile String passwordHash;
    public volatile String name = "";
    public volatile String firstName = "";
    public volatile String birthday;
    public volatile Integer mainInstrument;
    public volatile boolean useCapo;
    public volatile Integer level;
    public volatile Integer productId;
    public volatile String subscriptionMedium;
    public volatile Long subscriptionStartDate;
    public volatile Long subscriptionEndDate;
    public volatile Long subscriptionEndDateWithGracePeriod;
    /** Entries {type, number_of_months}. */
    public final List<Map<String, Object>> subscriptionFreeProducts = new ArrayList<>();
    public volatile int referralLeft = 3;
    public volatile int credit;
    /** Song ids bought by this account; nothing in the server adds to it. */
    public final Set<Long> purchased = ConcurrentHashMap.newKeySet();
    public final Set<Long> favorites = new LinkedHashSet<>();
    public final Set<Long> archived = new LinkedHashSet<>();
    public final Set<Long> votedSongs = new LinkedHashSet<>();
    public final Set<Long> votedSuggestions = new LinkedHashSet<>();
    public long voteVersion;
    public final Map<Long, Setlist> setlists = new LinkedHashMap<>();
    /** Song settings (ApiDownloadedTrack JSON) by song id, as the app sent them. */
    public final Map<Long, JsonObject> songSettings = new LinkedHashMap<>();

    User(long id, String email, String passwordHash) {
        this.id = id;
        this.email = email;
        this.passwordHash = passwordHash;
    }

    /** True while the account holds a product id whose end date (with grace period) is not past. */
    public boolean hasActiveProduct(long nowSeconds) {
        Long end = subscriptionEndDateWithGracePeriod;
        return productId != null && (end == null || nowSeconds <= end);
    }

    public static final class Setlist {
        public final long id;
        public String name;
        public final List<Long> songs = new ArrayList<>();

        Setlist(long id, String name) {
            this.id = id;
            this.name = name;
        }
    }
}
