/*
 * Loads one page of amount details through its own model and routes each reply to the view. The
 * view gets the data or the response message. The presenter keeps no paging state: the page number
 * goes straight from the caller to the model. Each time the model calls the listener, exactly one
 * view method runs.
 */
package com.talneria.trip.personal.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.personal.contract.PersonalAmountDetailContract;
import com.talneria.trip.personal.model.PersonalAmountDetailModel;
import com.talneria.trip.personal.protocol.AmountDetail;

public class PersonalAmountDetailPresenter implements PersonalAmountDetailContract.Presenter {
    private PersonalAmountDetailContract.View mView;
    private PersonalAmountDetailModel mModel;

    public PersonalAmountDetailPresenter(PersonalAmountDetailContract.View view) {
        this.mModel = new PersonalAmountDetailModel();
        this.mView = view;
    }

    @Override
    public void getAmountDetailData(int curPage) {
        // curPage goes to the model unchanged, so the caller has to track which page to ask for
        // next.
        this.mModel.getAmountDetailData(curPage, new OnResponseListener<AmountDetail>() {
            @Override
            public void onResponse(Response<AmountDetail> response) {
                if (response.isSuccess()) {
                    // Here success needs both a successful response and a code of CODE_SUCCESS; a
                    // successful reply with any other code is shown as an error with its message.
                    if (response.getCode() == Response.CODE_SUCCESS) {
                        mView.showAmountDetailSuccess(response.getData());
                    } else {
                        mView.showAmountDetailError(response.getMessage());
                    }
                } else {
                    // A failed response and a successful one with a non-success code reach the
                    // same error callback, so the view cannot tell the two apart.
                    mView.showAmountDetailError(response.getMessage());
                }
            }
        });
    }
}
