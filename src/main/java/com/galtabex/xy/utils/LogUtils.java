/*
 * Wraps android.util.Log so each message is tagged xytest, or xytest_ plus a caller tag, and
 * prefixed with the calling thread, class and method. Each level method first checks the
 * compile-time switch IS_PRINT_LOG, then formats through getMsgFormat, which asks getFunctionName
 * for the first stack frame outside LogUtils. With the switch false as shown, every call returns
 * at once and nothing is logged.
 */
package com.galtabex.xy.utils;

import android.util.Log;

public class LogUtils {

    /**
     * Because this is a static final false, each method returns before any string is built, so no
     * stack walk happens.
     */
    private static final boolean IS_PRINT_LOG = false;

    private static final String APP_TAG = "xytest";

    private static String getMsgFormat(String message) {
        return getFunctionName() + " : " + message;
    }

    /**
     * Walks the current stack from the top and returns the first frame that is not native, not in
     * Thread and not in LogUtils, which is the caller of the public log method. Native frames are
     * skipped because the VM's stack-capture frame sits above Thread.getStackTrace.
     */
    private static String getFunctionName() {
        StackTraceElement[] sts = Thread.currentThread().getStackTrace();

        for (StackTraceElement st : sts) {
            if (st.isNativeMethod()) {
                continue;
            }

            if (st.getClassName().equals(Thread.class.getName())) {
                continue;
            }

            if (st.getClassName().equals(LogUtils.class.getName())) {
                continue;
            }

            // Keeps only the simple class name; a class name with no dot leaves it empty, giving
            // for example "main .run".
            String className = "";
            if (st.getClassName().lastIndexOf(".") != -1) {
                className = st.getClassName().substring(st.getClassName().lastIndexOf(".") + 1);
            }

            // A call from com.galtabex.xy.MainActivity.onCreate on the main thread yields "main
            // MainActivity.onCreate".
            return Thread.currentThread().getName() + " " + className + "." + st.getMethodName();
        }
        // Reached only if every frame was skipped; getMsgFormat then prints the literal null
        // before the message.
        return null;
    }

    public static void d(String message) {
        if (!IS_PRINT_LOG) return;
        Log.d(APP_TAG, getMsgFormat(message));
    }

    public static void d(String tag, String message) {
        if (!IS_PRINT_LOG) return;

        // The caller tag is appended to the app tag, so tag Net logs under xytest_Net.
        Log.d(APP_TAG + "_" + tag, getMsgFormat(message));
    }

    public static void e(String message) {
        if (!IS_PRINT_LOG) return;
        Log.e(APP_TAG, getMsgFormat(message));
    }

    public static void e(String tag, String message) {
        if (!IS_PRINT_LOG) return;
        Log.e(APP_TAG + "_" + tag, getMsgFormat(message));
    }

    public static void e(String tag, String message, Throwable tr) {
        if (!IS_PRINT_LOG) return;
        Log.e(APP_TAG + "_" + tag, getMsgFormat(message), tr);
    }

    public static void e(String tag, Throwable tr) {
        if (!IS_PRINT_LOG) return;
        // This overload sends an empty message without the caller prefix, leaving only the
        // throwable's stack trace.
        Log.e(APP_TAG + "_" + tag, "", tr);
    }

    public static void i(String message) {
        if (!IS_PRINT_LOG) return;
        Log.i(APP_TAG, getMsgFormat(message));
    }

    public static void i(String tag, String message) {
        if (!IS_PRINT_LOG) return;
        Log.i(APP_TAG + "_" + tag, getMsgFormat(message));
    }

    public static void v(String message) {
        if (!IS_PRINT_LOG) return;
        Log.v(APP_TAG, getMsgFormat(message));
    }

    public static void v(String tag, String message) {
        if (!IS_PRINT_LOG) return;
        Log.v(APP_TAG + "_" + tag, getMsgFormat(message));
    }

    public static void w(String message) {
        if (!IS_PRINT_LOG) return;
        Log.w(APP_TAG, getMsgFormat(message));
    }

    public static void w(String tag, String message) {
        if (!IS_PRINT_LOG) return;
        Log.w(APP_TAG + "_" + tag, getMsgFormat(message));
    }
}
