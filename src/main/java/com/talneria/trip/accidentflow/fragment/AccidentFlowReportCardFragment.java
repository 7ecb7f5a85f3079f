/*
 * Shows, enters or modifies the bank card details for one rescue id: deposit bank, card number and
 * one card photo. The mode passed in the arguments sets which of these applies. init reads the
 * arguments and builds the photo list adapter. It then sets the button texts and field enabled
 * state, squares the photo views once the layout is measured, and in view mode fetches the saved
 * details through DutyDetailModel. Submit validates the input and uploads it, and skip uploads
 * empty values. On success, edit mode closes the host activity and the other modes ask
 * AccidentFlowMainActivity for the next step. mImgList is shared by the adapter's add and delete
 * listeners, onActivityResult, updateImage, the upload and the fetch.
 */
package com.talneria.trip.accidentflow.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.view.RoundedImageView;
import com.talneria.trip.createaccident.adapter.EditGridImageAdapter;
import com.talneria.trip.dutydetail.AccidentConstants;
import com.talneria.trip.dutydetail.model.DutyDetailModel;
import com.talneria.trip.dutydetail.protocol.BankCarInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 银行卡信息查询，录入，修改的统一页面
 */

public class AccidentFlowReportCardFragment extends BaseFragment {
    EditText bankDepositTxt;//开户行

    EditText bankCardTxt;//银行卡号

    RecyclerView bankCardRv;//卡面

    Button submitBtn;//提交

    Button skipBtn;//跳过

    RoundedImageView exampleImg;//图片示例

    View btnLayout;

    private Context mContext;
    private String mRescureId;
    private int mMode = AccidentConstants.MODE_UPLOAD; //0-新增，1-浏览，2-修改
    private static final int SPAN_COUNT = 2;
    /**
     * The same model instance serves both the fetch in doBankInfo and the upload.
     */
    private DutyDetailModel mDutyDetailModel = new DutyDetailModel();
    private static final String PIC_KEY_CARD_PIC = "card_pic";
    //卡面图片的本地路径
    private List<String> mImgList = new ArrayList<>();
    /**
     * Caps both the adapter's selection and the number of pictures the picker may return. With a
     * value of 1, adding works only while mImgList is empty, and the upload sends only element 0.
     */
    private static int MAX_IMAGE_NUM = 1;
    private EditGridImageAdapter mGridImageAdapter;

    /**
     * Kept from init so the layout listener can read the measured width and remove itself.
     */
    private View rootView;


