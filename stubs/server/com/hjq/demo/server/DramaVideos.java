package com.hjq.demo.server;

import static com.hjq.demo.server.DramaBackend.byId;
import static com.hjq.demo.server.DramaBackend.intOf;
import static com.hjq.demo.server.DramaBackend.obj;
import static com.hjq.demo.server.DramaBackend.page;
import static com.hjq.demo.server.DramaBackend.textOf;

import com.google.gson.JsonObject;
import com.hjq.demo.server.DramaBackend.User;
import com.hjq.demo.server.ReplacementServer.Call;
import com.hjq.demo.server.ReplacementServer.Fail;
import com.hjq.demo.server.ReplacementServer.Message;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The replacement backend's dramas (stand-in for the app's backend, see {@link DramaBackend}): lists, detail with
 * episodes, likes, follows, history and unlocking. Own videos (video_type 1) have episode ids video id × 1000 + ji;
 * CSJ dramas (video_type 2) are found by their shortplay_id, the drama SDK's id.
 */
final class DramaVideos {

    private final DramaBackend b;
    private final Map<Integer, Integer> views = new HashMap<>();

    DramaVideos(DramaBackend backend) {
        this.b = backend;
    }

    private List<JsonObject> videos() {
        return b.list(b.seed.getAsJsonArray("videos"));
    }

    private JsonObject video(int id, boolean byShortplay) {
        JsonObject video = id == 0 ? null : byId(videos(), byShortplay ? "shortplay_id" : "id", id);
        if (video == null) {
            throw new Fail("短剧不存在");
        }
        return video;
    }

    /** The video a request names: a CSJ drama by csj_video_id, else an own one by video_id. */
    private JsonObject video(Call c) {
        long csj = c.number("csj_video_id", 0);
        return csj > 0 ? video((int) csj, true) : video((int) c.number("video_id", 0), false);
    }

    /** The episode number a request names, by episode_id or ji. */
    private static int ji(Call c) {
        long episode = c.number("episode_id", 0);
        return (int) Math.max(1, episode > 1000 ? episode % 1000 : Math.max(episode, c.number("ji", 0)));
    }

    /** The key of the episode a request names: the CSJ episode id, else the episode number. */
    private static String episodeKey(JsonObject video, Call c) {
        long csjEpisode = c.number("csj_episode_id", 0);
        return intOf(video, "id") + (intOf(video, "video_type") == 2 && csjEpisode > 0 ? ":c" + csjEpisode : ":" + ji(c));
    }

    /** How many users like an episode (by key), or any episode of a video (null key). */
    private int likes(String key, int videoId) {
        int count = 0;
        for (User user : b.users.values()) {
            for (String like : user.likes.keySet()) {
                count += like.equals(key) || key == null && like.startsWith(videoId + ":") ? 1 : 0;
            }
        }
        return count;
    }

    private int follows(int videoId) {
        return (int) b.users.values().stream().filter(user -> user.follows.containsKey(videoId)).count();
    }

    /** How often a video was watched: its seed count, then what the players logged. */
    private int views(JsonObject v) {
        return views.getOrDefault(intOf(v, "id"), intOf(v, "views"));
    }

    private static int isFavorite(User u, int videoId) {
        return u != null && u.follows.containsKey(videoId) ? 1 : 0;
    }

    /** Puts the video's record last in a user's follows or history. */
    private void logHistory(Map<Integer, Map<String, Object>> records, JsonObject v, Call c) {
        records.remove(intOf(v, "id"));
        records.put(intOf(v, "id"), record(v, episodeKey(v, c), c));
    }

    private Map<String, Object> json(JsonObject v, User u, Call c) {
        int id = intOf(v, "id");
        int views = views(v);
        return obj("id", id, "title", textOf(v, "title"), "subtitle", textOf(v, "subtitle"), "image", b.url(c, "uploads/cover.png"),
                "video_type", intOf(v, "video_type"), "shortplay_id", intOf(v, "shortplay_id"), "episodes", intOf(v, "episodes"),
                "fufei_num", intOf(v, "fufei_num"), "ggjs_num", intOf(v, "ggjs_num"), "category_ids", textOf(v, "category_ids"),
                "views", views, "likes", likes(null, id), "favorites", follows(id),
                "is_favorite", isFavorite(u, id), "is_new", views < 1000 ? 1 : 0);
    }

    private Map<String, Object> episode(JsonObject v, int ji, String key, User u, Call c) {
        int id = intOf(v, "id");
        String url = intOf(v, "video_type") == 1 ? b.url(c, "uploads/video/" + id + "/" + ji + ".mp4") : "";
        boolean open = ji <= intOf(v, "fufei_num") || u != null && u.unlocked.contains(id + ":" + ji);
        return obj("id", id * 1000 + ji, "vid", id, "ji", ji, "name", "第" + ji + "集", "url", url,
                "image", b.url(c, "uploads/cover.png"), "duration", 60, "views", views(v),
                "likes", likes(key, id), "shares", 0, "favorites", follows(id), "jiesuo", open ? 1 : 0, "is_like", u != null && u.likes.containsKey(key) ? 1 : 0,
                "is_favorite", isFavorite(u, id));
    }

    /** A record a user keeps of a video (follow, history or like) as the log lists show it. */
    private Map<String, Object> record(JsonObject v, String key, Call c) {
        long time = b.now();
        return obj("id", b.nextId(), "vid", intOf(v, "id"), "key", key, "ji", ji(c),
                "episode_id", c.number("episode_id", 0), "csj_video_id", intOf(v, "shortplay_id"),
                "csj_episode_id", c.number("csj_episode_id", 0), "view_time", c.number("view_time", 0),
                "createtime", time, "updatetime", time);
    }

