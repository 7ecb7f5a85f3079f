/*
 * Two file helpers: size formatting is handed to CommonUtils.getDataSize, and bitmap saving
 * compresses through a buffered stream and reports the outcome as a boolean instead of throwing.
 */
package com.talneria.trip.common.storage.file;

import android.graphics.Bitmap;

import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 格式化文件大小，如 1536 -> 1.50KB；负数返回 "0B"
     */
    public static String getFormatSize(long size) {
        return CommonUtils.getDataSize(size);
    }

    /**
     * 保存图片到文件，父目录不存在时创建
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null || file == null) {
            return false;
        }
        File dir = file.getParentFile();
        // Missing parent folders are created so the FileOutputStream can open the file; the mkdirs
        // result is not checked, and a failure surfaces as an IOException below.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream os = null;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // The boolean from compress is what the method returns once the buffer has been
            // flushed.
            boolean result = bitmap.compress(format, quality, os);
            os.flush();
            return result;
        } catch (IOException e) {
            LogUtil.w("saveBitmapToFile error " + file, e);
            return false;
        } finally {
            if (os != null) {
                try {
                    // Closing in finally runs on every path; a close error is only printed and
                    // never changes the value already chosen.
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
