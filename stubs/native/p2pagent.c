/*
 * Stand-in for libp2pagent.so, the native P2P agent that com.calnelor.limore.tools.JnaP2pUtils
 * loads through JNA (the real one registers the phone with a rendezvous service and opens a
 * peer-to-peer tunnel to the user's PC; it can't be had here). It contacts no address: init
 * answers a device id, token, password and private key made from its input; link answers this
 * machine's address (127.0.0.1), a port and a token for a non-empty device id and password, and
 * queues the link's event; event blocks until an event is queued and returns it as JSON; done
 * queues the end of a link; close ends the agent, so that event stops blocking. Strings returned
 * stay valid until the same thread's next call of that function.
 */
#include <pthread.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

typedef struct { char *x_token, *cloud_idc, *device_kind, *rendezvous, *bootstraps, *protocol_id, *private_key; } InitArg;
typedef struct { char *err, *device_id, *d_token, *password, *private_key; } InitRet;
typedef struct { char *x; } StopArg;
typedef struct { char *device_id; } DoneArg;
typedef struct { char *device_id, *password; } LinkArg;
typedef struct {
    char *err, *net_type, *net_mode, *act_sube, *uid, *token, *tcpport, *startport, *ipaddress, *fullscreen,
        *bitrates, *width, *height, *fps, *sensity, *mode, *cursorscale, *transmitMode;
} LinkRet;
typedef struct { char *url; } EventArg;
typedef struct { char *err, *event; } EventRet;
typedef struct { char *cidr; } IpAdrr;

#define QUEUE_SIZE 64

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t queued = PTHREAD_COND_INITIALIZER;
static char *queue[QUEUE_SIZE];
static int head, count, initialized, closed;
static char interfaces[4096];

static uint64_t hash(const char *a, const char *b) { /* FNV-1a over a, '\n', b */
    uint64_t h = 1469598103934665603ULL;
    for (const char *s = a ? a : ""; *s; s++) h = (h ^ (unsigned char)*s) * 1099511628211ULL;
    h = (h ^ '\n') * 1099511628211ULL;
    for (const char *s = b ? b : ""; *s; s++) h = (h ^ (unsigned char)*s) * 1099511628211ULL;
    return h;
}

static int empty(const char *s) { return !s || !*s; }

/* Queues an event (the caller holds the lock); the oldest one goes when the queue is full. */
static void enqueue(const char *kind, const char *device_id, const char *extra) {
    char *json = malloc(512);
    snprintf(json, 512, "{\"kind\":\"%s\",\"body\":{\"device_id\":\"%s\"%s}}", kind, device_id, extra);
    if (count == QUEUE_SIZE) {
        free(queue[head]);
        head = (head + 1) % QUEUE_SIZE;
        count--;
    }
    queue[(head + count++) % QUEUE_SIZE] = json;
    pthread_cond_broadcast(&queued);
}

void HackerCIDR(IpAdrr ip) {
    pthread_mutex_lock(&lock);
    snprintf(interfaces, sizeof interfaces, "%s", ip.cidr ? ip.cidr : "");
    pthread_mutex_unlock(&lock);
}

InitRet P2PAgentInit(InitArg arg) {
    static __thread char device_id[16], d_token[24], password[8], key[72];
    InitRet ret = {"nil", device_id, d_token, password, key};
    if (empty(arg.x_token)) {
        ret.err = "x_token is empty";
        device_id[0] = d_token[0] = password[0] = key[0] = 0;
        return ret;
    }
    if (empty(arg.private_key)) { /* a new device: its key is made from the token and the agent's kind */
        uint64_t h = hash(arg.x_token, arg.device_kind);
        for (int i = 0; i < 4; i++, h = hash(key, arg.protocol_id)) sprintf(key + 16 * i, "%016llx", (unsigned long long)h);
    } else {
        snprintf(key, sizeof key, "%s", arg.private_key);
    }
    uint64_t h = hash(key, NULL);
    sprintf(device_id, "%09llu", (unsigned long long)(100000000 + h % 900000000));
    sprintf(d_token, "%016llx", (unsigned long long)hash(arg.x_token, key));
    sprintf(password, "%06llu", (unsigned long long)(h / 900000000 % 1000000));
    pthread_mutex_lock(&lock);
    initialized = 1;
    closed = 0;
    pthread_mutex_unlock(&lock);
    return ret;
}

LinkRet P2PAgentLink(LinkArg arg) {
    static __thread char token[24], startport[8];
    LinkRet ret = {"nil", "lan", "direct", "", "", token, "", startport, "127.0.0.1", "", "", "", "", "", "", "", "", "udp"};
    pthread_mutex_lock(&lock);
    if (!initialized || closed) ret.err = "agent is not initialized";
    else if (empty(arg.device_id) || empty(arg.password)) ret.err = "device id and password are required";
    if (strcmp(ret.err, "nil")) {
        pthread_mutex_unlock(&lock);
        ret.net_type = ret.net_mode = ret.token = ret.startport = ret.ipaddress = ret.transmitMode = "";
        return ret;
    }
    uint64_t h = hash(arg.device_id, arg.password);
    sprintf(token, "%016llx", (unsigned long long)h);
    sprintf(startport, "%d", 20000 + (int)(h % 10000));
    enqueue("EVT_L2R_PIPE", arg.device_id, ",\"net_type\":\"lan\",\"net_mode\":\"direct\"");
    pthread_mutex_unlock(&lock);
    return ret;
}

void P2PAgentDone(DoneArg arg) {
    pthread_mutex_lock(&lock);
    if (initialized && !closed) enqueue("EVT_L2R_DONE", arg.device_id ? arg.device_id : "", "");
    pthread_mutex_unlock(&lock);
}

void P2PAgentClose(StopArg arg) {
    pthread_mutex_lock(&lock);
    closed = 1;
    initialized = 0;
    pthread_cond_broadcast(&queued);
    pthread_mutex_unlock(&lock);
}

EventRet P2PAgentEvent(EventArg arg) {
    static __thread char *last;
    free(last);
    last = NULL;
    EventRet ret = {"nil", ""};
    pthread_mutex_lock(&lock);
    while (!closed && count == 0) pthread_cond_wait(&queued, &lock);
    if (count > 0) {
        last = queue[head];
        head = (head + 1) % QUEUE_SIZE;
        count--;
        ret.event = last;
    } else {
        ret.err = "agent closed";
    }
    pthread_mutex_unlock(&lock);
    return ret;
}
