/*
 * Scales an image file down in the background and returns either its Base64 text or the path of a
 * JPEG copy written to the user cache directory. The constructors only store settings.
 * doInBackground fills in default bounds, scales the image, then encodes or saves it. It always
 * returns a string, which is empty when a runtime error stops the work.
 */
package com.talneria.trip.personal.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.talneria.trip.common.image.BitmapUtils;
import com.talneria.trip.common.storage.file.FileUtils;
import com.talneria.trip.common.storage.file.UserDirHelper;
import com.talneria.trip.common.util.LogUtil;

import java.io.File;

public class BitmapWorkerTask extends AsyncTask<Void, Void, String> {
    private String mPicPath;
    private int mMaxWidth;
    private int mMaxHeight;
    private boolean mBase64 = false;

    public BitmapWorkerTask(String curPicPath) {
        mPicPath = curPicPath;
    }

    public BitmapWorkerTask(String curPicPath, int maxWidth, int maxHeight) {
        mPicPath = curPicPath;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
    }

    public BitmapWorkerTask(String curPicPath, int maxWidth, int maxHeight,
                            boolean base64) {
        mPicPath = curPicPath;
        mMaxWidth = maxWidth;
        mMaxHeight = maxHeight;
        mBase64 = base64;
    }

    @Override
    protected String doInBackground(Void... params) {
        String result = "";
        try {
            // Zero or negative bounds fall back to 1024 pixels, including the bounds left unset by
            // the one-argument constructor.
            if (mMaxWidth <= 0) {
                mMaxWidth = 1024;
            }
            if (mMaxHeight <= 0) {
                mMaxHeight = 1024;
            }
            Bitmap bitmap = BitmapUtils.getScaledBitmap(mPicPath, mMaxWidth, mMaxHeight);
            if (mBase64) {
                result = BitmapUtils.bitmapToBase64(bitmap);
            } else {
                // The copy keeps the last path segment with a temp_ prefix, so /a/b/photo.jpg
                // becomes <cache>/temp_photo.jpg; two sources with the same file name write to the
                // same copy.
                String[] pathStr = mPicPath.split("/");
                String name = pathStr[pathStr.length - 1];
                String path = UserDirHelper.getCachePath();
                String targetPath = path + File.separator
                        + "temp_" + name;
                LogUtil.i("path:原來的路径 = " + mPicPath + "   现在的路径 = temp_" + targetPath);
                FileUtils.saveBitmapToFile(bitmap, new File(targetPath), Bitmap.CompressFormat.JPEG, 80);
                result = targetPath;
            }

            // Recycling happens only after the bitmap has been encoded or saved; a runtime error
            // thrown before this line skips it.
            BitmapUtils.recycleBitmap(bitmap);
        } catch (RuntimeException e) {
            LogUtil.w("BitmapWorkerTask doInBackground", e);
        }
        LogUtil.d("result:" + result);
        return result;
    }
}
