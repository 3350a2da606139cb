/*
 * Stand-in for the app's backend: a stub server (JDK HttpServer + Gson) with in-memory state. It
 * serves every endpoint of com.galtabex.xy.base.Api, the Constants pages and the oss files on
 * 127.0.0.1 at the port of Api.BASE_URL (18686 by default). Tests and the start command run it
 * in-process through StubServer.start(). Fixed lists (products, pay ways, platforms, banner, pages)
 * are in stubs/server/resources/stubserver/data.json.
 *
 * Endpoints -> behaviour. Answers are {"code","message","data"}; code 1 is an error whose message the
 * app toasts. Every api/ call except the three login calls needs the Authorization header of a login
 * (else HTTP 401) and works only on that token's user; the userId params are not trusted.
 *   user/sendAuthCode        mobile -> new random 4-digit code, printed and kept (lastSmsCode)
 *   user/loginBySMS          phone, smsCode -> checks and uses up the code, then login
 *   user/oneKeyLogin         appId, appKey, ext "sy_"+phone -> login
 *                            login: makes the user on first login (isNewUser 1, no VIP), answers the
 *                            login info, a new token in the Authorization response header
 *   user/getUserInfo         the login info (isNewUser 0); VIP flags from the VIP end dates
 *   user/logOff              deletes the account, its data and its tokens
 *   friend/friendList        the user's friends; addUserFriends (JSON nick, phone);
 *   friend/modifyUserFriends JSON by id: new nick/phone, or isDelete 1 deletes
 *   message/sendSms          JSON phone, content; needs whisper VIP (601) and a send left (602); stored as
 *                            a delivered notice
 *   message/airfoneSend      JSON airfoneCode, targetAccount, targetNickname, content, pseudonym; needs
 *                            megaphone VIP (604) and a send left (605); stored as a waiting notice until
 *                            replyNotice
 *   message/userMessageList  pageIndex, pageSize, type (-1 all), newest first; marks its replies read
 *   message/sysReplyNum      number of unread replies
 *   message/airfonePlatform  platforms 1..7
 *   call/getNewCall          userId, called; call/getCall JSON uid, callee: need call VIP (603); the
 *                            user's own number answers 701 (fake call); else a call record is made
 *                            whose recording is the dial tones of the number
 *   call/getCallServer       server "a,b", grpc, password
 *   call/friendCallRecordList pageIndex, pageSize, newest first
 *   call/convertText         recordingId -> transStatus 1; the next record list read makes it 2 with
 *                            recordText
 *   call/advert              the notice banner
 *   pay/getVipMenu           productType 2 call, 3/4 whisper, 5/6 megaphone
 *   pay/getPayWay            WEI_XIN, ALIPAY (default)
 *   pay/createWXOrders, pay/createAliOrders  payWay, productCode, productSetupId -> an unpaid order;
 *                            only markOrderPaid (a test's call) adds its VIP days and sends; a pack
 *                            (type 4/6) adds sends only and needs the VIP first (601/604)
 *   page/<name>.html         userPolicy, privacy, logOff, renew, help, beiAnHao
 *   oss/rec/<id>.wav         a call's recording; oss/reply/<id>.png a reply image
 */
package stubserver;

import com.galtabex.xy.base.Api;
import com.galtabex.xy.base.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * 应用后台的替身。start() 启动（已在运行就返回正在运行的那个）；其余公开方法只给测试用。
 */
public final class StubServer {

    /** 假来电：拨打自己的号码时返回 */
    private static final int FAKE_CALL = 701;
    private static final long DAY = 24L * 60 * 60 * 1000;
    /** 录音里每位号码占的毫秒数 */
    private static final int TONE_STEP_MS = 300;

    private static StubServer running;

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private final JsonObject data;
    private final HttpServer http;
    private int nextId = 1;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<Friend> friends = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<CallRecord> records = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();

