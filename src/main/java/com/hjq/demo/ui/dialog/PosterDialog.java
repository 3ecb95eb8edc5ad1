/*
 * Shows a centered, scale-animated dialog with a poster image loaded from the given URL through
 * GlideUtils. The Builder keeps the container around the poster and returns it from
 * getPosterLayout, so other code can work with the whole poster view rather than just the image.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;
import com.hjq.demo.http.glide.GlideUtils;

/**
 *    desc   : 邀请海报：显示海报图片，分享面板从 getPosterLayout() 取图保存或分享
 */
public final class PosterDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LinearLayout posterLayout;

        public Builder(Context context, String posterUrl) {
            super(context);
            setContentView(R.layout.poster_dialog);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            posterLayout = findViewById(R.id.ll_poster);
            ImageView posterView = findViewById(R.id.iv_poster);
            // The image is loaded by Glide, which is asynchronous, so the picture may not be there
            // yet when the dialog first appears.
            GlideUtils.with(context).load(posterUrl).into(posterView);
        }

        public LinearLayout getPosterLayout() {
            return posterLayout;
        }
    }
}
