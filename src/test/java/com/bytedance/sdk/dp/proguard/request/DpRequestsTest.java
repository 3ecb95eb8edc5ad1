/*
 * Robolectric tests of the SDK's request classes against the replacement server, started per test
 * with the host setting pointed at it and the developer ids set. Each call reports to a Result,
 * which is waited for by idling the main looper. The tests cover creating and deleting a comment,
 * toggling a block, the feed's refresh tip and its offline failure, and the product search's
 * partner check.
 */
package com.bytedance.sdk.dp.proguard.request;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bytedance.sdk.dp.IDPNativeCpsDataListener;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.proguard.api.ApiCallback;
import com.bytedance.sdk.dp.proguard.entity.RelationInfo;
import com.bytedance.sdk.dp.proguard.response.CommentCreateResponse;
import com.bytedance.sdk.dp.proguard.response.CommentDeleteResponse;
import com.bytedance.sdk.dp.proguard.response.FeedResponse;
import com.bytedance.sdk.dp.proguard.response.RelationResponse;
import com.hjq.demo.server.ReplacementServer;

import java.io.IOException;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DpRequestsTest {

    private ReplacementServer server;
    /**
     * The host setting from before the test, put back in tearDown.
     */
    private String host;

    /** One call's outcome, waited for by idling the main looper, where replies are handed over. */
    static class Result<T> implements ApiCallback<T>, IDPNativeCpsDataListener {
        /**
         * Set by every callback; success is set only by the two success callbacks.
         */
        boolean done;
        boolean success;
        int code;
        String message;
        T response;
        /**
         * The raw reply string of the product search.
         */
        String data;

        @Override
        public void onApiSuccess(T response) {
            this.response = response;
            success = done = true;
        }

        @Override
        public void onApiFailure(int code, String message, T response) {
            this.code = code;
            this.message = message;
            this.response = response;
            done = true;
        }

        @Override
        public void onDPNativeDataLoad(String data) {
            this.data = data;
            success = done = true;
        }

        @Override
        public void onDPError(int code, String message) {
            // Search errors take the API failure path, with no response.
            onApiFailure(code, message, null);
        }

        Result<T> await() throws InterruptedException {
            // Up to 1000 polls of 10 ms, about ten seconds, idling the main looper each time so
            // replies posted there are handed over.
            for (int i = 0; i < 1000 && !done; i++) {
                Thread.sleep(10);
                shadowOf(getMainLooper()).idle();
            }
            // Fails the test rather than return a call that never finished.
            assertTrue("no reply", done);
            return this;
        }
    }

    @Before
    public void setUp() throws IOException {
        server = ReplacementServer.start(0);
        // setProperty returns the previous value, which is kept for the restore.
        host = System.setProperty("dp.host.url", server.url());
        // These ids are static, so each test sets them again, including the partner that one test
        // empties.
        DevInfo.sPartner = "partner-1";
        DevInfo.sSecureKey = "secure";
        DevInfo.sSiteId = "site-1";
    }

    @After
    public void tearDown() {
        server.stop();
        // Restores or clears the setting so that later tests see it as before.
        if (host != null) {
            System.setProperty("dp.host.url", host);
        } else {
            System.clearProperty("dp.host.url");
        }
    }

    @Test
    public void commentIsCreatedThenDeletedOnce() throws Exception {
        Result<CommentCreateResponse> created = new Result<>();
        CommentRequest.requestCreateComment(6001L, "好看", created);
        assertTrue(created.await().success);
        String id = created.response.getCommentId();
        assertEquals("好看", created.response.getCommentText());
        assertTrue(created.response.getCreateTime() > 0);

        Result<CommentDeleteResponse> deleted = new Result<>();
        CommentRequest.requestDeleteComment(id, deleted);
        assertTrue(deleted.await().success);
        assertEquals(id, deleted.response.getCommentId());

        // Deleting the same id again fails with 4004, and the failure still carries a response
        // with that code.
        Result<CommentDeleteResponse> again = new Result<>();
        CommentRequest.requestDeleteComment(id, again);
        assertFalse(again.await().success);
        assertEquals(4004, again.code);
        assertEquals("评论不存在", again.message);
        assertEquals(4004, again.response.getCode());
    }

    @Test
    public void blockShowsInTheRelationReplyUntilUnblocked() throws Exception {
        // Per call, block follows the flag, and create is true only when the state changed: true
        // on calls 0 and 2, false on call 1, which repeats the block.
        boolean[][] expected = {{true, true}, {true, false}, {false, true}};
        boolean[] blocks = {true, true, false};
        for (int i = 0; i < blocks.length; i++) {
            Result<RelationResponse> result = new Result<>();
            RelationRequest.requestRelationUpdate("user-9", blocks[i], result);
            assertTrue(result.await().success);
            RelationInfo info = result.response.getRelationInfo();
            assertEquals("user-9", info.userId);
            assertEquals(expected[i][0], info.block);
            assertEquals("changed on call " + i, expected[i][1], info.create);
        }
    }

    @Test
    public void refreshTipCountsNewArticlesOnceAndFailsWithoutServer() throws Exception {
        Result<FeedResponse> first = new Result<>();
        FeedRequest.requestFeed(first);
        assertTrue(first.await().success);
        // The first feed reports 3 new articles and the second 0, so each is counted once.
        assertEquals(3, first.response.getTipInfo().getCount());
        assertEquals("为你推荐了3条更新", first.response.getTipInfo().getTip());
        assertFalse(first.response.getReqId().isEmpty());

        Result<FeedResponse> second = new Result<>();
        FeedRequest.requestFeed(second);
        assertEquals(0, second.await().response.getTipInfo().getCount());

        // With the server stopped, the request fails with code -1 and no response.
        server.stop();
        Result<FeedResponse> offline = new Result<>();
        FeedRequest.requestFeed(offline);
        assertEquals(-1, offline.await().code);
        assertNull(offline.response);
    }

    @Test
    public void cpsSearchIsAnsweredForAPartnerOnly() throws Exception {
        Result<Void> result = new Result<>();
        CpsSearchRequest.searchCpsProducts(new JSONObject().put("keyword", "短剧").put("page_size", 5), result);
        assertTrue(result.await().success);
        JSONObject data = new JSONObject(result.data).getJSONObject("data");
        assertEquals(2, data.getInt("total"));
        assertEquals("短剧同款卫衣", data.getJSONArray("products").getJSONObject(0).getString("title"));
        assertFalse(data.getString("req_id").isEmpty());

        // An empty partner is refused with 4001.
        DevInfo.sPartner = "";
        Result<Void> refused = new Result<>();
        CpsSearchRequest.searchCpsProducts(new JSONObject(), refused);
        assertFalse(refused.await().success);
        assertEquals(4001, refused.code);
    }
}
