/*
 * Guides the user through two authorizations, Zhima and the Alipay agreement, and reports the
 * outcome to whichever screen started it. On start the screen registers with EventBus and fetches
 * AgreementInfo; that object's two flags drive the status labels and every click decision. Taps
 * either request a pre-authorization order and pass it to AliPayOrder, or open an auth URL with
 * ACTION_VIEW. Results return as PayStatus or ZmxyAuthResult events, and the data in a callback
 * URI is sent to the server through mRechargeModel. When both flags are true, the screen sets
 * RESULT_OK and Back goes to the main activity. The isZmxyAuthing and isZmxyAuthBackground flags,
 * checked in onPause and onResume, close the waiting dialog when the user comes back without a
 * callback.
 */
package com.talneria.trip.personal.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.alipay.AliPayOrder;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.LoadingDialog;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.eventbus.PayStatus;
import com.talneria.trip.personal.ZmxyAuthResult;
import com.talneria.trip.personal.model.PaySettingModel;
import com.talneria.trip.personal.model.PersonalRechargeModel;
import com.talneria.trip.personal.protocol.AgreementInfo;
import com.talneria.trip.personal.protocol.PreAuthorizationInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NoDepositAuthActivity extends BaseActivity {
  TextView aliPayAuthTxt;
  TextView aliPayLabelTxt;
  TextView aliPayNoDepositTxt;
  TextView zhimaAuthTxt;
  TextView noDepositNoticeTxt;
  Button okBtn;
  /**
   * model is used only to fetch agreement info; the auth submissions go through mRechargeModel.
   */
  private PaySettingModel model = new PaySettingModel();
  private AgreementInfo mAgreementInfo;
  /**
   * This flag is set once an external auth view has been started. onPause then sets
   * isZmxyAuthBackground, so onResume can tell that the user really left the screen and has come
   * back.
   */
  private boolean isZmxyAuthing = false;
  private boolean isZmxyAuthBackground = false;
  private LoadingDialog mTipLoading;
  private PersonalRechargeModel mRechargeModel = new PersonalRechargeModel();
  /**
   * This holds the server message from a zmxyAuth failure with a positive code. Once set, it
   * blocks both OK and the Alipay auth step with that message, and nothing here clears it.
   */
  private String mZmxyAuthError;

  @Override
  protected void setLayout() {
    setContentView(R.layout.no_deposit_auth_activity);
  }

  @Override
  public void init(Bundle savedInstanceState, View view) {
    super.init(savedInstanceState, view);
    setSwipeBackEnable(false);
    // Registering here is paired with unregistering in onDestroy, so the events below reach the
    // activity only between those two points.
    EventBus.getDefault().register(this);
    loadData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void loadData() {
    super.loadData();
    getPayStatus();
  }

  @Override
  protected void onResume() {
    super.onResume();
    LogUtil.d("onResume isZmxyAuthing:" + isZmxyAuthing + ",isZmxyAuthBackground:" + isZmxyAuthBackground);
    // Both flags must be set. For example, a resume with no pause since toZmAuth leaves the dialog
    // open, but the sequence toZmAuth, then onPause, then onResume closes it.
    if (isZmxyAuthing && isZmxyAuthBackground) {
      dismissTipLoadingDialog();
      isZmxyAuthing = false;
      isZmxyAuthBackground = false;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    LogUtil.d("onPause isZmxyAuthing:" + isZmxyAuthing + ",isZmxyAuthBackground:" + isZmxyAuthBackground);
    if (isZmxyAuthing) {
      isZmxyAuthBackground = true;
    }
  }

  /**
   * The checks run in this order: Zhima auth, then any stored error, then the Alipay agreement.
   * Only when all three pass does onBackPressed run, and with both flags true it goes to the main
   * activity.
   */
  void onOkBtnClick() {
    if (!mAgreementInfo.isZhimaAuthTag()) {
      showToast(getString(R.string.no_deposit_auth_no_zmxy_toast));
      return;
    }
    if (!TextUtils.isEmpty(mZmxyAuthError)) {
      showToast(mZmxyAuthError);
      return;
    }
    if (!mAgreementInfo.isAliAgreementStatus()) {
      showToast(getString(R.string.no_deposit_auth_no_ali_pay_toast));
      return;
    }
    onBackPressed();
  }

  /**
   * If Zhima is already authorized, the tap does nothing. Otherwise isUsePreAuthorization picks
   * between the order-based flow and the URL flow.
   */
  void onZhiMaAuthTxtClick() {
    if (!mAgreementInfo.isZhimaAuthTag()) {
      if (mAgreementInfo.isUsePreAuthorization()) {//预授权
        toPreAuthorization();
      } else {//免押金授权
        toZmxyAuth();
      }
    }
  }

  void onAliPayAuthClick() {
    if (!TextUtils.isEmpty(mZmxyAuthError)) {
      showToast(mZmxyAuthError);
      return;
    }
    // An agreement that is already active makes the tap do nothing.
    if (!mAgreementInfo.isAliAgreementStatus()) {
      toAliPayAuth();
    }
  }

  private void updateAliPayStatus() {
    if (mAgreementInfo.isAliAgreementStatus()) {
      aliPayAuthTxt.setText(R.string.no_deposit_has_auth);
    } else {
      aliPayAuthTxt.setText(R.string.no_deposit_to_auth);
    }
  }

  private void updateZhimaAuthStatus() {
    if (mAgreementInfo.isZhimaAuthTag()) {
      zhimaAuthTxt.setText(R.string.no_deposit_has_auth);
    } else {
      zhimaAuthTxt.setText(R.string.no_deposit_to_auth);
    }
  }

  private void updateAliPayEnableStatus() {
  }

  /**
   * On failure the error view is shown and mAgreementInfo stays null. Only a successful response
   * fills it in and refreshes the labels and the notice text.
   */
  private void getPayStatus() {
    showLoadingDialog();
    showLoadingView();
    model.agreementInfo(new OnResponseListener<AgreementInfo>() {
      @Override
      public void onResponse(Response<AgreementInfo> response) {
        dismissLoadingDialog();
        if (response.isSuccess()) {
          showSuccessView();
          mAgreementInfo = response.getData();
          updateAliPayStatus();
          updateZhimaAuthStatus();
          updateAliPayEnableStatus();
          noDepositNoticeTxt.setText(mAgreementInfo.getZhimaAuthDesc());
        } else {
          showErrorView();
        }
      }
    });
  }

  private void toPreAuthorization() {
    showLoadingDialog();
    // This uses a fresh PersonalRechargeModel, not mRechargeModel.
    PersonalRechargeModel model = new PersonalRechargeModel();
    model.preAuthorization(1, null, new OnResponseListener<PreAuthorizationInfo>() {
      @Override
      public void onResponse(Response<PreAuthorizationInfo> response) {
        dismissLoadingDialog();
        if (response.isSuccess()) {
          AliPayOrder payOrder = new AliPayOrder();
          // The server's order string goes to AliPayOrder together with request code 101.
          payOrder.doAlipay(NoDepositAuthActivity.this, response.getData().getOrderString(), 101);
        } else {
          showToast(response.getMessage());
        }
      }
    });
  }

  private void toZmxyAuth() {
    toZmAuth(mAgreementInfo.getZhimaAuthCodeUrl());
  }

  private void toAliPayAuth() {
    // This reuses toZmAuth, so the same waiting dialog and flag handling apply to the Alipay
    // agreement.
    toZmAuth(mAgreementInfo.getZhimaCodeUrl());
  }

  private void toZmAuth(String authUtl) {
    try {
      Uri uri = Uri.parse(authUtl);
      Intent intent = new Intent(Intent.ACTION_VIEW, uri);
      // startActivity comes first so that the waiting dialog and flags are set only if a handler
      // exists. ActivityNotFoundException skips all three steps and shows a toast instead.
      startActivity(intent);
      showTipLoadingDialog();
      isZmxyAuthing = true;
      isZmxyAuthBackground = false;
    } catch (ActivityNotFoundException exception) {
      LogUtil.w("toZmxy:", exception);
      showToast(getString(R.string.personal_guarantee_zmxy_not_install_toast));
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventPayStatus(PayStatus payStatus) {
    LogUtil.d("onEventPayStatus " + payStatus);
    if (payStatus == null) {
      return;
    }
    if (payStatus.isSuccess) {
      handleZmxyAuthSuccess();
    } else {
      showToast(R.string.no_deposit_auth_failed_toast);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventZmxyAuthResult(ZmxyAuthResult zmxyAuthResult) {
    // The dialog is closed and the flag cleared before the null checks, so even an empty result
    // ends the waiting state.
    dismissTipLoadingDialog();
    isZmxyAuthing = false;
    if (zmxyAuthResult == null || zmxyAuthResult.getUri() == null) {
      return;
    }
    Uri uri = zmxyAuthResult.getUri();
    String state = uri.getQueryParameter("state");
    // state "100000" marks the Zhima auth callback; anything else is the Alipay agreement callback
    if ("100000".equals(state)) {
      handleZmxyAuthResult(uri);
    } else {
      handleAliPayResult(uri);
    }
  }

  private void handleAliPayResult(Uri uri) {
    // The comparison ignores case, so "T" and "t" both count as success. A missing parameter gives
    // null, which counts as failure.
    boolean isSuccess = "T".equalsIgnoreCase(uri.getQueryParameter("is_success"));
    if (isSuccess) {
      // The whole raw query string is passed on, not a single parameter.
      String dutAlipay = uri.getQuery();
      LogUtil.d("dutAlipay:" + dutAlipay);
      aliPayAuth(dutAlipay);
    } else {
      showToast(getString(R.string.no_deposit_auth_failed_toast));
    }
  }

  private void handleZmxyAuthResult(Uri uri) {
    String authCode = uri.getQueryParameter("auth_code");
    LogUtil.d("authCode empty:" + TextUtils.isEmpty(authCode));
    // An auth_code that is missing or empty counts as failure, and nothing is sent to the server.
    if (!TextUtils.isEmpty(authCode)) {
      zmxyAuth(authCode);
    } else {
      showToast(getString(R.string.no_deposit_auth_failed_toast));
    }
  }

  private void zmxyAuth(String authCode) {
    showLoadingDialog();
    mRechargeModel.zmxyAuth(authCode, new OnResponseListener<Object>() {
      @Override
      public void onResponse(Response<Object> response) {
        dismissLoadingDialog();
        // The loading dialog is dismissed first, then a finishing activity skips all UI and state
        // updates.
        if (isFinishing()) {
          return;
        }
        if (response.isSuccess()) {
          handleZmxyAuthSuccess();
        } else if (response.getCode() > 0) {//拦截服务器返回的错误码
          mZmxyAuthError = response.getMessage();
          showToast(response.getMessage());
        }
      }
    });
  }

  /**
   * Only the local Zhima flag is set and the screen updated; nothing is fetched again from the
   * server.
   */
  private void handleZmxyAuthSuccess() {
    mAgreementInfo.setZhimaAuthTag(true);
    updateZhimaAuthStatus();
    updateAliPayEnableStatus();
    showToast(getString(R.string.no_deposit_auth_success_toast));
    updateResult();
  }

  private void aliPayAuth(String dutAlipay) {
    showLoadingDialog();
    mRechargeModel.aliPayAuth(dutAlipay, new OnResponseListener<Object>() {
      @Override
      public void onResponse(Response<Object> response) {
        dismissLoadingDialog();
        if (isFinishing()) {
          return;
        }
        if (response.isSuccess()) {
          mAgreementInfo.setAliAgreementStatus(true);
          updateAliPayStatus();
          updateResult();
        }
        // The server message is shown whether the call succeeded or failed.
        showToast(response.getMessage());
      }
    });
  }

  private void updateResult() {
    // Only the success case sets a result; otherwise whatever result was set earlier stays in
    // place.
    if (isNoDepositSuccess()) {
      this.setResult(RESULT_OK);
    }
  }

  private boolean isNoDepositSuccess() {
    // The null check is needed because Back or an event can arrive before getPayStatus has filled
    // in mAgreementInfo.
    return mAgreementInfo != null && mAgreementInfo.isZhimaAuthTag()
      && mAgreementInfo.isAliAgreementStatus();
  }

  protected void showTipLoadingDialog() {
    // The dialog is created lazily and can be cancelled by the user. Dismissing sets it to null,
    // so the next show builds a new one.
    if (mTipLoading == null) {
      mTipLoading = new LoadingDialog(this);
      mTipLoading.setCancelable(true);
      mTipLoading.setCanceledOnTouchOutside(true);
    }
    if (!mTipLoading.isShowing()) {
      LogUtil.d("showTipLoadingDialog");
      mTipLoading.show();
    }
  }

  protected void dismissTipLoadingDialog() {
    if (mTipLoading != null) {
      LogUtil.d("dismissTipLoadingDialog");
      mTipLoading.dismiss();
      mTipLoading = null;
    }
  }

  @Override
  public void onBackPressed() {
    // Once both authorizations hold, Back opens the main activity instead of the default back
    // handling.
    if (isNoDepositSuccess()) {
      ActivityUtils.toMainActivity(this);
      return;
    }
    super.onBackPressed();
  }
}
