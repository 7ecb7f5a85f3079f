/*
 * Runs identity face verification: it obtains an OCR SDK access token, fetches the per-region
 * thresholds, launches an offline liveness screen, then checks the captured face on a remote
 * service. The token (mBaiduToken) and the control info (mAuthControlInfo) are loaded in init and
 * must both be ready before checkTokenStatus lets jumpToOfflineVerify start the liveness activity.
 * The liveness result comes back in onActivityResult, and faceVerify sends it either to
 * policeVerify (an ID number and name check) or to faceMatch (a check against a card photo).
 * Subclasses supply the identity fields through initFaceParams and receive success through
 * faceVerifySuccess, while failures become toasts or the hand-held-card dialog.
 */
package com.talneria.trip.personal.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.aip.fp.FacePrint;
import com.baidu.aip.fp.OfflineFaceLivenessActivity;
import com.baidu.aip.fp.exception.FaceException;
import com.baidu.idl.face.platform.FaceEnvironment;
import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.google.gson.Gson;
import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.GlobalDataManager;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.auth.FaceAuthModel;
import com.talneria.trip.auth.protocol.AuthControlInfo;
import com.talneria.trip.auth.protocol.FaceProtocol;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.BitmapUtils;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.net.ProtocolUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.storage.file.FileUtils;
import com.talneria.trip.common.storage.file.UserDirHelper;
import com.talneria.trip.common.thread.ExecutorUtil;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.TimeUtils;
import com.talneria.trip.personal.utils.PersonalUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Subclasses must fill the mFaceParam fields in initFaceParams, because jumpToOfflineVerify calls
 * it before every attempt.
 */
public abstract class FaceAuthBaseActivity extends BaseActivity {
    private static final String TAG = FaceAuthBaseActivity.class.getSimpleName();
    /**
     * Request code for the liveness activity. onActivityResult ignores results that come back
     * under any other code.
     */
    public static final int OFFLINE_FACE_LIVENESS_REQUEST = 20001;

    /**
     * When false, onResume skips the clock check, so a changed clock never causes a token refresh.
     */
    protected boolean mFaceParamFaceVerify = true;
    /**
     * Only when true can a verify error lead to the hand-held-card dialog instead of a toast.
     */
    protected boolean mFaceParamAuth = false;

    protected int mFaceParamIdentity;
    protected String mFaceParamCardId;
    protected String mFaceParamName;
    protected String mFaceParamCardUrl;
    protected String mFaceParamCardPath;
    /**
     * Sent as text in the verify reports, so a value of 2 is reported as "2".
     */
    protected int mFaceParamUseSence;
    /**
     * Minimum match score, read from the control bean. A score equal to it counts as a pass.
     */
    protected float mFaceParamVerifyScore;
    /**
     * Kept as a fraction: a control value of 80 is stored as 0.8 and compared with the liveness
     * value parsed in faceMatchInternal.
     */
    protected float mFaceParamLivenessScore;

    /**
     * Stays null until token fetch succeeds. While it is non-empty, initAccessToken does nothing.
     */
    private String mBaiduToken;
    /**
     * Becomes true only in the token success callback, and checkTokenStatus checks it.
     */
    private boolean mHasGotToken = false;
    /**
     * Set only by the token error callback, and onResume then compares the clock against
     * mPauseTime.
     */
    private boolean mTimeError = false;
    /**
     * Stays 0 until the first pause, which makes checkTimeChanged skip the comparison.
     */
    private long mPauseTime;

