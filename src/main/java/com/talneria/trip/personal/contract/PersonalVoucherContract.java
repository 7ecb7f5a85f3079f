/*
 * Pairs a presenter that lists vouchers by a state code and page number with a view that gets one
 * page of Voucher data or an error message.
 */
package com.talneria.trip.personal.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.personal.protocol.Voucher;

public interface PersonalVoucherContract {
    interface Presenter extends BasePresenter {
        void getVoucherList(int state, int page);
    }

    interface View extends BaseView<Presenter> {
        void showVoucherListSuccess(Voucher data);
        void showVoucherListError(String msg);
    }
}
