/*
 * Throttles repeated clicks with two separate process-wide gates. canClick accepts at most one
 * call per 4000 ms and canClick2 one per 1000 ms, and each keeps its last accepted time in its own
 * static field.
 */
package com.galtabex.xy.utils;

public class ClickUtil {
    private static long sLastClickTime = 0;

    private static long sLastClickTime2 = 0;

    /**
     * 判断是否可以点击（间隔4秒）
     *
     * @return true为可以点击，false不可点击
     */
    public static boolean canClick() {
        long time = System.currentTimeMillis();
        if (time - sLastClickTime < 4000) {
            return false;
        }
        // Only accepted calls move the window, so taps rejected at 1 s and 3 s after an accepted
        // one don't delay the next acceptance at 4 s.
        sLastClickTime = time;
        return true;
    }

    /**
     * 判断是否可以点击（间隔1秒）
     *
     * @return true为可以点击，false不可点击
     */
    public static boolean canClick2() {
        long time = System.currentTimeMillis();
        if (time - sLastClickTime2 < 1000) {
            return false;
        }
        sLastClickTime2 = time;
        return true;
    }
}
