/*
 * Stand-in for the app's native MIDI synthesizer (libnative-lib.so behind utils/AudioEngine.kt).
 * No sound is made. It reads the standard MIDI file it is given (bundled through the AssetManager
 * or streamed in a ByteBuffer), keeps its notes and tempo map, and runs a play clock so that the
 * song length, note range, play position, seeking, tempo and melody-note stepping answer from the
 * file. Transposition, track volume, note decay and melody octave are kept and read back.
 * Written from the callers in this project; built by stubs/native-lib/build.sh.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define FN(name) JNICALL Java_com_lorrevio_lorrevio_utils_AudioEngine_##name
#define MAX_TRACKS 64

typedef struct { long tick; double t; int track; int note; } Note;
typedef struct { long tick; long usPerQuarter; } Tempo;

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* loaded song */
static Note *notes; static int noteCount;
static Tempo *tempos; static int tempoCount;
static int division = 480;
static double length, lastNoteOn;
static int lowest, highest, melodyTrack = -1;

/* play state */
static int playing, melodyPlaying;
static double basePosition, baseWall, tempoFactor = 1.0;

/* settings kept for reading back */
static double noteDecayTime;
static int vocalTranspose, melodyOctave;
static int trackTranspose[MAX_TRACKS];
static double trackVolume[MAX_TRACKS];

static double now(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return ts.tv_sec + ts.tv_nsec / 1e9;
}

static double position(void) {
    double p = basePosition;
    if (playing) p += (now() - baseWall) * tempoFactor;
    if (p >= length) { p = length; playing = 0; basePosition = p; }
    return p;
}

static void setPosition(double p) {
    if (p < 0) p = 0;
    if (p > length) p = length;
    basePosition = p;
    baseWall = now();
}

static void unload(void) {
    free(notes); free(tempos);
    notes = NULL; tempos = NULL;
    noteCount = tempoCount = 0;
    length = lastNoteOn = 0;
    lowest = highest = 0;
    melodyTrack = -1;
    playing = melodyPlaying = 0;
    basePosition = 0;
}

/* ---- standard MIDI file parsing ---- */

static double tickToSeconds(long tick) {
    if (division & 0x8000) { /* SMPTE: frames per second and ticks per frame */
        int fps = -(signed char)(division >> 8), tpf = division & 0xff;
        return fps > 0 && tpf > 0 ? (double)tick / (fps * tpf) : 0;
    }
    double secs = 0;
    long prevTick = 0, us = 500000;
    for (int i = 0; i < tempoCount && tempos[i].tick < tick; i++) {
        secs += (double)(tempos[i].tick - prevTick) * us / (1e6 * division);
        prevTick = tempos[i].tick;
        us = tempos[i].usPerQuarter;
    }
    return secs + (double)(tick - prevTick) * us / (1e6 * division);
}

static int readVlq(const unsigned char *d, long end, long *pos, long *out) {
    long v = 0;
    for (int i = 0; i < 4; i++) {
        if (*pos >= end) return 0;
        unsigned char b = d[(*pos)++];
        v = (v << 7) | (b & 0x7f);
        if (!(b & 0x80)) { *out = v; return 1; }
    }
    return 0;
}

static unsigned long be(const unsigned char *d, int n) {
    unsigned long v = 0;
    for (int i = 0; i < n; i++) v = (v << 8) | d[i];
    return v;
}

static int addNote(long tick, int track, int note) {
    if (!(noteCount & 255)) {
        Note *n = realloc(notes, (noteCount + 256) * sizeof(Note));
        if (!n) return 0;
        notes = n;
    }
    notes[noteCount++] = (Note){ tick, 0, track, note };
    return 1;
}

static int addTempo(long tick, long us) {
    if (!(tempoCount & 63)) {
        Tempo *t = realloc(tempos, (tempoCount + 64) * sizeof(Tempo));
        if (!t) return 0;
        tempos = t;
    }
    int i = tempoCount++;
    while (i > 0 && tempos[i - 1].tick > tick) { tempos[i] = tempos[i - 1]; i--; }
    tempos[i] = (Tempo){ tick, us };
    return 1;
}

