/*
 * Pairs a presenter that makes two independent requests, a recharge privilege lookup for given
 * amounts and a wallet fetch, with a view that has a separate success and error callback for each.
 */
package com.talneria.trip.personal.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.personal.protocol.AccountAmount;
import com.talneria.trip.personal.protocol.RechargePrivilege;

public interface PersonalRechargeContract {
    interface Presenter extends BasePresenter {
        void getRechargePrivilege(double rechargeAmount, double windControlAmount);
        void getUserWallet();
    }

    interface View extends BaseView<Presenter> {
        void showRechargePrivilegeSuccess(RechargePrivilege data);
        void showRechargePrivilegeError(String msg);
        void showWalletSuccess(AccountAmount data);
        void showWalletError(String msg);
    }
}
