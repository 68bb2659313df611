/*
 * Stand-in for libyoka_player.so, the stream player's native library (the real one receives,
 * decodes and draws a PC's screen stream and sends input back; it can't be had here). It exports
 * every native method of com.calnelor.yokaplayer.YokaCapturePlayer, input.GameControllerUtils
 * and utils.LogNativeUtils. It keeps the state the Java side sets and reads back (volume, scale
 * type, render data, crop, work folder), records the input events it is sent (listed under
 * "input" in _getVideoStatJson), and on _start calls back the status changes a player reports:
 * START, then HANDSHAKE_SUCCESS and RECV_FIRST_IDR for a URL it can read, or CONNECT_FAILED for
 * one it can't; then, until _stop, about once a second the network delay and, with stats enabled,
 * the VideoStats, both measured on its own reports' timing. With the "mic" option on, it records from the
 * microphone through audio.AndroidAudioRecorder, as the player does, and counts the PCM bytes it
 * would send ("mic_bytes" in _getVideoStatJson) until _stop. It opens no connection, and decodes
 * and draws nothing.
 */
#include <jni.h>
#include <pthread.h>
#include <stdarg.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/time.h>
#include <time.h>
#include <unistd.h>

#define MAX_EVENTS 256
#define EVENT_LEN 96

/* Codes of api.PlayerStatus. */
enum { START = 0, HANDSHAKE_SUCCESS = 1, RECV_FIRST_IDR = 2, CONNECT_FAILED = 3 };

typedef struct {
    pthread_mutex_t lock;
    float volume;
    int scale_type;
    float model_matrix[16], texture_coords[8];
    int viewport[4];
    float crop[4];
    int width, height, caton_threshold, stats_enabled, started, bitrate_kbps;
    char work_dir[512];
    char events[MAX_EVENTS][EVENT_LEN];
    int event_count; /* all events recorded; the last MAX_EVENTS are kept */
    jobject recorder; /* the AndroidAudioRecorder while the microphone is on */
    jmethodID read_id;
    pthread_t mic_thread;
    volatile int mic_running;
    long long mic_bytes;
    jobject self, stats_cls; /* the Java player and VideoStats while it reports */
    pthread_t report_thread;
    pthread_cond_t wake; /* on the monotonic clock; _stop wakes the reports to end them */
    int reporting;
} Player;

static char cache_dir[512];
static JavaVM *vm;

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *jvm, void *reserved) {
    vm = jvm;
    return JNI_VERSION_1_6;
}

static Player *player_of(jlong ptr) { return (Player *)(intptr_t)ptr; }

static void record(jlong ptr, const char *fmt, ...) {
    Player *p = player_of(ptr);
    if (!p) return;
    pthread_mutex_lock(&p->lock);
    va_list args;
    va_start(args, fmt);
    char *line = p->events[p->event_count % MAX_EVENTS];
    vsnprintf(line, EVENT_LEN, fmt, args);
    va_end(args);
    for (char *c = line; *c; c++) {
        if (*c == '"' || *c == '\\' || (unsigned char)*c < ' ') *c = '_'; /* the line goes into JSON */
    }
    p->event_count++;
    pthread_mutex_unlock(&p->lock);
}

static void copy_jstring(JNIEnv *env, jstring s, char *out, size_t size) {
    out[0] = 0;
    if (!s) return;
    const char *c = (*env)->GetStringUTFChars(env, s, NULL);
    snprintf(out, size, "%s", c);
    (*env)->ReleaseStringUTFChars(env, s, c);
}

static jlong now_ms(void) {
    struct timeval tv;
    gettimeofday(&tv, NULL);
    return (jlong)tv.tv_sec * 1000 + tv.tv_usec / 1000;
}

#define METHOD(ret, name) JNIEXPORT ret JNICALL Java_com_calnelor_yokaplayer_YokaCapturePlayer_##name

METHOD(void, _1globalInit)(JNIEnv *env, jclass cls, jstring dir) {
    copy_jstring(env, dir, cache_dir, sizeof cache_dir);
}

METHOD(void, _1init)(JNIEnv *env, jobject self) {
    Player *p = calloc(1, sizeof(Player));
    pthread_mutex_init(&p->lock, NULL);
    pthread_condattr_t monotonic;
    pthread_condattr_init(&monotonic);
    pthread_condattr_setclock(&monotonic, CLOCK_MONOTONIC);
    pthread_cond_init(&p->wake, &monotonic);
    pthread_condattr_destroy(&monotonic);
    p->volume = 1.0f;
    jclass cls = (*env)->GetObjectClass(env, self);
    (*env)->SetLongField(env, self, (*env)->GetFieldID(env, cls, "mNativePtr", "J"), (jlong)(intptr_t)p);
}

