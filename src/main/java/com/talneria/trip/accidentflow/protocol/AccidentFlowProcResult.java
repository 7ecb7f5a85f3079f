/*
 * Gson model for a rescue's processing result: a result description, a business type code, a list
 * of amount categories and a payment sheet of PaymentItem entries. getProcessResult in
 * AccidentFlowModel fills it. Amounts and tags arrive as text, so display logic must parse or
 * compare them as strings, and either list is null when its field is absent.
 */
package com.talneria.trip.accidentflow.protocol;

import com.google.gson.annotations.SerializedName;
import com.talneria.trip.payment.protocal.PaymentItem;

import java.util.ArrayList;

public class AccidentFlowProcResult {


    /**
     * list : [{"cate_amount":"400.00","cate_tag":"3","cate_desc":"1.车主需携带行驶证，身份证、保险证件复印件各一份，由保险公司定损报送有关单证至理赔部门审核。2.车主如需个人垫资维修，需携带银行卡或者存副卡至我司用于支付相关费用，个人垫资维修发票由车主自行留存，如我司收到保险赔付款项后会通知您半价退回您个人垫资款项的50%。","cate_name":"预赔款"},{"cate_amount":"884.00","cate_tag":"0","cate_desc":"请提供维修发票。","cate_name":"外损费"},{"cate_amount":"0.00","cate_tag":"3","cate_desc":"起驾途中车辆损坏无法起动。","cate_name":"人工费"}]
     * process_result_desc : 此次定责结果为定责，不建议继续申诉。
     * type_rsp : 1  或者 2
     */

    @SerializedName("process_result_desc")
    private String processResultDesc;
    @SerializedName("type_rsp")
    private String typeRsp;  //1：事故责任，2：事故对比，3：保险理赔，4：第三方垫款理赔，
    @SerializedName("list")
    private ArrayList<AccidentFlowProcResultBean> list;
    /**
     * The JSON key paymentsheet maps to a field with a different name, so renaming the field is
     * safe only while the SerializedName stays the same.
     */
    @SerializedName("paymentsheet")
    private ArrayList<PaymentItem> paymentList;

    /**
     * Returns the raw code; compare it as text, for example "3".
     */
    public String getTypeRsp() {
        return typeRsp;
    }

    public void setTypeRsp(String typeRsp) {
        this.typeRsp = typeRsp;
    }

    public String getProcessResultDesc() {
        return processResultDesc;
    }

    public void setProcessResultDesc(String processResultDesc) {
        this.processResultDesc = processResultDesc;
    }

    public ArrayList<AccidentFlowProcResultBean> getList() {
        return list;
    }

    public void setList(ArrayList<AccidentFlowProcResultBean> list) {
        this.list = list;
    }

    /**
     * Null when the reply has no paymentsheet field.
     */
    public ArrayList<PaymentItem> getPaymentList() {
        return paymentList;
    }

    public void setPaymentList(ArrayList<PaymentItem> paymentList) {
        this.paymentList = paymentList;
    }

    /**
     * One amount category in the result, carrying its name, amount, display tag and description.
     */
    public static class AccidentFlowProcResultBean {
        /**
         * cate_amount : 400.00
         * cate_tag : 3
         * cate_desc : 1.车主需携带行驶证，身份证、保险证件复印件各一份，由保险公司定损报送有关单证至理赔部门审核。2.车主如需个人垫资维修，需携带银行卡或者存副卡至我司用于支付相关费用，个人垫资维修发票由车主自行留存，如我司收到保险赔付款项后会通知您半价退回您个人垫资款项的50%。
         * cate_name : 预赔款
         */

        @SerializedName("cate_amount")
        private String cateAmount;  //金额，0 表示是无
        @SerializedName("cate_tag")
        private String cateTag;   //0：图标 4：支付图标 5 不显示图标不显示金额
        @SerializedName("cate_desc")
        private String cateDesc;  // 	描述
        @SerializedName("cate_name")
        private String cateName;   //类型

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        /**
         * Returns the amount text exactly as received, such as "400.00"; parse it before any
         * arithmetic.
         */
        public String getCateAmount() {
            return cateAmount;
        }

        public void setCateAmount(String cateAmount) {
            this.cateAmount = cateAmount;
        }

        public String getCateDesc() {
            return cateDesc;
        }

        public void setCateDesc(String cateDesc) {
            this.cateDesc = cateDesc;
        }


        /**
         * The tag decides how the row is displayed, and it is a string, so compare it with values
         * such as "5", not with ints.
         */
        public String getCateTag() {
            return cateTag;
        }

        public void setCateTag(String cateTag) {
            this.cateTag = cateTag;
        }
    }
}
