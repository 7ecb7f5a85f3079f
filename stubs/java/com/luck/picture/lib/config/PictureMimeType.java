/* Stand-in for PictureSelector 2.x (not served by any registry): media type chosen for the picker */
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }
}
