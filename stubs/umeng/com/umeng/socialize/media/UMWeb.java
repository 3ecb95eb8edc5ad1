// Stand-in for Umeng's web link media (com.umeng.socialize.media.UMWeb).
package com.umeng.socialize.media;

// The share stand-in reads only the kind of media, so the link, title, description and thumb are not kept.
public class UMWeb extends UMediaObject {

    public UMWeb(String url) {
        super(2);
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
