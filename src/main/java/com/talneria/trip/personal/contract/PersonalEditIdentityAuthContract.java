/*
 * Pairs a presenter that makes two requests, an identity auth upload and an auth coupon request,
 * with a view that has its own success and error callback for each request.
 */
package com.talneria.trip.personal.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.personal.FileInput;
import com.talneria.trip.personal.protocol.AuthReceiveCoupon;
import com.talneria.trip.personal.protocol.UpLoadUserAuthInfo;

import java.util.HashMap;

public interface PersonalEditIdentityAuthContract {
    interface Presenter extends BasePresenter {
        /**
         * Takes the form's text fields, a marriage flag, partner certificate fields and a map of
         * named FileInput entries in one call, and reports back through showUpLoadSuccess or
         * showUpLoadError.
         */
        void upLoadIdentityAuthData(String name, String idNo, int inType, String address,
                                    boolean marriage, int certpartnerType,
                                    String certpartnerName,
                                    String certpartnerCode,
                                    String authorizePaper, HashMap<String, FileInput> files,
                                    String authCode);
        void getIdentityAuthReceiveCoupon();
    }

    interface View extends BaseView<Presenter> {
        void showUpLoadSuccess(UpLoadUserAuthInfo data);
        void showUpLoadError(String msg);
        void authReceiveCouponSuccess(AuthReceiveCoupon data);
        void authReceiveCouponError(String msg);
    }
}
