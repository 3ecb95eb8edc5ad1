/*
 * Profile settings screen. It loads the avatar, nickname, mobile number and id from UserApi, and
 * lets the user change the nickname or avatar, bind an invite code, check for an update, log out,
 * or open the about and cancellation screens. An avatar change goes through a permission request,
 * the image picker, the crop screen, re-encoding to a PNG in the cache directory, upload, and then
 * a profile update with the returned url. A nickname edit goes straight to saveProfile. Login
 * state is read from SpUtils and invite-binding state from MMKV, and logout clears the login flag,
 * the token and the bind flag before returning to LoginActivity.
 */
package com.hjq.demo.ui.activity;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.BindCodeApi;
import com.hjq.demo.http.api.LoginOutApi;
import com.hjq.demo.http.api.ProfileApi;
import com.hjq.demo.http.api.UpdateImageApi;
import com.hjq.demo.http.api.UserApi;
import com.hjq.demo.http.api.VersionApi;
import com.hjq.demo.http.glide.GlideUtils;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.manager.AppActivityManager;
import com.hjq.demo.other.AppConfig;
import com.hjq.demo.ui.dialog.InviteDialog;
import com.hjq.demo.ui.dialog.InputDialog;
import com.hjq.demo.ui.dialog.VersionDialog;
import com.hjq.demo.utils.SpUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.FileContentResolver;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public final class MySettingActivity extends AppActivity
     {

    private ImageView avatarView;
    private TextView nameText;
    private TextView sexText;
    private TextView idText;
    private TextView phoneText;
    private TextView loginOutText;
    private TextView cancelText;
    private RelativeLayout updateRow;
    private RelativeLayout wxRow;

    private RelativeLayout nameRow;
    private RelativeLayout sexRow;
    private RelativeLayout aboutRow;

    /**
     * Holds the local uri of the image being uploaded, then the server's full url after a
     * successful upload. It is read only inside uploadImage.
     */
    private Uri imageUri;


    @Override
    public int getLayoutId() {
        return R.layout.my_setting_activity;
    }

    @Override
    public void initView() {
        avatarView = findViewById(R.id.iv_head);
        nameRow = findViewById(R.id.rl_name);
        wxRow = findViewById(R.id.rl_wx);
        updateRow = findViewById(R.id.rl_update);
        nameText = findViewById(R.id.tv_name);
        sexRow = findViewById(R.id.rl_sex);
        sexText = findViewById(R.id.tv_sex);
        aboutRow = findViewById(R.id.rl_about);
        idText = findViewById(R.id.tv_id);
        phoneText = findViewById(R.id.tv_phone);
        loginOutText = findViewById(R.id.tv_login_out);
        cancelText = findViewById(R.id.tv_cancellation);

        // The name and sex text views are not registered, so taps reach onClick through their
        // rows. sexRow is registered but has no branch in onClick.
        setOnClickListener(avatarView, nameRow, aboutRow, sexRow, loginOutText, cancelText, updateRow, wxRow);

    }

    @Override
    public void initData() {

        // The placeholder is loaded through the same centre-crop and circle-crop chain, so the
        // avatar slot is round before loadUserInfo replaces it.
        MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), new CircleCrop());
        GlideUtils.with(getActivity())
                .load(R.mipmap.avatar_placeholder_ic)
                .placeholder(R.mipmap.avatar_placeholder_ic)
                .error(R.mipmap.avatar_placeholder_ic)
                .transform(transformation)
                .into(avatarView);

        loadUserInfo();
    }


    @Override
    public void onClick(View view) {

        if (view == nameRow) {
            new InputDialog.Builder(this)
                    .setTitle(getString(R.string.personal_data_name_hint))
                    .setText(nameText.getText())
                    .setHint(getString(R.string.personal_data_name_hint))
                    .setListener((baseDialog, s) -> {
                        // The label is updated before the server replies. The empty first argument
                        // makes saveProfile set only the nickname.
                        if (!nameText.getText().equals(s)) {
                            nameText.setText(s);
                            saveProfile("", s);
                        }
                    })
                    .show();
        } else if (view == avatarView) {
            // All three permissions are requested together, and onGranted goes on only if every
            // one is granted.
            XXPermissions.with(this)
                    .permission("android.permission.READ_EXTERNAL_STORAGE")
                    .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                    .permission("android.permission.CAMERA")
                    .request(new OnPermissionCallback() {

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            // doNotAskAgain is true when the system will no longer show the
                            // prompt, so the user is sent to the app's permission settings
                            // instead.
                            if (doNotAskAgain) {
                                toast("被永久拒绝授权，请手动授予相片和相机权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(MySettingActivity.this, permissions);
                            } else {
                                toast("获取相册权限和相机失败");
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // A partial grant stops here with no message.
                            if (!all) {
                                return;
                            }

                            // The picker's list of paths goes to cropFirstImage, which uses only
                            // the first one.
                            ImageSelectActivity.start(MySettingActivity.this, data -> cropFirstImage(data));

                        }

                        /**
                         * 裁剪第一张图片
                         */
                        private void cropFirstImage(List<String> data) {
                            // Expects the picker to return at least one path; an empty list would
                            // throw here.
                            startImageCrop(new File(data.get(0)));
                        }
                    });
        } else if (view == loginOutText) {
            logout();
        } else if (view == aboutRow) {
            startActivity(MyAboutActivity.class);
        } else if (view == cancelText) {
            //注销
            startActivity(CancellationActivity.class);
        } else if (view == updateRow) {
            checkUpdate();
        } else if (view == wxRow) {
            // Binding is offered only when SpUtils holds 1 under "isLogin" and MMKV does not hold
            // 1 under "bindcode". bindCode sets that flag on success and logout resets it.
            int loginState = (int) SpUtils.get(getActivity(), "isLogin", 0);
            if (loginState == 1) {
                if (MMKV.defaultMMKV().getInt("bindcode", 0) == 1) {
                    toast("您已绑定过邀请码");
                } else {
                    showInviteDialog();
                }
            } else {
                toast("请先登录之后填写");
            }

        }
    }


    private void showInviteDialog() {

        // Stores false under "yaoqing" each time the dialog opens; nothing in this class reads it
        // back.
        SpUtils.put(this, "yaoqing", false);

        new InviteDialog.InviteDialogBuilder<>(this)
                .setConfirmListener(new InviteDialog.InviteDialogBuilder.OnInviteConfirmListener() {

                    @Override
                    public void onInviteConfirm(String inviteCode) {
                        //确定
                        bindCode(inviteCode);
                    }
                })
                .show();
    }



    private void startImageCrop(File sourceFile) {
        // On success the cropped output is uploaded and marked for deletion. On error the
        // originally picked file is uploaded and kept.
        ImageCropActivity.start(this,sourceFile,1,1,
                new ImageCropActivity.CropListener() {

                    @Override
                    public void onCropSucceed(Uri uri, String imagePath) {
                        // 上传裁剪后的图片
                        File file;
                        // From Android Q, the cropped uri is wrapped in a FileContentResolver, a
                        // File that keeps the content uri, which uploadImage reads back. Earlier
                        // versions turn the uri into a File, and fall back to the raw uri string
                        // if it is not a valid URI.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            file = new FileContentResolver(getActivity(), uri, imagePath);
                        } else {
                            try {
                                file = new File(new URI(uri.toString()));
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                                file = new File(uri.toString());
                            }
                        }
                        uploadImage(file, true);
                    }

                    @Override
                    public void onError(String details) {
                        // 裁剪失败，直接上传原图
                        uploadImage(sourceFile, false);
                    }
                });
    }

    private void loadUserInfo() {
        EasyHttp.get(this).api(new UserApi()
        ).request(new HttpCallback<HttpData<UserApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<UserApi.Bean> data) {
                // Logs the response code under the "codecode" tag.
                EasyLog.print("codecode", data.getCode() + "");
                GlideUtils.with(getActivity())
                        .load(data.getData().getAvatar())
                        .placeholder(R.mipmap.avatar_placeholder_ic)
                        .error(R.mipmap.avatar_placeholder_ic)
                        .circleCrop()
                        .into(avatarView);
                nameText.setText(data.getData().getNickname());
                // An empty or null mobile number shows a prompt to bind one instead of a blank
                // field.
                if (TextUtils.isEmpty(data.getData().getMobile())) {
                    phoneText.setText("请绑定手机号");
                } else {
                    phoneText.setText(data.getData().getMobile());
                }

                // The id is concatenated into a String so setText takes text, not a resource id.
                idText.setText("" + data.getData().getId());
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }

    private void logout() {
        EasyHttp.get(this).api(new LoginOutApi()
        ).request(new HttpCallback<HttpData<LoginOutApi.Bean>>(this) {
            @Override
            public void onSucceed(HttpData<LoginOutApi.Bean> data) {
                // The login flag, token and bind flag are all cleared before navigating, so the
                // next screen sees a logged-out state.
                SpUtils.put(MySettingActivity.this, "isLogin", 0);
                SpUtils.put(MySettingActivity.this, "nymaite_token", "");
                MMKV.defaultMMKV().encode("bindcode", 0);

                // LoginActivity is started first and then passed to finishAllActivities, so the
                // other open activities are closed behind it.
                startActivity(LoginActivity.class);

                AppActivityManager.getInstance().finishAllActivities(LoginActivity.class);
            }

            @Override
            public void onFail(Exception e) {
                super.onFail(e);
            }
        });
    }



    /**
     * Decodes the chosen image, writes it again as a PNG in the cache directory, and uploads that
     * copy; an image that cannot be read or decoded is not uploaded. isCompress marks a crop
     * output to delete after a successful upload.
     */
    private void uploadImage(File file, boolean isCompress) {
        // A FileContentResolver supplies its own content uri, and any other File becomes a file
        // uri. Either way the bitmap is decoded through the ContentResolver.
        if (file instanceof  FileContentResolver) {
            imageUri = ((FileContentResolver) file).getContentUri();
        } else {
            imageUri = Uri.fromFile(file);
        }

        Bitmap bitmap;

        String imgPath;
        try {
            // A null bitmap or an IOException ends the method before any network call.
            bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            if (bitmap == null) {
                return;
            }
            // The upload sends this re-encoded PNG copy, not the picked or cropped file.
            imgPath = saveBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        EasyHttp.post(this).api(new UpdateImageApi()
                        .setFile(new File(imgPath))
                )
                .request(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<UpdateImageApi.Bean> data) {
                        // The full url is used only for the on-screen preview.
                        imageUri = Uri.parse(data.getData().getFullurl());

                        MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(), new CircleCrop());
                        GlideUtils.with(getActivity())
                                .load(imageUri)
                                .transform(transformation)
                                .into(avatarView);



                        // The relative url from getUrl is what gets saved to the profile. The
                        // empty nickname makes saveProfile send only the avatar.
                        saveProfile(data.getData().getUrl(), "");

                        // Only crop output is deleted, so an originally picked image is left where
                        // it was.
                        if (isCompress) {
                            // 删除裁剪后生成的文件
                            file.delete();
                        }

                    }
                });
    }

    private String saveBitmap(Bitmap bitmap) {
        File path = this.getCacheDir();
        // The current time in milliseconds makes each name new, so repeated uploads do not
        // overwrite one another. The exists check removes any file that already has this name.
        String filePath = "shareImage" + System.currentTimeMillis() + ".png";
        File invoiceFile = new File(path, filePath);
        if (invoiceFile.exists()) {
            invoiceFile.delete();
        }
        FileOutputStream out;
        try {
            out = new FileOutputStream(invoiceFile);
            // Android ignores the quality argument for lossless PNG, so 100 has no effect on size.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Both exceptions are only printed, so this path is returned even when writing failed.
        return invoiceFile.getAbsolutePath();
    }

    private void saveProfile(String imgUrl, String nickname) {
        ProfileApi profileApi = new ProfileApi();

        // At most one field is set. An empty imgUrl means a nickname update, even if the nickname
        // is also empty. Otherwise an empty nickname means an avatar update. If both are
        // non-empty, neither setter runs.
        if (TextUtils.isEmpty(imgUrl)) {
            profileApi.setNickname(nickname);
        } else if (TextUtils.isEmpty(nickname)) {
            profileApi.setAvatar(imgUrl);
        }

        EasyHttp.post(this).api(profileApi
                )
                .request(new HttpCallback<HttpData<ProfileApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<ProfileApi.Bean> data) {
                        toast(data.getMessage());
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }



    private void bindCode(String inviteCode) {
        EasyHttp.get(this).api(new BindCodeApi()
                        .setInviteCode(inviteCode))
                .request(new HttpCallback<HttpData<BindCodeApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<BindCodeApi.Bean> data) {
                        toast(data.getMessage());
                        // Sets the flag that onClick checks, so later taps on the row show the
                        // already-bound toast instead of the dialog.
                        MMKV.defaultMMKV().encode("bindcode", 1);
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * 检查更新
     */
    private void checkUpdate() {
        EasyHttp.get(this).api(new VersionApi()
                        .setType(1))
                .request(new HttpCallback<HttpData<VersionApi.Bean>>(this) {
                    @Override
                    public void onSucceed(HttpData<VersionApi.Bean> data) {
                        // The server's newversion and the local version name are compared as plain
                        // strings. Any difference, higher or lower, opens the dialog, and only an
                        // exact match shows the no-update toast.
                        if (!data.getData().getNewversion().equals(AppConfig.getVersionName())) {

                            // 创建更新对话框
                            new VersionDialog.Builder(MySettingActivity.this.getActivity())
                                    // 版本名
                                    .setVersionName(data.getData().getNewversion())
                                    // 是否强制更新
                                    .setForceUpdate(false)
                                    // 更新日志
                                    .setUpdateLog(data.getData().getContent())
                                    // 下载 url
                                    .setDownloadUrl(data.getData().getDownloadurl())
                                    .show();
                        } else {
                            // An exact match reaches this toast.
                            toast(R.string.update_no_update);
                        }


                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }



}
