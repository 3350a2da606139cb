/*
 * Part of the OAID device-id stand-in (see DeviceID). There is no OAID provider here, so
 * registering has nothing to prepare.
 */
package com.github.gzuliyujiang.oaid;

import android.app.Application;

public class DeviceIdentifier {

    public static void register(Application application) {
    }
}
