package com.galtabex.xy;

/** Raises, through the CallSDK_jni stand-in, a status only the callee's side sends (no answer, failures). */
class CallStatusHook {
    static native void report(int status);
}
