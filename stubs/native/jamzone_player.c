/*
 * Plain stand-in for the device audio engine behind the JNI library "JamzonePlayer", loaded by the
 * player class in com.syvitro.jamzone.service.player (whose name the JNI symbols below must carry).
 * No sound is produced: it only keeps the player's state (per track: file path, volume, pitch,
 * stage flag; master volume, tempo ratio, stage mode, playing, position and duration) and reports
 * it through that class's Kotlin callbacks. The position follows the wall clock (CLOCK_MONOTONIC)
 * times the tempo ratio while playing; the duration is the longest track, read from each track's
 * WAV header (0 if unreadable). State is process-wide: the app runs one player at a time.
 */
#define _POSIX_C_SOURCE 200809L
#include <jni.h>
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define MAX_TRACKS 16

typedef struct {
    int added;
    char *path;
    float volume;
    int pitch;
    int stage;
} track_t;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static track_t tracks[MAX_TRACKS];
static float master_volume = 1.0f;
static double tempo = 1.0;
static int stage_mode = 0;
static int playing = 0;
static int finished = 0;          /* end reached, onSongFinished not yet called */
static double position_ms = 0.0;
static double duration_ms = 0.0;
static double last_tick_ms = 0.0; /* monotonic time of the last position update */

static double now_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec * 1000.0 + ts.tv_nsec / 1e6;
}

static uint32_t le32(const unsigned char *b) {
    return b[0] | (b[1] << 8) | (b[2] << 16) | ((uint32_t) b[3] << 24);
}

/* Duration in ms from a RIFF/WAVE header: data chunk size / byte rate; 0 if not a readable WAV. */
static double wav_duration_ms(const char *path) {
    FILE *f = fopen(path, "rb");
    if (!f) return 0.0;
    unsigned char h[12], c[8], fmt[16];
    uint32_t byte_rate = 0;
    double result = 0.0;
    if (fread(h, 1, 12, f) == 12 && !memcmp(h, "RIFF", 4) && !memcmp(h + 8, "WAVE", 4)) {
        while (fread(c, 1, 8, f) == 8) {
            uint32_t size = le32(c + 4);
            if (!memcmp(c, "fmt ", 4) && size >= 16) {
                if (fread(fmt, 1, 16, f) != 16) break;
                byte_rate = le32(fmt + 8);
                size -= 16;
            } else if (!memcmp(c, "data", 4)) {
                long here = ftell(f);
                fseek(f, 0, SEEK_END);
                long left = ftell(f) - here; /* a streamed or truncated file may overstate size */
                if (left >= 0 && size > (uint32_t) left) size = (uint32_t) left;
                if (byte_rate) result = size * 1000.0 / byte_rate;
                break;
            }
            if (fseek(f, size + (size & 1), SEEK_CUR)) break; /* chunks are padded to even sizes */
        }
    }
    fclose(f);
    return result;
}

/* Moves the position on by the elapsed wall-clock time times the tempo; caller holds the lock. */
static void advance(void) {
    double now = now_ms();
    if (playing) {
        position_ms += (now - last_tick_ms) * tempo;
        if (duration_ms > 0 && position_ms >= duration_ms) {
            position_ms = duration_ms;
            playing = 0;
            finished = 1;
        }
    }
    last_tick_ms = now;
}

static void reset(void) {
    for (int i = 0; i < MAX_TRACKS; i++) {
        free(tracks[i].path);
        memset(&tracks[i], 0, sizeof tracks[i]);
    }
    master_volume = 1.0f;
    tempo = 1.0;
    stage_mode = playing = finished = 0;
    position_ms = duration_ms = 0.0;
    last_tick_ms = now_ms();
}

static int valid(jint index) { return index >= 0 && index < MAX_TRACKS; }

#define JNI(ret, name) JNIEXPORT ret JNICALL Java_com_syvitro_jamzone_service_player_SuperpoweredPlayer_##name

JNI(void, startAudio)(JNIEnv *env, jobject thiz, jint samplerate, jint buffersize) {
    (void) env; (void) thiz; (void) samplerate; (void) buffersize;
    pthread_mutex_lock(&lock);
    reset();
    pthread_mutex_unlock(&lock);
}

JNI(void, cleanup)(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    reset();
    pthread_mutex_unlock(&lock);
}

JNI(void, addAudioPlayer)(JNIEnv *env, jobject thiz, jint index, jstring absolutePath) {
    (void) thiz;
    if (!valid(index) || !absolutePath) return;
    const char *p = (*env)->GetStringUTFChars(env, absolutePath, NULL);
    if (!p) return;
    char *path = strdup(p);
    (*env)->ReleaseStringUTFChars(env, absolutePath, p);
    double length = wav_duration_ms(path);
    pthread_mutex_lock(&lock);
    free(tracks[index].path);
    tracks[index] = (track_t) { .added = 1, .path = path, .volume = 1.0f, .pitch = 0, .stage = 0 };
    if (length > duration_ms) duration_ms = length;
    pthread_mutex_unlock(&lock);
}

