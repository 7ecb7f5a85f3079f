/*
 * Sends the identity-auth form to the model in one upload call, including the files in uploadMap.
 * It also separately requests the coupon tied to identity auth. Each reply goes to the view's
 * matching success or error callback. Nothing here orders the two calls, so the caller decides
 * when to ask for the coupon.
 */
package com.talneria.trip.personal.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.FileInput;
import com.talneria.trip.personal.contract.PersonalEditIdentityAuthContract;
import com.talneria.trip.personal.model.PersonalEditIdentityAuthModel;
import com.talneria.trip.personal.protocol.AuthReceiveCoupon;
import com.talneria.trip.personal.protocol.UpLoadUserAuthInfo;

import java.util.HashMap;

public class PersonalEditIdentityAuthPresenter implements PersonalEditIdentityAuthContract.Presenter {
    private PersonalEditIdentityAuthContract.View mView;
    private PersonalEditIdentityAuthModel mModel;

    public PersonalEditIdentityAuthPresenter(PersonalEditIdentityAuthContract.View view) {
        this.mModel = new PersonalEditIdentityAuthModel();
        this.mView = view;
    }

    /**
     * The model takes the same fields in the same order, except for cardSignDate. It is last here
     * and goes to the model after the listener, so both signatures must change together when
     * fields are added.
     */
    @Override
    public void upLoadIdentityAuthData(String realityName, String cardEndDate, int certificateType, String certificateNumber,boolean name_auth,int idType, String idSignOrg, String cerStartDate, String cerNumber, HashMap<String, FileInput> uploadMap, String cardSignDate) {
        // The upload map is passed straight through; this class neither reads nor changes its
        // entries.
        mModel.upLoadIdentityAuthData(realityName, cardEndDate,certificateType, certificateNumber, name_auth,idType,idSignOrg,cerStartDate, cerNumber, uploadMap, new OnResponseListener<UpLoadUserAuthInfo>() {
            @Override
            public void onResponse(Response<UpLoadUserAuthInfo> response) {
                if (response.isSuccess()) {
                    UpLoadUserAuthInfo data = response.getData();
                    mView.showUpLoadSuccess(data);
                } else {
                    mView.showUpLoadError(response.getMessage());
                }
            }
        },cardSignDate);
    }

    @Override
    public void getIdentityAuthReceiveCoupon() {
        // This request is independent of the upload and carries no arguments, so it can run before
        // or after it.
        mModel.getIdentityAuthReceiveCoupon(new OnResponseListener<AuthReceiveCoupon>() {
            @Override
            public void onResponse(Response<AuthReceiveCoupon> response) {
                if (response.isSuccess()) {
                    mView.authReceiveCouponSuccess(response.getData());
                } else {
                    mView.authReceiveCouponError(response.getMessage());
                }
            }
        });
    }
}
