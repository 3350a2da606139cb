/*
 * Stand-in for the Meiqia customer-service chat SDK (com.meiqia), which no registry here serves
 * and whose service cannot be reached from here. init reports success at once with a fixed
 * client id.
 */
package com.meiqia.meiqiasdk.util;

import android.content.Context;

import com.meiqia.core.callback.OnInitCallback;

public class MQConfig {

    public static void init(Context context, String appKey, OnInitCallback callback) {
        callback.onSuccess("mq-client");
    }
}
