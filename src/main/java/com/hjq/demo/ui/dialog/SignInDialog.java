/*
 * Shows the daily sign-in popup: a centered, scale-animated dialog with a headline reward, a
 * sign-in button naming the reward for the next day, a reminder switch, a close icon and one tile
 * per day. The constructor fills everything once from the day list and the user's sign-in records,
 * and saves every switch change to shared preferences immediately. Close dismisses; the sign-in
 * button dismisses and notifies the listener only when one is set.
 */
package com.hjq.demo.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.bigkoo.tagflexboxlayout.TagFlexboxLayout;
import com.bigkoo.tagflexboxlayout.TagFlexboxAdapter;
import com.bigkoo.tagflexboxlayout.TagView;
import com.hjq.base.BaseDialog;
import com.hjq.base.action.AnimAction;
import com.hjq.demo.R;
import com.hjq.demo.http.api.WelfareApi;
import com.hjq.demo.utils.SpUtils;

import java.util.List;

public final class SignInDialog {

    public static class SignInBuilder<B extends SignInBuilder<?>> extends BaseDialog.Builder<B> {

        public SignInBuilder.OnSignClickListener listener;
        private Switch signSwitch;
        private TextView signNumView;
        private TextView moneyView;
        private ImageView closeView;

        public interface OnSignClickListener {
            void onClick();
        }

        public void setListener(SignInBuilder.OnSignClickListener listener) {
            this.listener = listener;
        }

        private TagFlexboxLayout tagsLayout;


        public SignInBuilder(Context context, List<WelfareApi.Bean.SignDataDTO.SignListDTO> data, List<WelfareApi.Bean.SignDataDTO.UserSignDTO> userSign) {
            super(context);

            // Uses the same sign_in_again_dialog layout as SignInAgainDialog, here also reading
            // the sw_sigin switch from it.
            setContentView(R.layout.sign_in_again_dialog);
            setAnimStyle(AnimAction.ANIM_SCALE);
            setGravity(Gravity.CENTER);
            signNumView = findViewById(R.id.tv_num);
            signSwitch = findViewById(R.id.sw_sigin);
            moneyView = findViewById(R.id.tv_money);
            closeView = findViewById(R.id.iv_guanbi);
            tagsLayout = findViewById(R.id.loTags);
            // The switch is checked before its listener is attached, so this initial state is not
            // written to preferences.
            signSwitch.setChecked(true);
            // 保存签到提醒开关状态
            signSwitch.setOnCheckedChangeListener ( new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged ( CompoundButton buttonView, boolean isChecked ) {
                    // Each toggle stores the new state under the key signshow.
                    SpUtils.putBoolean(getContext(),"signshow",isChecked);
                }


            } );
            // Needs data to have more entries than userSign. The entry shown is the day about to be
            // signed: day one with no sign-ins, else the one after the latest signed day.
            if (userSign.size() == 0) {
                int showNum = data.get(0).getShowNum();
                String money = "元";
                if (data.get(0).getType() == 1) {
                    money = "金币";
                }
                // E.g. showNum 10 with type 1 gives "立即签到+10金币"; any other type gives 元.
                moneyView.setText("立即签到+" + showNum + money);
                signNumView.setText("签到最高立得" + data.get(0).getMaxNum() + money);
            } else {
                // E.g. three records select data[3], the fourth day; SignInAgainDialog instead
                // reads index size − 1.
                int showNum = data.get(userSign.size()).getShowNum();
                String money = "元";
                if (data.get(userSign.size()).getType() == 1) {
                    money = "金币";
                }
                moneyView.setText("立即签到+" + showNum + money);
                signNumView.setText("签到最高立得" + data.get(userSign.size()).getMaxNum() + money);
            }

            // Tiles match SignInAgainDialog: one per entry, layouts switch at position 4, labels
            // count days from 1, and backgrounds run sing51 to sing56 for positions 0 to 5 with
            // sing57 for the rest.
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
                    tvDay.setText(i + 1 + "天");
                    tvNum.setText(data.get(i).getShowNum() + "");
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
            } else if (view == moneyView) {
                // Without a listener the button does nothing and the dialog stays open.
                if (listener != null) {
                    dismiss();
                    listener.onClick();

                }
            }
        }
    }

}
