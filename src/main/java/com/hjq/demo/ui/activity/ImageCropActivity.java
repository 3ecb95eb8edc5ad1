/*
 * Crops an image without showing a screen. start passes the file path and aspect ratio and maps
 * the result code to CropListener calls. initData decodes the image, cuts out the largest centered
 * area with that ratio, saves it as a JPEG in the cache directory, and returns its content Uri and
 * file name. Failures come back under RESULT_ERROR with a message.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.KtBaseActivity;
import com.hjq.demo.other.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 *    desc   : 图片裁剪：按要求的宽高比从图片中间裁出最大的一块，存到缓存目录，交回内容 Uri 和文件名
 */
public final class ImageCropActivity extends AppActivity {

    private static final String INTENT_KEY_IN_SOURCE_IMAGE_PATH = "imagePath";
    private static final String INTENT_KEY_IN_CROP_RATIO_X = "cropRatioX";
    private static final String INTENT_KEY_IN_CROP_RATIO_Y = "cropRatioY";
    private static final String INTENT_KEY_OUT_FILE_NAME = "fileName";
    private static final String INTENT_KEY_OUT_ERROR = "error";

    /** 裁剪出错的结果码 */
    private static final int RESULT_ERROR = -2;

    public static void start(KtBaseActivity activity, File file, int cropRatioX, int cropRatioY, CropListener listener) {
        Intent intent = new Intent(activity, ImageCropActivity.class)
                .putExtra(INTENT_KEY_IN_SOURCE_IMAGE_PATH, file.toString())
                .putExtra(INTENT_KEY_IN_CROP_RATIO_X, cropRatioX)
                .putExtra(INTENT_KEY_IN_CROP_RATIO_Y, cropRatioY);
        activity.startActivityForResult(intent, (resultCode, data) -> {
            if (listener == null) {
                return;
            }
            // RESULT_ERROR (-2) differs from the platform's OK (-1) and canceled (0) codes; any
            // other outcome, such as leaving with back, reaches onCancel.
            if (resultCode == Activity.RESULT_OK && data != null) {
                listener.onCropSucceed(data.getData(), data.getStringExtra(INTENT_KEY_OUT_FILE_NAME));
            } else if (resultCode == RESULT_ERROR && data != null) {
                listener.onError(data.getStringExtra(INTENT_KEY_OUT_ERROR));
            } else {
                listener.onCancel();
            }
        });
    }

    @Override
    public int getLayoutId() {
        // 没有界面：裁剪在 initData 里完成并马上返回
        return 0;
    }

    @Override
    public void initView() {}

    @Override
    public void initData() {
        Bitmap source = BitmapFactory.decodeFile(getString(INTENT_KEY_IN_SOURCE_IMAGE_PATH));
        int ratioX = getIntent().getIntExtra(INTENT_KEY_IN_CROP_RATIO_X, 0);
        int ratioY = getIntent().getIntExtra(INTENT_KEY_IN_CROP_RATIO_Y, 0);
        // A file that cannot be decoded, or a missing or non-positive ratio, ends with
        // RESULT_ERROR before any division by the ratio.
        if (source == null || ratioX <= 0 || ratioY <= 0) {
            setResult(RESULT_ERROR, new Intent().putExtra(INTENT_KEY_OUT_ERROR, getString(R.string.camera_image_error)));
            finish();
            return;
        }
        // 中间最大的一块：宽够就按高算宽，否则按宽算高
        int width = Math.min(source.getWidth(), source.getHeight() * ratioX / ratioY);
        // For example, 4000x3000 at 1:1 gives width 3000, height 3000 and offset (500, 0);
        // 3000x4000 at 16:9 gives width 3000, height 1687 and offset (0, 1156).
        int height = Math.min(source.getHeight(), width * ratioY / ratioX);
        // Math.max keeps the size positive when integer division rounds down to 0; for example,
        // ratio 1:1000 on a 100x100 image gives a 1x1 crop at (50, 50).
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, Math.max(1, width), Math.max(1, height));
        // The timestamp in the name gives each crop its own file in the app's cache directory.
        File file = new File(getCacheDir(), "CROP_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the highest JPEG quality.
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            setResult(RESULT_ERROR, new Intent().putExtra(INTENT_KEY_OUT_ERROR, e.getMessage()));
            finish();
            return;
        }
        // The authority must match a FileProvider declared with a path that covers the cache
        // directory; otherwise getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, AppConfig.getPackageName() + ".provider", file);
        setResult(RESULT_OK, new Intent().setData(uri).putExtra(INTENT_KEY_OUT_FILE_NAME, file.getName()));
        finish();
    }

    public interface CropListener {

        /** 裁剪成功：裁好图片的内容 Uri 和文件名 */
        void onCropSucceed(Uri fileUri, String fileName);

        /** 裁剪出错 */
        void onError(String details);

        /** 取消裁剪 */
        default void onCancel() {
            // The default delegates to CropCancelHelper, whose cancel does nothing, so a listener
            // only needs the other two methods.
            CropCancelHelper.cancel(this);
        }
    }
}
