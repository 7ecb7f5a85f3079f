/*
 * Extends the base binder for PaymentFragment. After the base binds paymentLv, it binds the
 * empty-state container, its text and the swipe layout. On unbind it clears those three after the
 * base clears paymentLv.
 */
package com.talneria.trip.payment.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.SwipeRefreshView;

public class PaymentFragment$$ViewBinder<T extends PaymentFragment> extends PaymentBaseFragment$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.no_result_ll, "field 'noResultView'");
    // Stored as a plain View, so no cast is needed.
    target.noResultView = view;
    view = finder.findRequiredView(source, R.id.no_result_txt, "field 'noResultTxt'");
    target.noResultTxt = finder.castView(view, R.id.no_result_txt, "field 'noResultTxt'");
    view = finder.findRequiredView(source, R.id.swipe_ly, "field 'swipeLy'");
    target.swipeLy = finder.castView(view, R.id.swipe_ly, "field 'swipeLy'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.noResultView = null;
    target.noResultTxt = null;
    target.swipeLy = null;
  }
}
