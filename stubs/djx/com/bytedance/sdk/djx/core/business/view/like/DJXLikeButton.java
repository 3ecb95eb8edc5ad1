// Stand-in for the drama SDK's like button (com.bytedance.sdk.djx.core.business.view.like.DJXLikeButton):
// an image that shows the liked or the unliked drawable.
package com.bytedance.sdk.djx.core.business.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

public class DJXLikeButton extends ImageView {

    private int likeDrawableRes;
    private int unlikeDrawableRes;
    private boolean liked;

    public DJXLikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLikeDrawableRes(@DrawableRes int res) {
        likeDrawableRes = res;
        refresh();
    }

    public void setUnlikeDrawableRes(@DrawableRes int res) {
        unlikeDrawableRes = res;
        refresh();
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        refresh();
    }

    private void refresh() {
        int res = liked ? likeDrawableRes : unlikeDrawableRes;
        if (res != 0) {
            setImageResource(res);
        }
    }
}
