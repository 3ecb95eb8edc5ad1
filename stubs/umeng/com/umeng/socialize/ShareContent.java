// Stand-in for Umeng's share content (com.umeng.socialize.ShareContent).
package com.umeng.socialize;

import com.umeng.socialize.media.UMediaObject;

public final class ShareContent {

    UMediaObject media;
    String text;

    /** 0 when empty, 1 for text, else the media's kind (2 for a web link, 3 for an image…). */
    public int getShareType() {
        if (media != null) {
            return media.getMediaType();
        }
        return text != null ? 1 : 0;
    }
}
