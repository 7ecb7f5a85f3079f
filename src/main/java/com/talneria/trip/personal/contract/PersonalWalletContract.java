/*
 * Pairs a presenter that makes three wallet requests, a wallet fetch, a deposit auth and a deposit
 * refund for an int account value, with a view that has a success and an error callback for each.
 */
package com.talneria.trip.personal.contract;

import com.talneria.trip.common.base.BasePresenter;
import com.talneria.trip.common.base.BaseView;
import com.talneria.trip.personal.protocol.AccountAmount;
import com.talneria.trip.personal.protocol.DepositAuth;

public interface PersonalWalletContract {
    interface Presenter extends BasePresenter {
        void getMyWallet();
        void depositeAuth();
        void depositeRefund(int account);
    }

    interface View extends BaseView<Presenter> {
        void showMyWalletSuccess(AccountAmount data);
        void showMyWalletError(String msg);
        void showDepositeAuthSuccess(DepositAuth data);
        void showDepositeAuthError(String msg);
        /**
         * Refund results arrive as plain message strings rather than as a data object.
         */
        void showDepositeRefunSuccess(String message);
        void showDepositeRefunError(String error);
    }
}
