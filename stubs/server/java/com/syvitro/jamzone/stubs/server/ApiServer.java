package com.syvitro.jamzone.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * In-memory stand-in for the app's HTTP API, bound to 127.0.0.1. Seed data is read from the class
 * path under /seed/ (or from the folder named by the system property "jamzone.stub.seed").
 * Date fields typed java.util.Date in the app are written as ISO-8601 UTC strings
 * ("2024-05-02T09:00:00Z"), birthday as "yyyy-MM-dd"; LocalDateTime fields as epoch seconds; Time
 * fields as seconds.
 */
public final class ApiServer {
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern AUTHENTICATED = Pattern.compile(
            "\\w+ (me|setlist|subscription|vote|song/(payment|archive|favorite|settings|notify|\\{}/(report|favorite|notify)))(/.*)?");
    private static final Set<Integer> SUBSCRIPTION_PRODUCTS = Set.of(1701, 1702);
    private static final SecureRandom RANDOM = new SecureRandom();

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final HttpServer http;
    private final ExecutorService pool;
    private final Object lock = new Object();
    private final Map<Long, JsonObject> songs = new LinkedHashMap<>();
    private final JsonArray playlists, products;
    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, Long> refreshTokens = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>();
    private final Map<Long, Jams.Jam> jams = new HashMap<>();
    private final Map<String, byte[]> archives = new HashMap<>();
    private final Map<Long, byte[]> images = new HashMap<>();
    private long nextUserId = 1, nextSetlistId = 1, nextOrderId = 1;

    /** Lifetime of new access tokens. */
    public volatile long tokenLifetimeSeconds = 30L * 24 * 3600;
    /** What the server recorded: plays (begin/play/end/offline), issue reports, password reset requests, orders. */
    public final List<JsonObject> plays = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> reports = Collections.synchronizedList(new ArrayList<>());
    public final List<String> passwordResets = Collections.synchronizedList(new ArrayList<>());
    public final List<JsonObject> orders = Collections.synchronizedList(new ArrayList<>());
    /** While set, requests whose path starts with this (e.g. "catalog") answer 503, as an unavailable server would. */
    public volatile String unavailable;

    private record Session(long userId, long expires, String refreshToken) {
    }

    private record Res(int status, String type, byte[] body) {
    }

    /** An error answer: HTTP status with body {code, error, message, messages:{field: msg}}. */
    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String error;
        final Map<String, String> messages = new LinkedHashMap<>();

