/*
 * Shows a duty-ascription record with up to three photos and lets the user replace them and
 * resubmit. On init the screen reads the record id and the edit flag, sizes the image views, then
 * requests the details. Each non-empty picture URL in the reply increments mPicUrlNumber and is
 * downloaded to a local file, whose path is stored in choosePicMap under one of three keys. The
 * first press of the modify button switches to submit mode by relabelling it, and in that mode the
 * modify areas open the picker, whose result replaces the map entry for mChoosePicType. A second
 * press submits only once the map holds at least mPicUrlNumber paths.
 */
package com.talneria.trip.dutydetail.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.talneria.trip.R;
import com.talneria.trip.accidentflow.protocol.AccidentFlowRescueRspInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.ViewUtils;
import com.talneria.trip.common.view.RoundedImageView;
import com.talneria.trip.dutydetail.model.DutyDetailModel;
import com.talneria.trip.dutydetail.protocol.DutyAscriptionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;

public class CheckDutyAscriptionActivity extends BaseActivity {

    TextView dutyTypeTxt;
    RoundedImageView picInfoImg;
    LinearLayout picInfoModifyLl;
    LinearLayout picInfoLl;
    RoundedImageView picRspImg;
    LinearLayout picRspModifyLl;
    LinearLayout picRspLl;
    RoundedImageView picPlcSignImg;
    LinearLayout picPlcSignModifyLl;
    LinearLayout picPlcSignLl;
    Button modifyInsuranceDataBtn;
    LinearLayout picPlcSmsLl;
    TextView picInfoTxt;
    TextView picRspTxt;
    private DutyDetailModel mDutyDetailModel = new DutyDetailModel();
    private Context mContext;
    private String mRescureId, mTypeRsp;
    private boolean mBooleanExtra;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Maps a slot key to a local file path, filled both by finished downloads and by picker
     * results; a key shows up here only after its download or pick has completed.
     */
    private Map<String, String> choosePicMap = new HashMap<>();
    /**
     * Holds the payload sent on submit; entries are copied into it and it is never cleared.
     */
    private HashMap<String, String> curChoosePic = new HashMap<>();
    /**
     * Records which slot the next picker result belongs to, and must be set before the picker
     * opens.
     */
    private String mChoosePicType = "";
    private final String PIC_INFO = "pic_info";
    private final String PIC_RSP = "pic_rsp";
    /**
     * The police-sign image view and its modify area use this key, even though the name refers to
     * the SMS row.
     */
    private final String PIC_PLC_SMS = "pic_plc_sms";
    /**
     * Counts the pictures the server reported, so that submit can wait until all of their
     * downloads have reached choosePicMap.
     */
    private int mPicUrlNumber;