static void stop_mic(JNIEnv *env, Player *p);
static void stop_reports(JNIEnv *env, Player *p);

METHOD(void, _1destroy)(JNIEnv *env, jobject self, jlong ptr) {
    Player *p = player_of(ptr);
    if (!p) return;
    stop_mic(env, p);
    stop_reports(env, p);
    pthread_cond_destroy(&p->wake);
    pthread_mutex_destroy(&p->lock);
    free(p);
}

METHOD(void, _1setVolume)(JNIEnv *env, jobject self, jlong ptr, jfloat volume) {
    if (player_of(ptr)) player_of(ptr)->volume = volume;
}

METHOD(jfloat, _1getVolume)(JNIEnv *env, jobject self, jlong ptr) {
    return player_of(ptr) ? player_of(ptr)->volume : 0;
}

METHOD(void, _1setScaleType)(JNIEnv *env, jobject self, jlong ptr, jint type) {
    if (player_of(ptr)) player_of(ptr)->scale_type = type;
}

METHOD(jint, _1getScaleType)(JNIEnv *env, jobject self, jlong ptr) {
    return player_of(ptr) ? player_of(ptr)->scale_type : 0;
}

/* Copies RenderData's fields between the Java object and the player; to_java picks the way. */
static void render_data(JNIEnv *env, Player *p, jobject data, int to_java) {
    jclass cls = (*env)->GetObjectClass(env, data);
    jfloatArray matrix = (*env)->GetObjectField(env, data, (*env)->GetFieldID(env, cls, "modelMatrix", "[F"));
    jfloatArray coords = (*env)->GetObjectField(env, data, (*env)->GetFieldID(env, cls, "textureCoords", "[F"));
    const char *names[4] = {"viewPortX", "viewPortY", "viewPortWidth", "viewPortHeight"};
    if (to_java) {
        if (matrix) (*env)->SetFloatArrayRegion(env, matrix, 0, 16, p->model_matrix);
        if (coords) (*env)->SetFloatArrayRegion(env, coords, 0, 8, p->texture_coords);
    } else {
        if (matrix) (*env)->GetFloatArrayRegion(env, matrix, 0, 16, p->model_matrix);
        if (coords) (*env)->GetFloatArrayRegion(env, coords, 0, 8, p->texture_coords);
    }
    for (int i = 0; i < 4; i++) {
        jfieldID f = (*env)->GetFieldID(env, cls, names[i], "I");
        if (to_java) (*env)->SetIntField(env, data, f, p->viewport[i]);
        else p->viewport[i] = (*env)->GetIntField(env, data, f);
    }
}

METHOD(void, _1setRenderData)(JNIEnv *env, jobject self, jlong ptr, jobject data) {
    if (player_of(ptr) && data) render_data(env, player_of(ptr), data, 0);
}

METHOD(void, _1getRenderData)(JNIEnv *env, jobject self, jlong ptr, jobject data) {
    if (player_of(ptr) && data) render_data(env, player_of(ptr), data, 1);
}

METHOD(void, _1updateCrop)(JNIEnv *env, jobject self, jlong ptr, jfloat l, jfloat t, jfloat r, jfloat b) {
    Player *p = player_of(ptr);
    if (!p) return;
    p->crop[0] = l, p->crop[1] = t, p->crop[2] = r, p->crop[3] = b;
}

METHOD(void, _1getRenderCropInfo)(JNIEnv *env, jobject self, jlong ptr, jfloatArray out) {
    if (player_of(ptr) && out) (*env)->SetFloatArrayRegion(env, out, 0, 4, player_of(ptr)->crop);
}

METHOD(void, _1setWorkTmpDirPath)(JNIEnv *env, jobject self, jlong ptr, jstring path) {
    if (player_of(ptr)) copy_jstring(env, path, player_of(ptr)->work_dir, sizeof player_of(ptr)->work_dir);
}

METHOD(void, _1setCatonThreshold)(JNIEnv *env, jobject self, jlong ptr, jint threshold) {
    if (player_of(ptr)) player_of(ptr)->caton_threshold = threshold;
}

METHOD(void, _1setEnableStats)(JNIEnv *env, jobject self, jlong ptr, jboolean enable) {
    if (player_of(ptr)) player_of(ptr)->stats_enabled = enable;
}