    private List<Map<String, Object>> items(List<Map<String, Object>> records, String type, User u, Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> record : records) {
            JsonObject v = video((int) record.get("vid"), false);
            Map<String, Object> item = new java.util.LinkedHashMap<>(record);
            item.remove("key");
            item.putAll(obj("user_id", u.id, "type", type, "is_favorite", isFavorite(u, intOf(v, "id")),
                    "episode", episode(v, (int) record.get("ji"), (String) record.get("key"), u, c),
                    "video", json(v, u, c)));
            list.add(0, item);
        }
        return page(list, c, 18);
    }

    void register(ReplacementServer server) {
        b.on(server, "category/index", c -> b.categories());
        b.on(server, "video/index", c -> {
            List<JsonObject> found = new ArrayList<>();
            long category = c.number("category_id", 0);
            for (JsonObject v : videos()) {
                if (textOf(v, "title").contains(c.str("search"))
                        && (category == 0 || Arrays.asList(textOf(v, "category_ids").split(",")).contains(category + ""))
                        && (!c.str("type").equals("recommend") || intOf(v, "recommend") == 1)) {
                    found.add(v);
                }
            }
            if (c.str("type").equals("hot")) {
                found.sort((x, y) -> views(y) - views(x));
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject v : page(found, c, 12)) {
                list.add(json(v, b.guest(c), c));
            }
            return list;
        });
        b.on(server, "video/detail", c -> {
            JsonObject v = video((int) c.number("id", 0), false);
            User u = b.guest(c);
            List<Map<String, Object>> episodes = new ArrayList<>();
            for (int ji = 1; ji <= intOf(v, "episodes"); ji++) {
                episodes.add(episode(v, ji, intOf(v, "id") + ":" + ji, u, c));
            }
            Map<String, Object> history = u == null ? null : u.history.get(intOf(v, "id"));
            Map<String, Object> detail = json(v, u, c);
            detail.putAll(obj("episodes_list", episodes, "start_number", history == null ? 1 : history.get("ji"),
                    "episode_id", episodes.isEmpty() ? 0 : episodes.get(0).get("id"),
                    "view_time", history == null ? 0 : history.get("view_time"), "performer_list", new ArrayList<>()));
            return detail;
        });
        b.on(server, "video/favorite", c -> {
            User u = b.user(c);
            JsonObject v = video(c);
            String key = episodeKey(v, c);
            if (u.likes.remove(key) != null) {
                return new Message("已取消点赞", obj("type", 0));
            }
            u.likes.put(key, record(v, key, c));
            b.bump(u, "zan");
            return new Message("点赞成功", obj("type", 1));
        });
        b.on(server, "video/likenum", c -> {
            User u = b.guest(c);
            JsonObject v = video(c);
            String key = episodeKey(v, c);
            int id = intOf(v, "id");
            return obj("like_num", likes(key, id), "is_like", u != null && u.likes.containsKey(key) ? 1 : 0,
                    "favorite_num", follows(id), "is_favorite", isFavorite(u, id));
        });
        b.on(server, "video/log", c -> {
            User u = b.user(c);
            JsonObject v = video(c);
            Map<Integer, Map<String, Object>> records = c.str("type").equals("favorite") ? u.follows : u.history;
            if (records == u.follows && u.follows.containsKey(intOf(v, "id"))) {
                throw new Fail("已经追过这部剧了");
            }
            logHistory(records, v, c);
            return new Message(records == u.follows ? "追剧成功" : "已记录", null);
        });
        b.on(server, "video/delLog", c -> {
            User u = b.user(c);
            JsonObject v = video(c);
            Map<Integer, Map<String, Object>> records = c.str("type").equals("favorite") ? u.follows : u.history;
            if (records.remove(intOf(v, "id")) == null) {
                throw new Fail(records == u.follows ? "还没有追这部剧" : "记录不存在");
            }
            return new Message("已取消", null);
        });
        b.on(server, "video/addlog", c -> {
            User u = b.user(c);
            JsonObject v = video(c);
            logHistory(u.history, v, c);
            views.put(intOf(v, "id"), views(v) + 1);
            b.bump(u, "episodes");
            return obj();
        });
        b.on(server, "video/logList", c -> {
            User u = b.user(c);
            boolean follows = c.str("type").equals("favorite");
            return items(new ArrayList<>((follows ? u.follows : u.history).values()), follows ? "favorite" : "log", u, c);
        });
        b.on(server, "video/favoriteList", c -> {
            User u = b.user(c);
            return items(new ArrayList<>(u.likes.values()), "like", u, c);
        });
        b.on(server, "video_order/ggjs", c -> {
            User u = b.user(c);
            JsonObject v = video((int) c.number("video_id", 0), false);
            long episode = c.number("episodes_id", 0);
            int ji = (int) (episode % 1000);
            if (episode / 1000 != intOf(v, "id") || ji < 1 || ji > intOf(v, "episodes")) {
                throw new Fail("剧集不存在");
            }
            for (int i = ji; i < ji + Math.max(1, intOf(v, "ggjs_num")) && i <= intOf(v, "episodes"); i++) {
                u.unlocked.add(intOf(v, "id") + ":" + i);
            }
            return new Message("解锁成功", null);
        });
    }
}
