/*
 * Replacement for VasDolly's channel reader (com.tencent.vasdolly), which no registry here
 * serves. Scheme used here: packaging writes the channel as the first line of a text entry
 * "META-INF/channel" in the APK (a zip). getChannel reads it from the installed APK
 * (ApplicationInfo.sourceDir).
 */
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelReaderUtil {
    public static final String CHANNEL_ENTRY = "META-INF/channel";

    /**
     * 读取渠道号；null when there is no APK path, or the APK has no channel entry or cannot be
     * read.
     */
    public static String getChannel(Context context) {
        String apkPath = context.getApplicationInfo().sourceDir;
        if (apkPath == null) {
            return null;
        }
        try (ZipFile apk = new ZipFile(apkPath)) {
            ZipEntry entry = apk.getEntry(CHANNEL_ENTRY);
            if (entry == null) {
                return null;
            }
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(apk.getInputStream(entry), StandardCharsets.UTF_8))) {
                return reader.readLine();
            }
        } catch (IOException e) {
            return null;
        }
    }
}
