/*
 * Shows and edits a responsible party's contact phone, a front picture, a back picture and up to
 * four further pictures for one rescue record. init reads the rescue id and an edit flag from the
 * intent, sizes the two picture views, sets up the picture grid and then loads the saved data.
 * Loaded image URLs are turned into local paths that go into curChoosePic and mImagePathList, the
 * same stores that picker results fill. Every picker result returns through onActivityResult and
 * is routed by mChoosePicType, which onClick or the grid's add callback sets before opening the
 * picker. The modify button switches the screen to editing on its first press; each later press
 * checks the inputs and uploads them, closing the activity on success.
 */
package com.talneria.trip.dutydetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talneria.trip.R;
import com.talneria.trip.accidentflow.model.AccidentFlowModel;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ViewUtils;
import com.talneria.trip.common.view.FullyGridLayoutManager;
import com.talneria.trip.common.view.RoundedImageView;
import com.talneria.trip.createaccident.adapter.EditGridImageAdapter;
import com.talneria.trip.dutydetail.AccidentConstants;
import com.talneria.trip.dutydetail.model.DutyDetailModel;
import com.talneria.trip.dutydetail.protocol.OpstData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ResponsiblePartyInfoActivity extends BaseActivity {
    /**
     * Caps the grid. The add callback asks the picker only for the free slots, and the adapter
     * gets the same limit.
     */
    private static final int MAX_MESSAGE_IMAGE_NUM = 4;
    private static final int SPAN_COUNT = 4;
    private static final String PIC_BACK = "opst_pic_lcs2";
    private static final String PIC_BEFORE = "opst_pic_lcs1";
    private static int maxSelectNum = MAX_MESSAGE_IMAGE_NUM;
    /**
     * Each card picker opens for a single image, and onActivityResult uses only the first result
     * for those slots.
     */
    private static int mCarIdSelectNum = 1;
    private static final int mSpanCount = SPAN_COUNT;
    EditText accidentFlowUploadInfoPhoneEt;
    RoundedImageView cardIdBeforeImg;
    LinearLayout cardIdBeforeBtn;
    LinearLayout cardIdBeforeLl;
    RoundedImageView cardIdBackImg;
    LinearLayout cardIdCopyBtn;
    LinearLayout cardIdBackLl;
    RecyclerView accidentFlowUploadRv;
    Button modifyDataBtn;
    private Context mContext;
    private EditGridImageAdapter imageAdapter;
    /**
     * Replaced on every picker result rather than merged.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> mOpstPicList = new ArrayList<>();
    /**
     * Tells onActivityResult which slot the next picker result fills; until a picker is opened it
     * matches none of the cases, so a result is ignored.
     */
    private String mChoosePicType = "";
    /**
     * Maps PIC_BEFORE and PIC_BACK to local file paths; upload needs both keys, which is what the
     * size check of 2 tests.
     */
    private HashMap<String, String> curChoosePic = new HashMap<>();
    private DutyDetailModel mDutyDetailModel = new DutyDetailModel();
    /**
     * Read once in init and sent with both the load and the upload request.
     */
    private String mRescureId;
    private int mMode = 0;
    private boolean mBooleanExtra;
    /**
     * Backs the grid. It is given to the adapter in initImageList and to urlToFile with the
     * adapter on load, picker results are appended to it, and it is sent as the picture list on
     * upload.
     */
    private List<String> mImagePathList = new ArrayList<>();

    @Override
    protected void setLayout() {
        setContentView(R.layout.responseible_party_activity);
    }

    /**
     * Binding has already filled the view fields by this point. edit_tag defaults to true, so the
     * modify button shows unless the caller passes false.
     */
    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        mContext = this;
        mRescureId = getIntent().getStringExtra("rescure_id");
        mBooleanExtra = getIntent().getBooleanExtra("edit_tag", true);
        if (mBooleanExtra) {
            modifyDataBtn.setVisibility(View.VISIBLE);
        } else {
            modifyDataBtn.setVisibility(View.GONE);
        }
        adjustPicSize();
        initImageList(accidentFlowUploadRv, mImagePathList, PictureConfig.CHOOSE_REQUEST);
        // Runs after initImageList because the load callback hands imageAdapter to urlToFile.
        doOpstData();
    }

    private void modifyResonsible() {
        imageAdapter.setEditMode(true);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Both loading indicators are shown. The dialog is dismissed in the callback, and the page
     * switches to the success or error view.
     */
    private void doOpstData() {
        showLoadingView();
        showLoadingDialog();
        mDutyDetailModel.opstData(mRescureId, new OnResponseListener<OpstData>() {
            @Override
            public void onResponse(Response<OpstData> response) {
                // Returns before touching views once the activity is finishing, which also leaves
                // the dialog undismissed.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    OpstData data = response.getData();
                    accidentFlowUploadInfoPhoneEt.setText(data.getOpstPhone());
                    // Each single URL is wrapped in a list for urlToFile. The callback stores the
                    // downloaded local path under its key so toLargePicture and the upload see it.
                    if (!TextUtils.isEmpty(data.getOpstPic())) {
                        List<String> curList = new ArrayList<String>();
                        curList.add(data.getOpstPic());
                        ImageUtils.urlToFile(curList, new ImageUtils.UrlToFileLoadedListener() {
                            @Override
                            public void onLoadingComplete(String url, String path) {
                                curChoosePic.put(PIC_BEFORE, path);
                                // showPic posts to the UI thread, so this callback works whichever
                                // thread urlToFile uses.
                                showPic(path, cardIdBeforeImg);
                            }
                        });
                    }
                    if (!TextUtils.isEmpty(data.getOpstBackPic())) {
                        List<String> curList = new ArrayList<String>();
                        curList.add(data.getOpstBackPic());
                        ImageUtils.urlToFile(curList, new ImageUtils.UrlToFileLoadedListener() {
                            @Override
                            public void onLoadingComplete(String url, String path) {
                                curChoosePic.put(PIC_BACK, path);
                                showPic(path, cardIdBackImg);
                            }
                        });
                    }
                    List<String> opstPicSvy = data.getOpstPicSvy();
                    if (!CommonUtils.isEmpty(opstPicSvy)) {
                        // The further pictures take a separate urlToFile overload that is given
                        // the path list and the adapter.
                        ImageUtils.urlToFile(opstPicSvy, mImagePathList, imageAdapter);
                    }
                } else {
                    showErrorView();
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * The adapter is created only on the first call: a SPAN_COUNT-column grid seeded with an
     * example drawable and capped at MAX_MESSAGE_IMAGE_NUM. Every call then turns edit mode off,
     * sets the list and rebinds both listeners.
     */
    private void initImageList(RecyclerView imgRv, List<String> imageList, final int requestCode) {
        if (imgRv.getAdapter() == null) {
            final FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext,
                    SPAN_COUNT, GridLayoutManager.VERTICAL, false);
            imgRv.setLayoutManager(manager);
            List<Integer> curList = new ArrayList<>();
            curList.add(R.drawable.insurace_report_file_example);
            imageAdapter = new EditGridImageAdapter(mContext, curList);
            imageAdapter.setSelectMax(MAX_MESSAGE_IMAGE_NUM);
            imgRv.setAdapter(imageAdapter);
        }
        // This local shadows the field; after the first call both refer to the adapter created
        // above.
        final EditGridImageAdapter imageAdapter = (EditGridImageAdapter) imgRv.getAdapter();
        imageAdapter.setEditMode(false);
        imageAdapter.setList(imageList);
        imageAdapter.setOnAddPicClickListener(new EditGridImageAdapter.OnAddPicListener() {
            @Override
            public void onAddPicClick() {
                // Example: with 3 images selectNum is 1 and the picker opens for one; with 4 it is
                // 0 and nothing opens.
                int selectNum = MAX_MESSAGE_IMAGE_NUM - imageList.size();
                // Set before the picker opens so onActivityResult appends the result to the grid
                // list.
                mChoosePicType = "opst_pic_svy";
                if (selectNum > 0) {
                    PickImageUtils.showChoosePicWindow(ResponsiblePartyInfoActivity.this, requestCode, selectNum);
                }
            }
        });
        imageAdapter.setDeletePicClickListener(new EditGridImageAdapter.OnDeletePicListener() {
            @Override
            public void delPic(String path, int position) {
                // The bounds check ignores a position that no longer exists in the list.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * MODE_VIEW means view only; nothing shown sets mMode, so this stays false.
     */
    private boolean isViewMode() {
        return mMode == AccidentConstants.MODE_VIEW;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The card pickers and the grid picker share CHOOSE_REQUEST, so mChoosePicType decides
        // where a result goes.
        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    LocalMedia localMedia = selectList.get(0);
                    String curPath;
                    // The compressed file is preferred when the picker produced one.
                    if (localMedia.isCompressed()) {
                        curPath = localMedia.getCompressPath();
                    } else {
                        curPath = localMedia.getPath();
                    }
                    switch (mChoosePicType) {
                        case PIC_BEFORE:
                            curChoosePic.put(PIC_BEFORE, curPath);
                            showPic(curPath, cardIdBeforeImg);
                            break;
                        case PIC_BACK:
                            curChoosePic.put(PIC_BACK, curPath);
                            showPic(curPath, cardIdBackImg);
                            break;
                        case "opst_pic_svy":
                            // Here every selected item is used, not just the first; e.g. 2
                            // existing paths plus 2 picked gives 4.
                            mOpstPicList = selectList;
                            mImagePathList.addAll(ImageUtils.toFileList(mOpstPicList));
                            imageAdapter.notifyDataSetChanged();
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sets a light background, then loads the path with Glide, center-cropped with a placeholder
     * colour and full disk caching. The work is posted to the UI thread and skipped if the
     * activity is finishing.
     */
    private void showPic(final String path, final ImageView picImg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                picImg.setBackgroundColor(ResourceUtil.getColor(R.color.cf4f8fe));
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .placeholder(R.color.cf5f5f5)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);
                Glide.with(mContext)
                        .load(path)
                        .apply(options)
                        .into(picImg);
            }
        });
    }

    /**
     * Always uses CHOOSE_REQUEST; the caller sets mChoosePicType first.
     */
    private void showChoosePicWindow(int maxSelectNum) {
        PickImageUtils.showChoosePicWindow(this, PictureConfig.CHOOSE_REQUEST, maxSelectNum);
    }

    /**
     * The base class's onClick runs first, then the view id picks the action.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.card_id_before_btn:
                mChoosePicType = PIC_BEFORE;
                showChoosePicWindow(mCarIdSelectNum);
                break;
            case R.id.card_id_copy_btn:
                mChoosePicType = PIC_BACK;
                showChoosePicWindow(mCarIdSelectNum);
                break;
            // Tapping a picture opens the chosen file full size, or the sample drawable if nothing
            // has been chosen yet.
            case R.id.card_id_before_img:
                toLargePicture(PIC_BEFORE, R.drawable.personal_driving_license_front_img);
                break;
            case R.id.card_id_back_img:
                toLargePicture(PIC_BACK, R.drawable.personal_driving_license_back_img);
                break;
            case R.id.modify_data_btn:
                // Every press redoes the edit setup: both pictures change type, the pick buttons
                // show, the grid enters edit mode and the phone becomes editable.
                cardIdBeforeImg.setType(2);
                cardIdBackImg.setType(2);
                cardIdBeforeBtn.setVisibility(View.VISIBLE);
                cardIdCopyBtn.setVisibility(View.VISIBLE);
                modifyResonsible();
                // The text is checked before it is changed. First press: the text is not yet
                // submit, so there is no upload and it becomes submit. Each later press uploads.
                if (modifyDataBtn.getText().toString().equals(getString(R.string.common_submit))) {
                    doUploadDutyAcriptionPic();
                }
                modifyDataBtn.setText(getString(R.string.common_submit));
                accidentFlowUploadInfoPhoneEt.setEnabled(true);

                break;
            default:
                break;
        }
    }

    /**
     * A null path means neither a load nor a picker has stored one for this key.
     */
    private void toLargePicture(String key, int demoId) {
        String path = curChoosePic.get(key);
        if (path == null) {
            ImageUtils.toLargePicture(ResponsiblePartyInfoActivity.this, demoId);
        } else {
            ImageUtils.toLargePicture(ResponsiblePartyInfoActivity.this, path);
        }
    }

    /**
     * Checks run in order and the first failure shows a toast and returns: non-empty trimmed
     * phone, at least one picture path, both picture paths, and at least one grid picture.
     */
    private void doUploadDutyAcriptionPic() {
        String phoneNum = accidentFlowUploadInfoPhoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast(getString(R.string.input_contact_phone));
            return;
        }
        if (CommonUtils.isEmpty(curChoosePic)) {
            showToast(R.string.accident_upload_driver_empty);
            return;
        }
        if (curChoosePic.size() < 2) {
            showToast(R.string.accident_upload_driver_error);
            return;
        }
        if (CommonUtils.isEmpty(mImagePathList)) {
            showToast(R.string.accident_upload_duty_info_insurance_img_empty);
            return;
        }
        showLoadingDialog();
        AccidentFlowModel mAccidentFlowModel = new AccidentFlowModel();
        // The trimmed phone is used only for the check; the request sends the untrimmed text.
        mAccidentFlowModel.uploadAccidentRescueOpstInfo(mRescureId, accidentFlowUploadInfoPhoneEt.getText().toString(), curChoosePic, mImagePathList, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) throws ExecutionException, InterruptedException {
                // The server message is shown in both cases, and the activity closes only on
                // success, so a failed upload can be submitted again.
                dismissLoadingDialog();
                showToast(response.getMessage());
                if (response.isSuccess()) {
                    finish();
                }
            }
        });
    }

    /**
     * Runs in init before any image loads and passes the same ratio to adjustViewHeight for both
     * picture views, so the two are sized alike.
     */
    private void adjustPicSize() {
        float whRatio = 1.3827161f;
        ViewUtils.adjustViewHeight(cardIdBeforeImg, whRatio);
        ViewUtils.adjustViewHeight(cardIdBackImg, whRatio);
    }
}
