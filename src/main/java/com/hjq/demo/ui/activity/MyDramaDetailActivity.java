/*
 * Hosts a short-drama player built with the DJX SDK. Before launch, a caller sets the static drama
 * field and may set enterFrom; it also passes freeset, lockset and fromgid as intent extras.
 * initData copies these values, and if a drama is present, initWidget builds a detail config with
 * an unlock listener and dramaListener. It then creates the widget and puts its fragment into
 * fl_container. Because drama and enterFrom are static, they outlive this activity and carry over
 * to the next launch unless they are set again. onDestroy releases the widget.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXWidget;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;
import com.bytedance.sdk.djx.model.DJXDramaUnlockAdMode;
import com.bytedance.sdk.djx.model.DJXDramaUnlockInfo;
import com.bytedance.sdk.djx.model.DJXDramaUnlockMethod;
import com.bytedance.sdk.djx.model.DJXUnlockModeType;
import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;

import java.util.Map;

/**
 * 短剧
 */
public final class MyDramaDetailActivity extends AppActivity {

    public static final String TAG = "DramaDetailActivity";

    /**
     * Read only when initWidget runs, so it has to be assigned before this activity starts.
     */
    public static DJXWidgetDramaDetailParams.DJXDramaEnterFrom enterFrom = DJXWidgetDramaDetailParams.DJXDramaEnterFrom.DEFAULT;

    /**
     * This is the hand-off slot for the drama to play. initData copies it into currentDrama, and
     * the widget is built from that copy.
     */
    public static DJXDrama drama;

    private IDJXWidget widget;
    private DJXDrama currentDrama;
    private boolean hasAdShown = false;
    private boolean hasUnlocked = false;
    private boolean autoUnlock = true;
    private int freeSet;
    private int lockSet;
    private long fromGid;
    private DJXDramaUnlockAdMode unlockAdMode = DJXDramaUnlockAdMode.MODE_COMMON;

    @Override
    public int getLayoutId() {
        return R.layout.drama_my_activity_detail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

        Intent intent = getIntent();

        // Defaults apply when an extra is missing: 4 for freeset, 1 for lockset and -1 for
        // fromgid.
        freeSet = intent.getIntExtra("freeset", 4);
        lockSet = intent.getIntExtra("lockset", 1);
        fromGid = intent.getLongExtra("fromgid", -1);
        currentDrama = drama;
        // As in DramaDetailActivity, the player widget is built for the drama and shown; with no
        // drama the screen stays empty.
        if (currentDrama != null) {
            initWidget();
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, widget.getFragment()).commit();
        }

    }

    /**
     * Reads unlockAdMode, freeSet and currentDrama, so initData calls it once it has filled them.
     */
    private void initWidget() {
        // The config combines the unlock ad mode (MODE_COMMON unless changed), freeSet from the
        // intent and the anonymous unlock listener below.
        DJXDramaDetailConfig config = DJXDramaDetailConfig.obtain(unlockAdMode, freeSet, new IDJXDramaUnlockListener() {
            @Override
            public void showCustomAd(@NonNull DJXDrama djxDrama, @NonNull CustomAdCallback callback) {
                // 广告位配置
                AdSlot adSlot = new AdSlot.Builder()
                        .setCodeId("103160105") //广告位id
                        .setOrientation(TTAdConstant.VERTICAL) //设置广告的视频方向为竖版
                        .setMediationAdSlot(new MediationAdSlot.Builder()
                                .setRewardName("rewardName") //激励名称
                                .setRewardAmount(100)  //激励数量
                                .build())
                        .build();
            }



            @Override
            public void unlockFlowStart(@NonNull DJXDrama djxDrama, @NonNull UnlockCallback unlockCallback, @Nullable Map<String, ?> extParams) {
                // Confirms at once, without loading anything first. The unlock info uses
                // currentDrama's id rather than the djxDrama argument, followed by lockSet,
                // METHOD_AD and UNLOCKTYPE_DEFAULT.
                unlockCallback.onConfirm(new DJXDramaUnlockInfo(
                                currentDrama.id,
                                lockSet,
                                DJXDramaUnlockMethod.METHOD_AD,
                                false,
                                "unlockType",
                                false,
                                DJXUnlockModeType.UNLOCKTYPE_DEFAULT
                        )
                );
            }


            // 解锁流程结束回调
            @Override
            public void unlockFlowEnd(@NonNull DJXDrama djxDrama, @Nullable UnlockErrorStatus unlockErrorStatus, @Nullable Map<String, ?> map) {

            }
        });
        // dramaListener is a field initialised at declaration, so it already exists by the time
        // initData reaches this point.
        config.listener(dramaListener);
        // Playback starts at currentDrama.index. fromGid is turned into a string, so a missing
        // extra is sent as "-1".
        widget = DJXSdk.factory().createDramaDetail(DJXWidgetDramaDetailParams.obtain(currentDrama.id, currentDrama.index, config)
                .fromGid(String.valueOf(fromGid)).from(enterFrom));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // widget stays null when no drama was handed in, because initWidget never ran in that
        // case.
        if (widget != null) {
            widget.destroy();
        }
    }

    /**
     * Only createCustomView is overridden, and it returns the base result, so no view of this
     * activity's own is added.
     */
    public IDJXDramaListener dramaListener = new IDJXDramaListener() {

        @Override
        public View createCustomView(ViewGroup rootView, @Nullable Map<String, Object> extra) {
            return super.createCustomView(rootView, extra);
        }
    };
}