static int parseTrack(const unsigned char *d, long pos, long end, int track, long *lastTick) {
    long tick = 0, delta, len;
    int status, running = 0;
    while (pos < end) {
        if (!readVlq(d, end, &pos, &delta) || pos >= end) return 0;
        tick += delta;
        if (d[pos] & 0x80) status = d[pos++];
        else if (running) status = running;
        else return 0; /* data byte without a status */
        if (status == 0xff) {
            if (pos >= end) return 0;
            int type = d[pos++];
            if (!readVlq(d, end, &pos, &len) || pos + len > end) return 0;
            if (type == 0x51 && len == 3 && !addTempo(tick, (long)be(d + pos, 3))) return 0;
            pos += len;
            if (type == 0x2f) { if (tick > *lastTick) *lastTick = tick; break; }
        } else if (status == 0xf0 || status == 0xf7) {
            if (!readVlq(d, end, &pos, &len) || pos + len > end) return 0;
            pos += len;
        } else {
            running = status;
            int kind = status & 0xf0, size = (kind == 0xc0 || kind == 0xd0) ? 1 : 2;
            if (pos + size > end) return 0;
            if (kind == 0x90 && d[pos + 1] > 0 && !addNote(tick, track, d[pos] & 0x7f)) return 0;
            pos += size;
        }
        if (tick > *lastTick) *lastTick = tick;
    }
    return 1;
}

static int parseMidi(const unsigned char *d, long size) {
    unload();
    if (size < 14 || memcmp(d, "MThd", 4) != 0) return 0;
    long hlen = (long)be(d + 4, 4);
    if (hlen < 6 || 8 + hlen > size) return 0;
    int tracks = (int)be(d + 10, 2);
    division = (int)be(d + 12, 2);
    if (division == 0) return 0;
    long pos = 8 + hlen, lastTick = 0;
    for (int track = 0; track < tracks && pos + 8 <= size; ) {
        long clen = (long)be(d + pos + 4, 4);
        if (clen < 0 || pos + 8 + clen > size) return 0;
        if (memcmp(d + pos, "MTrk", 4) == 0) {
            if (!parseTrack(d, pos + 8, pos + 8 + clen, track, &lastTick)) { unload(); return 0; }
            track++;
        }
        pos += 8 + clen;
    }
    for (int i = 0; i < noteCount; i++) {
        Note *n = &notes[i];
        n->t = tickToSeconds(n->tick);
        if (i == 0 || n->note < lowest) lowest = n->note;
        if (i == 0 || n->note > highest) highest = n->note;
        if (n->t > lastNoteOn) lastNoteOn = n->t;
        if (melodyTrack < 0 || n->track < melodyTrack) melodyTrack = n->track;
    }
    length = tickToSeconds(lastTick);
    setPosition(0);
    return 1;
}

static int loadBytes(const unsigned char *d, long size) {
    pthread_mutex_lock(&lock);
    int ok = parseMidi(d, size);
    pthread_mutex_unlock(&lock);
    return ok;
}

/* ---- loading ---- */

JNIEXPORT jint FN(initAudio)(JNIEnv *env, jobject self, jobject assetManager) {
    return 0;
}

