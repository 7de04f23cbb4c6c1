package com.syvitro.jamzone.stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZMethod;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.utils.SeekableInMemoryByteChannel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Jam data (song.json, tracks.json, structure.json, tiles.json, times in seconds) and the flat 7z
 * archives built from it: the JSON files, waveform.bin (2000 signed bytes per second of track
 * time, the first tile's waveform starting at the first byte equal to 1) and one 8 kHz mono
 * 16-bit WAV per track, synthesised from the beats, chords and lyrics. A preview holds the
 * in_preview sections back to back; its JSON keeps song times.
 */
public final class Jams {
    public static final int RATE = 8000;
    public static final int WAVE_RATE = 2000;
    private static final Gson GSON = new Gson();

    public record Jam(JsonObject song, JsonArray tracks, JsonArray structure, JsonArray tiles) {
        public double duration() {
            return song.get("duration").getAsDouble();
        }
    }

    private Jams() {
    }

    /** Reads a jam folder (seed/jams/<id>/ or the demo asset folder) given its four JSON texts. */
    public static Jam parse(String song, String tracks, String structure, String tiles) {
        return new Jam(JsonParser.parseString(song).getAsJsonObject(), JsonParser.parseString(tracks).getAsJsonArray(),
                JsonParser.parseString(structure).getAsJsonArray(), JsonParser.parseString(tiles).getAsJsonArray());
    }

    // ---------------------------------------------------------------- generated jams

    private static final Set<String> FLAT_KEYS = Set.of("F", "Bb", "Eb", "Ab", "Db", "Gb", "Dm", "Gm", "Cm", "Fm", "Bbm", "Ebm");
    private static final String[] NAMES = {"C", "C#", "D", "Eb", "E", "F", "F#", "G", "Ab", "A", "Bb", "B"};

    /** A 4/4 jam for a catalog song that has no seed jam: I-V-vi-IV (or i-VI-III-VII) in its key. */
    public static Jam generate(JsonObject item) {
        double bpm = Math.abs(num(item, "bpm", 100));
        if (bpm < 40) bpm = 100;
        double beat = 60 / bpm, bar = 4 * beat;
        int bars = Math.max(6, (int) Math.round(num(item, "duration", 24) / bar));
        String key = firstKey(item.get("keys"));
        boolean minor = key.endsWith("m");
        int kpc = pitchClass(minor ? key.substring(0, key.length() - 1) : key);
        boolean flats = FLAT_KEYS.contains(key);
        int[][] prog = minor ? new int[][]{{0, 2}, {8, 1}, {3, 1}, {10, 1}} : new int[][]{{0, 1}, {7, 1}, {9, 2}, {5, 1}};
        JsonArray tiles = new JsonArray();
        int prevRoot = -1;
        for (int b = 0; b < bars; b++) {
            double start = b * bar;
            JsonArray sub = new JsonArray();
            for (int k = 0; k < 8; k++) {
                double t = start + k * beat / 2;
                JsonElement chord = JsonNull.INSTANCE;
                if (k == 0 && b > 0) {
                    int[] c = prog[(b - 1) % 4];
                    int root = rootCode((kpc + c[0]) % 12, flats);
                    chord = o("chord_root", root, "chord_type_id", c[1], "chord_inversion", 0, "chord_is_repetition", root == prevRoot);
                    prevRoot = root;
                }
                sub.add(o("quantize", 2, "time", r(t), "type", k == 0 ? 2 : k % 2 == 0 ? 1 : 0, "x", Math.round(24 + 976.0 * k / 8),
                        "chords", chord, "precount", b > 0 ? null : k % 2 == 0 ? k / 2 + 1 : 0, "silent", ""));
            }
            tiles.add(o("bpm", bpm, "start", r(start), "end", r(start + bar), "subBeats", sub, "words", new JsonArray()));
        }
        JsonArray structure = new JsonArray();
        if ("restricted".equals(str(item, "kit_type"))) {
            structure.add(section("Song", "Morceau", "#4DB6AC", 0, bars * bar, true));
        } else {
            int half = (bars - 3) / 2;
            structure.add(section("Intro", "Intro", "#90A4AE", 0, 2 * bar, false));
            structure.add(section("Verse", "Couplet", "#4DB6AC", 2 * bar, (2 + half) * bar, false));
            structure.add(section("Chorus", "Refrain", "#FFB74D", (2 + half) * bar, (bars - 1) * bar, true));
            structure.add(section("Outro", "Outro", "#90A4AE", (bars - 1) * bar, bars * bar, false));
        }
        JsonArray tracks = new JsonArray();
        tracks.add(track("Click", "Clic", "#9E9E9E", 7200, "click.wav", false, 0.8, true));
        tracks.add(track("Guitar", "Guitare", "#4CAF50", 3200, "guitar.wav", true, 1, false));
        tracks.add(track("Bass", "Basse", "#3F51B5", 2100, "bass.wav", true, 1, false));
        JsonObject artist = new JsonObject();
        artist.addProperty("en", str(item, "artist"));
        JsonObject song = o("id", item.get("id").getAsLong(), "preview", false, "title", str(item, "title"), "artist", artist,
                "year", (int) num(item, "year", 2000), "bpm", bpm, "duration", r(bars * bar), "key", key, "keys", new JsonArray(),
                "styles", new JsonObject());
        return new Jam(song, tracks, structure, tiles);
    }

    private static JsonObject section(String en, String fr, String color, double begin, double end, boolean preview) {
        return o("color", color, "caption", en, "captions", o("en", en, "fr", fr), "begin", r(begin), "end", r(end), "in_preview", preview);
    }

    private static JsonObject track(String en, String fr, String color, int image, String file, boolean pitch, double vol, boolean click) {
        return o("descriptions", o("en", en, "fr", fr), "color", color, "image_id", image, "filename", file,
                "pitchable", pitch, "volume", vol, "click", click);
    }

    private static String firstKey(JsonElement keys) {
        String k = "C";
        if (keys != null && keys.isJsonPrimitive()) k = keys.getAsString();
        else if (keys != null && keys.isJsonArray() && !keys.getAsJsonArray().isEmpty()) k = keys.getAsJsonArray().get(0).getAsString();
        else if (keys != null && keys.isJsonObject() && !keys.getAsJsonObject().isEmpty())
            k = keys.getAsJsonObject().entrySet().iterator().next().getValue().getAsString();
        k = k.split("[,\\s]+")[0].trim();
        return k.matches("[A-G][b#]?m?") ? k : "C";
    }

    private static int pitchClass(String note) {
        for (int i = 0; i < 12; i++) if (NAMES[i].equals(note)) return i;
        return switch (note) { case "Db" -> 1; case "D#" -> 3; case "Gb" -> 6; case "G#" -> 8; case "A#" -> 10; default -> 0; };
    }

    private static int rootCode(int pc, boolean flats) {
        int[] sharp = {1, 2, 3, 104, 5, 6, 7, 8, 9, 10, 111, 12};
        int[] flat = {1, 102, 3, 4, 5, 6, 107, 8, 109, 10, 11, 12};
        return (flats ? flat : sharp)[pc];
    }

    // ---------------------------------------------------------------- archives

    /** The archive entries in order: song.json, tracks.json, structure.json, tiles.json, waveform.bin, audio. */
    public static Map<String, byte[]> files(Jam jam, long id, boolean preview, boolean noChords) {
        List<double[]> segs = new ArrayList<>();
        if (preview) {
            for (JsonElement e : sorted(jam.structure)) {
                JsonObject s = e.getAsJsonObject();
                if (s.get("in_preview").getAsBoolean()) segs.add(new double[]{num(s, "begin", 0), num(s, "end", 0)});
            }
        }
        if (segs.isEmpty()) segs.add(new double[]{0, jam.duration()});
        double trackDuration = 0;
        for (double[] s : segs) trackDuration += s[1] - s[0];

        JsonObject song = jam.song.deepCopy();
        song.addProperty("id", id);
        song.addProperty("preview", preview);
        JsonArray structure = sorted(jam.structure);
        if (!preview) for (JsonElement e : structure) e.getAsJsonObject().addProperty("in_preview", false);
        JsonArray tiles = new JsonArray();
        double firstTile = -1;
        for (JsonElement e : jam.tiles) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            double ts = num(t, "start", 0), te = num(t, "end", 0);
            double[] seg = null;
            for (double[] s : segs) if (ts < s[1] && te > s[0]) { seg = s; break; }
            if (seg == null) continue;
            if (noChords) for (JsonElement b : t.getAsJsonArray("subBeats")) b.getAsJsonObject().add("chords", JsonNull.INSTANCE);
            if (firstTile < 0) {
                firstTile = toTrackTime(segs, Math.max(ts, seg[0]));
                // The app shows tiles from the start of the track on, so the first tile reaches
                // back to it over any lead-in; its waveform still starts at the marker.
                t.addProperty("start", Math.min(ts, seg[0]));
            }
            tiles.add(t);
        }
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("song.json", bytes(song));
        files.put("tracks.json", bytes(jam.tracks));
        files.put("structure.json", bytes(structure));
        files.put("tiles.json", bytes(tiles));
        Synth synth = new Synth(jam);
        int n = (int) Math.ceil(trackDuration * RATE);
        double[] mix = new double[n];
        byte[][] audio = new byte[jam.tracks.size()][];
        for (int i = 0; i < jam.tracks.size(); i++) {
            JsonObject tr = jam.tracks.get(i).getAsJsonObject();
            int role = Synth.role(tr.get("image_id").getAsInt());
            String color = tr.get("color").getAsString();
            double[] s = new double[n];
            for (int k = 0; k < n; k++) {
                s[k] = synth.sample(role, color, fromTrackTime(segs, (double) k / RATE), k);
                if (role != Synth.CLICK) mix[k] += s[k];
            }
            audio[i] = wav(s);
        }
        files.put("waveform.bin", waveform(mix, trackDuration, Math.max(0, firstTile)));
        for (int i = 0; i < audio.length; i++) files.put(jam.tracks.get(i).getAsJsonObject().get("filename").getAsString(), audio[i]);
        return files;
    }

    public static byte[] archive(Jam jam, long id, boolean preview, boolean noChords) throws IOException {
        SeekableInMemoryByteChannel channel = new SeekableInMemoryByteChannel();
        try (SevenZOutputFile out = new SevenZOutputFile(channel)) {
            out.setContentCompression(SevenZMethod.DEFLATE);
            for (Map.Entry<String, byte[]> f : files(jam, id, preview, noChords).entrySet()) {
                SevenZArchiveEntry entry = new SevenZArchiveEntry();
                entry.setName(f.getKey());
                entry.setSize(f.getValue().length);
                out.putArchiveEntry(entry);
                out.write(f.getValue());
                out.closeArchiveEntry();
            }
            out.finish();
            return Arrays.copyOf(channel.array(), (int) channel.size());
        }
    }

    private static JsonArray sorted(JsonArray structure) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : structure) items.add(e.getAsJsonObject().deepCopy());
        items.sort((a, b) -> Double.compare(num(a, "begin", 0), num(b, "begin", 0)));
        JsonArray out = new JsonArray();
        items.forEach(out::add);
        return out;
    }

    private static double fromTrackTime(List<double[]> segs, double t) {
        for (double[] s : segs) {
            if (t < s[1] - s[0]) return s[0] + t;
            t -= s[1] - s[0];
        }
        double[] last = segs.get(segs.size() - 1);
        return last[1] + t;
    }

    private static double toTrackTime(List<double[]> segs, double songTime) {
        double acc = 0;
        for (double[] s : segs) {
            if (songTime < s[1]) return acc + Math.max(0, songTime - s[0]);
            acc += s[1] - s[0];
        }
        return acc;
    }

    static byte[] waveform(double[] mix, double trackDuration, double firstTile) {
        byte[] w = new byte[(int) Math.ceil(trackDuration * WAVE_RATE)];
        int step = RATE / WAVE_RATE, mark = Math.min(w.length - 1, (int) Math.round(firstTile * WAVE_RATE));
        for (int i = mark + 1; i < w.length; i++) {
            double peak = 0;
            for (int k = i * step; k < Math.min(mix.length, (i + 1) * step); k++) peak = Math.max(peak, Math.abs(mix[k]));
            int v = (int) Math.min(120, Math.round(peak * 100));
            w[i] = (byte) (v == 1 ? 2 : v);
        }
        if (mark >= 0) w[mark] = 1;
        return w;
    }

    static byte[] wav(double[] s) {
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * s.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * s.length).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * s.length);
        for (double v : s) b.putShort((short) Math.round(Math.max(-1, Math.min(1, v)) * 26000));
        return b.array();
    }

    private static byte[] bytes(JsonElement e) {
        return GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    // ---------------------------------------------------------------- small JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement j ? j : v == null ? JsonNull.INSTANCE : GSON.toJsonTree(v));
        }
        return o;
    }

    static double num(JsonObject o, String k, double def) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? def : e.getAsDouble();
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static double r(double t) {
        return Math.round(t * 1000) / 1000.0;
    }

    /** Turns the jam's beats, chords and syllables into one sample per track and song time. */
    static final class Synth {
        static final int CLICK = 0, CHORDS = 1, BASS = 2, VOICE = 3, DRUMS = 4;
        private final double[] beatTime;
        private final int[] beatType, beatPrecount;
        private final double[] chordTime;
        private final int[][] chordPcs;
        private final int[] chordBass;
        private final double[] sylStart, sylEnd;
        private final String[] sylColor;
        private final Set<String> voiceColors = new java.util.HashSet<>();

        Synth(Jam jam) {
            List<JsonObject> beats = new ArrayList<>(), syl = new ArrayList<>();
            for (JsonElement t : jam.tiles) {
                for (JsonElement b : t.getAsJsonObject().getAsJsonArray("subBeats")) beats.add(b.getAsJsonObject());
                JsonElement words = t.getAsJsonObject().get("words");
                if (words != null && words.isJsonArray()) for (JsonElement w : words.getAsJsonArray()) {
                    String color = str(w.getAsJsonObject(), "color");
                    voiceColors.add(color);
                    for (JsonElement s : w.getAsJsonObject().getAsJsonArray("syllabes")) {
                        JsonObject so = s.getAsJsonObject().deepCopy();
                        so.addProperty("color", color);
                        syl.add(so);
                    }
                }
            }
            beats.sort((a, b) -> Double.compare(num(a, "time", 0), num(b, "time", 0)));
            syl.sort((a, b) -> Double.compare(num(a, "start", 0), num(b, "start", 0)));
            int n = beats.size();
            beatTime = new double[n];
            beatType = new int[n];
            beatPrecount = new int[n];
            List<double[]> ct = new ArrayList<>();
            List<int[]> cp = new ArrayList<>();
            for (int i = 0; i < n; i++) {
                JsonObject b = beats.get(i);
                beatTime[i] = num(b, "time", 0);
                beatType[i] = (int) num(b, "type", 0);
                beatPrecount[i] = (int) num(b, "precount", 0);
                JsonElement c = b.get("chords");
                if (c != null && c.isJsonObject()) {
                    JsonObject co = c.getAsJsonObject();
                    int type = (int) num(co, "chord_type_id", 1), root = codeToPc((int) num(co, "chord_root", 1));
                    int inv = (int) num(co, "chord_inversion", 0);
                    ct.add(new double[]{beatTime[i], inv > 0 ? codeToPc(inv) : root});
                    cp.add(type == 99 ? null : chordPcs(root, type));
                }
            }
            chordTime = new double[ct.size()];
            chordBass = new int[ct.size()];
            chordPcs = cp.toArray(new int[0][]);
            for (int i = 0; i < ct.size(); i++) {
                chordTime[i] = ct.get(i)[0];
                chordBass[i] = (int) ct.get(i)[1];
            }
            sylStart = new double[syl.size()];
            sylEnd = new double[syl.size()];
            sylColor = new String[syl.size()];
            for (int i = 0; i < syl.size(); i++) {
                sylStart[i] = num(syl.get(i), "start", 0);
                sylEnd[i] = num(syl.get(i), "end", 0);
                sylColor[i] = str(syl.get(i), "color");
            }
        }

        static int role(int imageId) {
            if (imageId == 7200) return CLICK;
            return switch (imageId / 1000) { case 9 -> VOICE; case 2 -> BASS; case 6 -> DRUMS; default -> CHORDS; };
        }

        double sample(int role, String color, double t, int index) {
            int b = last(beatTime, t, role == DRUMS ? -1 : 1);
            double dt = b < 0 ? 1e9 : t - beatTime[b];
            int c = last(chordTime, t, -1);
            int[] pcs = c < 0 ? null : chordPcs[c];
            switch (role) {
                case CLICK:
                    return dt < 0.04 ? 0.7 * Math.sin(2 * Math.PI * (beatType[b] == 2 ? 1600 : 1100) * dt) * (1 - dt / 0.04) : 0;
                case CHORDS: {
                    if (pcs == null) return 0;
                    double v = 0;
                    for (int pc : pcs) v += Math.sin(2 * Math.PI * freq(pc, 4) * t);
                    return 0.2 * v / pcs.length * 2 * Math.exp(-2.5 * dt);
                }
                case BASS:
                    return pcs == null ? 0 : 0.45 * Math.sin(2 * Math.PI * freq(chordBass[c], 2) * t) * Math.exp(-1.5 * dt);
                case VOICE: {
                    int s = last(sylStart, t, -1);
                    if (s < 0 || t >= sylEnd[s] || (voiceColors.contains(color) && !color.equals(sylColor[s]))) return 0;
                    double pc = pcs == null ? 0 : pcs[Math.min(1, pcs.length - 1)];
                    double edge = Math.min(1, Math.min(t - sylStart[s], sylEnd[s] - t) / 0.02);
                    return 0.3 * edge * Math.sin(2 * Math.PI * freq(pc, 4) * t + 0.3 * Math.sin(2 * Math.PI * 5 * t));
                }
                default: {
                    if (b < 0 || beatPrecount[b] > 0 || c < 0) return 0;
                    double noise = ((index * 1103515245 + 12345) >>> 8 & 0xffff) / 32768.0 - 1;
                    if (beatType[b] == 2) return 0.8 * Math.sin(2 * Math.PI * (55 + 90 * Math.exp(-30 * dt)) * dt) * Math.exp(-9 * dt);
                    if (beatType[b] == 1) return 0.45 * noise * Math.exp(-16 * dt);
                    return 0.2 * noise * Math.exp(-45 * dt);
                }
            }
        }

        /** Index of the last element <= t (of beats, only those with type >= minType), or -1. */
        private int last(double[] times, double t, int minType) {
            int lo = 0, hi = times.length - 1, found = -1;
            while (lo <= hi) {
                int mid = (lo + hi) >>> 1;
                if (times[mid] <= t) { found = mid; lo = mid + 1; } else hi = mid - 1;
            }
            if (times == beatTime) while (found >= 0 && beatType[found] < minType) found--;
            return found;
        }

        private static double freq(double pc, int octave) {
            return 440 * Math.pow(2, (pc - 9) / 12.0 + (octave - 4));
        }

        static int codeToPc(int code) {
            return switch (code) {
                case 101 -> 0; case 102 -> 1; case 104 -> 3; case 106 -> 5; case 107 -> 6; case 108 -> 4;
                case 109 -> 8; case 111 -> 10; case 112 -> 11;
                default -> Math.floorMod(code % 100 - 1, 12);
            };
        }

        private static int[] chordPcs(int root, int type) {
            int[] iv = switch (type) {
                case 2 -> new int[]{0, 3, 7}; case 3 -> new int[]{0, 3, 6}; case 4 -> new int[]{0, 4, 8};
                case 6 -> new int[]{0, 5, 7}; case 7 -> new int[]{0, 2, 7}; case 8 -> new int[]{0, 7};
                case 9 -> new int[]{0, 4, 7, 11}; case 10 -> new int[]{0, 3, 7, 10}; case 11 -> new int[]{0, 4, 7, 10};
                case 12 -> new int[]{0, 3, 6, 9}; case 13 -> new int[]{0, 3, 6, 10}; case 17 -> new int[]{0, 4, 7, 9};
                case 18 -> new int[]{0, 3, 7, 9};
                default -> new int[]{0, 4, 7};
            };
            int[] out = new int[iv.length];
            for (int i = 0; i < iv.length; i++) out[i] = (root + iv[i]) % 12;
            return out;
        }
    }

    /** Writes the plain (unarchived) files of a jam into a folder, e.g. the app's demo asset folder. */
    public static void writeFolder(Jam jam, long id, java.nio.file.Path dir) throws IOException {
        java.nio.file.Files.createDirectories(dir);
        for (Map.Entry<String, byte[]> f : files(jam, id, false, false).entrySet()) {
            java.nio.file.Files.write(dir.resolve(f.getKey()), f.getValue());
        }
    }
}
