/*
 * Pairs a presenter that loads the user's auth info with a view that is handed either the loaded
 * AuthUserInfo or an error message.
 */
package com.talneria.trip.personal.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.personal.protocol.AuthUserInfo;

public interface PersonalDataContract {
    interface Presenter extends BasePresenter {
        void getUserAuthData();
    }

    interface View extends BaseView<Presenter> {
        void showAuthUserInfoSuccess(AuthUserInfo data);
        void showAuthUserInfoError(String msg);
    }
}
