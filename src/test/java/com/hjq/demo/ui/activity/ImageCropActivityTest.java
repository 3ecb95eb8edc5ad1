package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import java.io.File;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageCropActivityTest extends GalleryTestSupport {

    private String cropped;

    @Test
    public void imageCropCutsTheMiddleToTheAskedRatio() {
        AliPayConfigActivity host = launch(AliPayConfigActivity.class);
        ImageCropActivity.start(host, new File(photo(300, 200)), 16, 9, new ImageCropActivity.CropListener() {
            @Override
            public void onCropSucceed(Uri fileUri, String fileName) {
                cropped = fileName;
            }

            @Override
            public void onError(String details) {
            }
        });
        returnResult(host, runStarted(host, ImageCropActivity.class));
        Bitmap bitmap = BitmapFactory.decodeFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), cropped).getPath());
        assertEquals(300, bitmap.getWidth());
        assertEquals(168, bitmap.getHeight());
    }
}
