/*
 * Starts the PictureSelector image picker with one shared set of options. It either opens the
 * camera directly or shows a bottom sheet that offers the camera or the gallery. Each public
 * overload builds a PictureSelectionModel through initPictureSelector from the Activity or
 * Fragment that should receive the result. The sheet-based overloads hand that model to the
 * private showChoosePicWindow, and the chosen button launches the picker with forResult under the
 * caller's request code.
 */
package com.talneria.trip.common.image;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.talneria.trip.R;
import com.talneria.trip.common.dialog.CommonBottomDialog;
import com.talneria.trip.common.dialog.CommonBottomDialogInterface;

import java.util.List;

public class PickImageUtils {

    /**
     * Builds a single-selection model, switches it to camera capture with its own theme, and
     * launches it at once without a sheet.
     */
    public static void takePhoto(Activity activity, int requestCode) {
        PictureSelectionModel model = initPictureSelector(PictureSelector.create(activity), 1, null);
        model.setCamera(true);
        model.theme(R.style.picture_takePhoto_style);
        model.forResult(requestCode);
    }

    /**
     * Same as the Activity version, but the selector is created from the Fragment, so the result
     * goes back to that Fragment.
     */
    public static void takePhoto(Fragment fragment, int requestCode) {
        PictureSelectionModel model = initPictureSelector(PictureSelector.create(fragment), 1, null);
        model.setCamera(true);
        model.theme(R.style.picture_takePhoto_style);
        model.forResult(requestCode);
    }

    public static void showChoosePicWindow(Activity activity, int requestCode) {
        // Defaults to one picture and no cancel listener.
        showChoosePicWindow(activity, requestCode, 1);
    }

    public static void showChoosePicWindow(Activity activity, int requestCode,
                                           CommonBottomDialogInterface.OnCancelListener onCancelListener) {
        showChoosePicWindow(activity, requestCode, 1, onCancelListener);
    }

    public static void showChoosePicWindow(Fragment fragment, int requestCode) {
        showChoosePicWindow(fragment, requestCode, 1);
    }

    public static void showChoosePicWindow(Activity activity,
                                           int requestCode, int maxSelectNum, CommonBottomDialogInterface.OnCancelListener onCancelListener) {
        // The cancel listener may be null and is passed straight on to the sheet's builder.
        PictureSelectionModel model = initPictureSelector(PictureSelector.create(activity), maxSelectNum, null);
        showChoosePicWindow(activity, requestCode, model, onCancelListener);
    }

    public static void showChoosePicWindow(Activity activity, int requestCode, int maxSelectNum) {
        showChoosePicWindow(activity, requestCode, maxSelectNum, null);
    }

    public static void showChoosePicWindow(Fragment fragment, int requestCode, int maxSelectNum) {
        // The selector is bound to the Fragment, but the sheet needs a host Activity, so
        // fragment.getActivity() must be non-null at call time.
        PictureSelectionModel model = initPictureSelector(PictureSelector.create(fragment), maxSelectNum, null);
        showChoosePicWindow(fragment.getActivity(), requestCode, model, null);
    }

    /**
     * curList marks media that is already chosen so the gallery shows it preselected.
     */
    public static void showChoosePicWindow(Fragment fragment, int requestCode, int maxSelectNum, List<LocalMedia> curList) {
        PictureSelector pictureSelector = PictureSelector.create(fragment);
        PictureSelectionModel model = initPictureSelector(pictureSelector, maxSelectNum, curList);
        showChoosePicWindow(fragment.getActivity(), requestCode, model, null);
    }

    private static void showChoosePicWindow(Activity activity,
                                            final int requestCode, final PictureSelectionModel model, CommonBottomDialogInterface.OnCancelListener onCancelListener) {
        // Both buttons act on the same model, set its camera flag before forResult and close the
        // sheet afterwards. Only the camera button also switches the theme.
        CommonBottomDialog.Builder builder = new CommonBottomDialog.Builder(activity);
            builder.setTopText(R.string.personal_take_a_picture, new CommonBottomDialogInterface.OnClickListener() {
                @Override
                public void onClick(CommonBottomDialog dialog, int which) {
                    model.setCamera(true);
                    model.theme(R.style.picture_takePhoto_style);
                    model.forResult(requestCode);
                    dialog.dismiss();
                }
            })
            .setCenterText(R.string.personal_choose_picture, new CommonBottomDialogInterface.OnClickListener() {
                @Override
                public void onClick(CommonBottomDialog dialog, int which) {
                    model.setCamera(false);
                    model.forResult(requestCode);
                    dialog.dismiss();
                }
            }).setOnCancelListener(onCancelListener);
        CommonBottomDialog dialog = builder.create();
        dialog.show();
    }

    private static PictureSelectionModel initPictureSelector(PictureSelector pictureSelector, int maxSelectNum, List<LocalMedia> curList) {
        // Opens an image-only selection with the default theme and fixed grid, preview and
        // compression settings. curList is null in every other overload, meaning nothing is
        // preselected.
        PictureSelectionModel model = pictureSelector
                .open(PictureMimeType.ofImage());
        model.theme(R.style.picture_default_style)// 主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .previewImage(true)// 是否可预览图片
                .compressGrade(3)// 图片裁剪压缩质量
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .compress(true)// 是否压缩
                .compressMode(2)// 压缩模式
                .selectionMedia(curList)// 已选图片
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .isGif(false);// 是否显示gif图片
        // maxSelectNum 9 gives mode 2 (multiple). A value of 1, 0 or a negative number gives mode
        // 1 (single).
        if (maxSelectNum > 1) {
            model.selectionMode(2);// 多选
        } else {
            model.selectionMode(1);// 单选
        }
        return model;
    }
}
