/*
 * Pairs a presenter that runs an auth check with a view that receives either the resulting
 * CheckAuth data or an error message.
 */
package com.talneria.trip.personal.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.personal.protocol.CheckAuth;

public interface PersonalShowIdentityAuthContract {
    interface Presenter extends BasePresenter {
        void checkAuth();
    }

    interface View extends BaseView<Presenter> {
        void showCheckAuthSuccess(CheckAuth data);
        void showCheckAuthError(String msg);
    }
}