JNIEXPORT jboolean FN(loadMidiFile)(JNIEnv *env, jobject self, jobject assetManager, jint midiID) {
    char path[64];
    snprintf(path, sizeof path, "Midi/%d.mid", (int)midiID);
    jclass amClass = (*env)->GetObjectClass(env, assetManager);
    jmethodID open = (*env)->GetMethodID(env, amClass, "open", "(Ljava/lang/String;)Ljava/io/InputStream;");
    if (!open) { (*env)->ExceptionClear(env); return JNI_FALSE; }
    jobject in = (*env)->CallObjectMethod(env, assetManager, open, (*env)->NewStringUTF(env, path));
    if ((*env)->ExceptionCheck(env) || !in) { (*env)->ExceptionClear(env); return JNI_FALSE; }

    jclass isClass = (*env)->FindClass(env, "java/io/InputStream");
    jmethodID read = (*env)->GetMethodID(env, isClass, "read", "([B)I");
    jmethodID close = (*env)->GetMethodID(env, isClass, "close", "()V");
    jbyteArray chunk = (*env)->NewByteArray(env, 8192);
    unsigned char *data = NULL;
    long size = 0;
    int failed = 0;
    for (;;) {
        jint n = (*env)->CallIntMethod(env, in, read, chunk);
        if ((*env)->ExceptionCheck(env)) { failed = 1; break; }
        if (n < 0) break;
        unsigned char *grown = realloc(data, size + n + 1);
        if (!grown) { failed = 1; break; }
        data = grown;
        (*env)->GetByteArrayRegion(env, chunk, 0, n, (jbyte *)(data + size));
        size += n;
    }
    (*env)->ExceptionClear(env);
    (*env)->CallVoidMethod(env, in, close);
    (*env)->ExceptionClear(env);
    int ok = !failed && data && loadBytes(data, size);
    free(data);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT void FN(loadMidiData)(JNIEnv *env, jobject self, jobject buffer, jint midiID) {
    if (!buffer) return;
    const unsigned char *direct = (*env)->GetDirectBufferAddress(env, buffer);
    if (direct) {
        loadBytes(direct, (long)(*env)->GetDirectBufferCapacity(env, buffer));
        return;
    }
    jclass bbClass = (*env)->GetObjectClass(env, buffer);
    jmethodID arrayM = (*env)->GetMethodID(env, bbClass, "array", "()[B");
    jmethodID limitM = (*env)->GetMethodID(env, bbClass, "limit", "()I");
    if (!arrayM || !limitM) { (*env)->ExceptionClear(env); return; }
    jbyteArray array = (*env)->CallObjectMethod(env, buffer, arrayM);
    if ((*env)->ExceptionCheck(env) || !array) { (*env)->ExceptionClear(env); return; }
    jint limit = (*env)->CallIntMethod(env, buffer, limitM);
    if ((*env)->ExceptionCheck(env)) { (*env)->ExceptionClear(env); return; }
    jsize n = (*env)->GetArrayLength(env, array);
    if (limit < n) n = limit;
    jbyte *bytes = (*env)->GetByteArrayElements(env, array, NULL);
    if (!bytes) return;
    loadBytes((const unsigned char *)bytes, n);
    (*env)->ReleaseByteArrayElements(env, array, bytes, JNI_ABORT);
}

JNIEXPORT void FN(unloadMidi)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    unload();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(checkMidi)(JNIEnv *env, jobject self) {
}

/* ---- answers from the loaded file ---- */

#define LOCKED(type, expr) { pthread_mutex_lock(&lock); type r = (expr); pthread_mutex_unlock(&lock); return r; }

JNIEXPORT jdouble FN(songLength)(JNIEnv *env, jobject self) LOCKED(jdouble, length)
JNIEXPORT jint FN(getLowestNote)(JNIEnv *env, jobject self) LOCKED(jint, lowest)
JNIEXPORT jint FN(getHighestNote)(JNIEnv *env, jobject self) LOCKED(jint, highest)
JNIEXPORT jdouble FN(lastChordTimeInSeconds)(JNIEnv *env, jobject self) LOCKED(jdouble, lastNoteOn)

/* ---- clock and seeking ---- */

JNIEXPORT jdouble FN(currentPlayPosition)(JNIEnv *env, jobject self) LOCKED(jdouble, position())
JNIEXPORT jdouble FN(currentTempo)(JNIEnv *env, jobject self) LOCKED(jdouble, tempoFactor)

JNIEXPORT void FN(startMidi)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    if (!playing) { setPosition(position()); playing = 1; }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(stopMidi)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    basePosition = position();
    playing = 0;
    pthread_mutex_unlock(&lock);
}

