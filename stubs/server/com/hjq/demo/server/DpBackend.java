/*
 * Serves six routes for content and shop calls, each wrapped by guarded so that any exception
 * comes back as a code-5000 reply in the {"code","msg","data"} envelope rather than as a server
 * error. Per-token state lives in concurrent maps: the newest article id each access_token has
 * been told of, the owner and group of each comment, and each token's set of blocked user ids.
 * Comment ids count up from 1001. Articles and products are fixed arrays, and search keeps the
 * products whose title contains the keyword, then cuts out the requested page.
 */
package com.hjq.demo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The dp SDK's content and CPS shop paths of the replacement backend. Their envelope is the SDK's,
 * {"code":0,"msg":..,"data":..} with code 0 for success, written raw. A user is the SDK's
 * access_token; the articles and shop products are seeded below, comments and blocks held in memory.
 */
final class DpBackend {

    /** Article group ids, oldest first: the refresh tip counts those a user has not yet been told of. */
    private static final long[] ARTICLES = {6001, 6002, 6003};
    /** Shop products: id, title, price in cents. */
    private static final Object[][] PRODUCTS = {
            {9001L, "短剧同款卫衣", 12900}, {9002L, "短剧周边马克杯", 3900}, {9003L, "同款帆布包", 5900}};

    private final AtomicLong nextCommentId = new AtomicLong(1000);
    /** comment id → {access_token, group id} */
    private final Map<Long, String[]> comments = new ConcurrentHashMap<>();
    private final Map<String, Set<String>> blocks = new ConcurrentHashMap<>();
    private final Map<String, Long> lastTipped = new ConcurrentHashMap<>();

    private DpBackend() {}

    static void register(ReplacementServer server) {
        DpBackend dp = new DpBackend();
        server.route("article/refresh_tip/v3/", guarded(dp::refreshTip));
        server.route("comment/sdk/create/v1/", guarded(dp::createComment));
        server.route("comment/sdk/delete/v1/", guarded(dp::deleteComment));
        server.route("relation/sdk/action/block/v1/", guarded(call -> dp.relation(call, true)));
        server.route("relation/sdk/action/unblock/v1/", guarded(call -> dp.relation(call, false)));
        server.route("empower/product/search", guarded(DpBackend::searchProducts));
    }

    /** A fault is told in the SDK's envelope too: in the app's, its code 0 would read as success. */
    private static ReplacementServer.Handler guarded(ReplacementServer.Handler handler) {
        return call -> {
            try {
                return handler.handle(call);
            } catch (Exception e) {
                return reply(5000, String.valueOf(e), null);
            }
        };
    }

    private static ReplacementServer.Raw reply(int code, String msg, JsonObject data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        json.add("data", data);
        return new ReplacementServer.Raw("application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static ReplacementServer.Raw ok(JsonObject data) {
        return reply(0, "success", data);
    }

    private Object refreshTip(ReplacementServer.Call call) {
        long seen = lastTipped.getOrDefault(call.str("access_token"), 0L);
        int count = 0;
        for (long id : ARTICLES) {
            count += id > seen ? 1 : 0;
        }
        lastTipped.put(call.str("access_token"), ARTICLES[ARTICLES.length - 1]);
        JsonObject data = new JsonObject();
        data.addProperty("req_id", UUID.randomUUID().toString());
        data.addProperty("count", count);
        data.addProperty("tip", count > 0 ? "为你推荐了" + count + "条更新" : "暂无更新");
        return ok(data);
    }

    private Object createComment(ReplacementServer.Call call) {
        long group = call.number("group_id", 0);
        if (Arrays.stream(ARTICLES).noneMatch(id -> id == group)) {
            return reply(4004, "内容不存在", null);
        }
        if (call.str("text").trim().isEmpty()) {
            return reply(4001, "评论内容不能为空", null);
        }
        long id = nextCommentId.incrementAndGet();
        comments.put(id, new String[]{call.str("access_token"), String.valueOf(group)});
        JsonObject data = new JsonObject();
        data.addProperty("comment_id_str", String.valueOf(id));
        data.addProperty("comment_text", call.str("text"));
        data.addProperty("create_time", System.currentTimeMillis() / 1000);
        return ok(data);
    }

    private Object deleteComment(ReplacementServer.Call call) {
        long id = call.number("id", 0);
        String[] comment = comments.get(id);
        if (comment == null) {
            return reply(4004, "评论不存在", null);
        }
        if (!comment[0].equals(call.str("access_token"))) {
            return reply(4003, "只能删除自己的评论", null);
        }
        comments.remove(id);
        JsonObject data = new JsonObject();
        data.addProperty("comment_id", id);
        return ok(data);
    }

    private Object relation(ReplacementServer.Call call, boolean block) {
        String user = call.str("user_id");
        if (user.isEmpty()) {
            return reply(4001, "缺少用户", null);
        }
        Set<String> blocked = blocks.computeIfAbsent(call.str("access_token"), token -> ConcurrentHashMap.newKeySet());
        boolean changed = block ? blocked.add(user) : blocked.remove(user);
        JsonObject data = new JsonObject();
        data.addProperty("create", changed);
        data.addProperty("description", blocked.contains(user) ? "已拉黑" : "未拉黑");
        data.addProperty("block", blocked.contains(user));
        data.addProperty("user_id", user);
        return ok(data);
    }

    /** Body: app_id, req_id and data, a JSON text of keyword, page (from 1) and page_size. */
    private static Object searchProducts(ReplacementServer.Call call) {
        if (call.str("partner").isEmpty()) {
            return reply(4001, "缺少 partner", null);
        }
        JsonObject query = JsonParser.parseString(call.str("data")).getAsJsonObject();
        String keyword = query.has("keyword") ? query.get("keyword").getAsString() : "";
        int page = query.has("page") ? query.get("page").getAsInt() : 1;
        int size = query.has("page_size") ? query.get("page_size").getAsInt() : 10;
        JsonArray found = new JsonArray();
        for (Object[] product : PRODUCTS) {
            if (((String) product[1]).contains(keyword)) {
                JsonObject item = new JsonObject();
                item.addProperty("product_id", (Long) product[0]);
                item.addProperty("title", (String) product[1]);
                item.addProperty("price", (Integer) product[2]);
                found.add(item);
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < Math.min(found.size(), page * size); i++) {
            pageItems.add(found.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("req_id", call.str("req_id"));
        data.addProperty("total", found.size());
        data.add("products", pageItems);
        return ok(data);
    }
}
