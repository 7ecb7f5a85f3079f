package com.talneria.trip.message.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.message.protocol.Advertisement;
import com.talneria.trip.message.protocol.MsgReport;

public interface PersonalAdvertisementContract {
    interface View extends BaseView<Presenter> {
        void getAdvListSuccess(Advertisement t);

        void getAdvListError(String s);

        void setAdvReadSuccess(MsgReport t);

        void setAdvReadError(String s);
    }

    interface Presenter extends BasePresenter {
        void getAdvList();
        void setAdvRead(String msgId);
    }
}