/* tempo is a factor on the file's own tempo map: 1.0 plays as written, 2.0 twice as fast */
JNIEXPORT void FN(setTempo)(JNIEnv *env, jobject self, jdouble tempo) {
    pthread_mutex_lock(&lock);
    setPosition(position());
    if (tempo > 0) tempoFactor = tempo;
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(setPlayPositionByTime)(JNIEnv *env, jobject self, jdouble time) {
    pthread_mutex_lock(&lock);
    setPosition(time);
    pthread_mutex_unlock(&lock);
}

/* percentage is a fraction of the song, 0 to 1 */
JNIEXPORT void FN(setPlayPositionByPercentage)(JNIEnv *env, jobject self, jdouble percentage) {
    pthread_mutex_lock(&lock);
    setPosition(percentage * length);
    pthread_mutex_unlock(&lock);
}

/* ---- melody-note stepping through the first track that has notes ---- */

static int melodyNoteFrom(double t) {
    for (int i = 0; i < noteCount; i++)
        if (notes[i].track == melodyTrack && notes[i].t >= t) return i;
    return -1;
}

JNIEXPORT void FN(playNextMelodyNote)(JNIEnv *env, jobject self, jint transposeAmount) {
    pthread_mutex_lock(&lock);
    int i = melodyNoteFrom(position() - 1e-9);
    if (i >= 0) { setPosition(notes[i].t); melodyPlaying = 1; }
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(advanceToNextNoteEvent)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    int i = melodyNoteFrom(position() + 1e-6);
    setPosition(i >= 0 ? notes[i].t : length);
    pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(stopPlayingNextMelodyNote)(JNIEnv *env, jobject self) {
    pthread_mutex_lock(&lock);
    melodyPlaying = 0;
    pthread_mutex_unlock(&lock);
}

/* ---- settings kept and read back ---- */

JNIEXPORT void FN(setNoteDecayTime)(JNIEnv *env, jobject self, jdouble decayTime) {
    pthread_mutex_lock(&lock); noteDecayTime = decayTime; pthread_mutex_unlock(&lock);
}
JNIEXPORT jdouble FN(getNoteDecayTime)(JNIEnv *env, jobject self) LOCKED(jdouble, noteDecayTime)

JNIEXPORT void FN(setMelodyOctaveAmount)(JNIEnv *env, jobject self, jint octave) {
    pthread_mutex_lock(&lock); melodyOctave = octave; pthread_mutex_unlock(&lock);
}
JNIEXPORT jint FN(getMelodyOctaveAmount)(JNIEnv *env, jobject self) LOCKED(jint, melodyOctave)

JNIEXPORT void FN(transposeVocal)(JNIEnv *env, jobject self, jint amount) {
    pthread_mutex_lock(&lock); vocalTranspose = amount; pthread_mutex_unlock(&lock);
}
JNIEXPORT void FN(transposeRelative)(JNIEnv *env, jobject self, jint amount) {
    pthread_mutex_lock(&lock); vocalTranspose += amount; pthread_mutex_unlock(&lock);
}

JNIEXPORT void FN(setTrackTransposition)(JNIEnv *env, jobject self, jint track, jint transpose) {
    pthread_mutex_lock(&lock);
    if (track >= 0 && track < MAX_TRACKS) trackTranspose[track] = transpose;
    pthread_mutex_unlock(&lock);
}
JNIEXPORT jint FN(trackTransposition)(JNIEnv *env, jobject self, jint track)
    LOCKED(jint, track >= 0 && track < MAX_TRACKS ? trackTranspose[track] : 0)

JNIEXPORT void FN(setTrackVolume)(JNIEnv *env, jobject self, jint track, jdouble volume) {
    pthread_mutex_lock(&lock);
    if (track >= 0 && track < MAX_TRACKS) trackVolume[track] = volume;
    pthread_mutex_unlock(&lock);
}

/* no sound is made, so there are no notes to silence */
JNIEXPORT void FN(stopAllNotes)(JNIEnv *env, jobject self, jboolean immediate) {
}
JNIEXPORT void FN(stopAllTrackNotes)(JNIEnv *env, jobject self, jint trackNum) {
}

/* ---- extra field for choral stream requests: the stand-in's own name and value ---- */

JNIEXPORT jstring FN(choralRequestKey)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "stub-request-key");
}
JNIEXPORT jstring FN(choralRequestKeyData)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "native-lib-stand-in");
}
