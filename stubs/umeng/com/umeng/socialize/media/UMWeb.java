// Stand-in for Umeng's web link media (com.umeng.socialize.media.UMWeb).
package com.umeng.socialize.media;

public class UMWeb extends UMediaObject {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        super(2);
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
