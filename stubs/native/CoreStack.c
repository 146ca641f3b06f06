/*
 * Stand-in for the native SIP core (libCoreStack) that com.quarevex.DialpadFragment loads.
 * With no operator server here, it is the far end too: it registers when the settings hold an
 * operator code, a user and a password, rings a call for a second, then connects it, loops the
 * recorded audio back, and reports all of it through GetCurrentViewStrJNI in the lines that
 * SetScreenTexts parses.
 * Every text it shows comes from what the app sent.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <time.h>

enum { IDLE, RINGING, CONNECTED };
enum { EVENT_REGISTRATION = 1, EVENT_CALL_COMPLETE = 2, ASK_SETTINGS = 0x20, SAVE_SETTINGS = 0x10 };
enum { CODE_NORMAL = 0, CODE_NOT_CHECKED = 3 };

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static char settings[7][256]; /* operator code, user, password, phone, IP, port, balance URL */
static int registered, call_state;
static char number[256];
static long ring_time, connect_time, last_seconds; /* milliseconds, seconds */
static long events[16];
static int event_count;
static unsigned char audio[64000];
static int audio_start, audio_length;

static long now(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec * 1000 + t.tv_nsec / 1000000;
}

static void report(long event) {
    if (event_count < 16) events[event_count++] = event;
}

static long next_event(void) {
    if (event_count == 0) return 0;
    long event = events[0];
    memmove(events, events + 1, --event_count * sizeof(long));
    return event;
}

static void end_call(void) {
    last_seconds = call_state == CONNECTED ? (now() - connect_time) / 1000 : 0;
    call_state = IDLE;
    audio_length = 0;
    report(EVENT_CALL_COMPLETE | (last_seconds << 8));
}

JNIEXPORT jint JNICALL Java_com_quarevex_DialpadFragment_InitDialerJNI(JNIEnv *env, jobject self) {
    return 1;
}

JNIEXPORT void JNICALL Java_com_quarevex_DialpadFragment_ReConnectJNI(JNIEnv *env, jclass cls, jbyteArray buffer, jint len) {
    char text[2048];
    if (len > (jint) sizeof(text) - 1) len = sizeof(text) - 1;
    (*env)->GetByteArrayRegion(env, buffer, 0, len, (jbyte *) text);
    text[len] = 0;
    pthread_mutex_lock(&lock);
    memset(settings, 0, sizeof(settings));
    char *line = text;
    for (int i = 0; i < 7 && line; i++) {
        char *end = strchr(line, '\n');
        if (end) *end = 0;
        snprintf(settings[i], sizeof(settings[i]), "%s", line);
        line = end ? end + 1 : NULL;
    }
    if (call_state != IDLE) end_call();
    registered = settings[0][0] && settings[1][0] && settings[2][0];
    report(registered ? EVENT_REGISTRATION | SAVE_SETTINGS | (CODE_NORMAL << 8)
                      : EVENT_REGISTRATION | ASK_SETTINGS | (CODE_NOT_CHECKED << 8));
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jstring JNICALL Java_com_quarevex_DialpadFragment_GetIVRNoJNI(JNIEnv *env, jclass cls) {
    /* the operator's IVR answers on the operator code */
    pthread_mutex_lock(&lock);
    jstring ivr = (*env)->NewStringUTF(env, settings[0]);
    pthread_mutex_unlock(&lock);
    return ivr;
}

JNIEXPORT void JNICALL Java_com_quarevex_DialpadFragment_CallJNI(JNIEnv *env, jclass cls, jstring num) {
    const char *n = (*env)->GetStringUTFChars(env, num, NULL);
    pthread_mutex_lock(&lock);
    if (call_state == IDLE) {
        snprintf(number, sizeof(number), "%s", n);
        if (registered && number[0]) {
            call_state = RINGING;
            ring_time = now();
            audio_length = 0;
        } else {
            end_call(); /* a call that cannot be placed ends at once */
        }
    }
    pthread_mutex_unlock(&lock);
    (*env)->ReleaseStringUTFChars(env, num, n);
}

JNIEXPORT void JNICALL Java_com_quarevex_DialpadFragment_EndCallJNI(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    if (call_state != IDLE) end_call();
    pthread_mutex_unlock(&lock);
}

JNIEXPORT jboolean JNICALL Java_com_quarevex_DialpadFragment_OnDialerExitJNI(JNIEnv *env, jclass cls) {
    pthread_mutex_lock(&lock);
    jboolean busy = call_state != IDLE;
    call_state = IDLE;
    registered = 0;
    event_count = 0;
    audio_length = 0;
    last_seconds = 0;
    memset(settings, 0, sizeof(settings));
    pthread_mutex_unlock(&lock);
    return busy;
}

/* Lines: event flags, running state, title, status, sub status, header, duration, company info. */
JNIEXPORT jstring JNICALL Java_com_quarevex_DialpadFragment_GetCurrentViewStrJNI(JNIEnv *env, jclass cls) {
    char view[2048];
    pthread_mutex_lock(&lock);
    long event = next_event();
    if (call_state == RINGING && now() - ring_time >= 1000) { /* the far end answers after ringing a second */
        call_state = CONNECTED;
        connect_time = now();
    }
    const char *status = !registered ? "Not registered" : call_state == IDLE ? "Registered"
                         : call_state == CONNECTED ? "Connected" : "Ringing#";
    int running = call_state == CONNECTED ? 1 : call_state == IDLE ? 0 : 2;
    long seconds = call_state == CONNECTED ? (now() - connect_time) / 1000 : last_seconds;
    snprintf(view, sizeof(view), "%ld\n%d\n%s\n%s\n%s\n%s\nDuration %ld.%02ld\n%s%s\n",
             event, running, settings[1], status, call_state == IDLE ? "" : number, settings[3],
             seconds / 60, seconds % 60, settings[0][0] ? "Operator " : "", settings[0]);
    pthread_mutex_unlock(&lock);
    return (*env)->NewStringUTF(env, view);
}

JNIEXPORT jint JNICALL Java_com_quarevex_DialpadFragment_OnRecordJNI(JNIEnv *env, jclass cls, jbyteArray samples, jint length) {
    unsigned char in[8192];
    if (length > (jint) sizeof(in)) length = sizeof(in);
    (*env)->GetByteArrayRegion(env, samples, 0, length, (jbyte *) in);
    pthread_mutex_lock(&lock);
    if (call_state == CONNECTED) {
        for (int i = 0; i < length; i++) {
            if (audio_length == (int) sizeof(audio)) { /* full: the oldest byte goes */
                audio_start = (audio_start + 1) % sizeof(audio);
                audio_length--;
            }
            audio[(audio_start + audio_length++) % sizeof(audio)] = in[i];
        }
    }
    pthread_mutex_unlock(&lock);
    return length;
}

JNIEXPORT jint JNICALL Java_com_quarevex_DialpadFragment_GetPlayBufferJNI(JNIEnv *env, jclass cls, jbyteArray samples) {
    unsigned char out[8192];
    jint size = (*env)->GetArrayLength(env, samples);
    if (size > (jint) sizeof(out)) size = sizeof(out);
    pthread_mutex_lock(&lock);
    int n = audio_length < size ? audio_length : size;
    for (int i = 0; i < n; i++) out[i] = audio[(audio_start + i) % sizeof(audio)];
    audio_start = (audio_start + n) % sizeof(audio);
    audio_length -= n;
    pthread_mutex_unlock(&lock);
    (*env)->SetByteArrayRegion(env, samples, 0, n, (jbyte *) out);
    return n;
}
