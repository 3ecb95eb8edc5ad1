// Stand-in for Umeng's music media (com.umeng.socialize.media.UMusic).
package com.umeng.socialize.media;

public class UMusic extends UMediaObject {

    public UMusic() {
        super(4);
    }
}