    /**
     * Builds the fragment's arguments. mode is MODE_UPLOAD (add), MODE_VIEW or MODE_EDIT (modify); editTag decides
     * whether the button bar is shown at all.
     */
    public static AccidentFlowReportCardFragment newInstance(String rescureId, int mode, boolean editTag) {
        AccidentFlowReportCardFragment fragment = new AccidentFlowReportCardFragment();
        Bundle bundle = new Bundle(3);
        bundle.putString(AccidentConstants.EXTRA_RESCUE_ID, rescureId);
        bundle.putInt(AccidentConstants.EXTRA_MODE, mode);
        bundle.putBoolean(AccidentConstants.EXTRA_PROCESS_EDIT, editTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Defaults editTag to true, so the button bar is shown.
     */
    public static AccidentFlowReportCardFragment newInstance(String rescureId, int mode) {
        return newInstance(rescureId, mode, true);
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.accident_flow_report_card_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        rootView = view;
        mContext = getActivity();
        Bundle bundle = getArguments();
        // The arguments are expected to come from newInstance. A fragment created without them
        // throws NullPointerException here.
        mRescureId = bundle.getString(AccidentConstants.EXTRA_RESCUE_ID);
        // A missing mode falls back to MODE_UPLOAD, while a missing edit flag reads as false and
        // hides the button bar.
        mMode = bundle.getInt(AccidentConstants.EXTRA_MODE, AccidentConstants.MODE_UPLOAD);
        boolean editTag = bundle.getBoolean(AccidentConstants.EXTRA_PROCESS_EDIT);
        LogUtil.d("mMode:" + mMode + ",editTag:" + editTag);
        // This must run before updateBtn and updateImage, because both use mGridImageAdapter,
        // which is only assigned inside initImageList.
        initImageList(bankCardRv, mImgList, PictureConfig.CHOOSE_REQUEST);
        updateBtn();
        adjustCardSize();
        updateImage();
        if (editTag) {
            btnLayout.setVisibility(View.VISIBLE);
        } else {
            btnLayout.setVisibility(View.GONE);
        }
        // Only view mode loads saved data. A fragment opened directly in MODE_EDIT starts with
        // empty fields and no picture.
        if (isViewMode()) {
            doBankInfo();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // A rapid second click, as reported by the base class, is ignored, so one tap cannot start
        // two uploads.
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.submit_btn:
                // In view mode the submit button only switches the page to modify mode. In MODE_UPLOAD
                // and MODE_EDIT it validates the input and uploads it.
                if (mMode == AccidentConstants.MODE_VIEW) {
                    toModifyMode();
                } else {
                    uploadBankCardInfo(true);
                }
                break;
            case R.id.skip_btn:
                // Skip bypasses all validation and always uploads, sending empty values.
                uploadBankCardInfo(false);
                break;
            case R.id.example_img:
                ImageUtils.toLargePicture(getActivity(), R.drawable.accident_report_bank_pic_example);
                break;
        }
    }

    private void initImageList(final RecyclerView imgRv, final List<String> imageList, final int requestCode) {
        // The adapter and the horizontal layout manager are created only on the first call. Later
        // calls just refresh the edit mode, the list and the listeners on the existing adapter.
        if (imgRv.getAdapter() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            imgRv.setLayoutManager(manager);
            //首次上传卡面照
            List<Integer> imgList = new ArrayList<>();
            imgList.add(R.drawable.accident_report_bank_pic_example);
            EditGridImageAdapter gridImageAdapter = new EditGridImageAdapter(mContext, imgList);
            gridImageAdapter.setSelectMax(MAX_IMAGE_NUM);
            gridImageAdapter.setItemLayout(R.layout.item_choose_pic_upload_max);
            imgRv.setAdapter(gridImageAdapter);

        }
        EditGridImageAdapter gridImageAdapter = (EditGridImageAdapter) imgRv.getAdapter();
        // Delete and add are enabled except in view mode. updateBtn turns them back on when the
        // page switches to modify mode.
        gridImageAdapter.setEditMode(!isViewMode());
        gridImageAdapter.setList(imageList);
        gridImageAdapter.setOnAddPicClickListener(new EditGridImageAdapter.OnAddPicListener() {

            @Override
            public void onAddPicClick() {
                // For example, with a maximum of 1 and an empty list, selectNum is 1 and the
                // picker opens for one image. With one image already present it is 0 and nothing
                // opens.
                int selectNum = (MAX_IMAGE_NUM - imageList.size());
                LogUtil.d("forceImg selectNum:" + selectNum);
                if (selectNum > 0) {
                    PickImageUtils.showChoosePicWindow(AccidentFlowReportCardFragment.this, requestCode, selectNum);
                }
            }
        });
        gridImageAdapter.setDeletePicClickListener(new EditGridImageAdapter.OnDeletePicListener() {
            @Override
            public void delPic(String url, int position) {
                // Ignores a delete whose position is no longer inside the list.
                if (imageList.size() > position) {
                    imageList.remove(position);
                    updateImage();
                }
            }
        });
        mGridImageAdapter = gridImageAdapter;
    }

    private boolean isViewMode() {
        return mMode == AccidentConstants.MODE_VIEW;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code, so it adds nothing. The case value CHOOSE_REQUEST
        // must match the request code given in initImageList.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:

                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // The picked media are turned into local path strings and appended to the
                    // shared list that the adapter displays.
                    mImgList.addAll(ImageUtils.toFileList(selectList));
                    updateImage();
                    break;
            }
        }
    }

    /**
     * 上传银行卡信息
     * 跳过的时候上传空的卡号、开户行和图片
     *
     * @param isUploadData
     */
    private void uploadBankCardInfo(boolean isUploadData) {
        // Both inputs are trimmed, so a value made only of spaces counts as empty.
        String bankDeposit = bankDepositTxt.getText().toString().trim();
        String cardNum = bankCardTxt.getText().toString().trim();
        if (isUploadData) {
            if (TextUtils.isEmpty(bankDeposit)) {
                showToast(R.string.bank_card_deposit_info);
                return;
            }
            // This checks length only, with no digit check. A trimmed "1234567" (7 characters) is
            // rejected, while "12345678" passes.
            if (cardNum.length() < 8) {
                showToast(R.string.bank_card_info_car_num_invalid_toast);
                return;
            }
            if (mImgList == null || mImgList.size() == 0) {
                showToast(R.string.bank_card_pic_empty);
                return;
            }
        }
        // The loading dialog is dismissed only in the response callback.
        showLoadingDialog();
        Map<String, String> curHashMap = new HashMap<>();
        if (isUploadData) {
            // Only the first picture is sent, under the card_pic key. On skip the map stays empty.
            curHashMap.put(PIC_KEY_CARD_PIC, mImgList.get(0));
        }
        // The last argument flags the request: "0" for a real submission and "1" for skip, which
        // sends empty card number and bank.
        mDutyDetailModel.uploadBankCarInfo(mRescureId,
                isUploadData ? cardNum : "",
                isUploadData ? bankDeposit : "",
                curHashMap,
                isUploadData ? "0" : "1",
                new OnResponseListener<Object>() {
                    @Override
                    public void onResponse(Response<Object> response) {
                        dismissLoadingDialog();
                        // The server message is shown whether the upload succeeded or failed.
                        showToast(response.getMessage());
                        if (response.isSuccess()) {
                            // View mode cannot reach this point, because its submit click only
                            // switches to modify mode. So the branch is between modify, which
                            // closes the host activity, and upload, which moves the flow forward.
                            if (mMode == AccidentConstants.MODE_EDIT) {
                                getActivity().finish();
                            } else {
                                nextStep();
                            }
                        }
                    }
                });
    }

