// Stand-in for Umeng's sign-in entry (com.umeng.socialize.UMShareAPI): a sign-in service is not
// rebuilt; a platform sign-in reports a user derived from this device.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class UMShareAPI {

    private final Context context;

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return new UMShareAPI(context);
    }

    /** Whether the platform's client app is installed on this device. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Signs in on the platform: the ids are hashes of the device's ANDROID_ID, the same on every
     * sign-in from this device; the access token is new each time and lasts 7200 seconds.
     */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (device == null) {
            device = "";
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", "o" + sha256(platform + ":openid:" + device).substring(0, 27));
        data.put("unionid", "u" + sha256("unionid:" + device).substring(0, 27));
        data.put("accessToken", sha256(device + ":" + System.nanoTime()));
        data.put("expiration", "7200");
        data.put("name", "微信用户");
        data.put("gender", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, data);
        });
    }

    /** No platform app is opened by the stand-in, so no result comes back to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}

    private static String sha256(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
