/*
 * Shows the Alipay agreement switch and handles turning it on and off. loadData fetches
 * AgreementInfo, and the agreement flag picks the on or off image. Tapping an active switch closes
 * the agreement through agreementModify, and asks for confirmation first when Zhima auth is also
 * set. Tapping an inactive switch calls agreementCheck, then opens NoDepositAuthActivity for a
 * result; RESULT_OK turns the flag on locally without fetching again.
 */
package com.talneria.trip.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.personal.model.PaySettingModel;
import com.talneria.trip.personal.protocol.AgreementCheckInfo;
import com.talneria.trip.personal.protocol.AgreementInfo;

public class PaySettingActivity extends BaseActivity {
  /**
   * The same code is checked in onActivityResult to recognise the reply from
   * NoDepositAuthActivity.
   */
  private static final int REQUEST_CODE_NO_DEPOSIT_AUTH = 1000;
  ImageView aliPayStatusImg;
  private PaySettingModel model = new PaySettingModel();
  private AgreementInfo mAgreementInfo;

  @Override
  protected void setLayout() {
    setContentView(R.layout.pay_setting_activity);
  }

  @Override
  public void init(Bundle savedInstanceState, View view) {
    super.init(savedInstanceState, view);

    loadData();
  }

  @Override
  public void loadData() {
    super.loadData();
    getPayStatus();
  }

  /**
   * Agreement on and Zhima on shows the confirm dialog. Agreement on and Zhima off closes at once.
   * Agreement off opens the check step.
   */
  void onStatusImgClick() {
    if (mAgreementInfo.isAliAgreementStatus()) {
      if (mAgreementInfo.isZhimaAuthTag()) {
        showCloseConfirmDialog();
      } else {
        closePayStatus();
      }
    } else {
      checkOpenPayStatus();
    }
  }

  private void updateAliPayStatus() {
    if (mAgreementInfo.isAliAgreementStatus()) {
      aliPayStatusImg.setImageResource(R.drawable.ali_pay_no_deposit_status_on);
    } else {
      aliPayStatusImg.setImageResource(R.drawable.ali_pay_no_deposit_status_off);
    }
  }

  private void showCloseConfirmDialog() {
    CommonDialog dialog = new CommonDialog.Builder(this)
      .setMessage(R.string.ali_pay_close_dialog_content)
      .setRightButton(R.string.common_cancel)
      .setLeftButton(R.string.common_ok, new CommonDialogInterface.OnClickListener() {
        @Override
        public void onClick(CommonDialog dialog, int which) {
          dialog.dismiss();
          closePayStatus();
        }
      })
      .create();
    dialog.show();
  }

  /**
   * On failure the error view is shown and mAgreementInfo stays unset.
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
        } else {
          showErrorView();
        }
      }
    });
  }

  private void closePayStatus() {
    showLoadingDialog();
    model.agreementModify(new OnResponseListener<Object>() {
      @Override
      public void onResponse(Response<Object> response) {
        dismissLoadingDialog();
        // The local flag is changed only after the server accepts the change; on failure the image
        // is left as it was.
        if (response.isSuccess()) {
          mAgreementInfo.setAliAgreementStatus(false);
          updateAliPayStatus();
        } else {
          showToast(response.getMessage());
        }
      }
    });
  }

  private void checkOpenPayStatus() {
    showLoadingDialog();
    model.agreementCheck(new OnResponseListener<AgreementCheckInfo>() {
      @Override
      public void onResponse(Response<AgreementCheckInfo> response) {
        dismissLoadingDialog();
        // Only a successful check leads to the auth screen. A failure shows the server message and
        // the screen stays put.
        if (response.isSuccess()) {
          toNoDepositAuth();
        } else {
          showToast(response.getMessage());
        }
      }
    });
  }

  private void toNoDepositAuth() {
    Intent intent = new Intent(this, NoDepositAuthActivity.class);
    startActivityForResult(intent, REQUEST_CODE_NO_DEPOSIT_AUTH);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any other result leaves the switch unchanged. A RESULT_OK sets the flag locally only; the
    // server is not asked again.
    if (requestCode == REQUEST_CODE_NO_DEPOSIT_AUTH && resultCode == RESULT_OK) {
      LogUtil.d("no deposit auth success");
      mAgreementInfo.setAliAgreementStatus(true);
      updateAliPayStatus();
    }
  }
}
