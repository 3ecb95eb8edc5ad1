/*
 * Builds an in-memory backend on a ReplacementServer. The constructor registers the account,
 * wallet and distribution routes, then hands this same instance to DramaVideos and DramaWelfare.
 * Every route registered here goes through locked, so its handler runs synchronized on the
 * backend, and a path added by fail throws Fail before its handler runs. Users, tokens, SMS codes,
 * uploaded files and the wallet, commission, withdrawal and feedback logs are all held in fields;
 * the config is a deep copy of seed.json, and dates and daily counters follow a calendar that
 * shiftDays moves. pay changes a wallet and logs the change; for positive coin income other than
 * exchange or fenxiao, it also credits the direct and the indirect inviter a share set by each
 * one's level rate, rounded down to whole coins.
 */
package com.hjq.demo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hjq.demo.server.ReplacementServer.Call;
import com.hjq.demo.server.ReplacementServer.Fail;
import com.hjq.demo.server.ReplacementServer.Handler;
import com.hjq.demo.server.ReplacementServer.Message;
import com.hjq.demo.server.ReplacementServer.Raw;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own backend (paths under addons/dramathree/): accounts, wallets, withdrawal,
 * distribution, pages and uploads here; dramas in {@link DramaVideos}, welfare tasks in {@link DramaWelfare}.
 * State lives in memory, seeded from seed.json beside this file. Replies carry the fields the callers read.
 *
 * Keys sent for getters the beans lack (the beans take them under these names):
 *   smsLogin, register, wxlogin: csj_data.token, csj_data.app_key (the drama SDK's login string)
 *   fuli/index: user.people_num; sign_data.day_num, signin_money; watch_sign_data.day_num, signin_gold;
 *     long_data.long_list[].status (1 = claimed today), long_log[].title; zan_data.user_zan, zan_list[].gold
 *   fuli/dowatch: gold, again ("1" bonus video, "2" next video, "0" none)
 *   fuli/turntablestatus: status (3 wheel ready or inviting, 2 choose a way, 1 first video, 0 more videos),
 *     info {type (2 wheel ready, 1 inviting), count}, amount, tip
 *   fuli/watchturntable: count, status (1 = wheel unlocked)
 *   fenxiao/index: my_fx.direct_income, my_fx.indirect_income
 */
public final class DramaBackend {

    static final String WALLET_COINS = "usable";
    static final String WALLET_MONEY = "money";

    /** A user of the app, with wallets and what the tasks and players recorded. */
    public static final class User {
        public final int id;
        public String mobile = "";
        public String password = "";
        public String nickname;
        public String avatar = "";
        public String token;
        public String inviteCode;
        public int parentId;
        public int level;
        public BigDecimal usable = BigDecimal.ZERO;
        public BigDecimal money = BigDecimal.ZERO;
        public Map<String, String> bank;
        long bindTime;
        boolean newUserHb;
        final Map<String, Integer> counters = new HashMap<>();
        String signDate = "";
        String watchSignDate = "";
        final List<Map<String, Object>> signs = new ArrayList<>();
        final List<Map<String, Object>> watchSigns = new ArrayList<>();
        final List<Map<String, Object>> longLogs = new ArrayList<>();
        final List<Map<String, Object>> zanLogs = new ArrayList<>();
        Map<String, Object> wheel = new HashMap<>();
        final Map<Integer, Map<String, Object>> follows = new LinkedHashMap<>();
        final Map<Integer, Map<String, Object>> history = new LinkedHashMap<>();
        final Map<String, Map<String, Object>> likes = new LinkedHashMap<>();
        final Set<String> unlocked = new HashSet<>();

        User(int id) {
            this.id = id;
        }
    }

    /** The seed and the placeholder images, read and drawn once: each backend starts from its own copies. */
    private static final JsonObject SEED = readSeed();
    private static final Map<String, byte[]> IMAGES = images();

    final JsonObject seed = SEED.deepCopy();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    /** WeChat accounts: openid → oauth id, oauth id → user id (0 while unbound). */
    final Map<String, Integer> oauthIds = new HashMap<>();
    final Map<Integer, Integer> oauthUsers = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>(IMAGES);
    public final List<Map<String, Object>> walletLogs = new ArrayList<>();
    public final List<Map<String, Object>> commissionLogs = new ArrayList<>();
    public final List<Map<String, Object>> applies = new ArrayList<>();
    public final List<Map<String, Object>> feedbacks = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    private int nextId = 1;
    private int dayShift;
    /** Paths (as registered) that fail from now on, for tests of the app's error paths. */
    private final Set<String> failing = new HashSet<>();

    DramaBackend(ReplacementServer server) {
        registerAccount(server);
        registerWallet(server);
        registerDistribution(server);
        new DramaVideos(this).register(server);
        new DramaWelfare(this).register(server);
    }

    // ---- test hooks

    /** The last SMS code sent to a mobile for an event ("mobilelogin", "changemobile"). */
    public synchronized String smsCode(String mobile, String event) {
        return smsCodes.get(mobile + "|" + event);
    }

    public synchronized User userByToken(String token) {
        return tokens.get(token);
    }

    public synchronized User userByMobile(String mobile) {
        for (User user : users.values()) {
            if (mobile.equals(user.mobile)) {
                return user;
            }
        }
        return null;
    }

    /** Finds or creates the user of a mobile and logs it in, as an SMS login does. */
    public synchronized User login(String mobile) {
        User user = userByMobile(mobile);
        if (user == null) {
            user = newUser(mobile);
        }
        issueToken(user);
        return user;
    }

    /** Sets the version the server offers (the app's own is 1.0.0). */
    public synchronized void setNewVersion(String version) {
        seed.getAsJsonObject("version").addProperty("newversion", version);
    }

    /** Makes a path (as registered, e.g. "video/index") answer with an error from now on. */
    public synchronized void fail(String path) {
        failing.add(path);
    }

    /** Moves the server's calendar on, so daily tasks start over. */
    public synchronized void shiftDays(int days) {
        dayShift += days;
    }

    public synchronized List<Map<String, Object>> walletLogs(User user, String wallet) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> log : walletLogs) {
            if (log.get("user_id").equals(user.id) && log.get("wallet_type").equals(wallet)) {
                list.add(log);
            }
        }
        return list;
    }

    // ---- shared helpers

    static Map<String, Object> obj(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    static int intOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    static String textOf(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first item whose key holds the id, or null. */
    static JsonObject byId(List<JsonObject> items, String key, long id) {
        for (JsonObject item : items) {
            if (intOf(item, key) == id) {
                return item;
            }
        }
        return null;
    }

    JsonObject section(String... path) {
        JsonObject o = seed;
        for (String key : path) {
            o = o.getAsJsonObject(key);
        }
        return o;
    }

    List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** Registers a path whose handler runs under the backend's lock. */
    void on(ReplacementServer server, String path, Handler handler) {
        server.route(path.endsWith("/") ? path : "addons/dramathree/" + path, locked(path, handler));
    }

    /** The handler run under the backend's lock. */
    private Handler locked(String path, Handler handler) {
        return call -> {
            synchronized (this) {
                if (failing.contains(path)) {
                    throw new Fail("服务器繁忙");
                }
                return handler.handle(call);
            }
        };
    }

    /** The user of the call's token; fails as logged out without one. */
    User user(Call call) {
        User user = guest(call);
        if (user == null) {
            throw new Fail(401, "请先登录");
        }
        return user;
    }

    User guest(Call call) {
        return call.token == null ? null : tokens.get(call.token);
    }

    LocalDate day() {
        return LocalDate.now().plusDays(dayShift);
    }

    String today() {
        return day().toString();
    }

    long now() {
        return System.currentTimeMillis() / 1000 + dayShift * 86400L;
    }

    static String date(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(seconds * 1000));
    }

    int nextId() {
        return nextId++;
    }

    /** An absolute URL on this server, from the host the app called. */
    String url(Call call, String path) {
        if (path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return "http://" + call.host + "/" + path.replaceFirst("^/+", "");
    }

    int count(User user, String key) {
        return user.counters.getOrDefault(today() + "|" + key, 0);
    }

    int bump(User user, String key) {
        return user.counters.merge(today() + "|" + key, 1, Integer::sum);
    }

    /** The page of a list the call asks for (page from 1, pagesize or the given size). */
    static <T> List<T> page(List<T> all, Call call, int size) {
        int pageSize = (int) call.number("pagesize", size);
        int from = (int) Math.max(0, (call.number("page", 1) - 1) * pageSize);
        return pageSize <= 0 ? all : all.subList(Math.min(from, all.size()), Math.min(from + pageSize, all.size()));
    }

    static Map<String, Object> paged(List<?> all, Call call, int size) {
        return obj("total", all.size(), "per_page", size, "current_page", call.number("page", 1),
                "last_page", Math.max(1, (all.size() + size - 1) / size), "data", page(all, call, size));
    }

    static String amount(String wallet, BigDecimal value) {
        return WALLET_MONEY.equals(wallet) ? value.setScale(2, RoundingMode.DOWN).toPlainString()
                : value.setScale(0, RoundingMode.DOWN).toPlainString();
    }

    /** The wallet of a reward type in the welfare config: 1 coins, else money. */
    static String wallet(int type) {
        return type == 1 ? WALLET_COINS : WALLET_MONEY;
    }

    static String unit(int type) {
        return type == 1 ? "金币" : "元";
    }

    /**
     * Adds an amount (negative to take) to a wallet, writes the wallet log and, for coins earned by tasks, pays the
     * inviters their share.
     */
    void pay(User user, String wallet, BigDecimal value, String type, String typeName) {
        BigDecimal before = WALLET_MONEY.equals(wallet) ? user.money : user.usable;
        BigDecimal after = before.add(value);
        if (WALLET_MONEY.equals(wallet)) {
            user.money = after;
        } else {
            user.usable = after;
        }
        long time = now();
        walletLogs.add(obj("id", walletLogs.size() + 1, "user_id", user.id, "wallet_type", wallet, "type", type,
                "type_name", typeName, "wallet", amount(wallet, value), "before", amount(wallet, before),
                "after", amount(wallet, after), "createtime", time, "updatetime", time));
        if (WALLET_COINS.equals(wallet) && value.signum() > 0 && !type.equals("exchange") && !type.equals("fenxiao")) {
            User parent = users.get(user.parentId);
            commission(parent, user, value, "zhitui", "直推收益");
            commission(parent == null ? null : users.get(parent.parentId), user, value, "jiantui", "间推收益");
        }
    }

    void pay(User user, int type, String value, String logType, String typeName) {
        pay(user, wallet(type), new BigDecimal(value), logType, typeName);
    }

    private void commission(User earner, User from, BigDecimal value, String kind, String typeName) {
        if (earner == null) {
            return;
        }
        JsonObject rates = levelOf(earner);
        BigDecimal share = value.multiply(new BigDecimal(textOf(rates, kind + "_rate"))).divide(BigDecimal.valueOf(100), 0,
                RoundingMode.DOWN);
        if (share.signum() > 0) {
            pay(earner, WALLET_COINS, share, "fenxiao", typeName);
            commissionLogs.add(obj("id", commissionLogs.size() + 1, "user_id", earner.id, "type", kind,
                    "wallet", share.intValue(), "createtime", date(now()), "title", from.nickname,
                    "desc", "好友" + from.nickname + "任务奖励分成", "type_name", typeName));
        }
    }

    /** The coins a user earned from invitees' tasks, directly ("zhitui") or through them ("jiantui"). */
    int earned(User user, String kind) {
        int sum = 0;
        for (Map<String, Object> log : commissionLogs) {
            sum += log.get("user_id").equals(user.id) && kind.equals(log.get("type")) ? (int) log.get("wallet") : 0;
        }
        return sum;
    }

    /** The distribution level of a user: the putong entry below level 1. */
    JsonObject levelOf(User user) {
        JsonArray levels = section("fenxiao").getAsJsonArray("levels");
        return user.level == 0 ? section("fenxiao", "putong") : levels.get(user.level - 1).getAsJsonObject();
    }

    List<User> invitees(User user, boolean indirect) {
        List<User> list = new ArrayList<>();
        for (User other : users.values()) {
            User parent = users.get(other.parentId);
            if (parent != null && (indirect ? parent.parentId == user.id : parent == user)) {
                list.add(other);
            }
        }
        return list;
    }

    static String hide(String nickname) {
        return nickname.length() <= 1 ? nickname + "*" : nickname.charAt(0) + "**" + nickname.charAt(nickname.length() - 1);
    }

    private static JsonObject readSeed() {
        try (InputStream in = DramaBackend.class.getResourceAsStream("/seed.json")) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Map<String, byte[]> images() {
        Map<String, byte[]> images = new HashMap<>();
        images.put("uploads/logo.png", image(0xFA4A25));
        images.put("uploads/cover.png", image(0x3F51B5));
        images.put("uploads/poster.png", image(0xE91E63));
        images.put("uploads/avatar.png", image(0x9E9E9E));
        images.put("uploads/level.png", image(0xFFC107));
        return images;
    }

    private static byte[] image(int rgb) {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(rgb));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    // ---- accounts

    private User newUser(String mobile) {
        User user = new User(nextId());
        user.mobile = mobile;
        user.nickname = mobile.length() >= 4 ? "用户" + mobile.substring(mobile.length() - 4) : "微信用户";
        user.avatar = "uploads/avatar.png";
        do {
            user.inviteCode = String.valueOf(100000 + random.nextInt(900000));
        } while (userByCode(user.inviteCode) != null);
        users.put(user.id, user);
        return user;
    }

    private User userByCode(String code) {
        for (User user : users.values()) {
            if (code.equals(user.inviteCode)) {
                return user;
            }
        }
        return null;
    }

    /** Gives the user a token unless it holds one still valid: a token lasts until logout or account deletion. */
    private void issueToken(User user) {
        if (user.token != null && tokens.get(user.token) == user) {
            return;
        }
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        user.token = String.format("%032x", new java.math.BigInteger(1, bytes));
        tokens.put(user.token, user);
    }

    private void checkCode(Call call, String mobile, String event) {
        String key = mobile + "|" + event;
        if (call.str("code").isEmpty() || !call.str("code").equals(smsCodes.get(key))) {
            throw new Fail("验证码不正确");
        }
        smsCodes.remove(key);
    }

    /** Binds a new user to the inviter whose code came with the login, if there is one. */
    private void invitedBy(User user, String code) {
        User parent = userByCode(code.trim());
        if (parent != null && parent != user) {
            user.parentId = parent.id;
            user.bindTime = now();
        }
    }

    /** What every login answers: the user's token, the new-user packet and the drama SDK's login data. */
    private Map<String, Object> loggedIn(User user) {
        issueToken(user);
        JsonObject welfare = section("welfare");
        String payload = "{\"ouid\":\"" + user.id + "\",\"timestamp\":" + now() + "}";
        String sign = Integer.toHexString(payload.hashCode());
        String login = "ouid=" + user.id + "&sign=" + sign;
        // new_user_status: 1 claimed, 2 not yet (the home page then claims it)
        return obj("token", user.token, "user_id", user.id,
                "hb_data", obj("new_user_hb", textOf(welfare, "new_user_hb"), "new_user_nums", 1,
                        "new_user_status", user.newUserHb ? 1 : 2, "new_user_switch", "1"),
                "csj_data", obj("payload", payload, "sign", sign, "token", login, "app_key", login));
    }

    private void registerAccount(ReplacementServer server) {
        on(server, "sms/send", c -> {
            String mobile = c.str("mobile");
            if (!mobile.matches("1\\d{10}")) {
                throw new Fail("手机号格式不正确");
            }
            String code = String.format("%04d", random.nextInt(10000));
            smsCodes.put(mobile + "|" + c.str("event"), code);
            System.out.println("[server] sms code " + code + " for " + mobile + " (" + c.str("event") + ")");
            return new Message("发送成功", null);
        });
        on(server, "user/smsLogin", c -> {
            checkCode(c, c.str("mobile"), "mobilelogin");
            User user = userByMobile(c.str("mobile"));
            if (user == null) {
                user = newUser(c.str("mobile"));
                invitedBy(user, c.str("spm"));
            }
            return new Message("登录成功", loggedIn(user));
        });
        on(server, "user/wxlogin", c -> {
            if (c.str("openid").isEmpty()) {
                throw new Fail("微信授权失败");
            }
            int oauthId = oauthIds.computeIfAbsent(c.str("openid"), k -> nextId());
            User user = users.get(oauthUsers.getOrDefault(oauthId, 0));
            if (user == null || user.mobile.isEmpty()) {
                oauthUsers.putIfAbsent(oauthId, 0);
                return new Message("请绑定手机号", obj("type", 2, "user_oauth_id", String.valueOf(oauthId)));
            }
            Map<String, Object> data = loggedIn(user);
            data.putAll(obj("type", 1, "user_oauth_id", String.valueOf(oauthId), "invite_code", user.inviteCode,
                    "bindcode", user.parentId == 0 ? 0 : 1));
            return new Message("登录成功", data);
        });
        on(server, "user/register", c -> {
            int oauthId = (int) c.number("user_oauth_id", 0);
            if (!oauthUsers.containsKey(oauthId)) {
                throw new Fail("微信授权已失效，请重新登录");
            }
            checkCode(c, c.str("mobile"), "changemobile");
            User user = userByMobile(c.str("mobile"));
            if (user == null) {
                user = newUser(c.str("mobile"));
                user.nickname = "微信用户";
                invitedBy(user, c.str("spm"));
            }
            oauthUsers.put(oauthId, user.id);
            return new Message("绑定成功", loggedIn(user));
        });
        // the password form posts outside addons/dramathree: phone, the code of sms/send's "resetpwd" event, password
        server.route("user/password", locked("user/password", c -> {
            User user = userByMobile(c.str("phone"));
            if (user == null) {
                throw new Fail("该手机号未注册");
            } else if (c.str("password").length() < 6) {
                throw new Fail("密码至少6位");
            }
            checkCode(c, c.str("phone"), "resetpwd");
            user.password = c.str("password");
            return new Message("密码已重设", null);
        }));
        on(server, "user/index", c -> {
            User u = user(c);
            JsonObject rates = levelOf(u);
            return obj("id", u.id, "user_id", u.id, "nickname", u.nickname, "avatar", url(c, u.avatar),
                    "mobile", u.mobile, "money", amount(WALLET_MONEY, u.money), "usable", u.usable.intValue(),
                    "score", earned(u, "zhitui") + earned(u, "jiantui"), "invite_code", u.inviteCode, "parent_user_id", u.parentId == 0 ? null : u.parentId,
                    "zhitui_rate", textOf(rates, "zhitui_rate"), "jiantui_rate", textOf(rates, "jiantui_rate"));
        });
        on(server, "user/profile", c -> {
            User u = user(c);
            if (!c.str("nickname").trim().isEmpty()) {
                u.nickname = c.str("nickname").trim();
            }
            if (!c.str("avatar").isEmpty()) {
                u.avatar = c.str("avatar");
            }
            return new Message("修改成功", null);
        });
        on(server, "user/logout", c -> {
            tokens.remove(user(c).token);
            return new Message("退出成功", null);
        });
        on(server, "user/delete", c -> {
            User u = user(c);
            tokens.remove(u.token);
            users.remove(u.id);
            feedbacks.add(obj("user_id", u.id, "content", "注销：" + c.str("content"), "createtime", now()));
            return new Message("注销成功", null);
        });
        on(server, "user/bindcode", c -> {
            User u = user(c);
            String code = c.str("invite_code").trim();
            User parent = userByCode(code);
            if (code.isEmpty()) {
                throw new Fail("请输入邀请码");
            } else if (u.parentId != 0) {
                throw new Fail("您已绑定过邀请码");
            } else if (parent == null) {
                throw new Fail("邀请码不存在");
            }
            for (User up = parent; up != null; up = users.get(up.parentId)) {
                if (up == u) {
                    throw new Fail("不能绑定自己或下级的邀请码");
                }
            }
            u.parentId = parent.id;
            u.bindTime = now();
            return new Message("绑定成功", null);
        });
        on(server, "user/inviteurl", c -> {
            User u = user(c);
            return obj("url", url(c, "addons/dramathree/invite/index?code=" + u.inviteCode + "&nickname="
                    + URLEncoder.encode(u.nickname, StandardCharsets.UTF_8)));
        });
        on(server, "invite/index", c -> {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>邀请你一起看短剧</title></head><body>"
                    + "<img src=\"" + escape(c.str("head")) + "\" width=\"64\"><h2>" + escape(c.str("nickname"))
                    + " 邀请你一起看短剧</h2><p>邀请码：<b>" + escape(c.str("code")) + "</b></p>"
                    + "<p>下载App，注册时填写邀请码，领取新人红包。</p><a href=\"/"
                    + escape(textOf(section("version"), "downloadurl")) + "\">下载App</a></body></html>";
            return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        });
        on(server, "index/upload", c -> {
            byte[] data = c.files.get("file");
            if (data == null) {
                throw new Fail("请选择文件");
            }
            String name = String.valueOf(c.fileNames.get("file"));
            String path = "uploads/" + today().replace("-", "") + "/" + nextId()
                    + (name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".png");
            files.put(path, data);
            return new Message("上传成功", obj("url", "/" + path, "fullurl", url(c, path)));
        });
        on(server, "uploads/", c -> {
            byte[] data = files.get(c.path);
            if (data == null) {
                throw new Fail(404, "文件不存在");
            }
            String type = URLConnection.guessContentTypeFromName(c.path);
            return new Raw(type == null ? "application/octet-stream" : type, data);
        });
        on(server, "index/feedback", c -> {
            if (c.str("content").trim().isEmpty()) {
                throw new Fail("请输入反馈内容");
            }
            User u = guest(c);
            feedbacks.add(obj("user_id", u == null ? 0 : u.id, "content", c.str("content"), "phone", c.str("phone"),
                    "images", c.json != null && c.json.has("images") ? c.json.get("images").toString() : c.str("images"),
                    "createtime", now()));
            return new Message("提交成功", null);
        });
        on(server, "user_bank/edit", c -> {
            User u = user(c);
            if (c.str("card_no").trim().isEmpty() || c.str("real_name").trim().isEmpty()) {
                throw new Fail("请填写完整的账号和姓名");
            }
            u.bank = new HashMap<>();
            u.bank.put("type", c.str("type").isEmpty() ? "alipay" : c.str("type"));
            u.bank.put("card_no", c.str("card_no").trim());
            u.bank.put("real_name", c.str("real_name").trim());
            return new Message("保存成功", null);
        });
        on(server, "index/init", c -> {
            JsonObject system = section("system").deepCopy();
            JsonObject share = seed.getAsJsonObject("share").deepCopy();
            system.addProperty("logo", url(c, textOf(system, "logo")));
            share.addProperty("image", url(c, textOf(share, "image")));
            return obj("system", system, "kaiguan", seed.get("kaiguan"), "share", share,
                    "tabbar", seed.get("tabbar"), "category", categories());
        });
        on(server, "index/version", c -> {
            JsonObject version = section("version").deepCopy();
            version.addProperty("downloadurl", url(c, textOf(version, "downloadurl")));
            return version;
        });
        on(server, "index/richtext", c -> {
            JsonObject page = byId(list(seed.getAsJsonArray("richtext")), "id", c.number("id", 0));
            if (page == null) {
                throw new Fail("内容不存在");
            }
            return page;
        });
    }

    /** The drama categories as the category list and the start-up data show them. */
    List<Map<String, Object>> categories() {
        List<Map<String, Object>> categories = new ArrayList<>();
        for (JsonObject category : list(seed.getAsJsonArray("categories"))) {
            categories.add(obj("id", intOf(category, "id"), "name", textOf(category, "name"), "csj_category_name",
                    textOf(category, "csj_category_name"), "weigh", intOf(category, "weigh"), "pid", 0));
        }
        return categories;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- wallets and withdrawal

    private void registerWallet(ReplacementServer server) {
        on(server, "fuli/exchangemoney", c -> {
            User u = user(c);
            BigDecimal rate = new BigDecimal(textOf(section("system"), "usable_bili"));
            BigDecimal yuan = u.usable.divide(rate, 2, RoundingMode.DOWN);
            if (yuan.signum() <= 0) {
                throw new Fail("金币不足，满" + rate.divide(BigDecimal.valueOf(100)).toPlainString() + "金币可兑换");
            }
            pay(u, WALLET_COINS, yuan.multiply(rate).negate(), "exchange", "兑换现金");
            pay(u, WALLET_MONEY, yuan, "exchange", "金币兑换");
            return new Message("兑换成功，获得" + yuan.toPlainString() + "元", null);
        });
        on(server, "user_wallet_log/index", c -> {
            User u = user(c);
            String wallet = c.str("wallet_type").isEmpty() ? WALLET_COINS : c.str("wallet_type");
            List<Map<String, Object>> logs = new ArrayList<>();
            BigDecimal income = BigDecimal.ZERO;
            BigDecimal expend = BigDecimal.ZERO;
            for (Map<String, Object> log : walletLogs(u, wallet)) {
                BigDecimal value = new BigDecimal((String) log.get("wallet"));
                income = value.signum() > 0 ? income.add(value) : income;
                expend = value.signum() < 0 ? expend.subtract(value) : expend;
                if (c.str("status").equals("all") || c.str("status").isEmpty()
                        || c.str("status").equals(value.signum() > 0 ? "income" : "expend")) {
                    logs.add(0, log);
                }
            }
            return obj("income", income.intValue(), "expend", expend.intValue(), "wallet_logs", paged(logs, c, 10));
        });
        on(server, "user_wallet_apply/rule", c -> section("withdraw", "rule"));
        on(server, "user_wallet_apply/applyconfig", c -> {
            User u = user(c);
            List<Map<String, Object>> options = new ArrayList<>();
            for (JsonObject option : list(section("withdraw").getAsJsonArray("list"))) {
                options.add(option(u, option));
            }
            List<Map<String, Object>> recent = new ArrayList<>();
            for (int i = applies.size() - 1; i >= 0 && recent.size() < 10; i--) {
                Map<String, Object> apply = applies.get(i);
                User who = users.get((int) apply.get("user_id"));
                recent.add(obj("avatar", who == null ? "" : url(c, who.avatar), "nickname",
                        who == null ? "**" : hide(who.nickname), "money", obj("money", apply.get("money"),
                                "status_text", apply.get("status_text"), "type_text", apply.get("type_text"))));
            }
            return obj("user", obj("id", u.id, "nickname", u.nickname, "avatar", url(c, u.avatar),
                    "money", amount(WALLET_MONEY, u.money), "usable", u.usable.intValue()), "suiji", recent, "list", options);
        });
        on(server, "user_wallet_apply/apply", c -> {
            User u = user(c);
            JsonObject rule = section("withdraw", "rule");
            JsonObject config = byId(list(section("withdraw").getAsJsonArray("list")), "id", c.number("config_id", 0));
            String method = c.str("type").isEmpty() ? "alipay" : c.str("type");
            if (!"1".equals(textOf(rule, "tx_switch"))) {
                throw new Fail("提现暂未开放");
            } else if (config == null) {
                throw new Fail("请选择提现金额");
            } else if (!rule.getAsJsonArray("methods").toString().contains("\"" + method + "\"")) {
                throw new Fail("不支持该提现方式");
            } else if (u.bank == null || !method.equals(u.bank.get("type"))) {
                throw new Fail("请先绑定支付宝账号");
            }
            BigDecimal value = new BigDecimal(textOf(config, "money"));
            if (!c.str("money").isEmpty() && new BigDecimal(c.str("money")).compareTo(value) != 0) {
                throw new Fail("提现金额不正确");
            }
            Map<String, Object> option = option(u, config);
            int todayCount = 0;
            BigDecimal todayAmount = value;
            for (Map<String, Object> apply : applies) {
                if (apply.get("user_id").equals(u.id) && apply.get("date").equals(today())) {
                    todayCount++;
                    todayAmount = todayAmount.add(new BigDecimal((String) apply.get("money")));
                }
            }
            if ((int) option.get("can") == 0) {
                throw new Fail((String) option.get("reason"));
            } else if (value.compareTo(u.money) > 0) {
                throw new Fail("余额不足");
            } else if (todayCount >= intOf(rule, "perday_num")) {
                throw new Fail("今日提现次数已用完");
            } else if (todayAmount.compareTo(BigDecimal.valueOf(intOf(rule, "perday_amount"))) > 0
                    || value.compareTo(BigDecimal.valueOf(intOf(rule, "max"))) > 0
                    || value.compareTo(BigDecimal.valueOf(intOf(rule, "min"))) < 0) {
                throw new Fail("超出提现额度");
            }
            pay(u, WALLET_MONEY, value.negate(), "withdraw", "提现");
            applies.add(obj("id", applies.size() + 1, "user_id", u.id, "config_id", intOf(config, "id"),
                    "money", textOf(config, "money"), "type", method, "type_text", textOf(config, "type_text"),
                    "fee", value.multiply(BigDecimal.valueOf(intOf(rule, "service_fee"))).divide(BigDecimal.valueOf(100)),
                    "status", 0, "status_text", "审核中", "date", today(), "createtime", now()));
            return new Message("提现申请已提交", null);
        });
    }

    /** A withdrawal option as the user sees it: whether its condition is met, and (left) the episodes still to watch. */
    private Map<String, Object> option(User u, JsonObject option) {
        int type = intOf(option, "type");
        int need = intOf(option, "need_num");
        int used = 0;
        for (Map<String, Object> apply : applies) {
            used += apply.get("user_id").equals(u.id) && apply.get("config_id").equals(intOf(option, "id")) ? 1 : 0;
        }
        int signed = DramaWelfare.cycle(this, u, false).size();
        int watched = count(u, "episodes");
        int times = intOf(option, "times");
        String reason = times != 0 && used >= times ? "该金额只能提现" + times + "次"
                : type == 3 && signed < need ? "连续签到" + need + "天后可提现"
                : type == 4 && watched < need ? "今日再看" + (need - watched) + "集可提现" : "";
        return obj("id", intOf(option, "id"), "money", textOf(option, "money"), "type", type, "type_text", textOf(option, "type_text"),
                "need_num", need, "signed", signed, "watched", watched, "left", Math.max(need - watched, 0), "can", reason.isEmpty() ? 1 : 0,
                "reason", reason, "show", 1, "yingxiao", textOf(option, "yingxiao"));
    }

    // ---- distribution

    private void registerDistribution(ReplacementServer server) {
        on(server, "fenxiao/index", c -> {
            User u = user(c);
            List<Map<String, Object>> levels = new ArrayList<>();
            for (JsonObject level : list(section("fenxiao").getAsJsonArray("levels"))) {
                levels.add(obj("id", intOf(level, "id"), "level", intOf(level, "level"), "name", textOf(level, "name"),
                        "zhijie_num", intOf(level, "zhijie_num"), "zhitui_num", intOf(level, "zhijie_num"), "jiantui_num", 0,
                        "jinbi_num", 0, "zhitui_rate", textOf(level, "zhitui_rate"), "jiantui_rate", textOf(level, "jiantui_rate"),
                        "zhitui_switch", 1, "jiantui_switch", 1, "putong_switch", 0, "jinbi_switch", 0));
            }
            int direct = earned(u, "zhitui");
            int indirect = earned(u, "jiantui");
            JsonObject rates = levelOf(u);
            return obj("kaiguan", obj("fenxiao_switch", 1), "commission_level", levels,
                    "my_fx", obj("zhitui_num", invitees(u, false).size(), "jiantui_num", invitees(u, true).size(),
                            "shouyi", direct + indirect, "direct_income", direct, "indirect_income", indirect),
                    "pugongying", url(c, "uploads/poster.png"),
                    "putong", obj("invite_num", textOf(section("fenxiao", "putong"), "invite_num"), "invite_switch", "1"),
                    "user", obj("id", u.id, "avatar", url(c, u.avatar), "nickname", u.nickname, "nickname_hide",
                            hide(u.nickname), "invite_code", u.inviteCode, "lid", u.level == 0 ? null : u.level,
                            "lname", u.level == 0 ? "普通用户" : textOf(rates, "name"),
                            "limage", u.level == 0 ? "" : url(c, "uploads/level.png"),
                            "zhitui_rate", textOf(rates, "zhitui_rate"), "jiantui_rate", textOf(rates, "jiantui_rate")));
        });
        on(server, "fenxiao/shengji", c -> {
            User u = user(c);
            JsonArray levels = section("fenxiao").getAsJsonArray("levels");
            if (u.level >= levels.size()) {
                throw new Fail("已是最高等级");
            }
            int need = intOf(levels.get(u.level).getAsJsonObject(), "zhijie_num");
            int have = invitees(u, false).size();
            if (have < need) {
                throw new Fail("直推" + need + "人可升级，当前" + have + "人");
            }
            u.level++;
            return new Message("升级成功", null);
        });
        on(server, "fenxiao/shouyi", c -> {
            User u = user(c);
            List<Map<String, Object>> logs = new ArrayList<>();
            for (Map<String, Object> log : commissionLogs) {
                if (log.get("user_id").equals(u.id)) {
                    logs.add(0, log);
                }
            }
            int direct = earned(u, "zhitui");
            int indirect = earned(u, "jiantui");
            return obj("bili", textOf(section("fenxiao"), "bili"), "score", direct + indirect, "zhitui_score", direct,
                    "jiantui_score", indirect, "total_score", direct + indirect, "log_list", paged(logs, c, 10));
        });
        on(server, "fenxiao/team", c -> {
            User u = user(c);
            List<Map<String, Object>> team = new ArrayList<>();
            for (boolean indirect : new boolean[] {false, true}) {
                for (User member : invitees(u, indirect)) {
                    team.add(obj("id", member.id, "nickname", member.nickname, "avatar", url(c, member.avatar),
                            "parent_user_id", member.parentId, "guanxi", indirect ? "间推" : "直推",
                            "createtime", member.bindTime, "createtime2", date(member.bindTime)));
                }
            }
            Collections.reverse(team);
            int direct = invitees(u, false).size();
            return obj("total_num", team.size(), "zhitui_num", direct, "jiantui_num", team.size() - direct,
                    "team_list", paged(team, c, 10));
        });
    }
}
