// Stand-in for Umeng's image media (com.umeng.socialize.media.UMImage), from a resource or a bitmap.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends UMediaObject {

    public UMImage(Context context, int resId) {
        super(3);
    }

    public UMImage(Context context, Bitmap bitmap) {
        super(3);
    }
}
