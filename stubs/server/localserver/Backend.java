// Stand-in for the app's backend (net.Api), part of LocalServer: visitors and SMS users, app info
// from data/settings.json, products and pay methods from data/products.json, orders that stay
// unpaid unless a test marks them paid, free-use counts, feedback and logs, all kept in memory.
// Replies are {code, msg, data} with data AES/CBC encrypted and Base64 encoded with settings'
// aesKey/aesIv, the way WsResponseConverter decrypts it (Config.aesKey()/aesIv() give the same).
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class Backend {
    private static final long DAY = 24L * 3600 * 1000;

    private static class User {
        String userId, token, phone = "", nickName;
        final Map<String, Integer> used = new HashMap<>();
    }

    private static class Order {
        String orderId, userId, payType;
        JsonObject product;
        long paidAt; // 0 while unpaid
    }

    private final LocalServer server;
    private final JsonObject settings, data;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<String> logs = new ArrayList<>();
    private int nextId = 100001;

    Backend(LocalServer server, JsonObject settings, JsonObject data) {
        this.server = server;
        this.settings = settings;
        this.data = data;
    }

    synchronized JsonObject answer(String route, Map<String, String> p, String token) throws Exception {
        User byToken = null;
        for (User u : users.values()) if (u.token.equals(token)) byToken = u;
        User user = users.containsKey(p.get("userId")) ? users.get(p.get("userId")) : byToken;
        switch (route) {
            case "appInfo": {
                JsonObject info = new JsonObject();
                info.addProperty("userUrl", server.baseUrl() + "pages/user.html");
                info.addProperty("privacyUrl", server.baseUrl() + "pages/privacy.html");
                info.addProperty("memberServiceUrl", server.baseUrl() + "pages/member.html");
                info.addProperty("aboutUs", Files.readString(LocalServer.DATA.resolve("pages/about.html")));
                info.add("appVersion", settings.get("appVersion"));
                info.add("updatePolicy", settings.get("updatePolicy"));
                return ok(info);
            }
            case "visitorsLogin": {
                User u = byToken != null && byToken.phone.isEmpty() ? byToken : newUser("游客");
                JsonObject v = new JsonObject();
                v.addProperty("userId", u.userId);
                v.addProperty("appUserToken", u.token);
                v.addProperty("nickName", u.nickName);
                return ok(v);
            }
            case "getUserInfo":
                return user == null ? fail(401, "用户不存在") : ok(userData(user));
            case "loginType":
                return ok(settings.get("loginTypes"));
            case "sendCode": {
                String phone = p.getOrDefault("phone", "");
                if (phone.length() < 11) return fail(1, "手机号不正确");
                String code = String.valueOf(100000 + random.nextInt(900000));
                codes.put(phone, code);
                System.out.println("[server] SMS code for " + phone + ": " + code);
                return ok(null);
            }
            case "loginBySms": {
                String phone = p.getOrDefault("phone", "");
                if (!p.getOrDefault("code", "").equals(codes.get(phone))) return fail(1, "验证码错误");
                codes.remove(phone);
                User u = null;
                for (User x : users.values()) if (phone.equals(x.phone)) u = x;
                if (u == null) {
                    u = newUser("用户" + phone.substring(phone.length() - 4));
                    u.phone = phone;
                }
                JsonObject info = new JsonObject();
                info.addProperty("userId", u.userId);
                info.addProperty("token", u.token);
                info.addProperty("appUserToken", u.token);
                info.addProperty("phone", u.phone);
                info.addProperty("nickname", u.nickName);
                info.addProperty("headImgUrl", "");
                info.addProperty("errmsg", "");
                return ok(info);
            }
            case "onKeyLogin":
                return fail(1, "本机号码一键登录不可用，请用短信验证码登录");
            case "wechatLogin":
                return fail(1, "微信登录不可用，请用短信验证码登录");
            case "combo": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("products")) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.remove("days");
                    list.add(o);
                }
                return ok(list);
            }
            case "productPayMethod":
                return ok(data.get("payMethods"));
            case "createOrder": {
                JsonObject product = product(p.get("productId"));
                if (product == null) return fail(1, "商品不存在");
                if (user == null) return fail(401, "请先登录");
                Order o = new Order();
                o.orderId = "NO" + System.currentTimeMillis() + orders.size();
                o.userId = user.userId;
                o.payType = p.getOrDefault("payType", "wx");
                o.product = product;
                orders.put(o.orderId, o);
                return ok(orderJson(o));
            }
            case "checkOrder": {
                Order o = orders.get(p.get("orderId"));
                if (o == null) return fail(1, "订单不存在");
                if (o.paidAt == 0) return fail(1, "订单未支付");
                JsonObject r = new JsonObject();
                r.addProperty("orderId", o.orderId);
                r.addProperty("payStatus", "1");
                return ok(r);
            }
            case "freeUse": {
                if (byToken == null) return fail(401, "请先登录");
                byToken.used.merge(p.getOrDefault("key", ""), 1, Integer::sum);
                JsonObject r = new JsonObject();
                r.addProperty("freeCount", freeCount(byToken));
                return ok(r);
            }
            case "feedback":
                feedback.add(p);
                return ok(null);
            case "initLog":
            case "logs":
            case "deviceInfo":
                logs.add(route + " " + p.get("_body"));
                return ok(null);
            default:
                return fail(404, "没有这个接口：" + route);
        }
    }

    synchronized void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        o.paidAt = System.currentTimeMillis();
    }

    synchronized String sentCode(String phone) {
        return codes.get(phone);
    }

    private User newUser(String name) {
        User u = new User();
        u.userId = String.valueOf(nextId++);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.nickName = name.startsWith("游客") ? name + u.userId : name;
        users.put(u.userId, u);
        return u;
    }

    private JsonObject product(String id) {
        for (JsonElement e : data.getAsJsonArray("products"))
            if (e.getAsJsonObject().get("productId").getAsString().equals(id)) return e.getAsJsonObject();
        return null;
    }

    /** MineFrag.UserData: membership only from paid orders (days 0 = permanent), auditflag 0. */
    private JsonObject userData(User u) {
        long end = 0;
        String level = "";
        for (Order o : orders.values()) {
            if (o.paidAt == 0 || !o.userId.equals(u.userId)) continue;
            int days = o.product.get("days").getAsInt();
            end = days == 0 || end == Long.MAX_VALUE ? Long.MAX_VALUE : Math.max(end, o.paidAt) + days * DAY;
            level = o.product.get("productTitle").getAsString();
        }
        JsonObject d = new JsonObject();
        d.add("appId", settings.get("appId"));
        d.addProperty("userId", u.userId);
        d.addProperty("nickName", u.nickName);
        d.addProperty("phone", u.phone);
        d.addProperty("headImgUrl", "");
        d.addProperty("membershipLevel", level);
        d.addProperty("endTime", end == 0 ? "" : end == Long.MAX_VALUE ? "2099-12-31"
                : new SimpleDateFormat("yyyy-MM-dd").format(new Date(end)));
        d.addProperty("status", end == 0 || end > System.currentTimeMillis() ? 0 : 1);
        d.addProperty("auditflag", 0);
        d.addProperty("freeCount", freeCount(u));
        return d;
    }

    /** Remaining uses per feature, as JSON text: Use.UserLevel's numbers less the counted uses. */
    private String freeCount(User u) {
        JsonObject left = new JsonObject();
        for (Map.Entry<String, JsonElement> e : settings.getAsJsonObject("freeCounts").entrySet())
            left.addProperty(e.getKey(), Math.max(0, e.getValue().getAsInt() - u.used.getOrDefault(e.getKey(), 0)));
        return left.toString();
    }

    /** What PayUtils reads: WeChat's pay request fields, or Alipay's order string. */
    private JsonObject orderJson(Order o) {
        JsonObject r = new JsonObject();
        r.addProperty("orderId", o.orderId);
        r.addProperty("productId", o.product.get("productId").getAsString());
        r.addProperty("payType", o.payType);
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        if (o.payType.equals("wx")) {
            r.add("appid", settings.get("wxAppId"));
            r.addProperty("partnerid", "1900000109");
            r.addProperty("prepayid", "wx" + o.orderId);
            r.addProperty("package", "Sign=WXPay");
            r.addProperty("noncestr", nonce);
            r.addProperty("timestamp", time);
            r.addProperty("sign", "unsigned"); // a plain billing stand-in: nothing checks it
        } else {
            // Alipay's app payment takes a signed order string whose parameters include app_id,
            // method and sign, with out_trade_no and total_amount carried inside biz_content; this
            // string holds only those two fields, unsigned.
            r.addProperty("orderStr", "out_trade_no=" + o.orderId + "&total_amount="
                    + o.product.get("originalPrice").getAsString());
        }
        return r;
    }

    private JsonObject ok(JsonElement d) throws Exception {
        JsonObject r = new JsonObject();
        r.addProperty("code", 200);
        r.addProperty("msg", "success");
        String text = d == null ? "" : d.toString();
        if (!text.isEmpty()) {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE,
                    new SecretKeySpec(settings.get("aesKey").getAsString().getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(settings.get("aesIv").getAsString().getBytes(StandardCharsets.UTF_8)));
            text = Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        }
        r.addProperty("data", text);
        return r;
    }

    static JsonObject fail(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        r.addProperty("data", "");
        return r;
    }
}