        ApiError(int status, String error, String message, String... fieldAndMessage) {
            super(message);
            this.status = status;
            this.error = error;
            for (int i = 0; i + 1 < fieldAndMessage.length; i += 2) messages.put(fieldAndMessage[i], fieldAndMessage[i + 1]);
        }
    }

    private ApiServer(int port) throws IOException {
        for (JsonElement e : JsonParser.parseString(seed("songs.json")).getAsJsonArray())
            songs.put(e.getAsJsonObject().get("id").getAsLong(), e.getAsJsonObject());
        playlists = JsonParser.parseString(seed("playlists.json")).getAsJsonArray();
        products = JsonParser.parseString(seed("products.json")).getAsJsonArray();
        String seedUsers = seed("users.json");
        if (seedUsers != null) for (JsonElement e : JsonParser.parseString(seedUsers).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            User u = createUser(o.get("email").getAsString(), o.get("password").getAsString());
            u.name = Jams.str(o, "name");
            u.firstName = Jams.str(o, "first_name");
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByAddress(new byte[]{127, 0, 0, 1}), port), 64);
        pool = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Base address with a trailing slash, e.g. "http://127.0.0.1:8099/". */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("API server listening on " + server.url());
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- state access for tests

    public User userByEmail(String email) {
        synchronized (lock) {
            return users.values().stream().filter(u -> u.email.equalsIgnoreCase(email.trim())).findFirst().orElse(null);
        }
    }

    public User userById(long id) {
        synchronized (lock) {
            return users.get(id);
        }
    }

    public List<User> users() {
        synchronized (lock) {
            return new ArrayList<>(users.values());
        }
    }

    public Set<Long> songIds() {
        return Collections.unmodifiableSet(songs.keySet());
    }

    /** The jam served for a song (seeded, else generated from its catalog entry). */
    public Jams.Jam jam(long songId) {
        synchronized (lock) {
            return jamOf(songId);
        }
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        Res res;
        try {
            res = route(ex);
        } catch (ApiError e) {
            res = error(e);
        } catch (Exception | LinkageError | AssertionError e) {
            res = error(new ApiError(500, "server_error", String.valueOf(e)));
        }
        try (ex) {
            ex.getResponseHeaders().set("Content-Type", res.type);
            ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
            if (res.body.length > 0) ex.getResponseBody().write(res.body);
        } catch (IOException ignored) {
            // client went away
        }
    }

    private Res error(ApiError e) {
        JsonObject o = Jams.o("code", e.status, "error", e.error, "message", e.getMessage(), "messages", gson.toJsonTree(e.messages));
        return json(e.status, o);
    }

    private Res json(int status, Object body) {
        return new Res(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private Res ok(Object body) {
        return json(200, body);
    }

    private static Map<String, String> parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return into;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return into;
    }

    private Res route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        List<String> seg = new ArrayList<>();
        java.net.URI uri = ex.getRequestURI();
        String rawPath = (uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "") + uri.getRawPath();
        for (String s : rawPath.split("/")) {
            String d = URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8).trim();
            if (!d.isEmpty()) seg.add(d);
        }
        List<Long> ids = new ArrayList<>();
        StringBuilder key = new StringBuilder(method);
        for (int i = 0; i < seg.size(); i++) {
            String s = seg.get(i);
            boolean numeric = s.matches("-?\\d{1,18}");
            if (numeric) ids.add(Long.parseLong(s));
            key.append(i == 0 ? " " : "/").append(numeric ? "{}" : s);
        }
        Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery(), new HashMap<>());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (!contentType.contains("json")) parseForm(body, p);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        String k = key.toString();
        if (unavailable != null && String.join("/", seg).startsWith(unavailable))
            throw new ApiError(503, "unavailable", "Service unavailable");

        if (k.startsWith("GET jams/") && seg.size() == 2) return jamFile(seg.get(1), p);
        if (k.startsWith("GET images/playlist/") && seg.size() == 3) return playlistImage(seg.get(2));

        synchronized (lock) {
            switch (k) {
                case "POST auth": return ok(login(p));
                case "POST register": return ok(register(p));
                case "POST auth/forgotpassword": return ok(forgotPassword(p));
                default: break;
            }
            User u = user(auth, false);
            switch (k) {
                case "GET catalog/news": return ok(page(p, Comparator.comparing(s -> Jams.str(s, "date_added")), false));
                case "GET catalog/top": return ok(page(p, Comparator.comparingDouble(s -> Jams.num(s, "popularity", 0)), "1".equals(p.get("free"))));
                case "GET catalog/playlists": return ok(playlistList());
                case "GET catalog/playlist/{}/list": return ok(Jams.o("songs", songItems(playlist(ids.get(0)).getAsJsonArray("songs"))));
                case "GET song/{}/info": return ok(songItem(song(ids.get(0))));
                case "POST song/infos": return ok(songItems(idList(p.get("ids"))));
                case "GET song/search": return ok(search(p));
                case "GET product": return ok(products);
                case "GET song/{}/download": return ok(downloadMeta(u, ids.get(0), p.getOrDefault("format", "")));
                default: break;
            }
            if (u == null && AUTHENTICATED.matcher(k).matches()) throw new ApiError(401, "unauthorized", "Authentication required");
            if (u == null) throw new ApiError(404, "not_found", "No route for " + method + " /" + String.join("/", seg));
            switch (k) {
                case "GET me/profile": return ok(profile(u));
                case "POST me/profile": updateProfile(u, p); return ok(new JsonObject());
                case "DELETE me": deleteUser(u); return ok(new JsonObject());
                case "GET me/credit": return ok(Jams.o("credit", u.credit));
                case "POST me/updatepassword": updatePassword(u, p); return ok(new JsonObject());
                case "POST song/payment": return ok(buySong(u, p));
                case "POST song/{}/report": return ok(report(u, ids.get(0), p));
                case "POST song/archive": {
                    long id = song(longParam(p, "song_id")).get("id").getAsLong();
                    if (Boolean.parseBoolean(p.get("archive")) || "1".equals(p.get("archive"))) u.archived.add(id);
                    else u.archived.remove(id);
                    return ok(new JsonObject());
                }
                case "GET song/favorite": return ok(favoriteList(u, u.favorites.stream().filter(id -> !u.archived.contains(id)).toList()));
                case "POST song/favorite": {
                    long id = song(longParam(p, "id")).get("id").getAsLong();
                    u.favorites.add(id);
                    u.archived.remove(id);
                    return ok(new JsonObject());
                }
                case "DELETE song/{}/favorite": u.favorites.remove(ids.get(0)); return ok(new JsonObject());
                case "GET me/library": return ok(favoriteList(u, new ArrayList<>(u.purchased)));
                case "POST song/{}/notify/begin": return ok(Jams.o("play_id", notify(u, ids.get(0), "begin", "p" + token(8))));
                case "POST song/{}/notify/play": notify(u, ids.get(0), "play", p.get("play_id")); return ok(new JsonObject());
                case "POST song/{}/notify/end": notify(u, ids.get(0), "end", p.get("play_id")); return ok(new JsonObject());
                case "POST song/notify/offline": notifyOffline(u, body); return ok(new JsonObject());
                case "GET setlist": return ok(u.setlists.values().stream().map(this::setlistJson).toList());
                case "POST setlist": return ok(createSetlist(u, p.get("name")));
                case "POST setlist/{}": updateSetlist(u, ids.get(0), body); return ok(new JsonObject());
                case "DELETE setlist/{}": setlist(u, ids.get(0)); u.setlists.remove(ids.get(0)); return ok(new JsonObject());
                case "POST subscription/payment/create": return ok(createOrder(u, p));
                case "POST subscription/payment/googlereceipt":
                    throw new ApiError(404, "receipt_unknown", "No order matches this receipt");
                case "POST subscription/payment/validate": return ok(validateOrder(u, p));
                case "GET subscription/payment/status": return ok(Jams.o("order_id", null));
                case "GET song/settings": {
                    JsonArray out = new JsonArray();
                    u.songSettings.forEach((id, s) -> out.add(Jams.o("song_id", id, "date_last_update", (long) Jams.num(s, "date_last_update", 0))));
                    return ok(out);
                }
                case "POST song/settings/fetch": {
                    JsonArray out = new JsonArray();
                    for (long id : idList(p.get("ids"))) if (u.songSettings.containsKey(id)) out.add(u.songSettings.get(id).deepCopy());
                    return ok(out);
                }
                case "POST song/settings/define": defineSettings(u, p.get("payload")); return ok(new JsonObject());
                case "GET me/vote": return ok(vote(u));
                case "POST vote/add": return ok(vote(u, p, true));
                case "POST vote/delete": return ok(vote(u, p, false));
                default: throw new ApiError(404, "not_found", "No route for " + method + " /" + String.join("/", seg));
            }
        }
    }

    // ---------------------------------------------------------------- accounts

    private User user(String header, boolean required) {
        if (header == null || header.isBlank()) {
            if (required) throw new ApiError(401, "unauthorized", "Authentication required");
            return null;
        }
        String token = header.trim();
        token = token.substring(token.lastIndexOf(' ') + 1);
        Session s = sessions.get(token);
        if (s == null || s.expires < now() || !users.containsKey(s.userId))
            throw new ApiError(401, "invalid_token", "The access token is invalid or expired");
        return users.get(s.userId);
    }

    private static long now() {
        return Instant.now().getEpochSecond();
    }

    private static String token(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static String hash(String salt, String password) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            return salt + "$" + HexFormat.of().formatHex(d);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean checkPassword(User u, String password) {
        String salt = u.passwordHash.substring(0, u.passwordHash.indexOf('$'));
        return hash(salt, password == null ? "" : password).equals(u.passwordHash);
    }

    private User createUser(String email, String password) {
        User u = new User(nextUserId++, email.trim().toLowerCase(Locale.ROOT), hash(token(8), password));
        users.put(u.id, u);
        return u;
    }

    private User findEmail(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    private JsonObject issueToken(User u, boolean created) {
        String access = token(24), refresh = token(24);
        long expires = now() + tokenLifetimeSeconds;
        sessions.put(access, new Session(u.id, expires, refresh));
        refreshTokens.put(refresh, u.id);
        return Jams.o("token", access, "user_id", String.valueOf(u.id), "expires_in", Instant.ofEpochSecond(expires).toString(),
                "refresh_token", refresh, "created", created);
    }

    private static boolean blank(String s) {
        return s == null || s.isBlank();
    }

    private static void checkEmail(String email) {
        if (blank(email)) throw new ApiError(400, "invalid_field", "E-mail is required", "email", "E-mail is required");
        if (!EMAIL.matcher(email.trim()).matches())
            throw new ApiError(400, "invalid_field", "Invalid e-mail address", "email", "Invalid e-mail address");
    }

    private static void checkNewPassword(String field, String password) {
        if (password == null || password.length() < 6)
            throw new ApiError(400, "invalid_field", "Password too short", field, "The password must have at least 6 characters");
    }

    private JsonObject login(Map<String, String> p) {
        String login = p.get("login"), password = p.get("password"), refresh = p.get("refresh_token");
        if (!blank(login) || !blank(password)) {
            if (blank(login)) throw new ApiError(400, "invalid_field", "E-mail is required", "email", "E-mail is required");
            User u = findEmail(login);
            if (u == null || !checkPassword(u, password))
                throw new ApiError(400, "invalid_credentials", "Wrong e-mail or password", "password", "Wrong e-mail or password");
            return issueToken(u, false);
        }
        if (!blank(refresh)) {
            Long uid = refreshTokens.remove(refresh);
            if (uid == null || !users.containsKey(uid)) throw new ApiError(401, "invalid_refresh_token", "Unknown refresh token");
            sessions.values().removeIf(s -> refresh.equals(s.refreshToken));
            return issueToken(users.get(uid), false);
        }
        throw new ApiError(400, "invalid_field", "E-mail and password are required", "email", "E-mail is required",
                "password", "Password is required");
    }

    private JsonObject register(Map<String, String> p) {
        String email = p.get("email");
        checkEmail(email);
        if (findEmail(email) != null)
            throw new ApiError(400, "email_taken", "E-mail already in use", "email", "This e-mail address is already in use");
        checkNewPassword("password", p.get("password"));
        if (!blank(p.get("coupon"))) throw new ApiError(400, "invalid_coupon", "Unknown coupon", "coupon", "This coupon is not valid");
        return issueToken(createUser(email, p.get("password")), true);
    }

    private JsonObject forgotPassword(Map<String, String> p) {
        checkEmail(p.get("email"));
        User u = findEmail(p.get("email"));
        if (u == null) throw new ApiError(404, "unknown_email", "No account with this e-mail", "email", "No account uses this e-mail address");
        passwordResets.add(u.email);
        return new JsonObject();
    }

    private void updatePassword(User u, Map<String, String> p) {
        if (!checkPassword(u, p.get("current_password")))
            throw new ApiError(400, "invalid_field", "Wrong current password", "current_password", "The current password is wrong");
        checkNewPassword("new_password", p.get("new_password"));
        u.passwordHash = hash(token(8), p.get("new_password"));
    }

    private void deleteUser(User u) {
        users.remove(u.id);
        sessions.values().removeIf(s -> s.userId == u.id);
        refreshTokens.values().removeIf(id -> id == u.id);
    }

    private JsonObject profile(User u) {
        JsonArray free = new JsonArray();
        synchronized (u.subscriptionFreeProducts) {
            for (Map<String, Object> f : u.subscriptionFreeProducts)
                free.add(Jams.o("type", f.get("type"), "number_of_months", f.get("number_of_months")));
        }
        return Jams.o("id", u.id, "login", u.email, "email", u.email, "name", u.name, "first_name", u.firstName,
                "birthday", u.birthday, "main_instrument", u.mainInstrument, "use_capo", u.useCapo, "level", u.level,
                "product_id", u.productId, "subscription_medium", u.subscriptionMedium, "subscription_free_products", free,
                "subscription_start_date", u.subscriptionStartDate, "subscription_end_date", u.subscriptionEndDate,
                "subscription_end_date_with_grace_period", u.subscriptionEndDateWithGracePeriod, "referral_left", u.referralLeft);
    }

    private void updateProfile(User u, Map<String, String> p) {
        String email = p.get("email"), name = p.get("name"), firstName = p.get("first_name"), birthday = p.get("birthday");
        String instrument = p.get("main_instrument"), capo = p.get("use_capo");
        if (email != null) {
            checkEmail(email);
            User other = findEmail(email);
            if (other != null && other != u)
                throw new ApiError(400, "email_taken", "E-mail already in use", "email", "This e-mail address is already in use");
        }
        if (name != null && name.isBlank()) throw new ApiError(400, "invalid_field", "Name is required", "name", "The name must not be empty");
        if (firstName != null && firstName.isBlank())
            throw new ApiError(400, "invalid_field", "First name is required", "first_name", "The first name must not be empty");
        if (!blank(birthday)) {
            try {
                if (LocalDate.parse(birthday.trim()).isAfter(LocalDate.now())) throw new DateTimeParseException("future", birthday, 0);
            } catch (DateTimeParseException e) {
                throw new ApiError(400, "invalid_field", "Invalid birthday", "birthday", "Expected a past date as yyyy-MM-dd");
            }
        }
        Integer instrumentValue = null;
        if (!blank(instrument) && !"null".equals(instrument.trim())) {
            try {
                instrumentValue = Integer.parseInt(instrument.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "invalid_field", "Invalid instrument", "main_instrument", "Expected an instrument id or null");
            }
        }
        if (email != null) u.email = email.trim().toLowerCase(Locale.ROOT);
        if (name != null) u.name = name.trim();
        if (firstName != null) u.firstName = firstName.trim();
        if (birthday != null) u.birthday = blank(birthday) ? null : LocalDate.parse(birthday.trim()).toString();
        if (instrument != null) u.mainInstrument = instrumentValue;
        if (capo != null) u.useCapo = "true".equalsIgnoreCase(capo.trim()) || "1".equals(capo.trim());
    }

    // ---------------------------------------------------------------- catalog

    private JsonObject song(long id) {
        JsonObject s = songs.get(id);
        if (s == null) throw new ApiError(404, "song_not_found", "Unknown song " + id);
        return s;
    }

    private static JsonObject songItem(JsonObject s) {
        JsonObject o = new JsonObject();
        for (String f : new String[]{"id", "title", "artist", "free", "year", "duration", "keys", "bpm", "hashtags", "type",
                "popularity", "color", "date_added", "kit_type", "lastPlay"}) {
            JsonElement v = s.get(f);
            o.add(f, v == null ? JsonNull.INSTANCE : v.deepCopy());
        }
        return o;
    }

    private JsonArray songItems(Iterable<?> ids) {
        JsonArray out = new JsonArray();
        for (Object id : ids) {
            long v = id instanceof JsonElement e ? e.getAsLong() : ((Number) id).longValue();
            if (songs.containsKey(v)) out.add(songItem(songs.get(v)));
        }
        return out;
    }

    private static List<Long> idList(String ids) {
        List<Long> out = new ArrayList<>();
        if (ids != null) for (String s : ids.split("[,\\s]+")) if (s.matches("\\d{1,18}")) out.add(Long.parseLong(s));
        return out;
    }

    private static long longParam(Map<String, String> p, String name) {
        try {
            return Long.parseLong(p.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "invalid_field", "Missing or invalid " + name, name, "Expected a number");
        }
    }

    private static int intParam(Map<String, String> p, String name, int def) {
        try {
            return p.containsKey(name) ? Math.max(0, Integer.parseInt(p.get(name).trim())) : def;
        } catch (NumberFormatException e) {
            throw new ApiError(400, "invalid_field", "Invalid " + name, name, "Expected a number");
        }
    }

    private JsonObject page(Map<String, String> p, Comparator<JsonObject> order, boolean freeOnly) {
        int limit = intParam(p, "limit", 20), offset = intParam(p, "offset", 0);
        List<JsonObject> all = songs.values().stream()
                .filter(s -> !"suggestion".equals(Jams.str(s, "type")))
                .filter(s -> !freeOnly || s.get("free").getAsBoolean())
                .sorted(order.reversed()).toList();
        List<JsonObject> slice = all.subList(Math.min(offset, all.size()), Math.min(all.size(), offset + limit));
        return Jams.o("count", slice.size(), "offset", offset, "limit", limit, "total", all.size(),
                "songs", songItems(slice.stream().map(s -> s.get("id").getAsLong()).toList()));
    }

    private JsonObject playlist(long id) {
        for (JsonElement e : playlists) if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        throw new ApiError(404, "playlist_not_found", "Unknown playlist " + id);
    }

    private JsonObject playlistList() {
        JsonArray out = new JsonArray();
        for (JsonElement e : playlists) {
            JsonObject pl = e.getAsJsonObject();
            long id = pl.get("id").getAsLong();
            out.add(Jams.o("id", id, "name", Jams.str(pl, "name"), "image", url() + "images/playlist/" + id + ".png"));
        }
        return Jams.o("playlists", out);
    }

    private Res playlistImage(String name) throws IOException {
        if (!name.matches("\\d{1,18}\\.png")) throw new ApiError(404, "not_found", "Unknown image");
        long id = Long.parseLong(name.substring(0, name.length() - 4));
        byte[] png;
        synchronized (lock) {
            JsonObject pl = playlist(id);
            png = images.get(id);
            if (png == null) {
                BufferedImage img = new BufferedImage(256, 256, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D g = img.createGraphics();
                g.setColor(Color.decode(Jams.str(pl, "color").isEmpty() ? "#607D8B" : Jams.str(pl, "color")));
                g.fillRect(0, 0, 256, 256);
                g.dispose();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                ImageIO.write(img, "png", out);
                images.put(id, png = out.toByteArray());
            }
        }
        return new Res(200, "image/png", png);
    }

    /** The tags' names by id, as the app's string resources give them (instrument_, genre_, chord_difficulty_, language_<id>). */
    private static final Map<String, String> TAG_NAMES = Pattern.compile(",").splitAsStream("130:Electric guitar,131:Rhythm guitar,"
            + "132:Acoustic guitar,134:Piano,135:Electric piano,136:Organ,137:Keyboard,138:Synthesizer,139:Accordion,140:Clavinet,"
            + "141:Harpsichord,177:Mandolin,178:Banjo,179:Ukulele,180:Vocal piano,1:Pop,2:Rock,3:Folk,4:Blues,5:Jazz,6:Electronic,"
            + "7:Country,8:Chanson,9:Soul,10:Reggae,11:Latin,12:Funk,50:Beginner,51:Easy,52:Intermediate,53:Advanced,60:English,"
            + "61:French,62:Spanish,63:German,64:Italian,65:Portuguese").map(t -> t.split(":")).collect(Collectors.toMap(t -> t[0], t -> t[1]));

    private JsonArray search(Map<String, String> p) {
        String q = p.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
        boolean extended = !"0".equals(p.getOrDefault("extended_catalog", "1"));
        JsonArray out = new JsonArray();
        if (q.isEmpty()) return out;
        songs.values().stream()
                .filter(s -> extended || !"suggestion".equals(Jams.str(s, "type")))
                .filter(s -> Jams.str(s, "title").toLowerCase(Locale.ROOT).contains(q) || Jams.str(s, "artist").toLowerCase(Locale.ROOT).contains(q)
                        || s.getAsJsonObject("hashtags").keySet().stream().anyMatch(t -> q.equalsIgnoreCase(TAG_NAMES.get(t))))
                .sorted(Comparator.comparingDouble((JsonObject s) -> Jams.num(s, "popularity", 0)).reversed())
                .forEach(s -> out.add(songItem(s)));
        return out;
    }

    private JsonArray favoriteList(User u, List<Long> ids) throws IOException {
        JsonArray out = new JsonArray();
        for (long id : ids) {
            JsonObject s = songs.get(id);
            if (s == null) continue;
            JsonObject o = songItem(s);
            o.addProperty("md5", playable(s) ? md5(archiveBytes(id, !entitled(u, s))) : "");
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- jams

    private boolean entitled(User u, JsonObject song) {
        long id = song.get("id").getAsLong();
        return song.get("free").getAsBoolean() || u != null && (u.purchased.contains(id) || u.hasActiveProduct(now()));
    }

    private static boolean playable(JsonObject song) {
        return !"suggestion".equals(Jams.str(song, "type"));
    }

    private Jams.Jam jamOf(long id) {
        JsonObject s = song(id);
        if (!playable(s)) throw new ApiError(404, "jam_not_found", "No jam for song " + id);
        return jams.computeIfAbsent(id, k -> {
            String dir = "jams/" + id + "/", song = seed(dir + "song.json");
            return song == null ? Jams.generate(s)
                    : Jams.parse(song, seed(dir + "tracks.json"), seed(dir + "structure.json"), seed(dir + "tiles.json"));
        });
    }

    private byte[] archiveBytes(long id, boolean preview) throws IOException {
        String key = id + (preview ? ":preview" : ":full");
        byte[] a = archives.get(key);
        if (a == null) {
            boolean noChords = "no_chords".equals(Jams.str(song(id), "kit_type"));
            archives.put(key, a = Jams.archive(jamOf(id), id, preview, noChords));
        }
        return a;
    }

    private static String md5(byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private JsonObject downloadMeta(User u, long id, String format) throws IOException {
        JsonObject s = song(id);
        boolean preview = !entitled(u, s);
        String md5 = md5(archiveBytes(id, preview));
        String url = url() + "jams/" + id + ".7z?preview=" + (preview ? 1 : 0);
        if (!preview) {
            String ticket = token(16);
            tickets.put(ticket, id + ":full");
            url += "&ticket=" + ticket;
        }
        return Jams.o("id", id, "url", url, "md5", md5, "is_preview", preview, "format", format);
    }

    private Res jamFile(String name, Map<String, String> p) throws IOException {
        if (!name.matches("\\d{1,18}\\.7z")) throw new ApiError(404, "not_found", "Unknown archive " + name);
        long id = Long.parseLong(name.substring(0, name.length() - 3));
        boolean preview = !"0".equals(p.getOrDefault("preview", "1"));
        byte[] data;
        synchronized (lock) {
            if (!preview && !(id + ":full").equals(tickets.get(p.getOrDefault("ticket", ""))))
                throw new ApiError(403, "forbidden", "This archive needs a ticket from /song/" + id + "/download/");
            data = archiveBytes(id, preview);
        }
        return new Res(200, "application/x-7z-compressed", data);
    }

    // ---------------------------------------------------------------- library, plays, reports, payments

    private JsonObject buySong(User u, Map<String, String> p) {
        JsonObject s = song(longParam(p, "song_id"));
        if (entitled(u, s)) return new JsonObject();
        throw new ApiError(402, "payment_required", "Not enough credit to buy this song");
    }

    private JsonObject report(User u, long songId, Map<String, String> p) {
        song(songId);
        JsonObject r = Jams.o("user_id", u.id, "song_id", songId, "received", now());
        for (String f : new String[]{"timestamp", "chord", "instrument", "additional_information", "issue_kind", "level"})
            r.addProperty(f, p.get(f));
        reports.add(r);
        return new JsonObject();
    }

    private String notify(User u, long songId, String event, String playId) {
        song(songId);
        if (blank(playId)) throw new ApiError(400, "invalid_field", "play_id is required", "play_id", "Required");
        plays.add(Jams.o("user_id", u.id, "song_id", songId, "event", event, "play_id", playId, "time", now()));
        return playId;
    }

    private void notifyOffline(User u, String body) {
        JsonArray list;
        try {
            list = JsonParser.parseString(body).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(400, "invalid_body", "Expected a JSON array of plays");
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            plays.add(Jams.o("user_id", u.id, "song_id", (long) Jams.num(o, "song_id", 0), "event", "offline",
                    "timestamp_begin", (long) Jams.num(o, "timestamp_begin", 0), "duration", (long) Jams.num(o, "duration", 0), "time", now()));
        }
    }

    private JsonObject createOrder(User u, Map<String, String> p) {
        int product = (int) longParam(p, "product_id");
        if (!SUBSCRIPTION_PRODUCTS.contains(product))
            throw new ApiError(400, "invalid_field", "Unknown product", "product_id", "Unknown subscription product");
        if ("true".equalsIgnoreCase(p.get("use_coupon")))
            throw new ApiError(400, "invalid_coupon", "No voucher for this account", "coupon", "No voucher is available for this account");
        String orderId = "ord-" + nextOrderId++;
        orders.add(Jams.o("order_id", orderId, "user_id", u.id, "product_id", product, "status", "created", "receipt", null));
        return Jams.o("order_id", orderId);
    }

    /** Records the receipt on the user's order and refuses it: nothing here can verify a payment. */
    private JsonObject validateOrder(User u, Map<String, String> p) {
        String orderId = p.getOrDefault("order_id", "");
        synchronized (orders) {
            for (JsonObject o : orders) {
                if (orderId.equals(Jams.str(o, "order_id")) && o.get("user_id").getAsLong() == u.id) {
                    o.addProperty("receipt", p.get("receipt"));
                    o.addProperty("status", "unverified");
                    throw new ApiError(400, "receipt_not_verified", "This server verifies no store receipt; the order stays unpaid");
                }
            }
        }
        throw new ApiError(404, "order_not_found", "Unknown order " + orderId);
    }

    // ---------------------------------------------------------------- setlists, settings, votes

    private JsonObject setlistJson(User.Setlist s) {
        return Jams.o("id", s.id, "name", s.name, "songs", new ArrayList<>(s.songs));
    }

    private User.Setlist setlist(User u, long id) {
        User.Setlist s = u.setlists.get(id);
        if (s == null) throw new ApiError(404, "setlist_not_found", "Unknown setlist " + id);
        return s;
    }

    private JsonObject createSetlist(User u, String name) {
        if (blank(name)) throw new ApiError(400, "invalid_field", "Name is required", "name", "The name must not be empty");
        User.Setlist s = new User.Setlist(nextSetlistId++, name.trim());
        u.setlists.put(s.id, s);
        return setlistJson(s);
    }

    private void updateSetlist(User u, long id, String body) {
        User.Setlist s = setlist(u, id);
        JsonObject o;
        try {
            o = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new ApiError(400, "invalid_body", "Expected a JSON setlist");
        }
        String name = Jams.str(o, "name");
        List<Long> ids = new ArrayList<>();
        if (o.get("songs") != null && o.get("songs").isJsonArray()) for (JsonElement e : o.getAsJsonArray("songs")) ids.add(e.getAsLong());
        if (!name.isBlank()) s.name = name.trim();
        s.songs.clear();
        s.songs.addAll(ids);
    }

    private void defineSettings(User u, String payload) {
        JsonArray list;
        try {
            list = JsonParser.parseString(payload == null ? "" : payload).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(400, "invalid_field", "Expected a JSON array", "payload", "Expected a JSON array of song settings");
        }
        for (JsonElement e : list) {
            if (!e.isJsonObject() || e.getAsJsonObject().get("song_id") == null)
                throw new ApiError(400, "invalid_field", "Each setting needs a song_id", "payload", "Each entry needs a song_id");
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            if (o.get("date_last_update") == null || o.get("date_last_update").isJsonNull()) o.addProperty("date_last_update", now());
            u.songSettings.put(o.get("song_id").getAsLong(), o);
        }
    }

    private JsonObject vote(User u) {
        return Jams.o("version", u.voteVersion, "songs", new ArrayList<>(u.votedSongs), "suggestions", new ArrayList<>(u.votedSuggestions));
    }

    private JsonObject vote(User u, Map<String, String> p, boolean add) {
        long id = song(longParam(p, "id")).get("id").getAsLong();
        String type = p.getOrDefault("type", "");
        Set<Long> set = switch (type) {
            case "suggestion" -> u.votedSuggestions;
            case "song", "jamzone" -> u.votedSongs;
            default -> throw new ApiError(400, "invalid_field", "Unknown vote type", "type", "Expected song, jamzone or suggestion");
        };
        if (add ? set.add(id) : set.remove(id)) u.voteVersion++;
        return vote(u);
    }

    // ---------------------------------------------------------------- seed

    /** Text of a seed file (path under /seed/), or null when it does not exist. */
    static String seed(String name) {
        try {
            String dir = System.getProperty("jamzone.stub.seed");
            if (dir != null && Files.exists(Path.of(dir, name))) return Files.readString(Path.of(dir, name));
            try (InputStream in = ApiServer.class.getResourceAsStream("/seed/" + name)) {
                return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
