/*
 * Stand-in for the OAID device-id library (com.github.gzuliyujiang.oaid), which no registry here
 * serves. This device has no OAID provider (no vendor id service), so getOAID always answers
 * onOAIDGetError at once.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("No OAID provider on this device"));
    }
}
