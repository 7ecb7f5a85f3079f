/* Stand-in for PictureSelector 2.x (not served by any registry): one picked file, with its compressed copy when there is one */
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    private final String mPath;
    private final String mCompressPath;

    public LocalMedia(String path) {
        this(path, null);
    }

    public LocalMedia(String path, String compressPath) {
        mPath = path;
        mCompressPath = compressPath;
    }

    public String getPath() {
        return mPath;
    }

    public String getCompressPath() {
        return mCompressPath;
    }

    public boolean isCompressed() {
        return mCompressPath != null;
    }
}
