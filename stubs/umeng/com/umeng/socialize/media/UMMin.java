// Stand-in for Umeng's mini-program media (com.umeng.socialize.media.UMMin).
package com.umeng.socialize.media;

public class UMMin extends UMediaObject {

    public UMMin() {
        super(7);
    }
}
