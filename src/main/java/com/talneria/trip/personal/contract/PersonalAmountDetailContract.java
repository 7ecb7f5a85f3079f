/*
 * Pairs a presenter that requests one page of amount detail with a view that receives either the
 * parsed AmountDetail or an error message.
 */
package com.talneria.trip.personal.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.personal.protocol.AmountDetail;

public interface PersonalAmountDetailContract {
    interface Presenter extends BasePresenter {
        void getAmountDetailData(int page);
    }

    interface View extends BaseView<Presenter> {
        void showAmountDetailSuccess(AmountDetail data);
        void showAmountDetailError(String msg);
    }
}
