/*
 * Passes message-list page requests from the view to PersonalMsgAndAdvModel. Each result goes back
 * to getMsgListSuccess with the data, or to getMsgListError with the server message.
 */
package com.talneria.trip.message.presenter;

import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.message.contract.PersonalMessageContract;
import com.talneria.trip.message.model.PersonalMsgAndAdvModel;
import com.talneria.trip.message.protocol.MessageBean;

public class PersonalMessagePresenter implements PersonalMessageContract.Presenter {

    private PersonalMessageContract.View mView;

    private PersonalMsgAndAdvModel mModel;

    public PersonalMessagePresenter(PersonalMessageContract.View view) {
        mModel = new PersonalMsgAndAdvModel();
        mView = view;
    }

    @Override
    public void getMsgList(int curPage) {
        // curPage is passed through untouched, so the view owns the page counter and decides when
        // to ask for the next page.
        mModel.getMsgList(curPage, new OnResponseListener<MessageBean>() {
            @Override
            public void onResponse(Response<MessageBean> response) {
                if (response.isSuccess()) {
                    mView.getMsgListSuccess(response.getData());
                } else {
                    mView.getMsgListError(response.getMessage());
                }
            }
        });
    }
}
