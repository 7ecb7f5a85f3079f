/*
 * Pairs a presenter that fetches personal data with a view that receives either the loaded
 * PersonalData or an error message string.
 */
package com.talneria.trip.personal.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.personal.protocol.PersonalData;

public interface PersonalCenterContract {
    interface Presenter extends BasePresenter {
        void getPersonalData();
    }

    interface View extends BaseView<Presenter> {
        void showPersonalDataSuccess(PersonalData data);
        void showPersonalDataError(String msg);
    }
}