METHOD(void, _1initAssetManager)(JNIEnv *env, jobject self, jlong ptr, jobject assets) {
    record(ptr, "asset_manager");
}

METHOD(void, _1onSurfaceCreated)(JNIEnv *env, jobject self, jlong ptr) {
    record(ptr, "surface_created");
}

METHOD(void, _1onSurfaceChanged)(JNIEnv *env, jobject self, jlong ptr, jint w, jint h) {
    Player *p = player_of(ptr);
    if (!p) return;
    p->width = w, p->height = h;
}

METHOD(void, _1onSurfaceDestroyed)(JNIEnv *env, jobject self, jlong ptr) {
    record(ptr, "surface_destroyed");
}

METHOD(void, _1onDrawFrame)(JNIEnv *env, jobject self, jlong ptr) {
}

/* Input: each call is recorded as one line, its name and arguments. */
METHOD(void, _1sendMouseMove)(JNIEnv *env, jobject self, jlong ptr, jshort dx, jshort dy) {
    record(ptr, "mouse_move %d %d", dx, dy);
}

METHOD(void, _1sendMouseAbsMove)(JNIEnv *env, jobject self, jlong ptr, jfloat x, jfloat y) {
    record(ptr, "mouse_abs_move %.3f %.3f", x, y);
}

METHOD(void, _1sendMouseButton)(JNIEnv *env, jobject self, jlong ptr, jbyte event, jbyte button) {
    record(ptr, "mouse_button %d %d", event, button);
}

METHOD(void, _1sendMouseScroll)(JNIEnv *env, jobject self, jlong ptr, jchar direction) {
    record(ptr, "mouse_scroll %d", (int)(jshort)direction);
}

METHOD(void, _1sendKeyboardInput)(JNIEnv *env, jobject self, jlong ptr, jshort key, jbyte event, jbyte mods) {
    record(ptr, "keyboard %d %d %d", key, event, mods);
}

METHOD(void, _1sendControllerInput)(JNIEnv *env, jobject self, jlong ptr, jboolean add, jshort dx, jshort dy,
                                    jshort key, jbyte lt, jbyte rt, jshort lx, jshort ly, jshort rx, jshort ry,
                                    jint type) {
    record(ptr, "controller %d %d %d %d %d %d %d %d %d %d %d", add, dx, dy, key, lt, rt, lx, ly, rx, ry, type);
}

METHOD(void, _1sendText)(JNIEnv *env, jobject self, jlong ptr, jstring text) {
    char buf[64];
    copy_jstring(env, text, buf, sizeof buf);
    record(ptr, "text %s", buf);
}

METHOD(void, _1sendUpdateVideoProp)(JNIEnv *env, jobject self, jlong ptr, jfloat zoom, jint l, jint t, jint w,
                                    jint h, jfloat alpha) {
    record(ptr, "video_prop %.2f %d %d %d %d %.2f", zoom, l, t, w, h, alpha);
}

METHOD(void, _1translate)(JNIEnv *env, jobject self, jlong ptr, jfloat x, jfloat y) {
    record(ptr, "translate %.3f %.3f", x, y);
}

METHOD(void, _1scaleByPoint)(JNIEnv *env, jobject self, jlong ptr, jfloat scale, jfloat x, jfloat y) {
    record(ptr, "scale %.3f %.3f %.3f", scale, x, y);
}

METHOD(void, _1copyClipText)(JNIEnv *env, jobject self, jlong ptr, jstring text) {
    char buf[64];
    copy_jstring(env, text, buf, sizeof buf);
    record(ptr, "clip_text %s", buf);
}

METHOD(void, _1copyClipFiles)(JNIEnv *env, jobject self, jlong ptr, jobjectArray paths) {
    record(ptr, "clip_files %d", paths ? (*env)->GetArrayLength(env, paths) : 0);
}

METHOD(void, _1sendClipFile)(JNIEnv *env, jobject self, jlong ptr, jstring name, jbyteArray data) {
    char buf[64];
    copy_jstring(env, name, buf, sizeof buf);
    record(ptr, "clip_file %s %d", buf, data ? (*env)->GetArrayLength(env, data) : 0);
}

METHOD(void, _1pasteClip)(JNIEnv *env, jobject self, jlong ptr, jlong paste_id, jstring content) {
    record(ptr, "paste %lld", (long long)paste_id);
}