    protected AuthControlInfo mAuthControlInfo;
    /**
     * Becomes true only after a fresh server response, which separates it from the globally stored
     * copy read in init.
     */
    protected boolean mAuthControlInfoNew = false;
    private FaceAuthModel mFaceAuthModel = new FaceAuthModel();

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        // 修改超时时间为15s
        FaceEnvironment.LIVENESS_MODULE_TIMEOUT = 15 * 1000L;
        // Starts from the stored control info so thresholds are ready even if the network refresh
        // below fails or has not returned yet.
        GlobalDataManager globalDataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
        mAuthControlInfo = globalDataManager.getAuthControlInfo();
        // Refreshes without a dialog. A failure here stays silent until checkTokenStatus retries
        // with showLoading set.
        getAuthControl(false);
        // The token request runs at the same time as the control request, and neither waits for
        // the other.
        initAccessToken();
    }

    /**
     * Default only logs. Subclasses override it to show the hand-held-card flow chosen from the
     * dialog.
     */
    protected void showHandleCard() {
        LogUtil.d("showHandleCard");
    }

    private void showFaceVerifyError(String msg) {
        showFaceVerifyError(0, msg);
    }

    /**
     * The dialog appears only when the model accepts the error code and needHandleCard is true.
     * The String overload passes 0, so its outcome rests on needHandleError(0).
     */
    protected void showFaceVerifyError(int errorCode, String msg) {
        if (mFaceAuthModel.needHandleError(errorCode) && needHandleCard()) {
            showHandCardDialog(msg);
        } else {
            showToast(msg);
        }
    }

    /**
     * Requires mAuthControlInfo to be non-null, because getAuthControlBean reads it without a
     * check.
     */
    protected boolean needHandleCard() {
        AuthControlInfo.AuthControlBean authControlBean = getAuthControlBean();
        return mFaceParamAuth && authControlBean.isHandCard();
    }

    protected void showHandCardDialog(String msg) {
        int leftBtnColor = ContextCompat.getColor(this, R.color.common_text_fe6666);
        View contentView = getLayoutInflater().inflate(R.layout.auth_handle_card_dialog_content_view, null);
        TextView msgTxt = contentView.findViewById(R.id.msg_txt);
        msgTxt.setText(msg);
        // The left button dismisses the dialog and retries the liveness check. The right button
        // goes to the hand-held-card flow.
        CommonDialog commonDialog = new CommonDialog.Builder(this).setView(contentView)
                .setLeftButton(getString(R.string.personal_identity_to_handle_card_confirm_dialog_cancel_btn), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        jumpToOfflineVerify();
                    }
                }).setRightButton(getString(R.string.personal_identity_to_handle_card_confirm_dialog_ok_btn), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        dialog.dismiss();
                        showHandleCard();
                    }
                })
                .setLeftButtonTextColor(leftBtnColor)
                .create();
        commonDialog.show();
    }

    /**
     * Called at the start of every jumpToOfflineVerify, before thresholds are read, so
     * mFaceParamIdentity is set before the region bean is chosen.
     */
    protected abstract void initFaceParams();

    @Override
    protected void onResume() {
        super.onResume();
        if (mTimeError) {
            // SDK检测到手机时间不对，请用户改正
            checkTimeChanged();
        }
    }

    /**
     * Sends no request unless the token is still empty, because initAccessToken(true) returns
     * early once a token exists.
     */
    private void checkTimeChanged() {
        if (mFaceParamFaceVerify) {
            // 如果时间差超过10分钟，则认为时间已经改动了，重新获取token
            boolean isTimeChanged = mPauseTime > 0 && Math.abs(System.currentTimeMillis() - mPauseTime) > 600000L;
            if (isTimeChanged) {
                initAccessToken(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records when the app left the screen, so onResume can tell whether the user went away
        // long enough to fix the clock.
        mPauseTime = System.currentTimeMillis();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A release error is only logged so activity teardown continues.
        try {
            OCR.getInstance(this).release();
        } catch (Exception e) {
            LogUtil.w("OCR release", e);
        }
    }

    /**
     * Checks the token first and then the thresholds. Each failure shows the same toast, starts a
     * visible retry, and returns false so the caller must try again later.
     */
    public boolean checkTokenStatus() {
        if (!mHasGotToken) {
            LogUtil.i("token还未成功获取");
            showToast(getString(R.string.personal_identity_get_param_failed_toast));
            initAccessToken(true);
            return false;
        }

        // Besides checking, this copies the thresholds into mFaceParamVerifyScore and
        // mFaceParamLivenessScore as a side effect.
        if (!initControlParams()) {
            LogUtil.i("initControlParams失败");
            showToast(getString(R.string.personal_identity_get_param_failed_toast));
            getAuthControl(true);
            return false;
        }
        return true;
    }

    private void initAccessToken() {
        initAccessToken(false);
    }

    /**
     * Asynchronous. The result lands in the fields only through the callbacks, so callers cannot
     * read the token right after this returns.
     */
    private void initAccessToken(final boolean showLoading) {
        // 继续调用会无效
        if (!TextUtils.isEmpty(mBaiduToken)) {
            return;
        }
        TimeUtils.startTime(TAG, "initAccessToken");
        if (showLoading) {
            showLoadingDialog();
        }

        // The SDK gets the application context, and the callback reads and writes activity fields.
        OCR.getInstance(this).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                TimeUtils.stopTime(TAG, "initAccessToken");
                // Storing the token makes later calls to this method return at once.
                mBaiduToken = result.getAccessToken();
                mHasGotToken = true;
                if (showLoading) {
                    dismissLoadingDialog();
                }
            }

            @Override
            public void onError(OCRError error) {
                TimeUtils.stopTime(TAG, "initAccessToken");
                error.printStackTrace();
                LogUtil.w("licence方式获取token失败:" + error.getMessage());
                // Only this error code sets mTimeError and shows the clock message. Any other
                // error clears the flag, so onResume stops re-checking.
                if (error.getErrorCode() == 283602) {
                    mTimeError = true;
                    showToast(R.string.personal_identity_time_error_dialog_content);
                } else {
                    mTimeError = false;
                }
                if (showLoading) {
                    dismissLoadingDialog();
                    // Skips the generic failure toast when the clock message was already shown, so
                    // the user never sees two toasts.
                    if (!mTimeError) {
                        showToast(getString(R.string.personal_identity_get_param_failed_toast));
                    }
                }
            }
        }, getApplicationContext());
    }

    /**
     * Reads the identity fields and thresholds again before every attempt, so changes made by a
     * subclass between attempts take effect.
     */
    protected void jumpToOfflineVerify() {
        initFaceParams();
        if (!checkTokenStatus()) {
            return;
        }
        GlobalDataManager globalDataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
        // After any low match score in this app run, the global flag raises the requested image
        // quality from 90 to 100.
        int qualityValue = globalDataManager.isFaceVerifyScoreLow() ? 100 : 90;
        Intent intent = new Intent(this, OfflineFaceLivenessActivity.class);
        intent.putExtra("img_quality", qualityValue);
        startActivityForResult(intent, OFFLINE_FACE_LIVENESS_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == OFFLINE_FACE_LIVENESS_REQUEST) {
            boolean faceVerifySuccess = false;
            if (resultCode == RESULT_OK && data != null) {
                // 活体检测成功
                String faceImagePath = data.getStringExtra("bestimage_path");
                if (!TextUtils.isEmpty(faceImagePath)) {
                    faceVerifySuccess = true;
                    faceVerify(faceImagePath);
                }
            }

            // Result codes 1 and 2 get specific toasts. Other codes, such as a user cancel, are
            // silent.
            if (!faceVerifySuccess) {
                // 1：相机打开失败；2：活体检测超时
                if (resultCode == 1) {
                    showToast(getString(R.string.common_open_camera_error_toast));
                } else if (resultCode == 2) {
                    showToast(getString(R.string.personal_identity_face_liveness_time_out_toast));
                }
            }
        }
    }

    /**
     * A missing image file stops here without any dialog or toast.
     */
    private void faceVerify(final String faceImagePath) {
        LogUtil.i("faceVerify faceImagePath:" + faceImagePath);
        File file = new File(faceImagePath);
        if (!file.exists()) {
            LogUtil.w("faceVerify faceImagePath is null");
            return;
        }

        showLoadingDialog();
        // The SDK must be set up with the current token before either verify path runs.
        initFacePrint();
        // The identity's region picks the path: inland identities use ID number and name, and
        // others compare against a card photo.
        if (isPoliceVerify()) {
            policeVerify(faceImagePath);
        } else {
            faceMatch(faceImagePath);
        }
    }

    private void initFacePrint() {
        FacePrint.getInstance().init(getApplicationContext());
        FacePrint.getInstance().setAccessToken(mBaiduToken);
    }


    /**
     * Builds a JSON body and calls the service with the token as a separate argument. The response
     * is parsed on the callback.
     */
    private void policeVerify(final String filePath) {
        LogUtil.d(TAG, "policeVerify filePath:" + filePath);
        TimeUtils.startTime(TAG, "policeVerify");
        FaceProtocol request = ProtocolUtils.create(FaceProtocol.class, "https://aip.baidubce.com/", false);
        String image = BitmapUtils.fileToBase64(filePath);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id_card_number", mFaceParamCardId);
        paramsMap.put("name", mFaceParamName);
        paramsMap.put("quality_control", "NORMAL");
        paramsMap.put("liveness_control", FaceAuthModel.getLivenessLevel(mFaceParamLivenessScore));
        paramsMap.put("image_type", "BASE64");
        // Logged before the image is added, so the base64 image data never reaches the log.
        LogUtil.d("policeVerify paramStr:" + paramsMap);
        paramsMap.put("image", image);

        Gson gson = new Gson();
        String paramStr = gson.toJson(paramsMap);
        // Gson turns the map into a flat JSON object with string values.
        RequestBody bodyJson = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramStr);
        Call<String> call = request.policeVerify(mBaiduToken, bodyJson);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                TimeUtils.stopTime(TAG, "policeVerify");
                dismissLoadingDialog();
                String responseData = response.body();
                LogUtil.d("onResponse policeVerify:" + responseData);
                JSONObject jObject = null;
                if (!TextUtils.isEmpty(responseData)) {
                    try {
                        jObject = new JSONObject(responseData);
                    } catch (Exception e) {
                        LogUtil.w("policeVerify", e);
                    }
                }
                // Stays 0 unless a result exists, so reports for errors or empty results carry 0.
                double score = 0d;
                if (jObject != null) {
                    int errCode = jObject.optInt("error_code");
                    String errMsg = jObject.optString("error_msg");
                    if (errCode == 0) {
                        JSONObject result = jObject.optJSONObject("result");
                        if (result != null && result.length() > 0) {
                            score = result.optDouble("score");
                            LogUtil.i("policeVerify score:" + score + ",mFaceParamVerifyScore:" + mFaceParamVerifyScore);
                            // Example: a verify threshold of 80 with a returned score of 79.5
                            // fails, and also sets the flag that raises image quality on the next
                            // try.
                            if (score >= mFaceParamVerifyScore) {
                                faceVerifySuccess();
                            } else {
                                LogUtil.d(TAG, "policeVerify score low");
                                showFaceVerifyError(getString(R.string.personal_identity_face_match_failed_toast));
                                GlobalDataManager globalDataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
                                globalDataManager.setFaceVerifyScoreLow(true);
                            }
                        }
                    } else {
                        // Non-zero error codes become user messages through the model, and the
                        // code is passed on so it can lead to the hand-held-card dialog.
                        FaceException faceException = new FaceException(errCode, errMsg);
                        String msg = mFaceAuthModel.getFaceExceptionMsg(faceException);
                        showFaceVerifyError(faceException.getErrorCode(), msg);
                    }
                }
                // Runs for every HTTP response, even unparsable or empty ones. Network failures in
                // onFailure are not reported.
                mFaceAuthModel.reportBaiduAuth("3", "" + score, responseData, "" + mFaceParamUseSence, filePath);
            }

            // Unlike onResponse, this path sends no report.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                TimeUtils.stopTime(TAG, "policeVerify");
                LogUtil.w("onFailure match:", t);
                dismissLoadingDialog();
                showToast(getString(R.string.common_net_error_toast));
            }
        });
    }

    /**
     * A local path wins over a URL. With neither set it returns null, and the caller stops with a
     * toast.
     */
    protected String getCardImgPath() {
        if (!TextUtils.isEmpty(mFaceParamCardPath)) {
            return mFaceParamCardPath;
        } else if (!TextUtils.isEmpty(mFaceParamCardUrl)) {
            return getCardImgPathFromUrl(mFaceParamCardUrl);
        }
        return null;
    }

    /**
     * Cache key comes from the URL, so a second attempt reuses the saved JPEG instead of
     * downloading again.
     */
    private String getCardImgPathFromUrl(String imgUrl) {
        String cardImgPath = UserDirHelper.getCachePath() + File.separator + "temp_" + CommonUtils.urlToFileName(imgUrl);
        LogUtil.i("faceMatchInternal cardImgPath:" + cardImgPath);
        File cardImageFile = new File(cardImgPath);
        // Loads the image synchronously, so this must not run on the main thread. faceMatch runs
        // it on an executor.
        if (!cardImageFile.exists()) {
            Bitmap cardImg = ImageUtils.loadImageSync(imgUrl);
            FileUtils.saveBitmapToFile(cardImg, cardImageFile, Bitmap.CompressFormat.JPEG, 80);
        }
        return cardImgPath;
    }

    /**
     * Runs on the executor thread. The card image must be resolved before the request is built.
     */
    private void faceMatchInternal(final String filePath) {
        final String cardImgPath = getCardImgPath();
        LogUtil.i("faceMatchInternal cardImgPath:" + cardImgPath);
        if (TextUtils.isEmpty(cardImgPath)) {
            LogUtil.w("faceVerify cardImgPath is null");
            showToast(R.string.personal_identity_no_card_img_toast);
            dismissLoadingDialog();
            return;
        }

        FaceProtocol request = ProtocolUtils.create(FaceProtocol.class, "https://aip.baidubce.com/", false);
        // Sends both images as one field: the face image base64, a comma, then the card image
        // base64.
        String image = BitmapUtils.fileToBase64(filePath) + "," + BitmapUtils.fileToBase64(cardImgPath);
        // Asks the service for liveness data alongside the match, and the response gives it under
        // ext_info.faceliveness.
        Call<String> call = request.match(mBaiduToken, image, "faceliveness,");
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                dismissLoadingDialog();

                // Both stay 0 if the body is empty or parsing fails. A liveness of 0 is below any
                // threshold above 0, so these cases show the liveness failure toast.
                int score = 0;
                float liveness = 0;
                String responseData = response.body();
                LogUtil.d("onResponse match:" + responseData);
                if (!TextUtils.isEmpty(responseData)) {
                    try {
                        JSONObject jObject = new JSONObject(responseData);
                        JSONObject extInfo = jObject.getJSONObject("ext_info");
                        if (extInfo != null) {
                            String faceLiveness = extInfo.getString("faceliveness");
                            if (!TextUtils.isEmpty(faceLiveness)) {
                                // Only the first comma-separated value is used: for "0.93,..."
                                // liveness becomes 0.93 and is compared with the fractional
                                // threshold.
                                String[] split = faceLiveness.split(",");
                                if (faceLiveness.length() > 1) {
                                    liveness = Float.parseFloat(split[0]);
                                    LogUtil.i("match liveness:" + liveness);
                                }
                            }
                        }

                        JSONArray result = jObject.optJSONArray("result");
                        if (result != null && result.length() > 0) {
                            // Only the first result is used, with its score read as an int, so
                            // 85.7 becomes 85.
                            JSONObject item = (JSONObject) result.get(0);
                            score = item.optInt("score");
                            LogUtil.i("match score:" + score);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reported only when the body is non-empty, after parsing, even if parsing
                    // threw partway.
                    mFaceAuthModel.reportBaiduAuth("5", "" + score, responseData, "" + mFaceParamUseSence, filePath);
                }

                // Liveness is checked first. A live face with a low match shows the match failure,
                // and a failed liveness check skips the match score entirely.
                if (liveness < mFaceParamLivenessScore) {
                    showToast(getString(R.string.personal_identity_face_online_liveness_failed_toast));
                } else {
                    LogUtil.i(TAG, "faceMatch score:" + score + ",mFaceParamVerifyScore:" + mFaceParamVerifyScore);
                    if (score >= mFaceParamVerifyScore) {
                        faceVerifySuccess();
                    } else {
                        showFaceVerifyError(getString(R.string.personal_identity_face_match_failed_toast));
                        GlobalDataManager globalDataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
                        globalDataManager.setFaceVerifyScoreLow(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                LogUtil.w("onFailure match:", t);
                dismissLoadingDialog();
                showToast(getString(R.string.common_net_error_toast));
            }
        });
    }

    /**
     * Moves the work off the calling thread because the card image may need a blocking download.
     */
    private void faceMatch(final String filePath) {
        ExecutorUtil.execute(new Runnable() {
            @Override
            public void run() {
                faceMatchInternal(filePath);
            }
        });
    }

    /**
     * Called from the network callbacks once a score meets the threshold.
     */
    protected abstract void faceVerifySuccess();

    /**
     * Uses the same region test as getAuthControlBean, so the verify path and its thresholds
     * always come from the same region.
     */
    private boolean isPoliceVerify() {
        return PersonalUtils.isInland(mFaceParamIdentity);
    }

    /**
     * A new model instance is used per request, and it also writes the result to its cache.
     */
    private void getAuthControl(final boolean showLoading) {
        if (showLoading) {
            showLoadingDialog();
        }

        final FaceAuthModel model = new FaceAuthModel();
        model.getAuthControl(new OnResponseListener<AuthControlInfo>() {
            @Override
            public void onResponse(com.talneria.trip.common.net.engine.Response<AuthControlInfo> response) throws ExecutionException, InterruptedException {
                // Ignores late responses once the activity is finishing, so no dialog or field
                // change happens on a closing screen.
                if (isFinishing()) {
                    return;
                }
                if (showLoading) {
                    dismissLoadingDialog();
                }

                if (response.isSuccess()) {
                    mAuthControlInfo = response.getData();
                    GlobalDataManager globalDataManager = AppRuntime.getManager(IManagerName.MANAGER_GLOBAL_DATA);
                    globalDataManager.setAuthControlInfo(mAuthControlInfo);
                    // Updates the in-memory global and the cache, so later screens and the next
                    // init start from this copy.
                    model.saveAuthControlToCache(response.getData());
                    mAuthControlInfoNew = true;
                    LogUtil.d("getAuthControl success");
                } else {
                    // Failures are shown only for user-started retries. The silent refresh from
                    // init keeps the earlier info.
                    if (showLoading) {
                        showToast(response.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Succeeds whenever any control info exists, fresh or stored. The region bean comes from
     * mFaceParamIdentity, so initFaceParams must run first.
     */
    private boolean initControlParams() {
        LogUtil.d("initControlParams " + mAuthControlInfo);
        if (mAuthControlInfo != null) {
            AuthControlInfo.AuthControlBean authControlBean = getAuthControlBean();
            mFaceParamVerifyScore = authControlBean.getVerifyScore();
            // Divides by 100f, not 100, so 85 becomes 0.85 instead of being cut to 0.
            mFaceParamLivenessScore = authControlBean.getLivenessScore() / 100f;
            return true;
        }
        return false;
    }

    private AuthControlInfo.AuthControlBean getAuthControlBean() {
        return getAuthControlBean(mFaceParamIdentity);
    }

    /**
     * Inland identities get the inland bean, and every other identity gets the gat bean.
     * mAuthControlInfo must be non-null.
     */
    private AuthControlInfo.AuthControlBean getAuthControlBean(int identity) {
        AuthControlInfo.AuthControlBean authControlBean;
        if (PersonalUtils.isInland(identity)) {
            authControlBean = mAuthControlInfo.getInland();
        } else {
            authControlBean = mAuthControlInfo.getGat();
        }
        return authControlBean;
    }
}
