/*
 * Shows a centered, scale-animated popup with a headline reward, a fixed 看视频翻倍 button, a close
 * icon and a flexbox holding one tile per sign-in day. The constructor reads the day list and the
 * user's sign-in records once to fill the headline and the tiles. Close dismisses; the button
 * dismisses and calls the listener only when one is set.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.tagflexboxlayout.TagFlexboxLayout;
import com.bigkoo.tagflexboxlayout.TagFlexboxAdapter;
import com.bigkoo.tagflexboxlayout.TagView;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;
import com.hjq.demo.http.api.WelfareApi;

import java.util.List;

public final class SignInAgainDialog {

    public static class SignInAgainBuilder<B extends SignInAgainBuilder<?>> extends BaseDialog.Builder<B> {
        public  SignInAgainDialog.SignInAgainBuilder.OnVideoDoubleListener listener;

        private  TextView signNumView;
        private  TextView moneyView;
        private  ImageView closeView;
        private TagFlexboxLayout tagsLayout;


        public   interface OnVideoDoubleListener {
            void onClick();
        }
        /**
         * Returns the builder cast to its generic type B so chained calls keep the subclass type.
         */
        public B setListener(SignInAgainDialog.SignInAgainBuilder.OnVideoDoubleListener listener) {
            this.listener = listener;
            return (B) this;
        }
        public SignInAgainBuilder(Context context, List<WelfareApi.Bean.SignDataDTO.SignListDTO> data, List<WelfareApi.Bean.SignDataDTO.UserSignDTO> userSign) {
            super(context);

            setContentView(R.layout.sign_in_again_dialog);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            signNumView = findViewById(R.id.tv_num);
            moneyView = findViewById(R.id.tv_money);
            closeView = findViewById(R.id.iv_guanbi);
            tagsLayout = findViewById(R.id.loTags);

            // Needs data to be non-empty and at least as long as userSign. With no sign-ins the
            // headline uses day one; otherwise it uses the latest signed day at index size − 1,
            // e.g. two records pick data[1], the second day.
            if (userSign.size()==0){
                String moneys = "元";
                // Type 1 switches the unit from 元 to 金币; every other type keeps 元.
                if (data.get(0).getType() == 1) {
                    moneys = "金币";
                }
                signNumView.setText("签到最高立得" + data.get(0).getMaxNum() +moneys);
            }else{
                int showNum = data.get(userSign.size() - 1).getShowNum();
                String   moneys = "元";
                if (data.get(userSign.size() - 1).getType() == 1) {
                    moneys = "金币";
                }
                signNumView.setText("签到最高立得" + data.get(userSign.size() -1).getMaxNum() +moneys);

            }

            moneyView.setText("看视频翻倍" );

            // Each entry of data becomes one tile: positions 0 to 3 use the sing_in_center layout
            // and later ones sing_in_center_two.
            tagsLayout.setAdapter(new TagFlexboxAdapter<WelfareApi.Bean.SignDataDTO.SignListDTO>(data) {

                @Override
                public View getView(TagView flowLayout, WelfareApi.Bean.SignDataDTO.SignListDTO signListDTO, int i) {
                    View item;
                    if (i < 4) {
                        item = LayoutInflater.from(context).inflate(R.layout.sing_in_center, flowLayout, false);
                    } else {
                        item = LayoutInflater.from(context).inflate(R.layout.sing_in_center_two, flowLayout, false);
                    }
                    TextView tvNum = item.findViewById(R.id.tv_num);
                    TextView tvDay = item.findViewById(R.id.tv_day);
                    ImageView ivBG = item.findViewById(R.id.iv_num);
                    // Day labels count from 1, e.g. position 0 shows "1天"; the number below it is
                    // that entry's showNum.
                    tvDay.setText(i + 1 + "天");
                    tvNum.setText(data.get(i).getShowNum() + "");
                    // Positions 0 to 5 get backgrounds sing51 to sing56, and position 6 and beyond
                    // all share sing57.
                    if (i == 0) {
                        ivBG.setBackgroundResource(R.mipmap.sing51);
                    } else if (i == 1) {
                        ivBG.setBackgroundResource(R.mipmap.sing52);
                    } else if (i == 2) {
                        ivBG.setBackgroundResource(R.mipmap.sing53);
                    } else if (i == 3) {
                        ivBG.setBackgroundResource(R.mipmap.sing54);
                    } else if (i == 4) {
                        ivBG.setBackgroundResource(R.mipmap.sing55);
                    } else if (i == 5) {
                        ivBG.setBackgroundResource(R.mipmap.sing56);
                    } else {
                        ivBG.setBackgroundResource(R.mipmap.sing57);
                    }
                    return item;
                }
            });

            setOnClickListener(closeView, moneyView);
        }

        @Override
        public void onClick(View view) {
            if (view == closeView) {
                dismiss();
            }else if (view == moneyView) {
                // With no listener set, tapping the button neither dismisses nor calls anything.
                if (listener != null) {
                    dismiss();
                    listener.onClick();

                }
            }
        }
    }

}