METHOD(void, _1cancelPasteClip)(JNIEnv *env, jobject self, jlong ptr, jlong paste_id) {
    record(ptr, "paste_cancel %lld", (long long)paste_id);
}

/* The counters that the summary report reads (none grow here), and the recorded input. */
METHOD(jstring, _1getVideoStatJson)(JNIEnv *env, jobject self, jlong ptr) {
    Player *p = player_of(ptr);
    size_t size = 128 + (size_t)MAX_EVENTS * (EVENT_LEN + 3);
    char *json = malloc(size);
    int n = snprintf(json, size, "{\"global\":{\"pacerDroppedFrames\":0,\"totalReBufferCount\":0,"
                                 "\"totalReBufferDuration\":0},\"input\":[");
    if (p) {
        pthread_mutex_lock(&p->lock);
        int first = p->event_count > MAX_EVENTS ? p->event_count - MAX_EVENTS : 0;
        for (int i = first; i < p->event_count; i++) {
            n += snprintf(json + n, size - n, "%s\"%s\"", i > first ? "," : "", p->events[i % MAX_EVENTS]);
        }
        n += snprintf(json + n, size - n, "],\"mic_bytes\":%lld", p->mic_bytes);
        pthread_mutex_unlock(&p->lock);
    } else {
        n += snprintf(json + n, size - n, "]");
    }
    snprintf(json + n, size - n, "}");
    jstring result = (*env)->NewStringUTF(env, json);
    free(json);
    return result;
}

/* Returns nonzero when the listener threw, which then goes up to the Java caller. */
static int notify_status(JNIEnv *env, jobject self, int status, const char *desc) {
    jclass info_cls = (*env)->FindClass(env, "com/calnelor/yokaplayer/PlayerUserInfo");
    jobject info = (*env)->NewObject(env, info_cls, (*env)->GetMethodID(env, info_cls, "<init>", "()V"));
    (*env)->SetIntField(env, info, (*env)->GetFieldID(env, info_cls, "code", "I"), status);
    (*env)->SetLongField(env, info, (*env)->GetFieldID(env, info_cls, "timestamp", "J"), now_ms());
    (*env)->SetObjectField(env, info, (*env)->GetFieldID(env, info_cls, "desc", "Ljava/lang/String;"),
                           (*env)->NewStringUTF(env, desc));
    jmethodID m = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, self), "notifyCapturePlayerStatusChanged",
                                      "(ILcom/calnelor/yokaplayer/PlayerUserInfo;)V");
    (*env)->CallVoidMethod(env, self, m, status, info);
    return (*env)->ExceptionCheck(env);
}