    @Override
    protected void setLayout() {
        setContentView(R.layout.check_duty_ascription_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mContext = this;
        mRescureId = getIntent().getStringExtra("rescure_id");
        // When the extra is absent the default is true, so the edit button is shown unless the
        // caller passes false.
        mBooleanExtra = getIntent().getBooleanExtra("edit_tag", true);
        if (mBooleanExtra) {
            modifyInsuranceDataBtn.setVisibility(View.VISIBLE);
        } else {
            modifyInsuranceDataBtn.setVisibility(View.GONE);
        }
        // Image heights are set before the request starts, so the placeholders already have their
        // final shape while the data loads.
        adjustPicSize();
        loadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // The button label serves as the mode flag: on the first press the label is not yet
            // the submit text, so this only reveals the modify areas and resets the hint texts; on
            // the next press it submits.
            case R.id.modify_insurance_data_btn:
                picPlcSignImg.setType(2);
                picInfoImg.setType(2);
                picRspImg.setType(2);
                picInfoModifyLl.setVisibility(View.VISIBLE);
                picRspModifyLl.setVisibility(View.VISIBLE);
                picPlcSignModifyLl.setVisibility(View.VISIBLE);
                // The SMS row is made visible here even when the server returned no sign picture,
                // which lets the user add one.
                picPlcSmsLl.setVisibility(View.VISIBLE);
                if (modifyInsuranceDataBtn.getText().toString().equals(getString(R.string.common_submit))) {
                    doModifyDutyAcriptionPic();
                } else {
                    picInfoTxt.setText(getString(R.string.check_duty_ascription_pic_info));
                    picRspTxt.setText(getString(R.string.check_duty_ascription_pic_rsp));
                }
                modifyInsuranceDataBtn.setText(getString(R.string.common_submit));
                break;
            case R.id.pic_info_img:
                toLargePicture(PIC_INFO, R.drawable.accident_both_example);
                break;
            case R.id.pic_info_modify_ll:
                // Outside submit mode a tap on a modify area does nothing, so pictures can change
                // only after the edit button has been pressed once.
                if (modifyInsuranceDataBtn.getText().toString().equals(getString(R.string.common_submit))) {
                    mChoosePicType = PIC_INFO;
                    showChoosePicWindow();
                }
                break;
            case R.id.pic_rsp_img:
                toLargePicture(PIC_RSP, R.drawable.accident_identify_example);
                break;
            case R.id.pic_rsp_modify_ll:
                if (modifyInsuranceDataBtn.getText().toString().equals(getString(R.string.common_submit))) {
                    mChoosePicType = PIC_RSP;
                    showChoosePicWindow();
                }
                break;
            case R.id.pic_plc_sign_img:
                toLargePicture(PIC_PLC_SMS, R.drawable.accident_traffice_example);
                break;
            case R.id.pic_plc_sign_modify_ll:
                if (modifyInsuranceDataBtn.getText().toString().equals(getString(R.string.common_submit))) {
                    mChoosePicType = PIC_PLC_SMS;
                    showChoosePicWindow();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 查看大图
     *
     * @param picType
     * @param drawable
     */
    private void toLargePicture(String picType, int drawable) {
        // When no download or pick exists for the slot, the example drawable is shown instead of a
        // real photo.
        String url = choosePicMap.get(picType);
        if (url == null) {
            ImageUtils.toLargePicture(this, drawable);
        } else {
            ImageUtils.toLargePicture(this, url);
        }
    }

    private void showChoosePicWindow() {
        // CHOOSE_REQUEST is the request code that onActivityResult matches; change both together.
        PickImageUtils.showChoosePicWindow(this, PictureConfig.CHOOSE_REQUEST, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList = PictureSelector.obtainMultipleResult(data);
            // An empty selection returns early, which leaves the map and the shown image
            // unchanged.
            if (CommonUtils.isEmpty(selectList)) {
                return;
            }
            String curPath = ImageUtils.toFile(selectList);
            // A put with an existing key replaces the earlier path, so replacing a server photo
            // does not raise the map size used by the submit check.
            choosePicMap.put(mChoosePicType, curPath);
            switch (mChoosePicType) {
                case PIC_INFO:
                    showPic(curPath, picInfoImg);
                    break;
                case PIC_RSP:
                    showPic(curPath, picRspImg);
                    break;
                case PIC_PLC_SMS:
                    showPic(curPath, picPlcSignImg);
                    break;
                default:
                    break;
            }
        }
    }

    private void showPic(final String path, final RoundedImageView picImg) {
        final RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.cf5f5f5)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The method is called both from download callbacks and from onActivityResult; posting to
        // the UI thread keeps the view and Glide calls on the main thread, and the finishing check
        // avoids loading into a closing screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                picImg.setBackgroundColor(ResourceUtil.getColor(R.color.cf4f8fe));
                Glide.with(mContext).load(path).apply(options).into(picImg);
            }
        });
    }

    private void doModifyDutyAcriptionPic() {
        //判断照片是否都加载完毕
        if (choosePicMap.size() < mPicUrlNumber) {
            showToast(R.string.check_duty_ascription_pic_loading);
            return;
        }

        Set<Map.Entry<String, String>> entrySet = choosePicMap.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            curChoosePic.put(entry.getKey(), entry.getValue());
        }

        showLoadingDialog();
        mDutyDetailModel.modifyDutyAscriptionPic(mRescureId, mTypeRsp, curChoosePic, new OnResponseListener<AccidentFlowRescueRspInfo>() {
            @Override
            public void onResponse(Response<AccidentFlowRescueRspInfo> response) {
                // A reply that arrives after the screen has begun closing is ignored, so the
                // dialog and toast are not touched on a finishing activity.
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                // The server message is shown on both success and failure; only success closes the
                // screen.
                showToast(response.getMessage());
                if (response.isSuccess()) {
                    finish();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        //请求详情数据
        doDutyDetail();
    }

    private void doDutyDetail() {
        showLoadingDialog();
        // The counter is reset before any URL is counted, so reloading does not add to the total
        // from a previous load.
        mPicUrlNumber = 0;
        showLoadingView();
        mDutyDetailModel.dutyAscriptionDetail(mRescureId, new OnResponseListener<DutyAscriptionInfo>() {
            @Override
            public void onResponse(Response<DutyAscriptionInfo> response) throws ExecutionException, InterruptedException {
                if (isFinishing()) {
                    return;
                }
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    showSuccessView();
                    DutyAscriptionInfo data = response.getData();
                    //责任类型
                    dutyTypeTxt.setText(data.getTypeRspDesc());
                    // The responsibility type is stored for later use, because the modify request
                    // sends it back unchanged.
                    mTypeRsp = data.getTypeRsp();

                    //交警签单图
                    if (!TextUtils.isEmpty(data.getPicPlcSign())) {
                        picPlcSmsLl.setVisibility(View.VISIBLE);
                        List<String> curList = new ArrayList<>();
                        curList.add(data.getPicPlcSign());
                        // The count rises before the download starts, so a submit that happens
                        // while the file is still loading is refused.
                        mPicUrlNumber++;
                        ImageUtils.urlToFile(curList, new ImageUtils.UrlToFileLoadedListener() {
                            @Override
                            public void onLoadingComplete(String url, String path) {
                                choosePicMap.put(PIC_PLC_SMS, path);
                                showPic(path, picPlcSignImg);
                            }
                        });
                    } else {
                        picPlcSmsLl.setVisibility(View.GONE);
                    }

                    //事故责任认定书
                    if (!TextUtils.isEmpty(data.getPicRsp())) {
                        List<String> curList = new ArrayList<>();
                        curList.add(data.getPicRsp());
                        mPicUrlNumber++;
                        ImageUtils.urlToFile(curList, new ImageUtils.UrlToFileLoadedListener() {
                            @Override
                            public void onLoadingComplete(String url, String path) {
                                choosePicMap.put(PIC_RSP, path);
                                showPic(path, picRspImg);
                            }
                        });
                        // A present picture gets the plain hint text, while a missing one gets the
                        // highlighted text set by setPicRspTxtColor.
                        picRspTxt.setText(getString(R.string.check_duty_ascription_pic_rsp));
                    } else {
                        setPicRspTxtColor();
                    }

                    //事故证件照片
                    if (!TextUtils.isEmpty(data.getPicInfo())) {
                        List<String> curList = new ArrayList<>();
                        curList.add(data.getPicInfo());
                        mPicUrlNumber++;
                        ImageUtils.urlToFile(curList, new ImageUtils.UrlToFileLoadedListener() {
                            @Override
                            public void onLoadingComplete(String url, String path) {
                                choosePicMap.put(PIC_INFO, path);
                                showPic(path, picInfoImg);
                            }
                        });
                        picInfoTxt.setText(getString(R.string.check_duty_ascription_pic_info));
                    } else {
                        setPicInfoTxtColor();
                    }
                } else {
                    showErrorView();
                    showToast(response.getMessage());
                }
            }
        });
    }

    private void setPicRspTxtColor() {
        SpannableStringBuilder spannable = new SpannableStringBuilder(getString(R.string.check_duty_ascription_pic_rsp_txt));
        // Colours characters 9 to 13, since the end index is exclusive; the string resource must
        // be at least 14 characters long, or setSpan throws IndexOutOfBoundsException.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cfe6666)), 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        picRspTxt.setText(spannable);
    }

    private void setPicInfoTxtColor() {
        SpannableStringBuilder spannable = new SpannableStringBuilder(getString(R.string.check_duty_ascription_pic_info_txt));
        // Applies the same 9-to-14 range to the info text, so changing either string resource
        // means checking that the highlighted part still falls inside this range.
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.cfe6666)), 9, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        picInfoTxt.setText(spannable);
    }

    private void adjustPicSize() {
        // One ratio is used for all three image views, so they keep a matching shape whatever the
        // screen width.
        float whRatio = 2.035294F;
        ViewUtils.adjustViewHeight(picInfoImg, whRatio);
        ViewUtils.adjustViewHeight(picRspImg, whRatio);
        ViewUtils.adjustViewHeight(picPlcSignImg, whRatio);
    }
}
