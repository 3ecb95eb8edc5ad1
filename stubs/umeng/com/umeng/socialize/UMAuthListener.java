// Stand-in for Umeng's sign-in listener (com.umeng.socialize.UMAuthListener).
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public interface UMAuthListener {

    void onStart(SHARE_MEDIA platform);

    /** data holds "openid", "unionid", "accessToken", "expiration", "name" and "gender". */
    void onComplete(SHARE_MEDIA platform, Map<String, String> data);
}
