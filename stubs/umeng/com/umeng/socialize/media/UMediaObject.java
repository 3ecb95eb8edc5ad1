// Stand-in for Umeng's shareable media base (com.umeng.socialize.media): each kind tells its share type.
package com.umeng.socialize.media;

public abstract class UMediaObject {

    private final int mediaType;

    UMediaObject(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getMediaType() {
        return mediaType;
    }
}
