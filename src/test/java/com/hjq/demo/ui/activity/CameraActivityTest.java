/*
 * Tests CameraActivity's handoff between a host screen, the system capture intent and the
 * ResultListener. The listener writes each outcome into a one-slot array that assertions read
 * after the result is passed back: success stores the file path, cancel a fixed word, and error
 * the details text. The photo run first registers a package that resolves the capture action. The
 * second run uses start with true and expects the error message.
 */
package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

public class CameraActivityTest extends GalleryTestSupport {

    /**
     * A one-element array, so the anonymous listener can write into it from its callbacks.
     */
    private final String[] result = new String[1];

    private final CameraActivity.ResultListener listener = new CameraActivity.ResultListener() {
        @Override
        public void onSuccess(File file) {
            result[0] = file.getPath();
        }

        @Override
        public void onCancel() {
            result[0] = "cancel";
        }

        @Override
        public void onError(String details) {
            result[0] = details;
        }
    };

    @Test
    public void cameraHandsBackThePhotoTakenAndReportsAMissingCameraApp() throws IOException {
        // Without a registered resolver for ACTION_IMAGE_CAPTURE the package manager finds no
        // camera app. This entry lets the photo path start the capture.
        ResolveInfo cameraApp = new ResolveInfo();
        cameraApp.activityInfo = new ActivityInfo();
        cameraApp.activityInfo.packageName = "camera.app";
        cameraApp.activityInfo.name = "Capture";
        shadowOf(getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), cameraApp);
        // on a device DCIM lies in the external storage; Robolectric keeps the two apart
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Any launched activity can serve as the host. This one only provides an activity to start
        // CameraActivity from.
        AliPayConfigActivity host = launch(AliPayConfigActivity.class);

        CameraActivity.startPhoto(host, listener);
        CameraActivity camera = runStarted(host, CameraActivity.class);
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The file the screen passed to the capture intent gets a few bytes before RESULT_OK is
        // delivered, so it exists with content when the result arrives.
        File photo = (File) camera.getIntent().getSerializableExtra(CameraActivity.EXTRA_FILE);
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        // returnResult passes the camera screen's result back to the host, which is where the
        // listener gets called.
        returnResult(host, camera);
        assertEquals(photo.getPath(), result[0]);
        // The name must be IMG_, eight digits, an underscore, six digits and .jpg.
        assertTrue(photo.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));

        // Nothing is registered for this request, and its result reaches the listener's error path
        // with a fixed message.
        CameraActivity.start(host, true, listener);
        returnResult(host, runStarted(host, CameraActivity.class));
        assertEquals("无法启动相机", result[0]);
    }

    private static android.app.Application getApplication() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
