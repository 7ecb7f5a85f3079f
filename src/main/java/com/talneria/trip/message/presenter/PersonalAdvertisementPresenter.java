/*
 * Connects the ad-centre view to PersonalMsgAndAdvModel. Each contract call starts an asynchronous
 * request, then forwards either the parsed data or the server's message to the matching success or
 * error method on the view. The presenter creates its own model and keeps the view for its whole
 * lifetime, and callbacks call mView whenever the response arrives.
 */
package com.talneria.trip.message.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.message.contract.PersonalAdvertisementContract;
import com.talneria.trip.message.model.PersonalMsgAndAdvModel;
import com.talneria.trip.message.protocol.Advertisement;
import com.talneria.trip.message.protocol.MessageProtocol;
import com.talneria.trip.message.protocol.MsgReport;

public class PersonalAdvertisementPresenter implements PersonalAdvertisementContract.Presenter {

    private PersonalMsgAndAdvModel mModel;

    private PersonalAdvertisementContract.View mView;

    public PersonalAdvertisementPresenter(PersonalAdvertisementContract.View view) {
        mModel = new PersonalMsgAndAdvModel();
        mView = view;
    }

    @Override
    public void getAdvList() {
        mModel.getAdvList(new OnResponseListener<Advertisement>() {
            @Override
            public void onResponse(Response<Advertisement> response) {
                // isSuccess alone chooses the branch. On failure the view receives only the
                // message string, not the data.
                if (response.isSuccess()) {
                    mView.getAdvListSuccess(response.getData());
                } else {
                    mView.getAdvListError(response.getMessage());
                }
            }
        });
    }

    @Override
    public void setAdvRead(String msgId) {
        // The report type is fixed at MESSAGE_REPORT_TYPE_AD_CENTER (2), so every read sent from
        // this presenter is recorded as an ad-centre item.
        mModel.setAdvRead(msgId, MessageProtocol.MESSAGE_REPORT_TYPE_AD_CENTER, new OnResponseListener<MsgReport>() {
            @Override
            public void onResponse(Response<MsgReport> response) {
                if (response.isSuccess()) {
                    mView.setAdvReadSuccess(response.getData());
                } else {
                    mView.setAdvReadError(response.getMessage());
                }
            }
        });
    }
}
