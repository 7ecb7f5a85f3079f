package com.talneria.trip.payment.protocal;

/**
 * 修改银行卡信息
 */
public class EditBankInfo {

}