/* Reads the microphone one 10 ms period (480 frames) at a time while it is on. */
static void *mic_loop(void *arg) {
    Player *p = arg;
    JNIEnv *env;
    (*vm)->AttachCurrentThread(vm, (void **)&env, NULL);
    jbyteArray buffer = (*env)->NewByteArray(env, 2 * 480 * 2);
    while (p->mic_running) {
        jint n = (*env)->CallIntMethod(env, p->recorder, p->read_id, buffer);
        if ((*env)->ExceptionCheck(env)) {
            (*env)->ExceptionClear(env);
            break;
        }
        pthread_mutex_lock(&p->lock);
        if (n > 0) p->mic_bytes += n;
        pthread_mutex_unlock(&p->lock);
        usleep(10000);
    }
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

/* 48 kHz stereo PCM, two periods of buffer, as AndroidAudioRecorder.setup takes them. */
static void start_mic(JNIEnv *env, Player *p) {
    if (p->recorder) return;
    jclass cls = (*env)->FindClass(env, "com/calnelor/yokaplayer/audio/AndroidAudioRecorder");
    jobject recorder = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    if ((*env)->CallIntMethod(env, recorder, (*env)->GetMethodID(env, cls, "setup", "(III)I"), 48000, 2, 2) != 0) return;
    (*env)->CallVoidMethod(env, recorder, (*env)->GetMethodID(env, cls, "start", "()V"));
    p->recorder = (*env)->NewGlobalRef(env, recorder);
    p->read_id = (*env)->GetMethodID(env, cls, "read", "([B)I");
    p->mic_running = 1;
    pthread_create(&p->mic_thread, NULL, mic_loop, p);
}

static void stop_mic(JNIEnv *env, Player *p) {
    if (!p->recorder) return;
    p->mic_running = 0;
    pthread_join(p->mic_thread, NULL);
    jclass cls = (*env)->GetObjectClass(env, p->recorder);
    (*env)->CallVoidMethod(env, p->recorder, (*env)->GetMethodID(env, cls, "stop", "()V"));
    (*env)->DeleteGlobalRef(env, p->recorder);
    p->recorder = NULL;
}

static long long monotonic_ms(void) {
    struct timespec ts;
    clock_gettime(CLOCK_MONOTONIC, &ts);
    return (long long)ts.tv_sec * 1000 + ts.tv_nsec / 1000000;
}

/* The reports, one a second from the first frame. No network is crossed, so the delay is how late
   a report comes on that schedule, and its jitter how far that delay moved from the report before
   (the run's average, least and most go into VideoStats). */
static void *report_loop(void *arg) {
    Player *p = arg;
    JNIEnv *env;
    (*vm)->AttachCurrentThread(vm, (void **)&env, NULL);
    jclass cls = (*env)->GetObjectClass(env, p->self);
    jmethodID delay_id = (*env)->GetMethodID(env, cls, "notifyCapturePlayerNetworkDelay", "(I)V");
    jmethodID stats_id = (*env)->GetMethodID(env, cls, "notifyCapturePlayerStats", "(Lcom/calnelor/yokaplayer/video/VideoStats;)V");
    long long start = monotonic_ms(), last_delay = 0, jitter_sum = 0, min_jitter = 0, max_jitter = 0;
    pthread_mutex_lock(&p->lock);
    for (long long n = 1; p->reporting; n++) {
        long long due = start + n * 1000;
        struct timespec until = {(time_t)(due / 1000), (long)(due % 1000 * 1000000)};
        while (p->reporting && monotonic_ms() < due) pthread_cond_timedwait(&p->wake, &p->lock, &until);
        if (!p->reporting) break;
        int stats = p->stats_enabled, bitrate_kbps = p->bitrate_kbps;
        pthread_mutex_unlock(&p->lock);
        long long delay = monotonic_ms() - due, jitter = llabs(delay - last_delay);
        last_delay = delay;
        jitter_sum += jitter;
        min_jitter = n == 1 || jitter < min_jitter ? jitter : min_jitter;
        max_jitter = jitter > max_jitter ? jitter : max_jitter;
        (*env)->CallVoidMethod(env, p->self, delay_id, (jint)delay);
        if (stats && !(*env)->ExceptionCheck(env)) {
            jobject s = (*env)->NewObject(env, p->stats_cls, (*env)->GetMethodID(env, p->stats_cls, "<init>", "()V"));
            (*env)->SetIntField(env, s, (*env)->GetFieldID(env, p->stats_cls, "avgJitter", "I"), (jint)(jitter_sum / n));
            (*env)->SetIntField(env, s, (*env)->GetFieldID(env, p->stats_cls, "minJitter", "I"), (jint)min_jitter);
            (*env)->SetIntField(env, s, (*env)->GetFieldID(env, p->stats_cls, "maxJitter", "I"), (jint)max_jitter);
            (*env)->SetIntField(env, s, (*env)->GetFieldID(env, p->stats_cls, "videoBitrate", "I"), bitrate_kbps * 1024);
            (*env)->CallVoidMethod(env, p->self, stats_id, s);
            (*env)->DeleteLocalRef(env, s);
        }
        if ((*env)->ExceptionCheck(env)) (*env)->ExceptionClear(env);
        pthread_mutex_lock(&p->lock);
    }
    pthread_mutex_unlock(&p->lock);
    (*vm)->DetachCurrentThread(vm);
    return NULL;
}

/* VideoStats is found here, on the caller's thread, whose class loader has the app's classes. */
static void start_reports(JNIEnv *env, jobject self, Player *p) {
    if (p->reporting) return;
    p->self = (*env)->NewGlobalRef(env, self);
    p->stats_cls = (*env)->NewGlobalRef(env, (*env)->FindClass(env, "com/calnelor/yokaplayer/video/VideoStats"));
    p->reporting = 1;
    pthread_create(&p->report_thread, NULL, report_loop, p);
}

static void stop_reports(JNIEnv *env, Player *p) {
    pthread_mutex_lock(&p->lock);
    int reporting = p->reporting;
    p->reporting = 0;
    pthread_cond_broadcast(&p->wake);
    pthread_mutex_unlock(&p->lock);
    if (!reporting) return;
    pthread_join(p->report_thread, NULL);
    (*env)->DeleteGlobalRef(env, p->self);
    (*env)->DeleteGlobalRef(env, p->stats_cls);
}

/* A stream URL it can read: udp, tcp, bbra, webrtc or quic with a host and a port 1-65535, or asset
   or file with a path. */
static int readable_url(const char *url) {
    const char *sep = strstr(url, "://");
    if (!sep) return 0;
    size_t scheme_len = sep - url;
    const char *rest = sep + 3;
    if ((scheme_len == 5 && !strncmp(url, "asset", 5)) || (scheme_len == 4 && !strncmp(url, "file", 4)))
        return *rest != 0 && *rest != '?';
    const char *net[] = {"udp", "tcp", "bbra", "webrtc", "quic"};
    int known = 0;
    for (int i = 0; i < 5; i++) known |= scheme_len == strlen(net[i]) && !strncmp(url, net[i], scheme_len);
    const char *colon = strchr(rest, ':');
    if (!known || !colon || colon == rest) return 0;
    char *end;
    long port = strtol(colon + 1, &end, 10);
    return end != colon + 1 && (*end == 0 || *end == '/' || *end == '?') && port > 0 && port < 65536;
}

METHOD(jint, _1start)(JNIEnv *env, jobject self, jlong ptr, jobject surface, jstring jurl, jobjectArray options) {
    Player *p = player_of(ptr);
    if (!p) return -1;
    char url[1024];
    copy_jstring(env, jurl, url, sizeof url);
    int mic = 0;
    jsize count = options ? (*env)->GetArrayLength(env, options) : 0;
    for (jsize i = 0; i < count; i++) {
        jobject option = (*env)->GetObjectArrayElement(env, options, i);
        if (!option) continue;
        jclass cls = (*env)->GetObjectClass(env, option);
        char key[32], value[64];
        copy_jstring(env, (*env)->GetObjectField(env, option, (*env)->GetFieldID(env, cls, "key", "Ljava/lang/String;")), key, sizeof key);
        copy_jstring(env, (*env)->GetObjectField(env, option, (*env)->GetFieldID(env, cls, "value", "Ljava/lang/String;")), value, sizeof value);
        record(ptr, "option %s=%s", key, value);
        if (!strcmp(key, "vb")) p->bitrate_kbps = atoi(value);
        if (!strcmp(key, "mic")) mic = value[0] && strcmp(value, "0") && strcmp(value, "false");
    }
    if (notify_status(env, self, START, "start")) return -1;
    if (!readable_url(url)) {
        notify_status(env, self, CONNECT_FAILED, "can't read the stream address");
        return -1;
    }
    p->started = 1;
    if (mic) start_mic(env, p);
    if (notify_status(env, self, HANDSHAKE_SUCCESS, "handshake success")) return -1;
    if (notify_status(env, self, RECV_FIRST_IDR, "first frame")) return -1;
    start_reports(env, self, p);
    return 0;
}

METHOD(void, _1stop)(JNIEnv *env, jobject self, jlong ptr) {
    Player *p = player_of(ptr);
    if (!p) return;
    p->started = 0;
    stop_mic(env, p);
    stop_reports(env, p);
}

/* input.ControllerButtonType by the USB vendor: 1 Microsoft (Xbox), 2 Sony, 3 Nintendo, else 0. */
JNIEXPORT jint JNICALL Java_com_calnelor_yokaplayer_input_GameControllerUtils__1getGameControllerType(
    JNIEnv *env, jclass cls, jstring name, jint vendor, jint product, jint hat, jint axes, jint buttons, jint touch) {
    switch (vendor) {
        case 0x045e: return 1;
        case 0x054c: return 2;
        case 0x057e: return 3;
        default: return 0;
    }
}

static void log_line(JNIEnv *env, const char *level, jstring msg) {
    char buf[1024];
    copy_jstring(env, msg, buf, sizeof buf);
    fprintf(stderr, "yoka_player %s: %s\n", level, buf);
}

JNIEXPORT void JNICALL Java_com_calnelor_yokaplayer_utils_LogNativeUtils_info(JNIEnv *env, jclass c, jstring m) {
    log_line(env, "info", m);
}

JNIEXPORT void JNICALL Java_com_calnelor_yokaplayer_utils_LogNativeUtils_warning(JNIEnv *env, jclass c, jstring m) {
    log_line(env, "warning", m);
}

JNIEXPORT void JNICALL Java_com_calnelor_yokaplayer_utils_LogNativeUtils_error(JNIEnv *env, jclass c, jstring m) {
    log_line(env, "error", m);
}
