// Stand-in for Umeng's video media (com.umeng.socialize.media.UMVideo).
package com.umeng.socialize.media;

public class UMVideo extends UMediaObject {

    public UMVideo() {
        super(5);
    }
}
