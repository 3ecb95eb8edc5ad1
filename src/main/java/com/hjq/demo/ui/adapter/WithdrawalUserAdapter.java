/*
 * Shows a list of users in rows inflated from tixian_item, each with a circle-cropped avatar
 * loaded through Glide, a nickname and an amount. Both the item count and the binding read the
 * users list given to the constructor, not the String data of the AppAdapter base.
 */
package com.hjq.demo.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.base.BaseAdapter;
import com.hjq.demo.R;
import com.hjq.demo.app.AppAdapter;
import com.hjq.demo.http.api.ApplyConfigApi;
import com.hjq.demo.http.glide.GlideUtils;

import java.util.List;

public final class WithdrawalUserAdapter extends AppAdapter<String> {

    private List<ApplyConfigApi.Bean.SuijiDTO> users;

    public WithdrawalUserAdapter(Context context,List<ApplyConfigApi.Bean.SuijiDTO> users) {
        super(context);
        this.users  = users;
    }

    @NonNull
    @Override
    public WithdrawalUserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WithdrawalUserViewHolder();
    }

    @Override
    public int getItemCount() {
        // The count comes from users, so rows exist even when the base adapter holds no strings.
        return users.size();
    }


    public final class WithdrawalUserViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {

        private ImageView avatarView;
        private TextView nameView;
        private TextView moneyView;

        private WithdrawalUserViewHolder() {
            super(R.layout.tixian_item);
            avatarView = findViewById(R.id.iv_head);
            nameView = findViewById(R.id.tv_name);
            moneyView = findViewById(R.id.tv_money);
        }

        @Override
        public void onBindView(int position) {

            GlideUtils.with(getContext())
                    .load(users.get(position).getAvatar())
                    .circleCrop()
                    .into(avatarView);

            nameView.setText(users.get(position).getNickname());

            // Reads the nested money value and appends 元, so a value of 10 shows "10元"; a null
            // getMoney() result would throw here.
            moneyView.setText(users.get(position).getMoney().getMoney()+"元");

        }


    }
}
