/*
 * Stand-in for the native VoIP engine library CallSDK_jni (a device/server that cannot be had
 * here). It implements the natives of com.ray.CallSDK and the four static natives that
 * org.webrtc.PeerConnectionFactory.initialize calls. No audio and no network: SendCall reports
 * RINGING then ANSWERED, HangUp reports HANGUP, both through the listener given to SDKInit and
 * on the calling thread; StartRecord writes the recording file as a WAV with no samples.
 *
 * Build: gcc -shared -fPIC -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
 *            -o target/native/libCallSDK_jni.so stubs/native/CallSDK_jni.c
 */
#include <jni.h>
#include <stdio.h>

/* Same order as the ordinals of com.ray.CallSDK.CallStatus. */
enum { NOANSWER, RINGING, ANSWERED, HANGUP };

static jobject listener;

static void report(JNIEnv *env, int status) {
    if (listener == NULL) {
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, listener);
    jmethodID onCallStatus = (*env)->GetMethodID(env, cls, "onCallStatus", "(ILjava/lang/String;)V");
    (*env)->CallVoidMethod(env, listener, onCallStatus, status, NULL);
}

JNIEXPORT jint JNICALL Java_com_ray_CallSDK_nativeSDKInit(JNIEnv *env, jclass cls, jstring username,
        jstring password, jobject transport, jobject statusListener) {
    if (listener != NULL) {
        (*env)->DeleteGlobalRef(env, listener);
    }
    listener = (*env)->NewGlobalRef(env, statusListener);
    return 0;
}

/* User info only labels the caller on the other side; nothing to keep here. */
JNIEXPORT void JNICALL Java_com_ray_CallSDK_nativeSetUserInfo(JNIEnv *env, jclass cls, jstring picUrl,
        jstring firstName, jstring lastName) {
}

JNIEXPORT void JNICALL Java_com_ray_CallSDK_nativeSDKDestroy(JNIEnv *env, jclass cls) {
    if (listener != NULL) {
        (*env)->DeleteGlobalRef(env, listener);
        listener = NULL;
    }
}

JNIEXPORT void JNICALL Java_com_ray_CallSDK_nativeSendCall(JNIEnv *env, jclass cls, jstring username) {
    report(env, RINGING);
    report(env, ANSWERED);
}

/* There is no microphone stream to silence. */
JNIEXPORT void JNICALL Java_com_ray_CallSDK_nativeMute(JNIEnv *env, jclass cls, jboolean mute) {
}

JNIEXPORT void JNICALL Java_com_ray_CallSDK_nativeHangUp(JNIEnv *env, jclass cls) {
    report(env, HANGUP);
}

/* Writes a 44-byte WAV header (8 kHz, mono, 16 bit) with no samples. */
JNIEXPORT void JNICALL Java_com_ray_CallSDK_nativeStartRecord(JNIEnv *env, jclass cls, jstring path) {
    static const unsigned char header[44] = {
        'R', 'I', 'F', 'F', 36, 0, 0, 0, 'W', 'A', 'V', 'E',
        'f', 'm', 't', ' ', 16, 0, 0, 0, 1, 0, 1, 0,
        0x40, 0x1f, 0, 0, 0x80, 0x3e, 0, 0, 2, 0, 16, 0,
        'd', 'a', 't', 'a', 0, 0, 0, 0
    };
    const char *file = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *out = fopen(file, "wb");
    if (out != NULL) {
        fwrite(header, 1, sizeof header, out);
        fclose(out);
    }
    (*env)->ReleaseStringUTFChars(env, path, file);
}

/* The file is complete once StartRecord returns. */
JNIEXPORT void JNICALL Java_com_ray_CallSDK_nativeStopRecord(JNIEnv *env, jclass cls) {
}

/* The callee's side (no answer, failures) has no network here: tests raise those statuses through this. */
JNIEXPORT void JNICALL Java_com_galtabex_xy_CallStatusHook_report(JNIEnv *env, jclass cls, jint status) {
    report(env, status);
}

/* WebRTC's global set-up: nothing to set up without a media engine. */
JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeInitializeAndroidGlobals(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeInitializeFieldTrials(JNIEnv *env, jclass cls,
        jstring fieldTrials) {
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeInitializeInternalTracer(JNIEnv *env, jclass cls) {
}

JNIEXPORT void JNICALL Java_org_webrtc_PeerConnectionFactory_nativeDeleteLoggable(JNIEnv *env, jclass cls) {
}
