/*
 * Holds the views of one payment list item so an adapter can fill them without repeated lookups.
 * The public fields are filled only when the constructor binds against the item's root view.
 */
package com.talneria.trip.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talneria.trip.common.view.NestedListView;

public class PaymentItemHolder {
  public TextView typeNameTxt;
  public TextView timeTxt;
  public TextView paymentIdTxt;
  public TextView reasonTxt;
  public RecyclerView imgRv;
  public TextView orderIdTxt;
  public LinearLayout orderIdLl;
  public View orderIdDividerLl;
  public TextView paymentAccountTxt;
  public LinearLayout paymentAccountLl;
  public View paymentAccountDivideLl;
  public NestedListView costList;
  public TextView paymentStatusTxt;
  public TextView amountTipTxt;
  public TextView amountTxt;
  public TextView optBtn;
  public View optDividerView;
  public LinearLayout optLl;

  /**
   * view must be the inflated item layout containing every id the binder requires, or binding
   * fails.
   */
  public PaymentItemHolder(View view) {
    ButterKnife.bind(this, view);
  }
}