    /**
     * 启动服务器；已在运行就返回它。
     */
    public static synchronized StubServer start() {
        if (running == null) {
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new UncheckedIOException("cannot listen at " + Api.BASE_URL, e);
            }
        }
        return running;
    }

    private StubServer() throws IOException {
        try (Reader in = new InputStreamReader(StubServer.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(in).getAsJsonObject();
        }
        // 应用把 extendInfo 当字符串读，再自己解析
        for (JsonElement product : data.getAsJsonArray("products")) {
            product.getAsJsonObject().addProperty("extendInfo", product.getAsJsonObject().get("extendInfo").toString());
        }
        for (JsonElement advert : data.getAsJsonArray("adverts")) {
            JsonObject advertJson = advert.getAsJsonObject();
            advertJson.addProperty("advertUrl", Api.BASE_URL + advertJson.get("advertUrl").getAsString());
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(Api.BASE_URL).getPort()), 0);
        http.createContext("/api/", this::api);
        http.createContext("/page/", this::page);
        http.createContext("/oss/", this::oss);
        http.start();
        System.out.println("[stub-server] listening on " + Api.BASE_URL);
    }

    // ---------------------------------------------------------------- 给测试用

    /** 最近发给这个号码、还没用掉的验证码 */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** 这个号码的用户最近下的订单号 */
    public synchronized String lastOrderNo(String phone) {
        User user = userByPhone(phone);
        String orderNo = null;
        for (Order order : orders) {
            if (user != null && order.userId == user.userId) {
                orderNo = order.orderNo;
            }
        }
        return orderNo;
    }

    /**
     * 订单已付款：会员卡给下单用户加上会员天数和条数，加油包只加条数。这是开通会员的唯一途径。
     *
     * @return 订单不存在、已付过或用户已注销时 false
     */
    public synchronized boolean markOrderPaid(String orderNo) {
        for (Order order : orders) {
            User user = users.get(order.userId);
            if (order.orderNo.equals(orderNo) && !order.paid && user != null) {
                order.paid = true;
                long now = System.currentTimeMillis();
                long add = order.days * DAY;
                if (order.productType == 2) {
                    user.callVipEnd = Math.max(user.callVipEnd, now) + add;
                } else if (order.productType <= 4) {
                    user.smsVipEnd = order.productType == 3 ? Math.max(user.smsVipEnd, now) + add : user.smsVipEnd;
                    user.smsCount += order.count;
                } else {
                    user.airfoneVipEnd = order.productType == 5 ? Math.max(user.airfoneVipEnd, now) + add : user.airfoneVipEnd;
                    user.airfoneCount += order.count;
                }
                System.out.println("[stub-server] order " + orderNo + " paid");
                return true;
            }
        }
        return false;
    }

    public synchronized boolean hasUser(String phone) {
        return userByPhone(phone) != null;
    }

    public synchronized List<Friend> friends(String phone) {
        return friendsOf(userByPhone(phone));
    }

    /** 新的在前 */
    public synchronized List<Notice> notices(String phone) {
        return noticesOf(userByPhone(phone), -1);
    }

    /** 新的在前 */
    public synchronized List<CallRecord> callRecords(String phone) {
        return recordsOf(userByPhone(phone));
    }

    /**
     * 平台那边回复了一条传声筒消息：消息变为已送达，回复算一条未读。
     *
     * @param withImage 带一张回复图片
     * @return 没有这条传声筒消息时 false
     */
    public synchronized boolean replyNotice(int noticeId, String replyContent, boolean withImage) {
        for (Notice notice : notices) {
            if (notice.id == noticeId && notice.msgType == 2) {
                JsonObject msg = JsonParser.parseString(notice.msgContent).getAsJsonObject();
                msg.addProperty("replyContent", replyContent);
                if (withImage) {
                    notice.replyImg = "/reply/" + notice.id + ".png";
                    msg.addProperty("replyImg", notice.replyImg);
                }
                notice.msgContent = msg.toString();
                notice.msgStatus = 2;
                notice.replyUnread = true;
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- 接口

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject answer;
        synchronized (this) {
            try {
                answer = api(ex, name, params(ex, body), body);
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
                answer = reply(1, "参数错误", null);
            }
        }
        int code = answer.get("code").getAsInt();
        send(ex, code == 401 || code == 404 ? code : 200, "application/json; charset=utf-8",
                gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject api(HttpExchange ex, String name, Map<String, String> params, String body) {
        switch (name) {
            case "user/sendAuthCode":
                return sendAuthCode(params.get("mobile"));
            case "user/loginBySMS":
                String smsCode = params.get("smsCode");
                if (smsCode == null || !smsCode.equals(smsCodes.get(params.get("phone")))) {
                    return reply(1, "验证码错误", null);
                }
                smsCodes.remove(params.get("phone"));
                return login(ex, params.get("phone"));
            case "user/oneKeyLogin":
                String ext = params.get("ext");
                if (!Constants.SY_APP_ID.equals(params.get("appId")) || !Constants.SY_APP_KEY.equals(params.get("appKey"))
                        || ext == null || !ext.matches("sy_1\\d{10}")) {
                    return reply(1, "一键登录失败，请用验证码登录", null);
                }
                return login(ex, ext.substring(3));
        }
        User user = users.get(tokens.get(ex.getRequestHeaders().getFirst("Authorization")));
        if (user == null) {
            return reply(401, "请先登录", null);
        }
        switch (name) {
            case "user/getUserInfo":
                return ok(loginInfo(user, 0));
            case "user/logOff":
                return logOff(user);
            case "friend/friendList":
                return ok(friendsOf(user));
            case "friend/addUserFriends":
                return addFriend(user, json(body));
            case "friend/modifyUserFriends":
                return modifyFriend(user, json(body));
            case "message/sendSms":
                return sendSms(user, json(body));
            case "message/airfoneSend":
                return airfoneSend(user, json(body));
            case "message/userMessageList":
                List<Notice> shown = page(noticesOf(user, num(params.get("type"), -1)), params, 10);
                for (Notice notice : shown) {
                    notice.replyUnread = false;
                }
                return ok(shown);
            case "message/sysReplyNum":
                int unread = 0;
                for (Notice notice : noticesOf(user, -1)) {
                    if (notice.replyUnread) {
                        unread++;
                    }
                }
                return ok(unread);
            case "message/airfonePlatform":
                return ok(data.get("platforms"));
            case "call/getNewCall":
                return call(user, params.get("called"));
            case "call/getCall":
                return call(user, str(json(body), "callee"));
            case "call/getCallServer":
                JsonObject server = data.getAsJsonObject("callServer").deepCopy();
                server.addProperty("password", user.callPassword);
                return ok(server);
            case "call/friendCallRecordList":
                // 转写的替身在下一次读记录时完成
                for (CallRecord record : recordsOf(user)) {
                    if (record.transStatus == 1) {
                        record.recordText = transcribe(record.called);
                        record.transStatus = 2;
                    }
                }
                return ok(page(recordsOf(user), params, 20));
            case "call/convertText":
                for (CallRecord record : recordsOf(user)) {
                    if (record.recordingId == num(params.get("recordingId"), 0)) {
                        if (record.transStatus != 2) {
                            record.transStatus = 1;
                        }
                        return reply(Constants.SUCCESS, "正在转写", null);
                    }
                }
                return reply(1, "录音不存在", null);
            case "call/advert":
                return ok(data.get("adverts"));
            case "pay/getPayWay":
                return ok(data.get("payWays"));
            case "pay/getVipMenu":
                JsonArray menu = new JsonArray();
                for (JsonElement product : data.getAsJsonArray("products")) {
                    if (product.getAsJsonObject().get("productType").getAsInt() == num(params.get("productType"), 0)) {
                        menu.add(product);
                    }
                }
                return ok(menu);
            case "pay/createWXOrders":
                return createOrder(user, params, "WEI_XIN");
            case "pay/createAliOrders":
                return createOrder(user, params, "ALIPAY");
            default:
                return reply(404, "接口不存在", null);
        }
    }

    private JsonObject sendAuthCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return reply(1, "请输入正确的手机号", null);
        }
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        System.out.println("[stub-server] SMS code for " + mobile + ": " + code);
        return reply(Constants.SUCCESS, "验证码已发送", null);
    }

    /** 登录：第一次登录时建用户；新的 token 放在 Authorization 应答头里 */
    private JsonObject login(HttpExchange ex, String phone) {
        User user = userByPhone(phone);
        int isNewUser = 0;
        if (user == null) {
            user = new User(nextId++, phone, randomHex(8));
            users.put(user.userId, user);
            isNewUser = 1;
        }
        String token = randomHex(16);
        tokens.put(token, user.userId);
        ex.getResponseHeaders().set("Authorization", token);
        return ok(loginInfo(user, isNewUser));
    }

    private JsonObject loginInfo(User user, int isNewUser) {
        long now = System.currentTimeMillis();
        JsonObject userJson = new JsonObject();
        userJson.addProperty("userId", user.userId);
        userJson.addProperty("phoneNo", user.phone);
        userJson.addProperty("nickName", user.phone.substring(0, 3) + "****" + user.phone.substring(7));
        JsonObject account = new JsonObject();
        account.addProperty("callVipEnd", user.callVipEnd);
        account.addProperty("smsVipEnd", user.smsVipEnd);
        account.addProperty("airfoneVipEnd", user.airfoneVipEnd);
        JsonObject info = new JsonObject();
        info.addProperty("isNewUser", isNewUser);
        info.addProperty("callVip", user.callVipEnd > now ? 1 : 0);
        info.addProperty("smsVip", user.smsVipEnd > now ? 1 : 0);
        info.addProperty("airfoneVip", user.airfoneVipEnd > now ? 1 : 0);
        info.add("user", userJson);
        info.add("userAccount", account);
        return info;
    }

    private JsonObject logOff(User user) {
        users.remove(user.userId);
        tokens.values().removeIf(id -> id == user.userId);
        smsCodes.remove(user.phone);
        friends.removeIf(f -> f.userId == user.userId);
        notices.removeIf(n -> n.userId == user.userId);
        records.removeIf(r -> r.userId == user.userId);
        orders.removeIf(o -> o.userId == user.userId);
        System.out.println("[stub-server] account " + user.phone + " deleted");
        return reply(Constants.SUCCESS, "账号已注销", null);
    }

    private JsonObject addFriend(User user, JsonObject request) {
        String nick = str(request, "friendNick");
        String phone = str(request, "friendPhone");
        if (nick == null || nick.isEmpty()) {
            return reply(1, "请输入名称", null);
        }
        if (phone == null || phone.isEmpty()) {
            return reply(1, "请输入手机号", null);
        }
        friends.add(new Friend(nextId++, user.userId, nick, phone));
        return reply(Constants.SUCCESS, "已添加", null);
    }

    private JsonObject modifyFriend(User user, JsonObject request) {
        for (Friend friend : friendsOf(user)) {
            if (request.has("id") && friend.id == request.get("id").getAsInt()) {
                if ("1".equals(str(request, "isDelete"))) {
                    friends.remove(friend);
                    return reply(Constants.SUCCESS, "已删除", null);
                }
                String nick = str(request, "friendNick");
                String phone = str(request, "friendPhone");
                if (nick == null || nick.isEmpty() || phone == null || phone.isEmpty()) {
                    return reply(1, "内容不能为空", null);
                }
                friend.friendNick = nick;
                friend.friendPhone = phone;
                return reply(Constants.SUCCESS, "已修改", null);
            }
        }
        return reply(1, "好友不存在", null);
    }

    /** 悄悄话：短信的替身是打印出来，算已送达 */
    private JsonObject sendSms(User user, JsonObject request) {
        if (user.smsVipEnd <= System.currentTimeMillis()) {
            return reply(Constants.NO_SMS_VIP, "您还不是悄悄话会员，开通后才能发送", null);
        }
        if (user.smsCount <= 0) {
            return reply(Constants.NO_SMS_COUNT, "悄悄话条数已用完，请购买加油包", null);
        }
        String phone = str(request, "phone");
        String content = str(request, "content");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return reply(1, "请输入正确的手机号", null);
        }
        if (content == null || content.isEmpty() || content.length() > 400) {
            return reply(1, "留言内容为1到400个字", null);
        }
        user.smsCount--;
        System.out.println("[stub-server] SMS to " + phone + ": " + content);
        JsonObject msg = new JsonObject();
        msg.addProperty("phone", phone);
        msg.addProperty("content", content);
        notices.add(new Notice(nextId++, user.userId, 1, 2, msg.toString()));
        return reply(Constants.SUCCESS, "消息已发送", null);
    }

    /** 传声筒：由平台那边的人转达，等回复（replyNotice）前是等待发送 */
    private JsonObject airfoneSend(User user, JsonObject request) {
        if (user.airfoneVipEnd <= System.currentTimeMillis()) {
            return reply(Constants.NO_AIRFONE_VIP, "您还不是传声筒会员，开通后才能发送", null);
        }
        if (user.airfoneCount <= 0) {
            return reply(Constants.NO_AIRFONE_COUNT, "传声筒次数已用完，请购买加油包", null);
        }
        String platformName = null;
        for (JsonElement platform : data.getAsJsonArray("platforms")) {
            if (request.has("airfoneCode") && platform.getAsJsonObject().get("airfoneCode").getAsInt() == request.get("airfoneCode").getAsInt()) {
                platformName = platform.getAsJsonObject().get("airfoneName").getAsString();
            }
        }
        if (platformName == null) {
            return reply(1, "请选择平台", null);
        }
        for (String key : new String[]{"targetAccount", "targetNickname", "content"}) {
            if (str(request, key) == null || str(request, key).isEmpty()) {
                return reply(1, "请填写完整", null);
            }
        }
        JsonObject msg = new JsonObject();
        msg.addProperty("airfoneCode", request.get("airfoneCode").getAsInt());
        msg.addProperty("airfoneName", platformName);
        for (String key : new String[]{"targetAccount", "targetNickname", "pseudonym", "content"}) {
            msg.addProperty(key, str(request, key));
        }
        user.airfoneCount--;
        notices.add(new Notice(nextId++, user.userId, 2, 1, msg.toString()));
        return reply(Constants.SUCCESS, "已发送", null);
    }

    /** 拨打：要通话会员；打自己的号码是假来电（701）；否则记下通话 */
    private JsonObject call(User user, String called) {
        if (user.callVipEnd <= System.currentTimeMillis()) {
            return reply(Constants.NO_CALL_VIP, "您还不是通话会员，开通后才能拨打", null);
        }
        if (called == null || !called.matches("1[3-9]\\d{9}")) {
            return reply(1, "请输入正确的电话号码", null);
        }
        if (called.equals(user.phone)) {
            return reply(FAKE_CALL, "不能拨打自己的号码", null);
        }
        records.add(new CallRecord(nextId++, user.userId, called));
        System.out.println("[stub-server] call from " + user.phone + " to " + called);
        return reply(Constants.SUCCESS, "正在呼叫", null);
    }

    /** 下单（不付款）；微信答订单和调起支付的参数，支付宝答 URL 编码的订单串 */
    private JsonObject createOrder(User user, Map<String, String> params, String payWay) {
        for (JsonElement element : data.getAsJsonArray("products")) {
            JsonObject product = element.getAsJsonObject();
            if (!product.get("productCode").getAsString().equals(params.get("productCode"))) {
                continue;
            }
            int type = product.get("productType").getAsInt();
            long now = System.currentTimeMillis();
            if (type == 4 && user.smsVipEnd <= now) {
                return reply(Constants.NO_SMS_VIP, "加油包需先开通悄悄话会员", null);
            }
            if (type == 6 && user.airfoneVipEnd <= now) {
                return reply(Constants.NO_AIRFONE_VIP, "加油包需先开通传声筒会员", null);
            }
            for (JsonElement setup : product.getAsJsonArray("productSetupInfoList")) {
                JsonObject setupInfo = setup.getAsJsonObject();
                if (setupInfo.get("productSetupId").getAsInt() == num(params.get("productSetupId"), -1)
                        && payWay.equals(params.get("payWay")) && payWay.equals(setupInfo.get("payWay").getAsString())) {
                    Order order = new Order(String.format("XY%tY%<tm%<td%<tH%<tM%<tS%04d", new Date(), nextId++), user.userId,
                            type, product.get("days").getAsInt(), product.has("count") ? product.get("count").getAsInt() : 0, setupInfo.get("payAmount").getAsString());
                    orders.add(order);
                    System.out.println("[stub-server] order " + order.orderNo + " " + params.get("productCode") + " " + order.amount + " unpaid");
                    return ok("WEI_XIN".equals(payWay) ? wxOrder(order) : new JsonPrimitive(aliOrder(order, product)));
                }
            }
        }
        return reply(1, "当前商品不支持该支付方式，请用其他方式支付", null);
    }

    private JsonObject wxOrder(Order order) {
        JsonObject wx = data.getAsJsonObject("wxPay");
        JsonObject payParams = new JsonObject();
        payParams.addProperty("orderNo", order.orderNo);
        payParams.addProperty("orderAmount", order.amount);
        payParams.addProperty("appId", wx.get("appId").getAsString());
        payParams.addProperty("partnerId", wx.get("partnerId").getAsString());
        payParams.addProperty("prepayId", "wx" + randomHex(14));
        payParams.addProperty("nonceStr", randomHex(16));
        payParams.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        // 签名的替身：参数按名排序拼接，末尾加 data.json 里的假 key，取 MD5
        String signText = "appid=" + payParams.get("appId").getAsString() + "&noncestr=" + payParams.get("nonceStr").getAsString()
                + "&package=Sign=WXPay&partnerid=" + payParams.get("partnerId").getAsString() + "&prepayid=" + payParams.get("prepayId").getAsString()
                + "&timestamp=" + payParams.get("timeStamp").getAsString() + "&key=" + wx.get("key").getAsString();
        payParams.addProperty("sign", HexFormat.of().withUpperCase().formatHex(digest("MD5", signText)));
        return payParams;
    }

    private String aliOrder(Order order, JsonObject product) {
        JsonObject biz = new JsonObject();
        biz.addProperty("out_trade_no", order.orderNo);
        biz.addProperty("total_amount", order.amount);
        biz.addProperty("subject", product.get("productName").getAsString());
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        // Alipay's order string for alipay.trade.app.pay also carries a sign_type field (RSA2)
        // among these sorted fields; this stub leaves that field out.
        Map<String, String> fields = new TreeMap<>();
        fields.put("app_id", data.getAsJsonObject("aliPay").get("appId").getAsString());
        fields.put("biz_content", biz.toString());
        fields.put("charset", "utf-8");
        fields.put("method", "alipay.trade.app.pay");
        fields.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        fields.put("version", "1.0");
        StringBuilder unsigned = new StringBuilder();
        StringBuilder encoded = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            unsigned.append(unsigned.length() == 0 ? "" : "&").append(field.getKey()).append('=').append(field.getValue());
            encoded.append(field.getKey()).append('=').append(URLEncoder.encode(field.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        // 签名的替身：未签名串的 SHA-256（真的订单串用商户私钥签名）
        String sign = Base64.getEncoder().encodeToString(digest("SHA-256", unsigned.toString()));
        return encoded.append("sign=").append(URLEncoder.encode(sign, StandardCharsets.UTF_8)).toString();
    }

    // ---------------------------------------------------------------- 页面和文件

    private void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/page/".length());
        JsonElement page = name.endsWith(".html") ? data.getAsJsonObject("pages").get(name.substring(0, name.length() - 5)) : null;
        if (page == null) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        String title = page.getAsJsonObject().get("title").getAsString();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>"
                + page.getAsJsonObject().get("body").getAsString() + "</body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void oss(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/oss".length());
        String called = null;
        boolean replyImage = false;
        synchronized (this) {
            for (CallRecord record : records) {
                if (path.equals("/" + record.recordingFile)) {
                    called = record.called;
                }
            }
            for (Notice notice : notices) {
                replyImage |= path.equals(notice.replyImg);
            }
        }
        if (called != null) {
            send(ex, 200, "audio/wav", wav(called));
        } else if (replyImage) {
            send(ex, 200, "image/png", image());
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    /** 通话录音的替身：被叫号码的拨号音（DTMF），每位 0.2 秒音加 0.1 秒静音，8kHz 8 位单声道 WAV */
    private static byte[] wav(String digits) {
        int rate = 8000;
        int step = rate * TONE_STEP_MS / 1000;
        byte[] pcm = new byte[digits.length() * step];
        Arrays.fill(pcm, (byte) 128);
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(i) - '0';
            int low = d == 0 ? 941 : new int[]{697, 770, 852}[(d - 1) / 3];
            int high = d == 0 ? 1336 : new int[]{1209, 1336, 1477}[(d - 1) % 3];
            for (int t = 0; t < rate / 5; t++) {
                double s = Math.sin(2 * Math.PI * low * t / rate) + Math.sin(2 * Math.PI * high * t / rate);
                pcm[i * step + t] = (byte) (128 + 50 * s);
            }
        }
        ByteBuffer wav = ByteBuffer.allocate(44 + pcm.length).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + pcm.length).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate).putShort((short) 1).putShort((short) 8)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(pcm.length).put(pcm);
        return wav.array();
    }

    /**
     * 语音转文字的替身：录音里每一秒响过的拨号音算一句话，内容是这些号码，
     * A（channelId 1）、B（channelId 0）两方轮流说。
     */
    private static String transcribe(String digits) {
        JsonArray lines = new JsonArray();
        for (int i = 0; i < digits.length(); i++) {
            int second = i * TONE_STEP_MS / 1000;
            if (lines.size() == second) {
                JsonObject line = new JsonObject();
                line.addProperty("channelId", second % 2 == 0 ? 1 : 0);
                line.addProperty("text", "");
                lines.add(line);
            }
            JsonObject line = lines.get(second).getAsJsonObject();
            line.addProperty("text", line.get("text").getAsString() + digits.charAt(i));
        }
        return lines.toString();
    }

    /** 回复图片的替身：一张 64x64 的纯色图 */
    private static byte[] image() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, 0x82B346);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- 工具

    private User userByPhone(String phone) {
        for (User user : users.values()) {
            if (user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    private List<Friend> friendsOf(User user) {
        List<Friend> list = new ArrayList<>();
        for (Friend friend : friends) {
            if (user != null && friend.userId == user.userId) {
                list.add(friend);
            }
        }
        return list;
    }

    /** 新的在前；type -1 是全部 */
    private List<Notice> noticesOf(User user, int type) {
        List<Notice> list = new ArrayList<>();
        for (Notice notice : notices) {
            if (user != null && notice.userId == user.userId && (type == -1 || notice.msgType == type)) {
                list.add(0, notice);
            }
        }
        return list;
    }

    /** 新的在前 */
    private List<CallRecord> recordsOf(User user) {
        List<CallRecord> list = new ArrayList<>();
        for (CallRecord record : records) {
            if (user != null && record.userId == user.userId) {
                list.add(0, record);
            }
        }
        return list;
    }

    /** pageIndex 从 1 开始 */
    private static <T> List<T> page(List<T> list, Map<String, String> params, int defaultSize) {
        int size = Math.max(1, num(params.get("pageSize"), defaultSize));
        int from = Math.max(0, num(params.get("pageIndex"), 1) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private JsonObject ok(Object data) {
        return reply(Constants.SUCCESS, "成功", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
    }

    private static JsonObject reply(int code, String message, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("message", message);
        answer.add("data", data);
        return answer;
    }

    /** 查询串和表单里的参数 */
    private static Map<String, String> params(HttpExchange ex, String body) {
        Map<String, String> params = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String form = type != null && type.startsWith("application/x-www-form-urlencoded") ? body : null;
        for (String query : new String[]{ex.getRequestURI().getRawQuery(), form}) {
            if (query == null || query.isEmpty()) {
                continue;
            }
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static JsonObject json(String body) {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    private static String str(JsonObject j, String key) {
        return j.has(key) && !j.get(key).isJsonNull() ? j.get(key).getAsString() : null;
    }

    private static int num(String value, int defaultValue) {
        return value == null || value.trim().isEmpty() ? defaultValue : Integer.parseInt(value.trim());
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private static byte[] digest(String algorithm, String text) {
        try {
            return MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------------------------------------------------------------- 数据

    private static final class User {
        final int userId;
        final String phone;
        /** 通话账号的密码 */
        final String callPassword;
        /** 会员到期时间（毫秒），0 是没开通过 */
        long callVipEnd;
        long smsVipEnd;
        long airfoneVipEnd;
        /** 剩下的悄悄话条数、传声筒次数 */
        int smsCount;
        int airfoneCount;

        User(int userId, String phone, String callPassword) {
            this.userId = userId;
            this.phone = phone;
            this.callPassword = callPassword;
        }
    }

    /** 好友；字段名就是应答里的键 */
    public static final class Friend {
        public final int id;
        public final int userId;
        public String friendNick;
        public String friendPhone;

        Friend(int id, int userId, String friendNick, String friendPhone) {
            this.id = id;
            this.userId = userId;
            this.friendNick = friendNick;
            this.friendPhone = friendPhone;
        }
    }

    /** 消息通知；msgType 1 悄悄话、2 传声筒，msgStatus 1 等待发送、2 已送达 */
    public static final class Notice {
        public final int id;
        public final int msgType;
        public int msgStatus;
        public String msgContent;
        public final long createTime = System.currentTimeMillis();
        final transient int userId;
        /** 回复图片的路径（拼在 Api.oss 后面） */
        transient String replyImg;
        /** 有回复且还没在消息列表里出现过 */
        public transient boolean replyUnread;

        Notice(int id, int userId, int msgType, int msgStatus, String msgContent) {
            this.id = id;
            this.userId = userId;
            this.msgType = msgType;
            this.msgStatus = msgStatus;
            this.msgContent = msgContent;
        }
    }

    /** 通话记录；transStatus 0 未转、1 转写中、2 转写成功 */
    public static final class CallRecord {
        public final int recordingId;
        public final String called;
        /** 秒 */
        public final long callDuration;
        public final long createTime = System.currentTimeMillis();
        public final String recordingFile;
        public int transStatus;
        public String recordText;
        final transient int userId;

        CallRecord(int recordingId, int userId, String called) {
            this.recordingId = recordingId;
            this.userId = userId;
            this.called = called;
            this.callDuration = (called.length() * TONE_STEP_MS + 999) / 1000;
            this.recordingFile = "rec/" + recordingId + ".wav";
        }
    }

    private static final class Order {
        final String orderNo;
        final int userId;
        final int productType;
        final int days;
        /** 悄悄话条数或传声筒次数 */
        final int count;
        /** 金额（元） */
        final String amount;
        boolean paid;

        Order(String orderNo, int userId, int productType, int days, int count, String amount) {
            this.orderNo = orderNo;
            this.userId = userId;
            this.productType = productType;
            this.days = days;
            this.count = count;
            this.amount = amount;
        }
    }
}
