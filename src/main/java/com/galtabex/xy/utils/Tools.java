/*
 * Static helpers with no shared state. They read the package version and signing-certificate
 * fingerprints from PackageManager, build a ROM label from Build fields, format dates, recompress
 * an image file to JPEG and report events to the SolarEngine analytics SDK. The SDK path starts
 * with trackingInit, after which trackingLogin and trackingPayment build event models.
 * trackingPayment turns a payment-result string and a product JSON string into one normalized
 * JSONObject, which solarPaymentEvent reads back into a purchase event. Most failures are caught
 * and printed, so callers get empty strings, 0, null or no event rather than exceptions.
 */
package com.galtabex.xy.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.github.gzuliyujiang.oaid.DeviceID;
import com.github.gzuliyujiang.oaid.DeviceIdentifier;
import com.github.gzuliyujiang.oaid.IGetter;
import com.galtabex.xy.XYApplication;
import com.galtabex.xy.base.Constants;
import com.reyun.solar.engine.OnInitializationCallback;
import com.reyun.solar.engine.SolarEngineConfig;
import com.reyun.solar.engine.SolarEngineManager;
import com.reyun.solar.engine.infos.SEPurchaseEventModel;
import com.reyun.solar.engine.infos.SERegisterEventModel;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class Tools {
    /**
     * 获取程序版本名
     *
     * @return
     */
    public static String getAppVersionName(Context context) {
        // Starts empty so that a lookup failure falls through to return an empty string.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
            // A null versionName from the package becomes an empty string here.
            if (TextUtils.isEmpty(versionName)) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取程序版本号
     *
     * @return
     */
    public static Integer getAppVersionCode(Context context) {
        // Stays 0 when the package lookup throws, so 0 means unknown; the early return below
        // yields the same 0.
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = pi.versionCode;
            if (versionCode == 0) {
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getRomVersion() {
        // Build.MANUFACTURER is trimmed and lower-cased so that, for example, "Xiaomi " matches
        // "xiaomi".
        String manufacturer = Build.MANUFACTURER.trim().toLowerCase();
        String displayid = Build.DISPLAY;
        String romCode = "";
        String romName = "";
        // At most one branch can match because the manufacturer is a single value. The result is
        // the ROM name followed directly by Build.DISPLAY with no separator, and an unlisted
        // manufacturer yields an empty string.
        if ("xiaomi".equals(manufacturer)) {
            romName = "MIUI";
            romCode += displayid;
        }
        // 如果是华为
        if ("huawei".equals(manufacturer)) {
            romName = "EMUI";
            romCode += displayid;
        }
        if ("meizu".equals(manufacturer)) {
            romName = "flyme";
            romCode += displayid;
        }
        if ("oppo".equals(manufacturer)) {
            romName = "color OS";
            romCode += displayid;
        }
        if ("vivo".equals(manufacturer)) {
            romName = "Jovi OS";
            romCode += displayid;
        }
        if ("samsung".equals(manufacturer)) {
            romName = "ONE";
            romCode += displayid;
        }
        if ("smartisan".equals(manufacturer)) {
            romName = "Smartisan OS";
            romCode += displayid;
        }
        return romName + romCode;
    }

    public static String getSHA1(Context context) {
        return getSign(context, "SHA1");
    }

    public static String getMD5(Context context) {
        return getSign(context, "MD5");
    }

    public static String getSHA256(Context context) {
        return getSign(context, "SHA256");
    }

    /**
     * Hashes the encoded bytes of the signing certificate with the named MessageDigest algorithm
     * and renders the digest as uppercase hex pairs separated by colons.
     */
    private static String getSign(Context context, String algorithm) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only signatures[0] is used, so when there are several signers only the first is
            // fingerprinted.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance(algorithm);
            byte[] digest = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns a negative byte into 0..255 before hex conversion.
                // One-digit results get a leading zero, so byte 0x0A becomes 0A rather than A.
                String appendString = Integer.toHexString(0xFF & digest[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Drops the trailing colon: digest bytes 0x0A and 0xFF build "0A:FF:" and return
            // "0A:FF".
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Returned when the package or the algorithm is not found, so callers must handle null.
        return null;
    }

    //时间相关---------------------------------------------

    private static final String DEFAULT_DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    //---------------------------ReYun----------------------------
    public static void trackingInit() {
        // preInit runs before initialize, with the same application context and key.
        SolarEngineManager.getInstance().preInit(XYApplication.application, Constants.RL_APP_KEY);
        // The config turns on SDK logging and debug mode.
        SolarEngineConfig config = new SolarEngineConfig.Builder().logEnabled().isDebugModel(true).build();
        SolarEngineManager.getInstance().initialize(
                XYApplication.application,
                Constants.RL_APP_KEY,
                config,
                new OnInitializationCallback() {
                    @Override
                    public void onInitializationCompleted(int code) {
                        // A code of 0 is treated as success and any other code is only logged.
                        // Log.e is called directly, so the message shows whatever the LogUtils
                        // switch says.
                        if (0 == code) {
                            Log.e("Track", "热力初始化成功==" + code);
                        } else {
                            Log.e("Track", "热力初始化失败==" + code);
                        }
                    }
                }
        );
    }

    public static void trackingLogin(String accountType, String accountID) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The account id goes into the custom properties JSON; if the put fails, the error is
            // printed and the event is still sent.
            jsonObject.put("accountId", accountID);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reports a registration event with the account type and a fixed success status.
        SERegisterEventModel eventModel = new SERegisterEventModel(accountType, "success", jsonObject);
        SolarEngineManager.getInstance().trackAppRegister(eventModel);

    }

    public static void trackingEvent(String eventName, HashMap<String, Object> propertiesMap) {
    }

    public static void trackingPayment(String payInfo, String payMethod, String productInfo) {

        // payMethod must be non-null. ALIPAY selects the alipay response parsing; every other
        // value takes the orderNo/orderAmount path and is reported as payType weixin.
        if (payMethod.equals("ALIPAY")) {
            String payAmount;
            String orderId = "";
            try {
                JSONObject payResponse = new JSONObject(payInfo);
                // Reads out_trade_no and total_amount from the alipay_trade_app_pay_response
                // object. If that object is absent, the optString call throws, and the catch sets
                // payAmount to 0.0 while orderId stays empty.
                JSONObject alipayResponse = payResponse.optJSONObject("alipay_trade_app_pay_response");
                orderId = alipayResponse.optString("out_trade_no");
                payAmount = alipayResponse.optString("total_amount");
            } catch (Exception e) {
                e.printStackTrace();
                // payAmount stays a string here. solarPaymentEvent later reads it with optDouble,
                // which parses numeric strings, so total_amount "12.50" becomes 12.5.
                payAmount = "0.0";
            }
            JSONObject paymentEvent = null;
            try {
                JSONObject product = new JSONObject(productInfo);
                String productId = product.optString("productId");//商品id
                String productName = product.optString("productName");//商品名称
                // Missing product fields read as empty strings or 0 through the opt getters.
                int productNum = product.optInt("productNum");//商品数量
                int payStatus = product.optInt("payStatus");//支付状态
                String failReason = product.optString("failReason");
                paymentEvent = new JSONObject();
                paymentEvent.put("orderId", orderId);
                paymentEvent.put("payAmount", payAmount);
                paymentEvent.put("payType", "alipay");
                paymentEvent.put("productId", productId);
                paymentEvent.put("productName", productName);
                paymentEvent.put("productNum", productNum);
                paymentEvent.put("payStatus", payStatus);
                paymentEvent.put("failReason", failReason);
                // Reached only if the product JSON parses; a malformed productInfo means no event
                // is sent for this payment.
                solarPaymentEvent(paymentEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                // Both strings are parsed inside one try, so a malformed payInfo or productInfo
                // skips the event entirely.
                JSONObject order = new JSONObject(payInfo);
                String orderId = order.optString("orderNo");
                // orderAmount is read as a double directly, unlike the string amount on the ALIPAY
                // path.
                double payAmount = order.optDouble("orderAmount");

                JSONObject product = new JSONObject(productInfo);
                String productId = product.optString("productId");//商品id
                String productName = product.optString("productName");//商品名称
                int productNum = product.optInt("productNum");//商品数量
                int payStatus = product.optInt("payStatus");//支付状态
                String failReason = product.optString("failReason");//失败原因
                JSONObject paymentEvent = new JSONObject();
                paymentEvent.put("orderId", orderId);
                paymentEvent.put("payAmount", payAmount);
                paymentEvent.put("payType", "weixin");
                paymentEvent.put("productId", productId);
                paymentEvent.put("productName", productName);
                paymentEvent.put("productNum", productNum);
                paymentEvent.put("payStatus", payStatus);
                paymentEvent.put("failReason", failReason);
                solarPaymentEvent(paymentEvent);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    /**
     * 上报支付事件到热力
     *
     * @param payInfo
     */
    private static void solarPaymentEvent(JSONObject payInfo) {
        // These defaults hold if reading throws. The opt getters themselves return empty, 0 or NaN
        // for missing keys rather than throwing.
        String orderId = "";
        double payAmount = 0.0d;
        String payType = "";
        String productID = "";
        String productName = "";
        int productNum = 0;
        int payState = 0;
        String failReason = "";

        try {
            orderId = payInfo.optString("orderId");//订单id
            payAmount = payInfo.optDouble("payAmount");//订单金额
            payType = payInfo.optString("payType");//订单类型
            productID = payInfo.optString("productId");//商品id
            productName = payInfo.optString("productName");//商品名称
            productNum = payInfo.optInt("productNum");//商品数量
            payState = payInfo.optInt("payStatus");//支付状态
            failReason = payInfo.optString("failReason");//失败原因
        } catch (Exception e) {
            e.printStackTrace();
        }

        JSONObject customProperties = new JSONObject();

        try {
            // The whole normalized JSON is also attached as a single string property named
            // payInfo.
            customProperties.put("payInfo", payInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("Track", "payInfo==" + payInfo.toString());

        // Currency is fixed to CNY for every purchase event, whatever the payType.
        SEPurchaseEventModel model = new SEPurchaseEventModel(
                orderId, payAmount, "CNY", payType, productID, productName, productNum,
                payState, failReason, customProperties);


        SolarEngineManager.getInstance().trackPurchase(model);

    }

    /**
     * 获取 oaid
     *
     * @param context
     */
    public static void getOaidString(Context context) {
        // Logs the SDK's distinct id, then registers DeviceIdentifier before querying the OAID.
        // The OAID arrives later in a callback and is only logged, so the method returns nothing
        // and callers cannot read the value.
        String disId = SolarEngineManager.getInstance().getDistinctId();
        Log.e("Track", "distinct_id==" + disId);
        DeviceIdentifier.register(XYApplication.application);
        DeviceID.getOAID(context, new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                Log.e("Track", "onOAIDGetComplete==" + oaid);
            }

            @Override
            public void onOAIDGetError(Exception e) {
                Log.e("Track", "onOAIDGetError==" + e);
            }
        });
    }

    /**
     * Formats with the yyyy-MM-dd HH:mm:ss pattern in the device's default locale and time zone.
     */
    public static String formatDateTime(long timeMillis) {
        Date date = new Date(timeMillis);
        return formatDate(date, DEFAULT_DATETIME_PATTERN);
    }

    public static String formatDate(Date date, String pattern) {
        // A new SimpleDateFormat per call means no instance of that non-thread-safe class is
        // shared across threads.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        return dateFormat.format(date);
    }

    /**
     * double转float
     *
     * @param doubleNum
     * @return
     */
    private static Float double2Float(double doubleNum) {
        // Builds the BigDecimal from the double's decimal string, then narrows it to float
        // precision, so 1.23456789 comes back as about 1.2345679f.
        BigDecimal b = new BigDecimal(Double.toString(doubleNum));
        return b.floatValue();
    }

    /**
     * 生成随机的ID（UUID）
     *
     * @return uuid
     */
    private static String generateRandomId() {
        // Returns a random version 4 UUID in its 36-character hyphenated form.
        return UUID.randomUUID().toString();
    }

    public static byte[] convertImageToBytes(String imagePath) {
        byte[] imageBytes = null;
        try {
            // A missing file throws FileNotFoundException, which is an IOException, so the method
            // returns null.
            File file = new File(imagePath);
            FileInputStream fileInputStream = new FileInputStream(file);
            Bitmap b = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
            // A file that BitmapFactory cannot decode yields null; the stream is already closed by
            // then.
            if (b == null) return null;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Re-encodes at JPEG quality 60 whatever the source format was.
            b.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            imageBytes = baos.toByteArray();
            // The bitmap's pixels are freed only after the bytes have been copied into imageBytes.
            b.recycle();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imageBytes;
    }

    public static String formatTimestamp(long timestamp) {
        // Fixed pattern with Chinese month and day markers and 24-hour time, formatted with
        // Locale.CHINA in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH:mm:ss", Locale.CHINA);
        Date date = new Date(timestamp);
        return sdf.format(date);
    }
}
