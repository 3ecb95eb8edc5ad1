package com.hjq.demo.server;

import static com.hjq.demo.server.DramaBackend.amount;
import static com.hjq.demo.server.DramaBackend.byId;
import static com.hjq.demo.server.DramaBackend.intOf;
import static com.hjq.demo.server.DramaBackend.obj;
import static com.hjq.demo.server.DramaBackend.textOf;
import static com.hjq.demo.server.DramaBackend.unit;

import com.google.gson.JsonObject;
import com.hjq.demo.server.DramaBackend.User;
import com.hjq.demo.server.ReplacementServer.Fail;
import com.hjq.demo.server.ReplacementServer.Message;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement backend's welfare tasks (stand-in for the app's backend, see {@link DramaBackend}): the welfare
 * page, sign-in and watch sign-in in 7-day cycles, watch-ad rewards with their once-more bonus, the turntable and its
 * unlocking by videos or invites, slide-up, long-watch and looping watch rewards, like packets and the new-user packet.
 */
final class DramaWelfare {

    private final DramaBackend b;
    /** Rewards that a once-more video may double: "type:id" → the user and the amount. */
    private final Map<String, Map<String, Object>> rewards = new HashMap<>();

    DramaWelfare(DramaBackend backend) {
        this.b = backend;
    }

    private JsonObject welfareSeed(String key) {
        return b.section("welfare").getAsJsonObject(key);
    }

    private List<JsonObject> list(String key) {
        return b.list(b.section("welfare").getAsJsonArray(key));
    }

    /** The user's current 7-day cycle: kept while the last sign-in was today or yesterday, else started over. */
    static List<Map<String, Object>> cycle(DramaBackend b, User u, boolean watch) {
        List<Map<String, Object>> days = watch ? u.watchSigns : u.signs;
        String last = watch ? u.watchSignDate : u.signDate;
        if (!last.equals(b.today()) && (!last.equals(b.day().minusDays(1).toString()) || days.size() >= 7)) {
            days.clear();
        }
        return days;
    }

