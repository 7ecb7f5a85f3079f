/*
 * Loads one page of vouchers for a given status through the model. The view gets the Voucher data
 * or the response message.
 */
package com.talneria.trip.personal.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.contract.PersonalVoucherContract;
import com.talneria.trip.personal.model.PersonalVoucherModel;
import com.talneria.trip.personal.protocol.Voucher;

public class PersonalVoucherPresenter implements PersonalVoucherContract.Presenter {
    private PersonalVoucherContract.View mView;
    private PersonalVoucherModel mModel;

    public PersonalVoucherPresenter(PersonalVoucherContract.View view) {
        this.mModel = new PersonalVoucherModel();
        this.mView = view;
    }

    @Override
    public void getVoucherList(int status, int curPage) {
        // status and curPage go to the model unchanged; paging and the choice of status stay with
        // the caller.
        mModel.getVoucherList(status, curPage, new OnResponseListener<Voucher>() {
            @Override
            public void onResponse(Response<Voucher> response) {
                if (response.isSuccess()) {
                    // Each page's data is handed over separately, so the view does any appending
                    // to earlier pages.
                    mView.showVoucherListSuccess(response.getData());
                } else {
                    mView.showVoucherListError(response.getMessage());
                }
            }
        });

    }
}
