/*
 * Part of the SolarEngine tracking stand-in (see SolarEngineManager): the result of initialize,
 * 0 meaning success.
 */
package com.reyun.solar.engine;

public interface OnInitializationCallback {
    void onInitializationCompleted(int code);
}