    private List<Map<String, Object>> today(List<Map<String, Object>> logs) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> log : logs) {
            if (log.get("date").equals(b.today())) {
                list.add(log);
            }
        }
        return list;
    }

    private Map<String, Object> wheel(User u) {
        if (!b.today().equals(u.wheel.get("date"))) {
            u.wheel = obj("date", b.today(), "id", b.nextId(), "type", 0, "watch", 0, "since", b.now());
        }
        return u.wheel;
    }

    private Map<String, Object> turntableStatus(User u) {
        JsonObject t = welfareSeed("turntable");
        Map<String, Object> wheel = wheel(u);
        int type = (int) wheel.get("type");
        int watched = (int) wheel.get("watch");
        int invited = 0;
        for (User invitee : b.invitees(u, false)) {
            invited += invitee.bindTime >= (long) wheel.get("since") ? 1 : 0;
        }
        boolean open = Boolean.TRUE.equals(wheel.get("ready")) || type == 2 && watched >= intOf(t, "watch_num")
                || type == 1 && invited >= intOf(t, "invite_num");
        int status = type == 0 ? 2 : type == 1 || open ? 3 : watched == 0 ? 1 : 0;
        List<JsonObject> prizes = b.list(t.getAsJsonArray("prizes"));
        String top = textOf(prizes.get(prizes.size() - 1), "money");
        Map<String, Object> log = obj("id", wheel.get("id"), "type", type, "status", open ? 1 : 0, "money", top,
                "watch_num", watched, "invite_num", invited, "date", b.today());
        return obj("status", status, "info", obj("type", open ? 2 : type, "count", type == 1 ? invited : watched),
                "amount", String.valueOf(intOf(t, "watch_num")), "tip", String.valueOf(intOf(t, "watch_num") - watched),
                "left", intOf(t, "everyday_total") - b.count(u, "turntable"),
                "next", Math.max(0, type == 1 ? intOf(t, "invite_num") - invited : intOf(t, "watch_num") - watched),
                "type", log, "turntable_log", log, "watch_num", String.valueOf(watched), "open", open);
    }

    /** Fails once the user has spun the wheel as often as a day allows. */
    private void checkSpinsLeft(User u) {
        if (b.count(u, "turntable") >= intOf(welfareSeed("turntable"), "everyday_total")) {
            throw new Fail("今日抽奖次数已用完");
        }
    }

    /** A reward that a once-more video may pay again. */
    private int remember(String type, User u, int kind, String num) {
        int id = b.nextId();
        rewards.put(type + ":" + id, obj("user", u, "kind", kind, "num", num));
        return id;
    }

    private Map<String, Object> index(User u) {
        boolean in = u != null;
        JsonObject system = b.section("system");
        BigDecimal withdrawn = BigDecimal.ZERO;
        for (Map<String, Object> apply : b.applies) {
            withdrawn = in && apply.get("user_id").equals(u.id) ? withdrawn.add(new BigDecimal((String) apply.get("money")))
                    : withdrawn;
        }
        Map<String, Object> user = obj("usable_num", in ? u.usable.intValue() : 0, "usable_text", in ? "约"
                + u.usable.divide(new BigDecimal(textOf(system, "usable_bili")), 2, RoundingMode.DOWN) + "元" : "约0.00元",
                "usable_button", "去兑换", "money_num", in ? amount(DramaBackend.WALLET_MONEY, u.money) : "0.00",
                "tixian_num", withdrawn.toPlainString(), "money_text", "现金余额(元)", "money_button", "去提现",
                "people_num", in ? b.invitees(u, false).size() : 0);

        List<JsonObject> signDays = list("sign");
        List<Map<String, Object>> signed = in ? cycle(b, u, false) : new ArrayList<>();
        boolean signedToday = in && u.signDate.equals(b.today());
        JsonObject nextSign = signDays.get(signed.size() % 7);
        String signReward = intOf(nextSign, "max_num") + unit(intOf(nextSign, "type"));
        List<Map<String, Object>> signList = new ArrayList<>();
        for (JsonObject day : signDays) {
            signList.add(obj("id", signList.size() + 1, "type", intOf(day, "type"), "min_num", intOf(day, "min_num"),
                    "max_num", intOf(day, "max_num"), "show_num", intOf(day, "max_num")));
        }
        JsonObject lastDay = signDays.get(6);
        Map<String, Object> signData = obj("sign_switch", "1", "sign_days", signed.size(), "sign_today",
                signedToday ? 1 : 0, "top_text1", "已连续签到" + signed.size() + "天",
                "top_text2", signedToday ? "明日签到可得" + signReward : "今日签到可得" + signReward,
                "top_text3", "连续签到7天领" + intOf(lastDay, "max_num") + unit(intOf(lastDay, "type")),
                "sign_list", signList, "user_sign", signed, "day_num", String.valueOf(signed.size()),
                "signin_money", signReward);

        List<JsonObject> watchDays = list("watch_sign");
        List<Map<String, Object>> watchSigned = in ? cycle(b, u, true) : new ArrayList<>();
        boolean watchSignedToday = in && u.watchSignDate.equals(b.today());
        JsonObject nextWatch = watchDays.get(watchSigned.size() % 7);
        List<Map<String, Object>> watchList = new ArrayList<>();
        for (JsonObject day : watchDays) {
            watchList.add(obj("id", watchList.size() + 1, "long", intOf(day, "long"), "num", textOf(day, "num"), "type", 1));
        }
        Map<String, Object> watchSignData = obj("watch_sign_switch", "1", "sign_days", watchSigned.size(),
                "sign_tody", watchSignedToday ? 1 : 0, "today_long", intOf(nextWatch, "long"),
                "top_text1", "已连续看剧签到" + watchSigned.size() + "天", "top_text2", "今日看剧" + intOf(nextWatch, "long") + "秒可签到",
                "top_text3", "连续7天必得大额金币", "bottom_text1", "必得", "bottom_text2", textOf(nextWatch, "num") + "金币",
                "sign_list", watchList, "user_sign", watchSigned, "day_num", String.valueOf(watchSigned.size()),
                "signin_gold", textOf(nextWatch, "num"));

        List<Map<String, Object>> longLogs = in ? today(u.longLogs) : new ArrayList<>();
        List<Map<String, Object>> longList = new ArrayList<>();
        for (JsonObject tier : list("long")) {
            boolean claimed = false;
            for (Map<String, Object> log : longLogs) {
                claimed |= log.get("tier").equals(intOf(tier, "id"));
            }
            longList.add(obj("id", intOf(tier, "id"), "long", intOf(tier, "long"), "type", intOf(tier, "type"), "num", intOf(tier, "num"),
                    "status", claimed ? 1 : 0));
        }

        int likes = in ? b.count(u, "zan") : 0;
        List<Map<String, Object>> zanLogs = in ? today(u.zanLogs) : new ArrayList<>();
        List<Map<String, Object>> zanList = new ArrayList<>();
        for (JsonObject tier : list("zan")) {
            zanList.add(obj("id", intOf(tier, "id"), "zan", intOf(tier, "zan"), "num", intOf(tier, "num"), "gold", intOf(tier, "num"),
                    "total_num", likes));
        }

        JsonObject watchAd = welfareSeed("watch_gg");
        JsonObject turntable = welfareSeed("turntable");
        List<JsonObject> prizes = b.list(turntable.getAsJsonArray("prizes"));
        JsonObject up = welfareSeed("up");
        JsonObject after = welfareSeed("long_after");
        JsonObject rates = b.section("fenxiao", "putong");
        String hb = textOf(b.section("welfare"), "new_user_hb");
        return obj("is_login", in ? 1 : 0, "user", user, "sign_data", signData, "watch_sign_data", watchSignData,
                "invite_data", obj("invite_switch", "1", "invite_text", "邀请好友赚分成", "invite_text_sub1", "好友任务收益",
                        "invite_text_sub2", textOf(rates, "zhitui_rate") + "%", "invite_text_sub3", "二级好友收益",
                        "invite_text_sub4", textOf(rates, "jiantui_rate") + "%"),
                "long_data", obj("long_switch", "1", "long_text", "看剧时长奖励", "long_list", longList, "long_log", longLogs),
                "zan_data", obj("zan_switch", "1", "zan_text", "点赞领红包", "zan_type", "1", "zan_text_sub1", "每日点赞",
                        "zan_text_sub2", "可拆红包", "zan_text_sub3", "已点赞", "zan_text_sub4", likes + "次",
                        "zan_left", zanList.size() - zanLogs.size(), "total_num", likes, "zan_list", zanList,
                        "zan_log", zanLogs, "user_zan", likes),
                "up_data", obj("up_switch", "1", "up_text", "上滑看剧领金币", "up_text_sub1", "每次可得",
                        "up_text_sub2", textOf(up, "num") + unit(intOf(up, "type")), "everyday", "每日" + intOf(up, "everyday_total") + "次",
                        "everyday_done", in ? b.count(u, "up") : 0, "everyday_total", intOf(up, "everyday_total")),
                "turntable_data", obj("turntable_switch", "1", "turntable_text", "幸运大转盘", "turntable_text_sub1", "最高可得",
                        "turntable_text_sub2", textOf(prizes.get(prizes.size() - 1), "money") + "元",
                        "everyday", "每日" + intOf(turntable, "everyday_total") + "次",
                        "everyday_done", in ? b.count(u, "turntable") : 0, "everyday_total", intOf(turntable, "everyday_total"),
                        "turntable_num", String.valueOf(intOf(turntable, "watch_num")),
                        "turntable_invite_num", String.valueOf(intOf(turntable, "invite_num"))),
                "new_user_data", obj("new_user_switch", "1", "new_user_text1", "新人专享红包", "new_user_text2", hb + "元",
                        "new_user_text3", "立即领取", "new_user_hb", hb, "new_user_nums", 1,
                        "new_user_status", in && u.newUserHb ? 1 : 0),
                "long_after_data", obj("long_after_switch", "1", "long_after_num", textOf(after, "num"),
                        "long_after_type", textOf(after, "type"), "long_after_time", textOf(after, "time")),
                "more_once_data", obj("more_once_switch", textOf(b.section("welfare"), "more_once")),
                "watch_gg_data", obj("watch_gg_switch", "1", "watch_gg_text", "看视频领金币", "watch_gg_text_sub1", "每次可得",
                        "watch_gg_text_sub2", intOf(watchAd, "num") + "金币", "everyday", "每日" + intOf(watchAd, "everyday_total") + "次",
                        "everyday_done", in ? b.count(u, "watch_gg") : 0, "everyday_total", intOf(watchAd, "everyday_total")));
    }

    void register(ReplacementServer server) {
        b.on(server, "fuli/index", c -> index(b.guest(c)));
        for (boolean watch : new boolean[] {false, true}) {
            // the daily sign-in pays the day's top amount; the watch sign-in the day's coins, once watched long enough
            b.on(server, watch ? "fuli/watchsign" : "fuli/signin", c -> {
                User u = b.user(c);
                List<Map<String, Object>> signed = cycle(b, u, watch);
                if ((watch ? u.watchSignDate : u.signDate).equals(b.today())) {
                    throw new Fail("今日已签到");
                }
                JsonObject day = list(watch ? "watch_sign" : "sign").get(signed.size());
                int type = watch ? 1 : intOf(day, "type");
                String num = watch ? textOf(day, "num") : textOf(day, "max_num");
                long watched = c.number("watch_time", c.number("view_time", -1));
                if (watch && watched >= 0 && watched < intOf(day, "long")) {
                    throw new Fail("观看时长不够");
                }
                b.pay(u, type, num, watch ? "watchsign" : "signin", watch ? "看剧签到奖励" : "签到奖励");
                int id = remember(watch ? "watchsign" : "signin", u, type, num);
                signed.add(obj("id", id, "days", signed.size() + 1, "num", num, "type", type));
                u.signDate = watch ? u.signDate : b.today();
                u.watchSignDate = watch ? b.today() : u.watchSignDate;
                return new Message("签到成功", obj("id", String.valueOf(id), "log_id", id, "days", signed.size(),
                        "all_days", 7, "date", b.today(), "num", num, "type", type));
            });
        }
        b.on(server, "fuli/dowatch", c -> {
            User u = b.user(c);
            JsonObject task = welfareSeed("watch_gg");
            if (b.count(u, "watch_gg") >= intOf(task, "everyday_total")) {
                throw new Fail("今日任务已完成");
            }
            int done = b.bump(u, "watch_gg");
            b.pay(u, 1, String.valueOf(intOf(task, "num")), "watch_gg", "看视频奖励");
            int id = remember("watch_gg", u, 1, String.valueOf(intOf(task, "num")));
            String again = "1".equals(textOf(b.section("welfare"), "more_once")) ? "1"
                    : done < intOf(task, "everyday_total") ? "2" : "0";
            return obj("watch_gg_type", "1", "watch_gg_times", String.valueOf(intOf(task, "everyday_total")), "num", done,
                    "this_times", done, "log_id", id, "gold", intOf(task, "num"), "again", again);
        });
        b.on(server, "fuli/moreonce", c -> {
            User u = b.user(c);
            Map<String, Object> reward = rewards.get(c.str("type") + ":" + c.str("id"));
            if (!"1".equals(textOf(b.section("welfare"), "more_once"))) {
                throw new Fail("活动已关闭");
            } else if (reward == null || reward.get("user") != u) {
                throw new Fail("奖励记录不存在");
            } else if (reward.containsKey("again")) {
                throw new Fail("已经领取过了");
            }
            reward.put("again", b.now());
            b.pay(u, (int) reward.get("kind"), (String) reward.get("num"), "more_once", "再来一次奖励");
            return new Message("恭喜获得" + reward.get("num") + unit((int) reward.get("kind")), null);
        });
        b.on(server, "fuli/turntablestatus", c -> {
            User u = b.user(c);
            checkSpinsLeft(u);
            return turntableStatus(u);
        });
        b.on(server, "fuli/selectturntable", c -> {
            User u = b.user(c);
            long type = c.number("type", 0);
            if (type != 1 && type != 2) {
                throw new Fail("请选择解锁方式");
            }
            // choosing to watch opens the first spin at once; later spins take videos, the invite path invites
            wheel(u).putAll(obj("type", (int) type, "watch", 0, "since", b.now(), "ready", type == 2));
            return new Message(type == 1 ? "邀请好友即可抽奖" : "观看视频即可抽奖", null);
        });
        b.on(server, "fuli/watchturntable", c -> {
            User u = b.user(c);
            Map<String, Object> wheel = wheel(u);
            wheel.put("type", 2);
            wheel.put("watch", (int) wheel.get("watch") + 1);
            Map<String, Object> status = turntableStatus(u);
            return obj("left", status.get("next"), "next", status.get("next"), "count", wheel.get("watch"),
                    "status", (int) status.get("next") == 0 ? 1 : 0);
        });
        b.on(server, "fuli/getturntable", c -> {
            List<Map<String, Object>> prizes = new ArrayList<>();
            for (JsonObject prize : b.list(welfareSeed("turntable").getAsJsonArray("prizes"))) {
                prizes.add(prize(prize));
            }
            return prizes;
        });
        b.on(server, "fuli/doturntable", c -> {
            User u = b.user(c);
            JsonObject t = welfareSeed("turntable");
            checkSpinsLeft(u);
            if (!(boolean) turntableStatus(u).get("open")) {
                throw new Fail("请先完成任务解锁转盘");
            }
            List<JsonObject> prizes = b.list(t.getAsJsonArray("prizes"));
            int total = 0;
            for (JsonObject prize : prizes) {
                total += intOf(prize, "chance");
            }
            int pick = b.random.nextInt(total);
            JsonObject won = prizes.get(0);
            for (JsonObject prize : prizes) {
                if (pick >= 0 && (pick -= intOf(prize, "chance")) < 0) {
                    won = prize;
                }
            }
            b.bump(u, "turntable");
            u.wheel.putAll(obj("watch", 0, "since", b.now(), "ready", false, "id", b.nextId()));
            b.pay(u, 2, textOf(won, "money"), "turntable", "大转盘奖励");
            return new Message("恭喜获得" + textOf(won, "title"), prize(won));
        });
        b.on(server, "fuli/doup", c -> {
            User u = b.user(c);
            JsonObject up = welfareSeed("up");
            boolean paid = b.count(u, "up") < intOf(up, "everyday_total");
            int done = paid ? b.bump(u, "up") : b.count(u, "up");
            if (paid) {
                b.pay(u, intOf(up, "type"), textOf(up, "num"), "up", "上滑看剧奖励");
            }
            return obj("up_num", paid ? textOf(up, "num") : "0", "up_times", String.valueOf(intOf(up, "everyday_total")),
                    "this_times", done, "up_type", textOf(up, "type"), "left", intOf(up, "everyday_total") - done);
        });
        b.on(server, "fuli/dolong", c -> {
            User u = b.user(c);
            JsonObject tier = tier("long", c.number("long_id", 0), u.longLogs);
            b.pay(u, intOf(tier, "type"), String.valueOf(intOf(tier, "num")), "long", "看剧时长奖励");
            Map<String, Object> log = obj("id", b.nextId(), "user_id", u.id, "long_id", intOf(tier, "id"), "tier", intOf(tier, "id"),
                    "long", intOf(tier, "long"), "num", String.valueOf(intOf(tier, "num")), "type", intOf(tier, "type"),
                    "type_text", unit(intOf(tier, "type")), "title", "看剧" + intOf(tier, "long") + "秒", "date", b.today(),
                    "createtime", b.now());
            u.longLogs.add(log);
            return log;
        });
        b.on(server, "fuli/doafter", c -> {
            User u = b.user(c);
            JsonObject after = welfareSeed("long_after");
            b.pay(u, intOf(after, "type"), textOf(after, "num"), "long_after", "连续看剧奖励");
            return new Message("恭喜获得" + textOf(after, "num") + unit(intOf(after, "type")), null);
        });
        b.on(server, "fuli/dozan", c -> {
            User u = b.user(c);
            JsonObject tier = tier("zan", c.number("zan_id", 0), u.zanLogs);
            if (b.count(u, "zan") < intOf(tier, "zan")) {
                throw new Fail("再点赞" + (intOf(tier, "zan") - b.count(u, "zan")) + "次可领取");
            }
            b.pay(u, 1, String.valueOf(intOf(tier, "num")), "zan", "点赞红包");
            Map<String, Object> log = obj("id", b.nextId(), "zan_id", intOf(tier, "id"), "tier", intOf(tier, "id"), "user_id", u.id,
                    "zan", intOf(tier, "zan"), "num", intOf(tier, "num"), "type", "1", "date", b.today(), "createtime", b.now());
            u.zanLogs.add(log);
            return log;
        });
        b.on(server, "fuli/newuserhb", c -> {
            User u = b.user(c);
            if (u.newUserHb) {
                throw new Fail("新人红包已领取");
            }
            u.newUserHb = true;
            String hb = textOf(b.section("welfare"), "new_user_hb");
            b.pay(u, 2, hb, "new_user_hb", "新人红包");
            return new Message("领取成功", obj("money", Double.parseDouble(hb)));
        });
    }

    /** A long-watch or like tier by id, not yet claimed today. */
    private JsonObject tier(String key, long id, List<Map<String, Object>> logs) {
        for (Map<String, Object> log : today(logs)) {
            if (log.get("tier").equals((int) id)) {
                throw new Fail("今日已领取");
            }
        }
        JsonObject tier = byId(list(key), "id", id);
        if (tier == null) {
            throw new Fail("任务不存在");
        }
        return tier;
    }

    private static Map<String, Object> prize(JsonObject prize) {
        return obj("id", intOf(prize, "id"), "title", textOf(prize, "title"), "money", textOf(prize, "money"), "chance", intOf(prize, "chance"));
    }
}
