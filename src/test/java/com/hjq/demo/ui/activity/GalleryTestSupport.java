package com.hjq.demo.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.hjq.demo.AppTestSupport;
import com.hjq.demo.R;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * For the screens that pick pictures: the device's gallery (MediaStore) as a provider listing the test's own image
 * files, the storage and camera permissions granted, and the app's own picker and cropper run as started.
 */
public abstract class GalleryTestSupport extends AppTestSupport {

    /** The gallery's images, newest first, as MediaStore lists them. */
    public static final class Gallery extends ContentProvider {
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            paths.forEach(path -> cursor.addRow(new Object[]{path}));
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void gallery() throws ReflectiveOperationException {
        // FileProvider keeps each authority's roots for the process; Robolectric gives every test new folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        Gallery.paths.clear();
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** Puts a real PNG of the size into the gallery and returns its path. */
    protected static String photo(int width, int height) {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null),
                "photo" + Gallery.paths.size() + ".png");
        try {
            ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Gallery.paths.add(0, file.getPath());
        return file.getPath();
    }

    /** Runs the activity the caller started last, which must be of the type. */
    protected static <T extends Activity> T runStarted(Activity caller, Class<T> type) {
        Intent intent = shadowOf(caller).peekNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return launch(type, intent);
    }

    /** Hands the finished activity's result back to the caller, as the system does. */
    protected static void returnResult(Activity caller, Activity finished) {
        Intent started = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        idle();
    }

    /** In the app's picker, picks the first picture and confirms; the picker's result goes back to the caller. */
    protected static void pickFirstPhoto(Activity caller) {
        ImageSelectActivity picker = runStarted(caller, ImageSelectActivity.class);
        RecyclerView list = picker.findViewById(R.id.rv_image_select_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((android.view.ViewGroup) picker.getTitleBar()).getChildAt(2).performClick();
        returnResult(caller, picker);
    }
}
