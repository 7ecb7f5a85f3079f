/*
 * Collects a contact phone number, two single photos under fixed keys and up to four more photos
 * in a grid, then submits them for one rescue id and moves the host flow forward. A click sets
 * mChoosePicType and opens the picker, and onActivityResult reads that same field to decide where
 * the picked media goes. So the type must be set before each picker call. Single photos live in
 * choosePicMap, while grid media and their paths are kept in two index-aligned lists. Submit
 * checks every input, copies single-photo paths into curChoosePic, calls the model and asks the
 * host activity for the next step only on success.
 */
package com.talneria.trip.accidentflow.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.accidentflow.model.AccidentFlowModel;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.dialog.CommonBottomDialog;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ToastUtils;
import com.talneria.trip.common.util.ViewUtils;
import com.talneria.trip.common.view.FullyGridLayoutManager;
import com.talneria.trip.common.view.RoundedImageView;
import com.talneria.trip.createaccident.adapter.GridImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AccidentFlowUploadDutyInfoFragment extends BaseFragment implements GridImageAdapter.OnDeletePicListener {
    // 默认选择张数
    private static int maxSelectNum = 4;
    /**
     * Picker type for the grid photos; it is never stored in choosePicMap, so only grid picks
     * rebuild the path list.
     */
    public static final String UPLOAD_PIC_NAME = "opst_pic_svy";

    /**
     * Key for the first single photo, both in choosePicMap and in the path map sent with the
     * upload.
     */
    private static final String PIC_BEFORE = "opst_pic_lcs1";

    /**
     * Key for the second single photo; the card_id_copy_btn click, not a button named for it,
     * selects this key.
     */
    private static final String PIC_BACK = "opst_pic_lcs2";

    RoundedImageView cardIdBeforeImg;

    RoundedImageView cardIdBackImg;

    LinearLayout cardIdBeforeBtn;

    Button subBtn;

    EditText accidentFlowUploadInfoPhoneEt;

    LinearLayout cardIdCopyBtn;

    RecyclerView accidentFlowUploadRv;

    TextView cardIdBeforeTxt;
    LinearLayout cardIdBeforeLl;
    TextView cardIdBackTxt;
    LinearLayout cardIdBackLl;

    /**
     * Number of grid columns.
     */
    private static final int mSpanCount = 4;
    // 选择的类型
    private String mChoosePicType = "";
    /**
     * Sent as is with the upload unless setRescueID is called first.
     */
    private String mRescureId = "0";
    private AccidentFlowModel model;
    private Context mContext;
    /**
     * Model that sends the submission; it is created with the fragment.
     */
    private AccidentFlowModel mAccidentFlowModel = new AccidentFlowModel();

    private GridImageAdapter mGridImageAdapter;
    /**
     * Grid media as returned by the picker; each grid pick replaces the whole list, not adds to
     * it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * At most two entries, keyed by the two single-photo keys; picking again for a key replaces
     * its media.
     */
    private Map<String, LocalMedia> choosePicMap = new HashMap<>();
    /**
     * Key to file path map built from choosePicMap just before upload, preferring the compressed
     * path.
     */
    private HashMap<String, String> curChoosePic = new HashMap<>();
    /**
     * Upload paths kept at the same index as selectList, so delPic can remove the matching entry.
     */
    private List<String> mSelectUrlList = new ArrayList<>();
    private CommonBottomDialog commonBottomDialog;

    /**
     * No arguments are put into the bundle; the capacity is only a size hint.
     */
    public static AccidentFlowUploadDutyInfoFragment newInstance() {
        AccidentFlowUploadDutyInfoFragment accidentFlowUploadDutyInfoFragment = new AccidentFlowUploadDutyInfoFragment();
        Bundle args = new Bundle(3);
        accidentFlowUploadDutyInfoFragment.setArguments(args);
        return accidentFlowUploadDutyInfoFragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.accident_flow_upload_duty_info_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        mContext = getActivity();
        model = new AccidentFlowModel();
        initRecyclerView();
        adjustPicSize();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Image taps show the current pick full size, or a sample drawable when nothing has
            // been picked for that key.
            case R.id.card_id_back_img:
                // 查看大图
                toLargePicture(PIC_BACK, R.drawable.personal_driving_license_back_img);
                break;
            case R.id.card_id_before_btn:
                mChoosePicType = PIC_BEFORE;
                showChoosePicWindow(1);
                break;
            case R.id.card_id_before_img:
                // 查看大图
                toLargePicture(PIC_BEFORE, R.drawable.personal_driving_license_front_img);
                break;
            case R.id.card_id_copy_btn:
                // 选择照片
                mChoosePicType = PIC_BACK;
                showChoosePicWindow(1);
                break;
            case R.id.sub_btn:
                // 提交
                doUploadDutyAcriptionPic();
                break;
            default:
                break;
        }
    }

    /**
     * 查看大图
     *
     * @param key   根据key存储的不同照片
     */
    private void toLargePicture(String key, int defaultImg) {
        LocalMedia localMedia = choosePicMap.get(key);
        if (localMedia == null) {
            ImageUtils.toLargePicture(getActivity(), defaultImg);
        } else {
            ImageUtils.toLargePicture(getActivity(), localMedia);
        }

    }

    /**
     * 弹出选择照片的Popup
     */
    private void showChoosePicWindow(int size) {
        // Single-photo picks pass no preselection. Grid picks pass selectList, so earlier choices
        // come back selected and the picker returns the full set up to the limit.
        PickImageUtils.showChoosePicWindow(this, PictureConfig.CHOOSE_REQUEST, size, mChoosePicType.equals(PIC_BEFORE) || mChoosePicType.equals(PIC_BACK)
            ? null : selectList);
    }

    /**
     * 设置当前的事故ID
     *
     * @param rescureId
     */
    public void setRescueID(String rescureId) {
        this.mRescureId = rescureId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:

                // An empty result returns early and leaves every list, map and image as it was.
                List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
                // 没有选到图片
                if (CommonUtils.isEmpty(localMediaList)) {
                    return;
                }

                if (mChoosePicType.equals(PIC_BEFORE) || mChoosePicType.equals(PIC_BACK)) {

                    if (mChoosePicType.equals(PIC_BEFORE)) {
                        cardIdBeforeTxt.setText(R.string.accident_modify_pic_tip);
                        setBackImage(cardIdBeforeTxt);
                    } else if (mChoosePicType.equals(PIC_BACK)) {
                        cardIdBackTxt.setText(R.string.accident_modify_pic_tip);
                        setBackImage(cardIdBackTxt);
                    }

                    // Only the first item is kept, matching the size of 1 requested for single
                    // photos.
                    choosePicMap.put(mChoosePicType, PictureSelector.obtainMultipleResult(data).get(0));
                } else {
                    selectList = PictureSelector.obtainMultipleResult(data);
                }

                dismissChoosePicPopup();
                LocalMedia localMedia = PictureSelector.obtainMultipleResult(data).get(0);
                String curPath;
                // The compressed path is preferred whenever the picker compressed the file.
                if (localMedia.isCompressed()) {
                    curPath = localMedia.getCompressPath();
                } else {
                    curPath = localMedia.getPath();
                }

                switch (mChoosePicType) {
                    case PIC_BEFORE:
                        showPic(curPath, cardIdBeforeImg);
                        break;
                    case PIC_BACK:
                        showPic(curPath, cardIdBackImg);
                        break;
                    case UPLOAD_PIC_NAME:

                        // 拿到所选图片的文件路径
                        mSelectUrlList.clear();
                        for (int i = 0; i < selectList.size(); i++) {
                            LocalMedia media = selectList.get(i);
                            if (media.isCompressed()) {
                                mSelectUrlList.add(media.getCompressPath());
                            } else {
                                mSelectUrlList.add(media.getPath());
                            }
                        }

                        // Single-photo paths are refreshed here too, although submit rebuilds them
                        // again before sending.
                        Set<Map.Entry<String, LocalMedia>> entrySet = choosePicMap.entrySet();
                        for (Map.Entry<String, LocalMedia> entry : entrySet) {
                            curChoosePic.put(entry.getKey(), entry.getValue().isCompressed() ? entry.getValue().getCompressPath() : entry.getValue().getPath());
                        }
                        mGridImageAdapter.setList(selectList);

                        break;

                }
                break;
        }
    }

    private void setBackImage(TextView textView) {
        // The bounds must be set by hand because setCompoundDrawables draws at the drawable's
        // bounds, not its intrinsic size. The icon is placed on the left side of the text.
        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.accident_edit_pic_img);
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        textView.setCompoundDrawables(rightDrawable, null, null, null);
    }

    /**
     * 拍照或者从相册中选择图片完成后关闭popup
     */
    private void dismissChoosePicPopup() {
        if (commonBottomDialog != null) {
            commonBottomDialog.dismiss();
        }
    }

    /**
     * 显示图片
     *
     * @param curPath 当前的图片地址
     * @param picImg  当前的图片
     */
    private void showPic(String curPath, ImageView picImg) {

        // The background colour shows behind the image; Glide centre-crops it, shows a colour
        // placeholder while loading and caches both source and result on disk.
        picImg.setBackgroundColor(ResourceUtil.getColor(R.color.cf4f8fe));

        RequestOptions options = new RequestOptions()
            .centerCrop()
            .placeholder(R.color.cf5f5f5)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(mContext).load(curPath)
            .apply(options)
            .into(picImg);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Four columns, scrolling vertically.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
            mSpanCount, GridLayoutManager.VERTICAL, false);
        accidentFlowUploadRv.setLayoutManager(manager);
        List<Integer> defaultImage = new ArrayList<>();
        // One example drawable is handed to the adapter alongside the picked photos.
        defaultImage.add(R.drawable.insurace_report_file_example);
        mGridImageAdapter = new GridImageAdapter(mContext, defaultImage);
        mGridImageAdapter.setOnAddPicClickListener(onAddPicListener);
        mGridImageAdapter.setDeletePicClickListener(this);
        mGridImageAdapter.setList(selectList);
        // Caps the grid at maxSelectNum, which is the same limit passed to the picker on an add
        // tap.
        mGridImageAdapter.setSelectMax(maxSelectNum);
        accidentFlowUploadRv.setAdapter(mGridImageAdapter);
        mGridImageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // position indexes selectList, so the preview opens on the tapped photo; an empty
                // list opens nothing.
                if (selectList != null && selectList.size() != 0) {
                    PictureSelector.create(getActivity()).externalPicturePreview(position, selectList);
                }
            }
        });

    }

    //增加图片
    private GridImageAdapter.OnAddPicListener onAddPicListener = new GridImageAdapter.OnAddPicListener() {
        @Override
        public void onAddPicClick() {
            // The type is set before opening the picker so onActivityResult takes the grid branch.
            mChoosePicType = UPLOAD_PIC_NAME;
            showChoosePicWindow(maxSelectNum);
        }
    };


    /**
     * 提交联系电话和图片
     */
    private void doUploadDutyAcriptionPic() {
        // Checks run in order: phone, single photos, grid photos. The first failure shows its own
        // message and stops the submit.
        String phoneNum = accidentFlowUploadInfoPhoneEt.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.input_contact_phone));
            return;
        }


        if (CommonUtils.isEmpty(choosePicMap)) {
            showToast(R.string.accident_upload_driver_empty);
            return;
        }

        // Both keys are required: with only the first photo picked, the map size is 1 and this
        // error is shown.
        if (choosePicMap.size() < 2) {
            showToast(R.string.accident_upload_driver_error);
            return;
        }

        if (CommonUtils.isEmpty(mSelectUrlList)) {
            showToast(R.string.accident_upload_duty_info_insurance_img_empty);
            return;
        }

        // Paths are recopied so a single photo picked again after the last grid pick is sent with
        // its latest path.
        Set<Map.Entry<String, LocalMedia>> entrySet = choosePicMap.entrySet();
        for (Map.Entry<String, LocalMedia> entry : entrySet) {
            curChoosePic.put(entry.getKey(), entry.getValue().isCompressed() ? entry.getValue().getCompressPath() : entry.getValue().getPath());
        }


        // The loading dialog is dismissed in the callback whatever the outcome, and only success
        // moves the flow on.
        showLoadingDialog();
        mAccidentFlowModel.uploadAccidentRescueOpstInfo(
            mRescureId, phoneNum, curChoosePic, mSelectUrlList, new OnResponseListener<Object>() {
                @Override
                public void onResponse(Response<Object> response) {
                    dismissLoadingDialog();
                    showToast(response.getMessage());
                    if (response.isSuccess()) {
                        nextStep();
                    } else {
                        ToastUtils.showToast(response.getMessage());
                    }
                }
            });

    }

    /**
     * 下一步
     */
    private void nextStep() {
        // Casts the host to AccidentFlowMainActivity, so the fragment only works inside that
        // activity, and passes no data to the next step.
        notifyFragmentCallback(((AccidentFlowMainActivity) getActivity()).getTargetStep(AccidentFlowMainActivity.FRAGMENT_STEP_FORWARD), null);
    }

    @Override
    public void delPic(LocalMedia media, int position) {
        if (selectList.size() > position) {
            selectList.remove(position);
            mGridImageAdapter.setList(selectList);
        }
        // 同步移除待上传的路径
        if (position >= 0 && mSelectUrlList.size() > position) {
            mSelectUrlList.remove(position);
        }
    }

    /**
     * 调整图片宽高
     */
    private void adjustPicSize() {
        // Both card images get the same width-to-height ratio, so they keep one shape.
        float whRatio = 1.38271604938271604938f;
        ViewUtils.adjustViewHeight(cardIdBeforeImg, whRatio);
        ViewUtils.adjustViewHeight(cardIdBackImg, whRatio);
    }

    /**
     * The framework recreates fragments through a public no-argument constructor, so this must
     * stay.
     */
    public AccidentFlowUploadDutyInfoFragment() {

    }
}
