/*
 * ButterKnife binder for PaymentItemHolder that finds the eighteen views of one payment item by id
 * and stores them in the holder's public fields, then nulls the same eighteen fields on unbind.
 * Every lookup is required, so the layout passed as source must contain all the listed ids.
 */
package com.talneria.trip.payment;

import android.view.View;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class PaymentItemHolder$$ViewBinder<T extends PaymentItemHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * For each id, findRequiredView fails if the view is missing and names the field in its message;
   * castView then checks that the view matches the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_name_txt, "field 'typeNameTxt'");
    target.typeNameTxt = finder.castView(view, R.id.type_name_txt, "field 'typeNameTxt'");
    view = finder.findRequiredView(source, R.id.time_txt, "field 'timeTxt'");
    target.timeTxt = finder.castView(view, R.id.time_txt, "field 'timeTxt'");
    view = finder.findRequiredView(source, R.id.payment_id_txt, "field 'paymentIdTxt'");
    target.paymentIdTxt = finder.castView(view, R.id.payment_id_txt, "field 'paymentIdTxt'");
    view = finder.findRequiredView(source, R.id.reason_txt, "field 'reasonTxt'");
    target.reasonTxt = finder.castView(view, R.id.reason_txt, "field 'reasonTxt'");
    // castView fails here unless the view with this id is a RecyclerView.
    view = finder.findRequiredView(source, R.id.img_rv, "field 'imgRv'");
    target.imgRv = finder.castView(view, R.id.img_rv, "field 'imgRv'");
    view = finder.findRequiredView(source, R.id.order_id_txt, "field 'orderIdTxt'");
    target.orderIdTxt = finder.castView(view, R.id.order_id_txt, "field 'orderIdTxt'");
    view = finder.findRequiredView(source, R.id.order_id_ll, "field 'orderIdLl'");
    target.orderIdLl = finder.castView(view, R.id.order_id_ll, "field 'orderIdLl'");
    // The divider field is declared as plain View, so the found view is assigned directly without
    // castView and any view type is accepted.
    view = finder.findRequiredView(source, R.id.order_id_divider_ll, "field 'orderIdDividerLl'");
    target.orderIdDividerLl = view;
    view = finder.findRequiredView(source, R.id.payment_account_txt, "field 'paymentAccountTxt'");
    target.paymentAccountTxt = finder.castView(view, R.id.payment_account_txt, "field 'paymentAccountTxt'");
    view = finder.findRequiredView(source, R.id.payment_account_ll, "field 'paymentAccountLl'");
    target.paymentAccountLl = finder.castView(view, R.id.payment_account_ll, "field 'paymentAccountLl'");
    // The description string names paymentAccountDivideLl, which matches the field's spelling, so
    // error messages point at the right field.
    view = finder.findRequiredView(source, R.id.payment_account_divider_ll, "field 'paymentAccountDivideLl'");
    target.paymentAccountDivideLl = view;
    // castView fails here unless the view is a NestedListView, which is the declared type of
    // costList.
    view = finder.findRequiredView(source, R.id.cost_list, "field 'costList'");
    target.costList = finder.castView(view, R.id.cost_list, "field 'costList'");
    view = finder.findRequiredView(source, R.id.payment_status_txt, "field 'paymentStatusTxt'");
    target.paymentStatusTxt = finder.castView(view, R.id.payment_status_txt, "field 'paymentStatusTxt'");
    view = finder.findRequiredView(source, R.id.amount_tip_txt, "field 'amountTipTxt'");
    target.amountTipTxt = finder.castView(view, R.id.amount_tip_txt, "field 'amountTipTxt'");
    view = finder.findRequiredView(source, R.id.amount_txt, "field 'amountTxt'");
    target.amountTxt = finder.castView(view, R.id.amount_txt, "field 'amountTxt'");
    view = finder.findRequiredView(source, R.id.opt_btn, "field 'optBtn'");
    target.optBtn = finder.castView(view, R.id.opt_btn, "field 'optBtn'");
    // Also a plain View field, assigned without a type check like the two dividers above.
    view = finder.findRequiredView(source, R.id.opt_divider_view, "field 'optDividerView'");
    target.optDividerView = view;
    view = finder.findRequiredView(source, R.id.opt_ll, "field 'optLl'");
    target.optLl = finder.castView(view, R.id.opt_ll, "field 'optLl'");
  }

  /**
   * Clears the fields in the same order bind set them, so the holder stops referencing the item's
   * views.
   */
  @Override public void unbind(final T target) {
    target.typeNameTxt = null;
    target.timeTxt = null;
    target.paymentIdTxt = null;
    target.reasonTxt = null;
    target.imgRv = null;
    target.orderIdTxt = null;
    target.orderIdLl = null;
    target.orderIdDividerLl = null;
    target.paymentAccountTxt = null;
    target.paymentAccountLl = null;
    target.paymentAccountDivideLl = null;
    target.costList = null;
    target.paymentStatusTxt = null;
    target.amountTipTxt = null;
    target.amountTxt = null;
    target.optBtn = null;
    target.optDividerView = null;
    target.optLl = null;
  }
}
