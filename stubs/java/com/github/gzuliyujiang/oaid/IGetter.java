/*
 * Part of the OAID device-id stand-in (see DeviceID): receives the id or the error.
 */
package com.github.gzuliyujiang.oaid;

public interface IGetter {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(Exception error);
}
