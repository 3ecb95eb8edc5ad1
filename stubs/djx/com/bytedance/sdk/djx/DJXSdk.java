// Stand-in for ByteDance's short-drama SDK entry point (com.bytedance.sdk.djx.DJXSdk): a content and
// player SDK is not rebuilt. init reads the settings asset and the dramas of the data file
// dramas.json beside this class; start reports on the main looper; the widgets "play" the dramas.
package com.bytedance.sdk.djx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class DJXSdk {

    public interface StartListener {
        void onStartComplete(boolean isSuccess, String msg, @Nullable DJXError error);
    }

    private static final List<DJXDrama> DRAMAS = new ArrayList<>();
    private static final DramaService SERVICE = new DramaService();
    private static String initError = "DJXSdk.init has not been called";
    private static boolean started;
    private static long episodeMillis;

    private DJXSdk() {}

    public static void init(Context context, String settingsFile, DJXSdkConfig config) {
        DRAMAS.clear();
        try (InputStream settings = context.getAssets().open(settingsFile);
             InputStream data = DJXSdk.class.getResourceAsStream("dramas.json")) {
            if (new JSONObject(read(settings)).optString("site_id").isEmpty()) {
                initError = "no site_id in " + settingsFile;
                return;
            }
            JSONObject library = new JSONObject(read(data));
            episodeMillis = library.getLong("episode_seconds") * 1000;
            JSONArray dramas = library.getJSONArray("dramas");
            for (int i = 0; i < dramas.length(); i++) {
                JSONObject drama = dramas.getJSONObject(i);
                DRAMAS.add(new DJXDrama(drama.getLong("id"), drama.getString("title"), drama.getInt("total")));
            }
            initError = null;
        } catch (IOException | JSONException e) {
            initError = "cannot read " + settingsFile + ": " + e.getMessage();
        }
    }

    /** Starts the SDK; it refuses to start until init has read its settings. */
    public static void start(StartListener listener) {
        String error = initError;
        started = error == null;
        post(() -> listener.onStartComplete(error == null, error == null ? "" : error,
                error == null ? null : new DJXError(-1, error)));
    }

    public static boolean isStartSuccess() {
        return started;
    }

    public static IDJXService service() {
        return SERVICE;
    }

    public static IDJXWidgetFactory factory() {
        return new DramaWidgetFactory();
    }

    /** Copies of the dramas whose ids are given, in the data file's order; all of them for null. */
    static List<DJXDrama> dramas(@Nullable List<Long> ids) {
        List<DJXDrama> found = new ArrayList<>();
        for (DJXDrama drama : DRAMAS) {
            if (ids == null || ids.contains(drama.id)) {
                found.add(new DJXDrama(drama.id, drama.title, drama.total));
            }
        }
        return found;
    }

    static long episodeMillis() {
        return episodeMillis;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static String read(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
}
