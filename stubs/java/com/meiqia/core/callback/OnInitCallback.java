/*
 * Part of the Meiqia customer-service chat stand-in (see com.meiqia.meiqiasdk.util.MQConfig):
 * the result of init.
 */
package com.meiqia.core.callback;

public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
