// Stand-in for Umeng's emoji media (com.umeng.socialize.media.UMEmoji).
package com.umeng.socialize.media;

public class UMEmoji extends UMediaObject {

    public UMEmoji() {
        super(6);
    }
}
