/*
 * Part of the SolarEngine tracking stand-in (see SolarEngineManager): the settings given to
 * initialize, kept as given.
 */
package com.reyun.solar.engine;

public class SolarEngineConfig {
    public final boolean logEnabled;
    public final boolean debugModel;

    private SolarEngineConfig(Builder builder) {
        logEnabled = builder.logEnabled;
        debugModel = builder.debugModel;
    }

    public static class Builder {
        private boolean logEnabled;
        private boolean debugModel;

        public Builder logEnabled() {
            logEnabled = true;
            return this;
        }

        public Builder isDebugModel(boolean debugModel) {
            this.debugModel = debugModel;
            return this;
        }

        public SolarEngineConfig build() {
            return new SolarEngineConfig(this);
        }
    }
}
