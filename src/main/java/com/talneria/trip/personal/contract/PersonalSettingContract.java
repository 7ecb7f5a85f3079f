/*
 * Pairs a presenter that checks for an update given a version string with a view that gets the
 * UpdateCheck result or an error message.
 */
package com.talneria.trip.personal.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.personal.protocol.UpdateCheck;

public interface PersonalSettingContract {
    interface Presenter extends BasePresenter {
        void checkUpdate(String version);
    }

    interface View extends BaseView<Presenter> {
        void showCheckUpdateSuccess(UpdateCheck data);
        void showCheckUpdateError(String msg);
    }
}
