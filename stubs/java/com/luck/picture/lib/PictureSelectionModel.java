/* Stand-in for PictureSelector 2.x (not served by any registry): picker options; forResult opens the system camera
 * (setCamera) or asks the system for images with ACTION_GET_CONTENT (no own gallery) */
package com.luck.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class PictureSelectionModel {
    public static final String EXTRA_MAX_SELECT_NUM = "maxSelectNum";
    public static final String EXTRA_MIN_SELECT_NUM = "minSelectNum";

    private final PictureSelector mSelector;
    private final int mMimeType;
    private int mMaxSelectNum = 9;
    private int mMinSelectNum;
    private int mSelectionMode = PictureConfig.MULTIPLE;
    private boolean mCamera;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        mSelector = selector;
        mMimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        mMinSelectNum = minSelectNum;
        return this;
    }

    /**
     * 1 picks one file, 2 several.
     */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /**
     * Opens the system camera instead of the picker.
     */
    public PictureSelectionModel setCamera(boolean camera) {
        mCamera = camera;
        return this;
    }

    // The system picker has no pre-selection, theme, grid, preview, compression, gif or
    // thumbnail options.

    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        return this;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = mCamera ? mSelector.cameraIntent() : null;
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            // Any media type other than PictureConfig.TYPE_IMAGE asks for all files, where the
            // library would limit its gallery to that type.
            intent.setType(mMimeType == PictureConfig.TYPE_IMAGE ? "image/*" : "*/*");
            boolean multiple = mSelectionMode == PictureConfig.MULTIPLE && mMaxSelectNum > 1
                    && !mCamera;
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
            // The system picker reads no limit from these extras, so more than maxSelectNum or
            // fewer than minSelectNum files can come back. The library's own gallery enforces
            // both.
            intent.putExtra(EXTRA_MAX_SELECT_NUM, multiple ? mMaxSelectNum : 1);
            intent.putExtra(EXTRA_MIN_SELECT_NUM, mMinSelectNum);
        }
        try {
            mSelector.startForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Log.w("PictureSelector", "no picker for " + intent, e);
        }
    }
}
