/*
 * Stand-in for the SolarEngine tracking SDK (com.reyun.solar.engine), which no registry here
 * serves and whose service cannot be reached from here. It sends nothing: it keeps the app key,
 * config and every event model it is given (public, for tests to read) and reports init code 0.
 */
package com.reyun.solar.engine;

import android.content.Context;

import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import java.util.ArrayList;
import java.util.List;

public class SolarEngineManager {
    private static final SolarEngineManager INSTANCE = new SolarEngineManager();

    public String appKey;
    public SolarEngineConfig config;
    /**
     * SERegisterEventModel and SEPurchaseEventModel instances, in the order tracked.
     */
    public final List<Object> events = new ArrayList<>();

    public static SolarEngineManager getInstance() {
        return INSTANCE;
    }

    public void preInit(Context context, String appKey) {
        this.appKey = appKey;
    }

    public void initialize(Context context, String appKey, SolarEngineConfig config, OnInitializationCallback callback) {
        this.appKey = appKey;
        this.config = config;
        callback.onInitializationCompleted(0);
    }

    public void trackAppRegister(SERegisterEventModel model) {
        events.add(model);
    }

    public void trackPurchase(SEPurchaseEventModel model) {
        events.add(model);
    }

    /**
     * 访客 id; the stand-in has none and answers a fixed text.
     */
    public String getDistinctId() {
        return "solar-stand-in";
    }
}
