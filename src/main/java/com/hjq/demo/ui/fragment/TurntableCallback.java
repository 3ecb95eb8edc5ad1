/*
 * Handles a successful spin reply for WelfareFragment. It starts the panel animation, then
 * schedules two steps on new Handlers. After 3 seconds, SpinStopRunnable stops the panel on the
 * won prize. After 7 seconds, PrizeResultRunnable closes the turntable dialog and shows the
 * result. The final fields exist for those two runnables, which read the panel, prize list, dialog
 * builder and fragment through this object.
 */
package com.hjq.demo.ui.fragment;

import android.os.Handler;

import com.hjq.demo.http.api.DoturntableApi;
import com.hjq.demo.http.api.GetturntableApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.dialog.TurntableDialog;
import com.hjq.demo.widget.lucky.LuckyMonkeyPanelView;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.listener.OnHttpListener;

import java.util.List;

public class TurntableCallback extends HttpCallback<HttpData<DoturntableApi.Bean>> {
    public final LuckyMonkeyPanelView panelView;
    public final List<GetturntableApi.Bean> turntableList;
    public final TurntableDialog.Builder builder;
    public final WelfareFragment fragment;

    public TurntableCallback(final WelfareFragment welfareFragment, OnHttpListener onHttpListener, final LuckyMonkeyPanelView panelView, final List<GetturntableApi.Bean> list, final TurntableDialog.Builder builder) {
        super(onHttpListener);
        this.fragment = welfareFragment;
        this.panelView = panelView;
        this.turntableList = list;
        this.builder = builder;
    }

    @Override
    public void onSucceed(HttpData<DoturntableApi.Bean> data) {
        int prizeId = data.getData().getId();
        String money = data.getData().getMoney();
        this.panelView.startGame();
        // Both delays count from this same moment, which leaves 4 seconds between the stop call
        // and the result dialog.
        new Handler().postDelayed(new SpinStopRunnable(this, prizeId),  3000);
        new Handler().postDelayed(new PrizeResultRunnable(this, money), 7000);
    }
}