    private void nextStep() {
        // Casts the host activity to AccidentFlowMainActivity, so this fragment can only advance
        // inside that activity. It passes the forward target step with no extra parameters.
        notifyFragmentCallback(((AccidentFlowMainActivity) getActivity()).getTargetStep(AccidentFlowMainActivity.FRAGMENT_STEP_FORWARD), null);
    }

    private void updateBtn() {
        switch (mMode) {
            case AccidentConstants.MODE_UPLOAD:
                submitBtn.setText(R.string.common_submit_and_next);
                skipBtn.setVisibility(View.VISIBLE);
                break;
            case AccidentConstants.MODE_VIEW:
                submitBtn.setText(R.string.modify_bank_card_info);
                skipBtn.setVisibility(View.GONE);
                break;
            case AccidentConstants.MODE_EDIT:
                submitBtn.setText(R.string.common_submit);
                skipBtn.setVisibility(View.GONE);
                // Reached from init or toModifyMode, both after the adapter is created. This
                // turns picture delete and add back on.
                mGridImageAdapter.setEditMode(true);
                updateImage();
                break;
        }
        // The text fields are read-only only in view mode. Switching to modify mode re-enables
        // them and keeps the loaded values.
        if (isViewMode()) {
            bankCardTxt.setEnabled(false);
            bankDepositTxt.setEnabled(false);
        } else {
            bankCardTxt.setEnabled(true);
            bankDepositTxt.setEnabled(true);
        }
    }

    private void toModifyMode() {
        // This is the only change to mMode after init. No new fetch happens, so the fields and
        // picture shown in view mode become the starting values for editing.
        mMode = AccidentConstants.MODE_EDIT;
        updateBtn();
    }

    /**
     * 布局完成后把卡面列表和示例图的高度设为各自的宽度
     */
    private void adjustCardSize() {
        rootView.addOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    private View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            LogUtil.d("mOnLayoutChangeListener " + rootView.getWidth());
            // Widths are 0 until the first layout pass. The listener removes itself before it
            // changes the heights, because the requested layout would otherwise call it again. For
            // example, a list 300 px wide is given a height of 300 px, which makes it square.
            if (rootView.getWidth() > 0) {
                rootView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
                bankCardRv.getLayoutParams().height = bankCardRv.getWidth();
                exampleImg.getLayoutParams().height = exampleImg.getWidth();
                bankCardRv.requestLayout();
                exampleImg.requestLayout();
            }
        }
    };

    private void updateImage() {
        // The example image shows only when the page is editable and no picture is chosen.
        // INVISIBLE keeps its space in the layout, so nothing around it shifts. In view mode it
        // stays hidden even with no picture.
        if (!isViewMode() && CommonUtils.getCollectionSize(mImgList) == 0) {

            exampleImg.setVisibility(View.VISIBLE);
        } else {
            exampleImg.setVisibility(View.INVISIBLE);
        }
        mGridImageAdapter.notifyDataSetChanged();
    }


    private void doBankInfo() {
        // Both the dialog and the page's loading state are shown. A success switches to the
        // content view, and a failure switches to the error view and shows the server message.
        showLoadingDialog();
        showLoadingView();
        mDutyDetailModel.bankCardInfo(mRescureId, new OnResponseListener<BankCarInfo>() {
            @Override
            public void onResponse(Response<BankCarInfo> response) {
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    BankCarInfo bankCarInfo = response.getData();
                    bankDepositTxt.setText(bankCarInfo.getCardBank());
                    bankCardTxt.setText(bankCarInfo.getCardNum());
                    String picUrl = bankCarInfo.getCardPic();
                    if (!TextUtils.isEmpty(picUrl)) {
                        List<String> picList = new ArrayList<>();
                        picList.add(picUrl);
                        // The saved photo reaches mImgList only through this call, which gets the
                        // URL list, the shared list and the adapter to update.
                        ImageUtils.urlToFile(picList,
                                mImgList,
                                mGridImageAdapter);
                    }
                } else {
                    showErrorView();
                    showToast(response.getMessage());
                }
            }
        });
    }

}
