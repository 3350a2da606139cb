/*
 * Static helpers for an Android app: phone-number checks, duration and date formatting, dp/px
 * conversion, and collecting device and app details. initHeadersJson and getCommonParams gather
 * the same fields: brand and model from Build, the channel id from getChannelIdOrName, a ROM label
 * from getRomVersion, and the version name and code from getVersionNameOrCode. The first writes
 * them to XYApplication.spUtil and stores a JSON string under Constants.apiHeaderInfo; the second
 * only returns a map. clearData removes the user keys from that store and two headers from OkGo's
 * common headers, so XYApplication.spUtil must be set before either is called.
 */
package com.galtabex.xy.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.galtabex.xy.XYApplication;
import com.galtabex.xy.base.Constants;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class XYUtil {

    /**
     * 验证手机号码
     *
     * @param phone
     */
    public static boolean isMobilePhone11Number(String phone) {
        // The number must be exactly 11 digits: a 1, then 3 to 9, then nine more digits. matches()
        // tests the whole string, so "13812345678" passes, while "12812345678" and a 12-digit
        // string fail.
        Pattern pattern = Pattern
                .compile("^1[3456789][0-9]{9}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 格式化时间:
     *
     * @param second
     * @return s'
     */
    public static String formatCallTime(long second) {
        // Seconds are turned into milliseconds so TimeUnit can split them; 3725 becomes 3,725,000
        // ms, which is 1 hour, 2 minutes and 5 seconds, giving "1'2'5''".
        long value = second * 1000;
        //时
        long hour = TimeUnit.MILLISECONDS.toHours(value);
        //分
        long minute = TimeUnit.MILLISECONDS.toMinutes(value) % 60;
        //秒
        long seconds = TimeUnit.MILLISECONDS.toSeconds(value) % 60;
        // Leading zero units are dropped: 65 gives "1'5''" and 0 gives "0''". Hours are total
        // hours, so they can exceed 23.
        if (hour > 0) {
            return hour + "'" + minute + "'" + seconds + "''";
        } else if (minute > 0) {
            return minute + "'" + seconds + "''";
        } else {
            return seconds + "''";
        }
    }

    //将milliseconds格式化为00:00:00格式
    public static String formatTime(long millis) {
        //时
        long hour = TimeUnit.MILLISECONDS.toHours(millis);
        //分
        long minute = TimeUnit.MILLISECONDS.toMinutes(millis) % 60;
        //秒
        long second = TimeUnit.MILLISECONDS.toSeconds(millis) % 60;
        // For example, 3,725,000 gives "01:02:05" and 65,000 gives "01:05". Under a minute the
        // minute field is a fixed "00" and the seconds are padded by hand, so 7,000 gives "00:07".
        if (hour > 0) {  //大于等于1小时
            return String.format("%02d:%02d:%02d", hour, minute, second);
        } else if (minute > 0) {
            return String.format("%02d:%02d", minute, second);
        } else {
            return second >= 10 ? "00:" + second : "00:0" + second;
        }
    }

    //获取当前日期
    public static String currentDate() {
        //日期格式化
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Each call builds a new formatter, so no SimpleDateFormat instance, which is not
        // thread-safe, is shared; output uses the device's default time zone.
        return simpleDateFormat.format(new Date());
    }

    //yyyy年MM月dd日 HH:mm:ss格式化
    public static String dateFormat(long timeMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        return simpleDateFormat.format(new Date(timeMillis));
    }

    /**
     * Same zone handling as dateFormat, but only the date part is printed.
     */
    public static String dateFormat2(long timeMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        return simpleDateFormat.format(new Date(timeMillis));
    }

    /**
     * Used when the package carries no channel string, so a channel id is still produced.
     */
    private static final String DEFAULT_CHANNEL = "6_xiaomi";

    /**
     * 获取channelId渠道号
     *
     * @param context
     * @param type    未使用，始终返回channelId
     */
    public static String getChannelIdOrName(Context context, int type) {
        // ChannelReaderUtil reads the channel written into the installed package; a null or empty
        // result falls back to DEFAULT_CHANNEL.
        String channel = ChannelReaderUtil.getChannel(context);
        String channelId = "";
        String channelName = "";
        if (TextUtils.isEmpty(channel)) {
            channel = DEFAULT_CHANNEL;
        }
        // Only the text before the first underscore is returned: "12_store" gives "12". A channel
        // with no underscore leaves the id as "", and with extra underscores only the second piece
        // becomes the name.
        if (channel.contains("_")) {
            String[] split = channel.split("_");
            channelId = split[0];
            channelName = split[1];
        }
        // Logged at error level on every call, including the two calls made by the header and
        // parameter builders.
        Log.e("XYUtil", "channelId==" + channelId + " channelName==" + channelName);
        return channelId;

    }


    public static String getAndroidID(Context context) {
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    public static void initHeadersJson(Context context) {
        String brand = Build.BRAND;
        String channel = getChannelIdOrName(context, 0);
        String model = Build.MODEL;
        String romVersion = getRomVersion();
        String version = getVersionNameOrCode(context, true);
        String buildVersion = getVersionNameOrCode(context, false);
        // Each field is also stored on its own under a literal key, next to the combined JSON
        // written below.
        XYApplication.spUtil.putString("brand", brand);
        XYApplication.spUtil.putString("channel", channel);
        XYApplication.spUtil.putString("model", model);
        XYApplication.spUtil.putString("osInfo", romVersion);
        XYApplication.spUtil.putString("plat", "android");
        XYApplication.spUtil.putString("version", version);
        XYApplication.spUtil.putString("buildVersion", buildVersion);
        JSONObject jsonObject = new JSONObject();
        try {
            //header参数
            jsonObject.put("brand", brand);
            jsonObject.put("buildVersion", buildVersion);
            jsonObject.put("channel", channel);
            jsonObject.put("model", model);
            jsonObject.put("osInfo", romVersion);
            // Phone and user id are read back from the store, so the JSON holds whichever user is
            // stored at the time of the call.
            jsonObject.put("phone", XYApplication.spUtil.getString(Constants.userPhone));
            jsonObject.put("plat", "android");
            jsonObject.put("version", version);
            jsonObject.put("userId", XYApplication.spUtil.getInt(Constants.userId));
            jsonObject.put("platformCode", "android");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String apiParamsJson = jsonObject.toString();
        // The stored JSON is a snapshot: later changes to the stored phone or user id are not
        // reflected until this method runs again.
        XYApplication.spUtil.putString(Constants.apiHeaderInfo, apiParamsJson);
    }

    /**
     * Builds the same device fields as initHeadersJson, but userId is always an empty string,
     * there is no phone entry and nothing is persisted.
     */
    public static Map<String, String> getCommonParams(Context context) {
        String brand = Build.BRAND;
        String channel = getChannelIdOrName(context, 0);
        String model = Build.MODEL;
        String romVersion = getRomVersion();
        String version = getVersionNameOrCode(context, true);
        String buildVersion = getVersionNameOrCode(context, false);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("brand", brand);
        paramsMap.put("buildVersion", buildVersion);
        paramsMap.put("channel", channel);
        paramsMap.put("model", model);
        paramsMap.put("osInfo", romVersion);
        paramsMap.put("plat", "android");
        paramsMap.put("version", version);
        paramsMap.put("userId", "");
        paramsMap.put("platformCode", "android");

        return paramsMap;

    }

    /**
     * 获取当前版本号或版本名称
     *
     * @param context
     * @param flag    true:版本名称  false:版本号
     */
    public static String getVersionNameOrCode(Context context, boolean flag) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // A null or empty version name becomes "". The version code is returned as decimal
            // text, and 0 gives "0" on either branch.
            if (flag) { //版本名称
                String version = packageInfo.versionName;
                if (TextUtils.isEmpty(version)) {
                    return "";
                } else {
                    return version;
                }
            } else {  //版本号
                // The int versionCode field is deprecated on newer platforms and holds only the
                // lower part of the long version code.
                int versionCode = packageInfo.versionCode;
                if (versionCode == 0) {
                    return "0";
                } else {
                    return versionCode + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the lookup throws. It returns the same defaults as the empty cases
        // above, so callers always get a non-null string.
        return flag ? "" : "0";
    }

    /**
     * ROM版本
     * xiaomi：小米  huawei:华为 meizu:魅族  oppo:oppo  vivo: vivo   samsung:三星  smartisan:锤子
     */
    public static String getRomVersion() {
        String romVersion = "";
        // Trimming and lowercasing let the equality checks ignore case and stray spaces. Each
        // manufacturer value matches at most one branch, and unlisted makers give "".
        String manufacturer = Build.MANUFACTURER.trim().toLowerCase();
        String version = Build.DISPLAY;
        if ("xiaomi".equals(manufacturer)) {
            // The prefix is joined to Build.DISPLAY with no separator.
            romVersion = "MIUI" + version;
        }
        if ("huawei".equals(manufacturer)) {
            romVersion = "EMUI" + version;
        }
        if ("meizu".equals(manufacturer)) {
            romVersion = "flyme" + version;
        }
        if ("oppo".equals(manufacturer)) {
            romVersion = "color OS" + version;
        }
        if ("vivo".equals(manufacturer)) {
            romVersion = "Jovi OS" + version;
        }
        if ("samsung".equals(manufacturer)) {
            romVersion = "ONE" + version;
        }
        if ("smartisan".equals(manufacturer)) {
            romVersion = "Smartisan OS" + version;
        }
        return romVersion;
    }


    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positive results to the nearest pixel: at density
        // 2.75, 10 dp is 27.5 + 0.5, which gives 28. Negative inputs are truncated toward zero
        // instead.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This is the inverse rounding: 28 px at density 2.75 is about 10.18 + 0.5, which gives
        // 10.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 清除用户相关的缓存
     */
    public static void clearData() {
        // Only the phone, token and id are removed; the device fields and the apiHeaderInfo JSON
        // stay in the store.
        XYApplication.spUtil.remove(Constants.userPhone);
        XYApplication.spUtil.remove(Constants.authorization);
        XYApplication.spUtil.remove(Constants.userId);
        // OkGo's common headers are shared by later requests, so removing them here changes every
        // request made afterward.
        HttpHeaders headers = OkGo.getInstance().getCommonHeaders();
        if (headers != null) {
            headers.remove("apiInfo");
            headers.remove("Authorization");
        }
    }

    /**
     * 获取公钥
     */
    public static String getPublicKey(Context context) {
        String pk = null;
        try {
            // The first signing certificate's bytes are parsed as X.509. The returned text is
            // whatever the key's toString() produces, not an encoded key.
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            X509Certificate cert = (X509Certificate)
                    cf.generateCertificate(new ByteArrayInputStream(getSign(context)));
            pk = cert.getPublicKey().toString();
            LogUtils.e("公钥=" + pk);
            return pk;
        } catch (CertificateException e) {
            e.printStackTrace();
        }
        return null;
    }

    // 返回应用签名
    private static byte[] getSign(Context context) {
        PackageManager pm = context.getPackageManager();
        // All installed packages are listed with their signatures to find this app's own entry;
        // the first signature is used, and null is returned if no package name matches.
        List<PackageInfo> packages = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        for (PackageInfo info : packages) {
            if (info.packageName.equals(context.getPackageName())) {
                return info.signatures[0].toByteArray();
            }
        }
        return null;
    }
}
