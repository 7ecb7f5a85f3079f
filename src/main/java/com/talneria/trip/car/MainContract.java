/*
 * Pairs a view and a presenter for the home page's update check: checkUpdate takes a version
 * string, and the view receives either the UpdateCheck result or an error message.
 */
package com.talneria.trip.car;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.personal.protocol.UpdateCheck;

/**
 * 主页
 */
public interface MainContract {
    interface View extends BaseView<Presenter> {

        /**
         * 检查更新成功
         */
        void showCheckUpdateSuccess(UpdateCheck result);

        /**
         * 检查更新失败
         */
        void showCheckUpdateError(String error);
    }

    interface Presenter extends BasePresenter {

        /**
         * 检测更新
         */
        void checkUpdate(String version);

    }

}