JNI(void, setPitch)(JNIEnv *env, jobject thiz, jint index, jint pitch) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    if (valid(index)) tracks[index].pitch = pitch;
    pthread_mutex_unlock(&lock);
}

JNI(void, setTempo)(JNIEnv *env, jobject thiz, jdouble ratio) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    advance(); /* time already played keeps the old tempo */
    if (ratio > 0) tempo = ratio;
    pthread_mutex_unlock(&lock);
}

JNI(void, setMasterVolume)(JNIEnv *env, jobject thiz, jfloat level) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    master_volume = level;
    pthread_mutex_unlock(&lock);
}

JNI(jfloat, getMasterVolume)(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    jfloat level = master_volume;
    pthread_mutex_unlock(&lock);
    return level;
}

JNI(void, setStageMode)(JNIEnv *env, jobject thiz, jboolean stage) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    stage_mode = stage ? 1 : 0;
    pthread_mutex_unlock(&lock);
}

JNI(void, setStageTrack)(JNIEnv *env, jobject thiz, jint index, jboolean stage) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    if (valid(index)) tracks[index].stage = stage ? 1 : 0;
    pthread_mutex_unlock(&lock);
}

JNI(void, seekMillis)(JNIEnv *env, jobject thiz, jdouble positionMillis) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    double p = positionMillis < 0 ? 0 : positionMillis;
    if (duration_ms > 0 && p > duration_ms) p = duration_ms;
    position_ms = p;
    finished = 0;
    last_tick_ms = now_ms();
    pthread_mutex_unlock(&lock);
}

JNI(void, setVolume)(JNIEnv *env, jobject thiz, jint index, jfloat level) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    if (valid(index)) tracks[index].volume = level;
    pthread_mutex_unlock(&lock);
}

JNI(void, play)(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    if (duration_ms > 0 && position_ms >= duration_ms) position_ms = 0; /* replay from the start */
    playing = 1;
    finished = 0;
    last_tick_ms = now_ms();
    pthread_mutex_unlock(&lock);
}

JNI(void, pause)(JNIEnv *env, jobject thiz) {
    (void) env; (void) thiz;
    pthread_mutex_lock(&lock);
    advance();
    playing = 0;
    pthread_mutex_unlock(&lock);
}

JNI(void, updateStatus)(JNIEnv *env, jobject thiz) {
    float levels[MAX_TRACKS];
    int added[MAX_TRACKS];
    pthread_mutex_lock(&lock);
    advance();
    int is_playing = playing, position = (int) position_ms, duration = (int) duration_ms;
    int song_finished = finished;
    finished = 0;
    for (int i = 0; i < MAX_TRACKS; i++) {
        added[i] = tracks[i].added;
        levels[i] = is_playing ? tracks[i].volume * master_volume : 0.0f;
    }
    pthread_mutex_unlock(&lock);

    /* Callbacks run without the lock, so they may call back into this library. */
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID set_duration = (*env)->GetMethodID(env, cls, "setDurationMillis", "(I)V");
    jmethodID set_position = (*env)->GetMethodID(env, cls, "setPositionMillis", "(I)V");
    jmethodID set_playing = (*env)->GetMethodID(env, cls, "setPlaying", "(Z)V");
    jmethodID set_level = (*env)->GetMethodID(env, cls, "setTrackLevel", "(IFF)V");
    jmethodID on_finished = (*env)->GetMethodID(env, cls, "onSongFinished", "()V");
    (*env)->DeleteLocalRef(env, cls);
    if (!set_duration || !set_position || !set_playing || !set_level || !on_finished) return;

    (*env)->CallVoidMethod(env, thiz, set_duration, (jint) duration);
    if ((*env)->ExceptionCheck(env)) return;
    (*env)->CallVoidMethod(env, thiz, set_position, (jint) position);
    if ((*env)->ExceptionCheck(env)) return;
    (*env)->CallVoidMethod(env, thiz, set_playing, (jboolean) (is_playing ? JNI_TRUE : JNI_FALSE));
    if ((*env)->ExceptionCheck(env)) return;
    for (int i = 0; i < MAX_TRACKS; i++) {
        if (!added[i]) continue;
        (*env)->CallVoidMethod(env, thiz, set_level, (jint) i, (jfloat) levels[i], (jfloat) levels[i]);
        if ((*env)->ExceptionCheck(env)) return;
    }
    if (song_finished) (*env)->CallVoidMethod(env, thiz, on_finished);
}
