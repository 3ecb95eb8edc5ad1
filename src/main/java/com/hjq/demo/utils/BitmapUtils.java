/*
 * Bitmap helpers for two jobs: writing a bitmap to a file as JPEG, and decoding a file and
 * redrawing it into a new same-size RGB_565 bitmap, which has no alpha channel.
 */
package com.hjq.demo.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {

    /**
     * Compresses at JPEG quality 100 into localPath. IO errors are printed and swallowed, so the
     * same bitmap is returned whether or not the write succeeded.
     */
    public static Bitmap saveBitmap(Bitmap bitmap, String localPath) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(new File(localPath));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Flushing and closing in finally releases the stream on every path. out stays null if
            // the file could not be opened.
            try {
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 加载一个本地 PNG 并绘制到 RGB_565 的 Bitmap 上。
     */
    public Bitmap loadPngAsRgb565(String pngFilePath) {
        // 1) 读取 PNG
        Bitmap src = BitmapFactory.decodeFile(pngFilePath);

        // 2) 新建 RGB_565 的目标 Bitmap
        return copyToRgb565(src);
    }

    /** 把 src 绘制到一个新的 RGB_565 bitmap 上 */
    public Bitmap copyToRgb565(Bitmap src) {
        // The copy keeps src's width and height, and drawing at 0,0 copies it without scaling. src
        // must be non-null.
        Bitmap dst = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(dst);
        Paint p = new Paint();
        p.setFilterBitmap(true); // 可选：缩放时的滤波
        canvas.drawBitmap(src, 0, 0, p);
        return dst;
    }

}
