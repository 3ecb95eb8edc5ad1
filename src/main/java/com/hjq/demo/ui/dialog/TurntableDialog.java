/*
 * Shows the lucky-draw wheel in a centered, scale-animated dialog. The constructor copies each
 * prize's title onto the LuckyMonkeyPanelView and wires the start and close views to onClick.
 * Close only dismisses. Start does nothing to the panel itself; it passes the panel to the
 * listener.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;
import com.hjq.demo.http.api.GetturntableApi;
import com.hjq.demo.widget.lucky.LuckyMonkeyPanelView;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 幸运大转盘：奖品按列表顺序排在抽奖盘上，点中间的按钮抽奖
 */
public final class TurntableDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final LuckyMonkeyPanelView panelView;
        private final TextView startView;
        private final ImageView closeView;
        private OnListener listener;

        public Builder(Context context, List<GetturntableApi.Bean> prizes) {
            super(context);
            setContentView(R.layout.turntable_dialog);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);

            panelView = findViewById(R.id.lp_turntable);
            startView = findViewById(R.id.tv_start);
            closeView = findViewById(R.id.iv_guanbi);
            // Only the titles reach the panel, and names keeps the same order as prizes.
            List<String> names = new ArrayList<>();
            for (GetturntableApi.Bean prize : prizes) {
                names.add(prize.getTitle());
            }
            panelView.setPrizes(names);
            setOnClickListener(startView, closeView);
        }

        /**
         * Unlike the other setters, this returns nothing, so it cannot be chained.
         */
        public void setListener(OnListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View view) {
            if (view == closeView) {
                dismiss();
            } else if (view == startView) {
                // setListener has to be called before the start view can be tapped.
                listener.onStart(panelView);
            }
        }

        public interface OnListener {

            /** 点了抽奖：调用方请求抽奖结果，再让抽奖盘转起来 */
            void onStart(LuckyMonkeyPanelView panelView);
        }
    }
}
