// Stand-in for Umeng's QQ mini-program media (com.umeng.socialize.media.UMQQMini).
package com.umeng.socialize.media;

public class UMQQMini extends UMediaObject {

    public UMQQMini() {
        super(8);
    }
}
