/*
 * Launches the system camera to take a photo or record a video into a file chosen up front, then
 * reports the outcome to a caller's listener. The static start method creates the output file,
 * passes it and the video flag to this screen, and waits for its result. initData checks that a
 * capture app and the storage and camera permissions exist, turns the file into a Uri and starts
 * the capture intent. handleActivityResult asks the media scanner to index the file on success and
 * hands the result code back. Result code -2 means failure, with the message under EXTRA_ERROR.
 */
package com.hjq.demo.ui.activity;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.hjq.demo.app.KtBaseActivity;
import com.hjq.demo.R;
import com.hjq.demo.aop.LoginRequired;
import com.hjq.demo.aop.PermissionCheck;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.other.AppConfig;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 摄像组件
 */
public final class CameraActivity extends AppActivity {

    /**
     * Intent extra keys shared by start, initData and the result callbacks; EXTRA_FILE carries the
     * output File as a Serializable.
     */
    public static final String EXTRA_FILE = "file";
    public static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_ERROR = "error";

    /**
     * Uses DCIM/Camera on shared storage, creating it when missing, and falls back to the external
     * storage root if mkdirs fails. Names follow IMG_yyyyMMdd_HHmmss.jpg or
     * VID_yyyyMMdd_HHmmss.mp4 in local time, so two captures in the same second get the same name.
     */
    private static File createOutputFile( boolean video) {
        File dcim = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dcim.exists() || !dcim.isDirectory() ) {
            if (!dcim.mkdirs()) {
                dcim = Environment.getExternalStorageDirectory();
            }
        }
        String time = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(dcim, (video ? "VID" : "IMG") + "_" + time + (video ? ".mp4" : ".jpg"));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Intent intent = new Intent();
        if (getBoolean(EXTRA_VIDEO)) {
            intent.setAction(MediaStore.ACTION_VIDEO_CAPTURE);
        } else {
            intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        }
        // Fails with -2 when no app handles the capture action or any of the three permissions is
        // missing, so the caller gets onError instead of a launch.
        if (intent.resolveActivity(getPackageManager()) == null || !XXPermissions.isGranted(this, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA")) {
            // -2 表示出错
            setResult(-2, new Intent().putExtra(EXTRA_ERROR, getString(R.string.camera_launch_fail)));
            finish();
            return;
        }
        // A missing file extra is also reported as -2, with its own message.
        final File file = (File) getSerializable(EXTRA_FILE);
        if (file == null) {
            setResult(-2, new Intent().putExtra(EXTRA_ERROR, getString(R.string.camera_image_error)));
            finish();
            return;
        }

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, AppConfig.getPackageName() + ".provider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        // The grant flags let the camera app write the picture or video through the Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // The file is captured by the lambda so the callback knows where the output went.
        startActivityForResult(intent, (resultCode, data) -> handleActivityResult(file, resultCode, data));
    }

    /**
     * On success the scan makes the new file visible to media apps; the result code is passed on
     * unchanged, without data.
     */
    private void handleActivityResult( File file, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getPath()}, null, null);
        }
        setResult(resultCode);
        finish();
    }

    public static void startPhoto(KtBaseActivity activity, ResultListener listener) {
        start(activity, false, listener);
    }

    @PermissionCheck({"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"})
    @LoginRequired()
    public static void start(KtBaseActivity activity, boolean video, ResultListener listener) {
        File file = createOutputFile( video);
        Intent intent = new Intent(activity, CameraActivity.class);
        intent.putExtra(EXTRA_FILE, file);
        intent.putExtra(EXTRA_VIDEO, video);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            // With a null listener the result is simply dropped.
            if (listener == null) {
                return;
            }

            switch (resultCode) {
                case RESULT_OK:
                    // RESULT_OK alone is not trusted: only an existing file counts as success,
                    // otherwise onCancel is called.
                    if (file.isFile()) {
                        listener.onSuccess(file);
                    } else {
                        listener.onCancel();
                    }
                    break;
                // The error text comes from the -2 result, falling back to the generic
                // unknown-error string when absent.
                case -2:
                    String error = null;
                    if (data != null) {
                        error = data.getStringExtra(EXTRA_ERROR);
                    }
                    if (error == null) {
                        error = activity.getString(R.string.common_unknown_error);
                    }
                    listener.onError(error);
                    break;
                // Any other code, such as RESULT_CANCELED, is treated as a cancel.
                default:
                    listener.onCancel();
                    break;
            }
        });
    }

    public interface ResultListener {

        /**
         * 成功回调
         */
        void onSuccess(File file);

        /**
         * 取消回调
         */
        void onCancel();

        /**
         * 错误回调
         */
        void onError(String details);
    }
}
