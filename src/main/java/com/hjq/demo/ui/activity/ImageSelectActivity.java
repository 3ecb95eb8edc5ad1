/*
 * Lets the user pick one image path from the device's MediaStore images and hands it back to
 * whoever opened the screen. start() launches the screen for a result; on RESULT_OK it reads the
 * path list from the result intent and passes it to the listener. Inside, initView gives the
 * adapter the same selectImages list that the tap handler edits, initData loads the paths into the
 * adapter, and onRightClick puts selectImages into the result and finishes.
 */
package com.hjq.demo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.app.KtBaseActivity;
import com.hjq.demo.ui.adapter.ImageSelectAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 图片选择：列出相册（MediaStore）里的图片，选一张后点“完成”交给回调
 */
public final class ImageSelectActivity extends AppActivity {

    /**
     * onRightClick writes the list under this key and start() reads it back, so both sides depend
     * on this one constant.
     */
    private static final String INTENT_KEY_OUT_IMAGE_LIST = "imageList";

    public static void start(KtBaseActivity activity, OnPhotoSelectListener listener) {
        activity.startActivityForResult(new Intent(activity, ImageSelectActivity.class), (resultCode, data) -> {
            // A back press or a return with no data intent reaches no listener.
            if (listener == null || data == null || resultCode != Activity.RESULT_OK) {
                return;
            }
            List<String> list = data.getStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST);
            // An empty list is not forwarded, so onSelected is only called with at least one path.
            if (list != null && !list.isEmpty()) {
                listener.onSelected(list);
            }
        });
    }

    /** 选中的图片路径 */
    private final ArrayList<String> selectImages = new ArrayList<>();

    private ImageSelectAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.image_select_activity;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.rv_image_select_list);
        adapter = new ImageSelectAdapter(this, selectImages);
        // 点一张图选中它（只选一张），再点一次取消
        adapter.setOnItemClickListener((list, itemView, position) -> {
            String path = adapter.getItem(position);
            // Single-choice toggle. If the tapped path was selected, remove() drops it and the
            // list ends up empty. Otherwise the old pick is cleared and the new one added. For
            // example, [a] then a tap on b gives [b], and a second tap on b gives [].
            if (!selectImages.remove(path)) {
                selectImages.clear();
                selectImages.add(path);
            }
            // A full refresh, since one tap can change two rows: the old pick and the new one.
            adapter.notifyDataSetChanged();
        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        List<String> images = new ArrayList<>();
        // Reads only the file-path column, newest-modified first. Try-with-resources closes the
        // cursor, and the null check in the loop covers a query that returns no cursor.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Skips rows whose path is null or no longer points to a regular file.
                if (path != null && new File(path).isFile()) {
                    images.add(path);
                }
            }
        }
        adapter.setData(images);
        if (images.isEmpty()) {
            toast("相册中没有图片");
        }
    }

    @Override
    public void onRightClick(View view) {
        // With nothing picked the screen stays open; otherwise the result holds exactly one path.
        if (selectImages.isEmpty()) {
            toast("请选择图片");
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(INTENT_KEY_OUT_IMAGE_LIST, selectImages));
        finish();
    }

    public interface OnPhotoSelectListener {

        /** 选择完成 */
        void onSelected(List<String> data);
    }
}
