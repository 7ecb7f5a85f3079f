/*
 * Static helpers that turn drawable resources and image files into bitmaps and encode bitmaps or
 * raw files as single-line Base64 strings. readBitmap draws any drawable into a new bitmap of a
 * size given in dp. getScaledBitmap decodes a file in two passes, first the bounds only and then
 * with a power-of-two sample size, and finally scales the result down to fit both maxima. The
 * encoders return null for null input or a read failure instead of throwing. recycleBitmap frees a
 * bitmap at most once and accepts null or one that is already recycled.
 */
package com.talneria.trip.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.talneria.trip.common.util.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片工具
 */
public class BitmapUtils {

    /**
     * 把资源图片画成指定大小（dp）的 Bitmap，支持位图和 xml 图形
     */
    public static Bitmap readBitmap(Context context, int resId, int widthDp, int heightDp) {
        float density = context.getResources().getDisplayMetrics().density;
        // At least 1 pixel, because createBitmap rejects a zero size. Example: 24 dp at density 3
        // gives 72.
        int width = Math.max(1, Math.round(widthDp * density));
        int height = Math.max(1, Math.round(heightDp * density));
        // ARGB_8888 keeps transparency, so any area the drawable leaves unpainted stays clear.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        // If no drawable comes back, the blank bitmap is returned as it is.
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            // The bounds cover the whole bitmap, so the drawable is stretched to fill it whatever
            // its intrinsic size.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * 按最大宽高缩放读取图片文件，读取失败返回 null
     */
    public static Bitmap getScaledBitmap(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode reads only the header into outWidth and outHeight and allocates no
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A size of zero or less means the file could not be read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            LogUtil.w("getScaledBitmap decode bounds failed:" + path);
            return null;
        }
        int sampleSize = 1;
        // Doubles the sample size while halving the image again would still leave both sides at or
        // above the maxima. Example: 4000x3000 with maxima 1000x1000 stops at sample 2, since
        // 3000/4 = 750 is below 1000, so the decoded bitmap is 2000x1500.
        while (options.outWidth / (sampleSize * 2) >= maxWidth && options.outHeight / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        // The smaller ratio fits both maxima and keeps the aspect ratio; continuing the example,
        // min(0.5, 0.667) = 0.5 gives 1000x750. A scale of 1 or more means the image already fits,
        // and it is never enlarged.
        float scale = Math.min(maxWidth * 1f / bitmap.getWidth(), maxHeight * 1f / bitmap.getHeight());
        if (scale < 1f) {
            int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, true);
            // createScaledBitmap can return the source itself, so only a distinct source is
            // recycled.
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        return bitmap;
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // JPEG at quality 90; JPEG has no alpha channel, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
        // NO_WRAP produces one line with no line breaks.
        return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 文件内容转 Base64，读取失败返回 null
     */
    public static String fileToBase64(String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // The buffer starts at the file length, at least 32 bytes, so small files need no
            // resizing.
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) Math.max(32, file.length()));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = is.read(buffer)) != -1) {
                bos.write(buffer, 0, len);
            }
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            LogUtil.w("fileToBase64 error:" + path, e);
            return null;
        } finally {
            // Closing in finally releases the stream on both the success path and the failure
            // path; a failure to close is only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        // Skips null and already recycled bitmaps, so calling this twice on the same bitmap does
        // no harm.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
