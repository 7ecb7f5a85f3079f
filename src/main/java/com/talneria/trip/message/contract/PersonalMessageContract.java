package com.talneria.trip.message.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.message.protocol.MessageBean;

public interface PersonalMessageContract {
    interface View extends BaseView<Presenter> {
        void getMsgListSuccess(MessageBean t);

        void getMsgListError(String s);
    }

    interface Presenter extends BasePresenter {
        void getMsgList(int page);
    }
}
