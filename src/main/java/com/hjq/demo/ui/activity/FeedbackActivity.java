/*
 * Collects a feedback form made of a phone number, a text field and up to three uploaded images,
 * and posts it as JSON. The imageUrls list is shared with UpImageAdapter. It holds the uploaded
 * image URLs plus a "-1" entry, which the grid shows as the add tile and which is kept as the last
 * entry while fewer than three images exist. Tapping that tile asks for storage and camera
 * permissions and opens ImageSelectActivity. The chosen file is decoded, saved again to the cache
 * as a PNG and uploaded, and the returned URL is inserted before the tile. The three category
 * views only switch their highlight, and the request carries just phone, content and images.
 */
package com.hjq.demo.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.hjq.demo.R;
import com.hjq.demo.app.AppActivity;
import com.hjq.demo.http.api.FeedbanckApi;
import com.hjq.demo.http.api.UpdateImageApi;
import com.hjq.demo.http.model.HttpData;
import com.hjq.demo.ui.adapter.UpImageAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.EasyLog;
import com.hjq.http.body.JsonBody;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.model.FileContentResolver;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.hjq.widget.view.ClearEditText;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FeedbackActivity extends AppActivity  {
    private GridView imageGrid;
    private ClearEditText phoneEdit,yuanyinEdit;

    private TextView tvGongneng,tvXienzeng,tvQita,tijiao;

    private UpImageAdapter imageAdapter;

    /**
     * This list is handed to UpImageAdapter as is, so changes here show in the grid after
     * notifyDataSetChanged. The "-1" entry marks the add tile.
     */
    private List<String> imageUrls =new ArrayList<>();

    /**
     * Uri of the image currently being uploaded. uploadPhotoFile sets it just before decoding.
     */
    private Uri mImageUri;

    @Override
    public int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    public void initView() {
        imageGrid = findViewById(R.id.gv_img);
        phoneEdit = findViewById(R.id.et_phone);
        yuanyinEdit = findViewById(R.id.et_yuanyin);
        tijiao = findViewById(R.id.tv_tijiao);

        tvGongneng = findViewById(R.id.tv_gongneng);
        tvXienzeng = findViewById(R.id.tv_xinzeng);
        tvQita = findViewById(R.id.tv_qita);
        // Sends these three views to onClick, where the tapped one gets the highlight.
        setOnClickListener(tvGongneng,tvXienzeng,tvQita);

        tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A copy, so removing "-1" for the request leaves the grid's add tile in place.
                List<String> imageUrlList = new ArrayList<>(imageUrls);
                imageUrlList.remove("-1");
                // An empty list is sent when no image was uploaded, because only the "-1" entry
                // was in the copy.
                doPostFeedback(imageUrlList);
            }
        });
    }

    @Override
    public void initData() {
        // The entry must be added before the adapter is built, so the grid starts with just the
        // add tile: ["-1"].
        imageUrls.add("-1");
        imageAdapter = new UpImageAdapter(this, imageUrls);
        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add tile reacts to a tap. Tapping an uploaded image does nothing here.
                if (imageUrls.get(position).equals("-1")) {
                    //执行打开相机相册，选择
                    XXPermissions.with(FeedbackActivity.this)
                            .permission("android.permission.READ_EXTERNAL_STORAGE")
                            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                            .permission("android.permission.CAMERA")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean allGranted) {
                                    // If any of the three permissions was refused, the picker is
                                    // not opened.
                                    if (!allGranted) {
                                        return;
                                    }

                                    // Only the first selected path is used. isCrop is false, so
                                    // the picked file is not deleted after upload.
                                    ImageSelectActivity.start(FeedbackActivity.this,
                                            data -> uploadPhotoFile(new File(data.get(0)),false));
                                }


                                @Override
                                public void onDenied(List<String> permissions, boolean allNever) {
                                    // When allNever is true the refusal is permanent, so the user
                                    // is sent to the system permission settings instead of being
                                    // asked again.
                                    if (allNever) {
                                        toast("被永久拒绝授权，请手动授予相片和相机权限");
                                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                        XXPermissions.startPermissionActivity(FeedbackActivity.this, permissions);
                                    } else {
                                        toast("获取相册权限和相机失败");
                                    }

                                }
                            });


                }
            }
        });
        // Removes the tapped entry and brings the add tile back once the list drops under three.
        // Example: with three URLs and no tile, removing one leaves two entries, so "-1" is
        // appended and the grid shows two images plus the tile.
        imageAdapter.setPlayClickListener(new UpImageAdapter.OnItemPlayClickListener() {
            @Override
            public void onItemPlay(int position) {
                imageUrls.remove(position);
                if (imageUrls.size()<3) {
                    if (!imageUrls.contains("-1")) {
                        imageUrls.add("-1");
                    }
                }
                imageAdapter.notifyDataSetChanged();
            }
        });
        imageGrid.setAdapter(imageAdapter);
    }


    @Override
    public void onClick(View v) {
        // Works as a single choice. The tapped view gets the accent colour and bg_feedback_radiu5,
        // and the other two go back to the plain colour and bg_feedback_text_radiu5.
        if (v == tvGongneng) {
            tvGongneng.setTextColor(Color.parseColor("#FFFA4A25"));
            tvXienzeng.setTextColor(Color.parseColor("#191919"));
            tvQita.setTextColor(Color.parseColor("#191919"));
            tvGongneng.setBackgroundResource(R.drawable.bg_feedback_radiu5);
            tvXienzeng.setBackgroundResource(R.drawable.bg_feedback_text_radiu5);
            tvQita.setBackgroundResource(R.drawable.bg_feedback_text_radiu5);
        } else if (v == tvXienzeng) {
            tvXienzeng.setTextColor(Color.parseColor("#FFFA4A25"));
            tvGongneng.setTextColor(Color.parseColor("#191919"));
            tvQita.setTextColor(Color.parseColor("#191919"));
            tvXienzeng.setBackgroundResource(R.drawable.bg_feedback_radiu5);
            tvGongneng.setBackgroundResource(R.drawable.bg_feedback_text_radiu5);
            tvQita.setBackgroundResource(R.drawable.bg_feedback_text_radiu5);
        } else if (v == tvQita) {
            tvQita.setTextColor(Color.parseColor("#FFFA4A25"));
            tvGongneng.setTextColor(Color.parseColor("#191919"));
            tvXienzeng.setTextColor(Color.parseColor("#191919"));
            tvQita.setBackgroundResource(R.drawable.bg_feedback_radiu5);
            tvGongneng.setBackgroundResource(R.drawable.bg_feedback_text_radiu5);
            tvXienzeng.setBackgroundResource(R.drawable.bg_feedback_text_radiu5);
        }
    }

    /**
     * 图片裁剪
     */
    private void cropImage(final File file) {
        // On success the cropped result is uploaded with isCrop true, so it is deleted once the
        // upload succeeds. On error the uncropped file is uploaded instead and kept.
        ImageCropActivity.start(this, file,  1, 1, new ImageCropActivity.CropListener() {

            @Override
            public void onCropSucceed(Uri src, String dst) {
                File imageFile = null;
                // From Android 10 the cropped image is wrapped as FileContentResolver with the content Uri and
                // target name dst. Before that, src is turned into a File, falling back to the raw
                // Uri string if it is not a valid URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    imageFile = new FileContentResolver(getActivity(), src, dst);
                } else {
                    try {
                        imageFile = new File(new URI(src.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                        imageFile = new File(src.toString());
                    }
                }
                uploadPhotoFile(imageFile,true);
            }

            @Override
            public void onError(String message) {
                uploadPhotoFile(file,false);
            }

            @Override
            public void onCancel() {
                // A cancelled crop uploads nothing and leaves the work to CropCancelHelper.
                CropCancelHelper.cancel(this);
            }
        });
    }

    /**
     * Builds the JSON body from the two text fields and the given URL list, which the caller
     * passes without the "-1" entry. The field values are sent as typed, with no checks here.
     */
    private void doPostFeedback(List<String> imageUrls) {
        Map<String,Object > map = new HashMap<>();
        String phone = phoneEdit.getText().toString();
        String content = yuanyinEdit.getText().toString();
        map.put("phone",phone);
        map.put("content",content);
        map.put("images",imageUrls);
        EasyHttp.post(this)
                .api(new FeedbanckApi())
                .body(new JsonBody(map))
                .request(new HttpCallback<HttpData<FeedbanckApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<FeedbanckApi.Bean> data) {
                        toast("反馈成功,稍后我们联系您");
                        // The screen closes only on success. On failure the base callback handles
                        // the error and the form stays filled in.
                        finish();

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }


    /**
     * 保存图片到缓存目录
     */
    private String saveBitmap(Bitmap bitmap) {
        // Writes the bitmap as a PNG into the app cache directory. The file is named "shareImage"
        // plus the current time in milliseconds plus ".png".
        File tmpDir = getCacheDir();
        long current = System.currentTimeMillis();
        String fileName1 = "shareImage" + current + ".png";


        File file = new File(tmpDir, fileName1);

        // Any file with the same name is deleted first, so the new PNG takes its place.
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);

            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

            out.flush();
            out.close();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The path is returned whether or not the write succeeded, because both catch blocks only
        // print the exception.
        return file.getAbsolutePath();

    }


    /**
     * isCrop marks a cropped temporary file that is deleted after a successful upload.
     */
    private void uploadPhotoFile(File imageFile,boolean isCrop) {
        // A cropped file from Android 10 and later is a FileContentResolver and has to be read through its
        // content Uri; any other file is read through a file Uri.
        if (  imageFile instanceof FileContentResolver ) {
            mImageUri = ((FileContentResolver)imageFile).getContentUri();
        } else {
            mImageUri = Uri.fromFile(imageFile);
        }
        String path;
        // The image is decoded and re-saved as a PNG in the cache directory, and that copy is what
        // gets uploaded. An image that cannot be read or decoded is not uploaded.
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), mImageUri);
            if (bitmap == null) {
                return;
            }
            path = saveBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }


        // The PNG copy in the cache is uploaded, not the picked file.
        EasyHttp.post(this)
                .api(new   UpdateImageApi().setFile(new File(path)))
                .request(new HttpCallback<HttpData<UpdateImageApi.Bean>>(this) {

                    @Override
                    public void onSucceed(HttpData<UpdateImageApi.Bean> data) {
                        // Inserts the returned full URL just before the last entry, which is the
                        // add tile. Example: ["a", "-1"] becomes ["a", "b", "-1"].
                        getImageUrls().add(getImageUrls().size() - 1, data.getData().getFullurl());
                        // More than three entries means three images plus the tile, so the tile is
                        // removed and no further image can be added. Example: ["a", "b", "c",
                        // "-1"] becomes ["a", "b", "c"].
                        if (getImageUrls().size() > 3) {
                            getImageUrls().remove("-1");
                        }
                        for (int i = 0; i < getImageUrls().size(); i++) {
                            EasyLog.print(getImageUrls().get(i));
                        }

                        getImageAdapter().notifyDataSetChanged();
                        // Only a cropped file is deleted. A file picked from the gallery stays.
                        if (isCrop) {
                            imageFile.delete();
                        }
                    }
                });

    }

    /**
     * Lets the upload callback reach the adapter.
     */
    public UpImageAdapter getImageAdapter() {
        return imageAdapter;
    }

    /**
     * Returns the live list, not a copy, so the callers' changes update the grid's data.
     */
    public List<String> getImageUrls() {
        return imageUrls;
    }
}
