/*
 * Loads the user's referral dashboard from the server and lets the user share invites.
 * requestHomeData fills the profile, commission rates, earnings and levelList, and both adapters
 * show that same list. Taps can copy the invite code, ask for an upgrade (which reloads the data),
 * open the revenue or team screens, or share an invite web link. From the link share dialog the
 * user can open a poster dialog, and a second share dialog on top of it either shares or saves a
 * bitmap of the poster layout. The shareDialog field holds that poster dialog across these
 * callbacks, and sharePending and onResume decide when it closes.
 */
package com.hjq.demo.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseDialog;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.FenxiangHomeApi;
import com.hjq.demo.http.api.InviteurlApi;
import com.hjq.demo.http.api.ShengJiApi;
import com.hjq.demo.http.glide.GlideUtils;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.PlayRateAdapter;
import com.hjq.demo.ui.adapter.UplvAdapter;
import com.hjq.demo.ui.dialog.PosterDialog;
import com.hjq.demo.ui.dialog.ShareDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.umeng.SharePlatform;
import com.hjq.umeng.UmengShare;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class DistributionActivity extends AppActivity {
    private UplvAdapter uplvAdapter;
    private PlayRateAdapter playRateAdapter;
    private LinearLayout fenxiaoRootLayout;
    /**
     * Despite its name this holds the poster dialog. It is created only in the link share dialog's
     * poster callback and is read later by the poster share callbacks and onResume, so it stays
     * null until the poster has been opened once.
     */
    private PosterDialog.Builder shareDialog;
    /**
     * Poster image address, taken from the latest home data response and passed to the poster
     * dialog when it opens.
     */
    private String posterUrl;
    private ImageView backIcon;
    private ImageView headImage;
    private TextView nameText;
    private ImageView levelImage;
    private TextView directNumText;
    private TextView indirectNumText;
    private TextView inviteText;
    private TextView inviteCodeText;
    private ImageView copyImage;
    private TextView commissionText;
    private TextView directTotalText;
    private TextView indirectTotalText;
    private RecyclerView uplvRecycler;
    private LinearLayout playLayout;
    private ShapeTextView oneText;
    private RecyclerView playRateRecycler;
    private LinearLayout commissionLayout;
    private LinearLayout directLayout;
    private LinearLayout indirectLayout;
    private ImageView upImage;
    /**
     * Copied to the clipboard and used in the invite text; set only by requestHomeData, so it
     * holds whatever the last successful load returned.
     */
    private String inviteCode;
    /**
     * One list instance backs both UplvAdapter and PlayRateAdapter, so it is cleared and refilled
     * in place and both adapters are notified after each load.
     */
    private List<FenxiangHomeApi.Bean.CommissionLevelDTO> levelList = new ArrayList<>();
    /**
     * Reset to true each time the poster share dialog opens. While it is true, dismissing that
     * share dialog also closes the poster. onShareImage sets it to false so the poster stays up
     * while an image share is in progress.
     */
    public boolean sharePending = true;

    /**
     * 获取邀请链接
     */
    private void requestInviteUrl() {
        // Fetches the invite link and opens the share dialog only on success; a failure just falls
        // through to the default callback handling.
        EasyHttp.get(this)
                .api(new InviteurlApi())
                .request(new HttpCallback<HttpData<InviteurlApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<InviteurlApi.Bean> data) {
                        showShareDialog(data.getData().getUrl());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * 分享邀请链接
     */
    private void showShareDialog(String url) {
        // Builds the web card from the given url. The description uses inviteCode from the last
        // home data load, so it shows whatever code that load returned.
        UMWeb web = new UMWeb(url);
        web.setTitle("我发现了个追剧赚钱的神器~");
        web.setThumb(new UMImage(this, R.mipmap.logo));
        web.setDescription("邀请码" + inviteCode + ",立即领取最高可领32元红包~");
        new ShareDialog.ShareDialogBuilder(this)
                .withWeb(web)
                .setListener(new UmengShare.ShareListener() {
                    @Override
                    public void onError(SharePlatform platform, Throwable t) {
                        toast(t.getMessage());
                    }

                    @Override
                    public void onPosterClick() {
                        //打开海报
                        shareDialog = new PosterDialog.Builder(DistributionActivity.this, posterUrl);
                        // The poster dialog is shown first and the poster share dialog second, so
                        // the share choices sit on top of the poster and shareDialog is already
                        // set when their callbacks read it.
                        shareDialog.show();
                        showPosterShareDialog();
                    }

                    @Override
                    public void onCancel(SharePlatform platform) {
                        toast("分享取消");
                    }

                    @Override
                    public void onSucceed(SharePlatform platform) {
                        toast("分享成功");
                    }
                }).show();
    }

    /**
     * 分享海报
     */
    private void showPosterShareDialog() {
        // Reset here because an earlier image share may have left it false.
        sharePending = true;
        ShareDialog.ShareDialogBuilder builder = new ShareDialog.ShareDialogBuilder(this);
        builder.setListener(new UmengShare.ShareListener() {
            @Override
            public void onError(SharePlatform platform, Throwable t) {
                toast(t.getMessage());
                // Every outcome of the poster share except the image share closes the poster
                // dialog. The null checks cover a poster dialog that was never created.
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }

            @Override
            public void onPosterClick() {
                // Renders the poster layout to a bitmap. Both measure specs come out as
                // UNSPECIFIED with size 0, so the layout is measured at the size it wants and then
                // laid out from the origin, which lets the drawing cache capture all of it.
                LinearLayout root = shareDialog.getPosterLayout();
                root.setDrawingCacheEnabled(true);
                root.measure(View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.getMode(0)),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.getMode(0)));
                root.layout(0, 0,
                        root.getMeasuredWidth(),
                        root.getMeasuredHeight());

                root.buildDrawingCache();
                Bitmap bitmap = root.getDrawingCache();

                // The file name is the current time in milliseconds followed by share.jpg, so each
                // save gets a new name.
                saveBitmapToGallery(bitmap, System.currentTimeMillis() + "share.jpg");
                if (shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }

            @Override
            public void onCancel(SharePlatform platform) {
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
                toast("分享取消");
            }

            @Override
            public void onShareImage() {
                // Cleared before capturing, so the dismiss listener below leaves the poster open
                // while the image is being shared.
                sharePending = false;
                LinearLayout root = shareDialog.getPosterLayout();
                root.setDrawingCacheEnabled(true);
                root.measure(View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.getMode(0)),
                        View.MeasureSpec.makeMeasureSpec(0,
                                View.MeasureSpec.getMode(0)));
                root.layout(0, 0,
                        root.getMeasuredWidth(),
                        root.getMeasuredHeight());

                root.buildDrawingCache();
                Bitmap bitmap = root.getDrawingCache();

                UMImage image = new UMImage(DistributionActivity.this, bitmap);
                // Attaches the captured poster bitmap to this same builder, so the share that
                // follows sends the image.
                builder.withImage(image);
            }

            @Override
            public void onSucceed(SharePlatform platform) {
                toast("分享成功");
                if (shareDialog != null && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }
        }).addOnDismissListener(new BaseDialog.OnDismissListener() {
            @Override
            public void onDismiss(BaseDialog dialog) {
                // Closes the poster together with this share dialog unless an image share cleared
                // sharePending. In that case onResume closes it later.
                if (sharePending
                        && shareDialog != null
                        && shareDialog.isShowing()) {
                    shareDialog.dismiss();
                }
            }

        }).show();

    }

    /**
     * 升级
     */
    private void requestUpgrade() {
        // Sends the upgrade request. On success it reloads the home data so the level and rates on
        // screen are updated.
        EasyHttp.get(this)
                .api(new ShengJiApi())
                .request(new HttpCallback<HttpData<ShengJiApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ShengJiApi.Bean> data) {
                        toast("升级成功");
                        //刷新用户信息
                        requestHomeData();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * 图片保存到本地并插入图库
     *
     * @param bm       : 图片对象
     * @param fileName : 图片名字
     */
    // 保存图片到系统相册
    public String saveBitmapToGallery(Bitmap bm, String fileName) {
        // A null bitmap returns right away, with no file written and no toast.
        if (bm == null) {
            return "";
        }
        // 首先保存图片
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM
        ), fileName);
        try {
            FileOutputStream fos = new FileOutputStream(appDir);
            // Saved as JPEG at quality 100, the maximum setting, then flushed and closed before
            // the scan so the scanner reads the complete file.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            EasyLog.print("nulllllllllll");
            // Asks the media scanner to index the new file as image/jpeg so it appears in the
            // gallery.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{appDir.getAbsolutePath()}, new String[]{"image/jpeg"}, null);
            toast("保存成功!");
        } catch (
                IOException e) {
            e.printStackTrace();
            toast("保存失败");
        }
        return "";
    }

    @Override
    public void initData() {
        // Needs uplvRecycler and playRateRecycler to be set already by initView, because
        // setAdapter is called on them here. Both adapters are given the same levelList.
        uplvAdapter = new UplvAdapter(this,levelList);
        uplvRecycler.setAdapter(uplvAdapter);

        playRateAdapter = new PlayRateAdapter(this,levelList);
        playRateRecycler.setAdapter(playRateAdapter);
        requestHomeData();
    }

    private void requestHomeData() {
        EasyHttp.post(this)
                .api(new FenxiangHomeApi())
                .request(new HttpCallback<HttpData<FenxiangHomeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<FenxiangHomeApi.Bean> data) {
                        // The list is cleared before it is rebuilt, so a reload replaces the
                        // entries instead of adding to them.
                        levelList.clear();
                        //0为关闭，1为开启
                        if (data.getData().getKaiguan().getFenxiaoSwitch() == 1) {
                            // A value of 1 shows the whole referral section; any other value hides
                            // it.
                            fenxiaoRootLayout.setVisibility(View.VISIBLE);
                        }else {
                            fenxiaoRootLayout.setVisibility(View.GONE);
                        }

                        //头像
                        GlideUtils.with(DistributionActivity.this).load(data.getData().getUser().getAvatar())
                                .circleCrop().into(headImage);
                        //昵称
                        nameText.setText(data.getData().getUser().getNickname());
                        //用户等级
                        if (!TextUtils.isEmpty(data.getData().getUser().getLimage())) {
                            // The level image is loaded only when its address is not empty, so an
                            // empty value leaves whatever the view showed before.
                            GlideUtils.with(DistributionActivity.this).load(data.getData().getUser().getLimage())
                                    .into(levelImage);
                        }
                        //海报
                        posterUrl=data.getData().getPugongying();
                        //邀请码
                        inviteCode=data.getData().getUser().getInviteCode();
                        //直接上级抽成
                        directNumText.setText(data.getData().getUser().getZhituiRate() + "%");
                        //间接上级抽成
                        indirectNumText.setText(data.getData().getUser().getJiantuiRate() + "%");
                        //邀请码
                        inviteCodeText.setText("邀请码:" + inviteCode);
                        //我的总收益
                        commissionText.setText("" + data.getData().getMyFx().getShouyi());
                        //直推总收益
                        directTotalText.setText("" + data.getData().getMyFx().getDirectIncome());
                        //间推总收益
                        indirectTotalText.setText("" + data.getData().getMyFx().getIndirectIncome());

                        //等级信息
                        FenxiangHomeApi.Bean.PutongDTO putongDTO = data.getData().getPutong();
                        //普通会员是否显示 1显示
                        if ("1".equals(putongDTO.getInviteSwitch())) {
                            // When the ordinary tier is enabled, a local entry is put at the front
                            // of the list ahead of the server's levels. Its direct-invite count is
                            // parsed from a string, and putongSwitch is set to 101.
                            FenxiangHomeApi.Bean.CommissionLevelDTO fangkeObj = new FenxiangHomeApi.Bean.CommissionLevelDTO();
                            fangkeObj.setName("普通用户");
                            fangkeObj.setZhijieNum(Integer.parseInt(putongDTO.getInviteNum()));
                            fangkeObj.setPutongSwitch(101);
                            levelList.add(fangkeObj);
                        }

                        // The server's commission levels follow the optional local entry in their
                        // original order.
                        levelList.addAll(data.getData().getCommissionLevel());

                        uplvAdapter.notifyDataSetChanged();

                        playRateAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onStart(Call call) {
                    }
                });
    }

    @Override
    public void initView() {
        backIcon = findViewById(R.id.iv_back);
        headImage = findViewById(R.id.iv_head);
        nameText = findViewById(R.id.tv_name);
        levelImage = findViewById(R.id.iv_leavel);
        directNumText = findViewById(R.id.tv_zhijie_num);
        indirectNumText = findViewById(R.id.tv_jianjie_num);
        inviteText = findViewById(R.id.tv_yaoqing);
        inviteCodeText = findViewById(R.id.tv_yaoqing_code);
        copyImage = findViewById(R.id.iv_copy);
        upImage = findViewById(R.id.iv_up);
        commissionText = findViewById(R.id.tv_fenxiao_shouyi);
        directTotalText = findViewById(R.id.tv_zhitui_all_num);
        indirectTotalText = findViewById(R.id.tv_jiantui_all_num);
        uplvRecycler = findViewById(R.id.rv_up);
        playLayout = findViewById(R.id.ll_play);
        commissionLayout = findViewById(R.id.ll_fenxiao);
        fenxiaoRootLayout=findViewById(R.id.ll_fenxiao_root);
        directLayout = findViewById(R.id.ll_zhitui);
        indirectLayout = findViewById(R.id.ll_jiantui);
        oneText = findViewById(R.id.tv_one);
        playRateRecycler = findViewById(R.id.rv_up_two);

        // The level row scrolls horizontally and the rate list scrolls vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        uplvRecycler.setLayoutManager(linearLayoutManager);

        LinearLayoutManager playLayoutManager = new LinearLayoutManager(this);
        playLayoutManager.setOrientation(RecyclerView.VERTICAL);
        playRateRecycler.setLayoutManager(playLayoutManager);

        // Registers all seven clickable views here, and onClick tells them apart by identity.
        setOnClickListener(inviteText, commissionLayout, directLayout, indirectLayout,
                copyImage, upImage,backIcon);
    }

    @Override
    public void onClick(View v) {
        if (copyImage == v) {
            // 获取系统剪贴板
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建一个新的文本 clip description
            ClipData clipData = ClipData.newPlainText("label", inviteCode);
            //把该文本 clip data 放在系统剪贴板中
            clipboard.setPrimaryClip(clipData);
            toast("复制成功,赶快去邀请好友吧");
        }else if (upImage == v) {
            requestUpgrade();
        }else if (inviteText == v) {
            requestInviteUrl();
        }else if (commissionLayout == v) {
            startActivity(DistributionRevenueActivity.class);
        }else if (directLayout == v) {
            // The direct and indirect sections both open the same team screen.
            startActivity(TeamManagementActivity.class);
        }else if (indirectLayout == v) {
            startActivity(TeamManagementActivity.class);
        }else if (backIcon == v) {
            finish();
        }
    }

    @Override
    public void onResume() {
        // When the activity comes back to the foreground, such as after an image share, any poster
        // dialog still open is closed. This covers the case where sharePending left it open.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.distribution_activity;
    }
}
