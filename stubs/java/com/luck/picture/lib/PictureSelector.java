/* Stand-in for PictureSelector 2.x (not served by any registry): opens the system camera or content picker and reads
 * the photo or the picked files back from the result */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
    /** The photo the last camera request writes; null after a picker request. */
    private static File sCameraFile;

    private final Activity mActivity;
    private final Fragment mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = activity;
        mFragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    /**
     * Results are delivered to the fragment.
     */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    public PictureSelectionModel open(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    /**
     * Shows the files full screen, starting at position.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        ArrayList<String> paths = new ArrayList<>();
        if (medias != null) {
            for (LocalMedia media : medias) {
                paths.add(media.isCompressed() ? media.getCompressPath() : media.getPath());
            }
        }
        Intent intent = new Intent(mActivity, CommonPictureExternalPreviewActivity.class);
        intent.putStringArrayListExtra(CommonPictureExternalPreviewActivity.EXTRA_PIC_LIST, paths);
        intent.putExtra(CommonPictureExternalPreviewActivity.EXTRA_POSITION, position);
        mActivity.startActivity(intent);
    }

    /**
     * ACTION_IMAGE_CAPTURE writing a new file in the app's Download dir (shared by the app's
     * "<package>.fileprovider"), or null when no such file can be offered.
     */
    Intent cameraIntent() {
        File dir = mActivity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".fileprovider", file);
        } catch (IllegalArgumentException e) {
            Log.w("PictureSelector", "no file provider for " + file, e);
            return null;
        }
        sCameraFile = file;
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    void startForResult(Intent intent, int requestCode) {
        if (!MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
            sCameraFile = null;
        }
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, requestCode);
        } else {
            mActivity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Reads a list put under PictureConfig.EXTRA_RESULT_SELECTION, otherwise the photo the camera
     * wrote, otherwise the uris the system picker returned; file uris become plain paths.
     */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Serializable selection = data == null ? null : data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (selection instanceof List) {
            result.addAll((List<LocalMedia>) selection);
            return result;
        }
        // The photo stays in sCameraFile after it is read, so every later call returns it again
        // until a picker request clears it. In the library, the result lives only in the returned
        // intent.
        if (sCameraFile != null && sCameraFile.length() > 0) {
            result.add(new LocalMedia(sCameraFile.getPath()));
            return result;
        }
        if (data == null) {
            return result;
        }
        ClipData clipData = data.getClipData();
        if (clipData != null && clipData.getItemCount() > 0) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    result.add(new LocalMedia(toPath(uri)));
                }
            }
        } else if (data.getData() != null) {
            result.add(new LocalMedia(toPath(data.getData())));
        }
        return result;
    }

    /**
     * Path of the first picked file (its compressed copy when there is one), or null.
     */
    public static String obtainSingleFileResult(Intent data) {
        List<LocalMedia> result = obtainMultipleResult(data);
        if (result.isEmpty()) {
            return null;
        }
        LocalMedia media = result.get(0);
        return media.isCompressed() ? media.getCompressPath() : media.getPath();
    }

    private static String toPath(Uri uri) {
        // Only file uris become paths. A content uri is returned whole as its string, whereas the
        // library's gallery gives filesystem paths.
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
