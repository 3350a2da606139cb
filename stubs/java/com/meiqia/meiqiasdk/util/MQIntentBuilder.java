/*
 * Part of the Meiqia customer-service chat stand-in (see MQConfig). There is no chat screen here:
 * build() returns an Intent with the action "com.meiqia.CHAT", which no activity answers, and the
 * client info as string extras (e.g. "name", "tel"). Under Robolectric startActivity records it.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class MQIntentBuilder {
    public static final String ACTION_CHAT = "com.meiqia.CHAT";
    private final Intent intent = new Intent(ACTION_CHAT);

    public MQIntentBuilder(Context context) {
    }

    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        for (Map.Entry<String, String> entry : clientInfo.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        return this;
    }

    public Intent build() {
        return intent;
    }
}
