/*
 * Runs the withdrawal screen: balance, a three-column grid of amount options, a rules text and a
 * list of recent withdrawing users, plus an Alipay withdrawal for the chosen option. initData
 * fires two independent requests: loadConfig for balance, options and users, and the rule request
 * for the rules text. The options and users lists are created once, passed to the adapters, and
 * refilled in place on each load before the adapters are notified. A tap on an option stores its
 * index in the adapter's selectedPosition. The apply button reads that index back, and a
 * successful application reloads the config, which clears the pick.
 */
package com.hjq.demo.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.ApplyApi;
import com.hjq.demo.http.api.ApplyConfigApi;
import com.hjq.demo.http.api.ApyRuleApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.WithdrawalAdapter;
import com.hjq.demo.ui.adapter.WithdrawalUserAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;

import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 提现：余额、可选金额（WithdrawalAdapter）、提现规则和最近提现的用户（WithdrawalUserAdapter）；
 *             选一个金额提现到支付宝，没绑定账号先去绑定
 */
public final class WithdrawalActivity extends AppActivity {

    private TextView moneyText;
    private TextView alipayText;
    private TextView ruleText;
    private TextView applyText;

    private final List<ApplyConfigApi.Bean.ListDTO> options = new ArrayList<>();
    private final List<ApplyConfigApi.Bean.SuijiDTO> users = new ArrayList<>();
    private WithdrawalAdapter optionAdapter;
    private WithdrawalUserAdapter userAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.withdrawal_activity;
    }

    @Override
    public void initView() {
        moneyText = findViewById(R.id.tv_money);
        alipayText = findViewById(R.id.tv_alipay);
        ruleText = findViewById(R.id.tv_rule);
        applyText = findViewById(R.id.tv_tixian);

        RecyclerView optionList = findViewById(R.id.rv_money);
        optionList.setLayoutManager(new GridLayoutManager(this, 3));
        optionAdapter = new WithdrawalAdapter(this, options);
        optionAdapter.setOnItemClickListener(position -> {
            // Only records the index; nothing is sent until the apply button is tapped.
            optionAdapter.setSelectedPosition(position);
            optionAdapter.notifyDataSetChanged();
        });
        optionList.setAdapter(optionAdapter);

        RecyclerView userList = findViewById(R.id.rv_user);
        userAdapter = new WithdrawalUserAdapter(this, users);
        userList.setAdapter(userAdapter);

        setOnClickListener(alipayText, applyText);
    }

    @Override
    public void initData() {
        loadConfig();
        EasyHttp.get(this).api(new ApyRuleApi()).request(new HttpCallback<HttpData<ApyRuleApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<ApyRuleApi.Bean> data) {
                ApyRuleApi.Bean rule = data.getData();
                // Example: with min 10, max 500, 3 per day, 1000 per day, fee 1 and methods
                // containing "alipay", the text gets one line each for the range, the daily
                // limits, the fee and 支付宝. Without "alipay", the method names are joined with 、.
                // Any txSwitch other than "1" appends a line saying withdrawal is not open.
                ruleText.setText("提现规则\n单笔" + rule.getMin() + "～" + rule.getMax() + "元，每日最多"
                        + rule.getPerdayNum() + "次、共" + rule.getPerdayAmount() + "元\n手续费" + rule.getServiceFee()
                        + "%\n提现方式：" + (rule.getMethods().contains("alipay") ? "支付宝" : String.join("、", rule.getMethods()))
                        + ("1".equals(rule.getTxSwitch()) ? "" : "\n提现暂未开放"));
            }
        });
    }

    /**
     * 余额、金额选项和最近提现；重新加载后不保留选中
     */
    private void loadConfig() {
        EasyHttp.get(this).api(new ApplyConfigApi()).request(new HttpCallback<HttpData<ApplyConfigApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<ApplyConfigApi.Bean> data) {
                // Shows the balance text exactly as the server sends it.
                moneyText.setText(data.getData().getUser().getMoney());
                options.clear();
                options.addAll(data.getData().getList());
                // The refilled options may differ, so the old index is dropped; -1 is what the
                // apply button treats as no choice.
                optionAdapter.setSelectedPosition(-1);
                optionAdapter.notifyDataSetChanged();
                users.clear();
                users.addAll(data.getData().getSuiji());
                userAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == alipayText) {
            startActivity(AliPayConfigActivity.class);
        } else if (view == applyText) {
            // A negative selectedPosition means no option is picked, either because none was
            // tapped yet or because loadConfig reset it.
            if (optionAdapter.selectedPosition < 0) {
                toast("请选择提现金额");
                return;
            }
            // selectedPosition indexes into options, which is why it is reset whenever options is
            // refilled.
            ApplyConfigApi.Bean.ListDTO option = options.get(optionAdapter.selectedPosition);
            // Sends the chosen option's money and config id, with the type always set to alipay.
            EasyHttp.post(this).api(new ApplyApi().setType("alipay").setMoney(option.getMoney()).setConfigId(option.getId()))
                    .request(new HttpCallback<HttpData<ApplyApi.Bean>>(this) {
                        @Override
                        public void onSucceed(HttpData<ApplyApi.Bean> data) {
                            toast(data.getMessage());
                            // Reloads balance, options and users after the withdrawal; this also
                            // clears the pick.
                            loadConfig();
                        }
                    });
        }
    }
}
