/*
 * Binds the views of the payment-completion layout into OrderPayCompletionActivity's fields and
 * sends clicks from five views to the activity's single onClick, which tells them apart by view
 * id. bind must run before the activity reads these fields. unbind clears only the four view
 * fields.
 */
package com.talneria.trip.car.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class OrderPayCompletionActivity$$ViewBinder<T extends OrderPayCompletionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is absent from
    // the layout. Every id bound here must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.red_packet_img, "field 'redPacketImg' and method 'onClick'");
    target.redPacketImg = finder.castView(view, R.id.red_packet_img, "field 'redPacketImg'");
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // charge_power_rl is bound only as a field and gets no listener. The activity later hides it
    // with GONE.
    view = finder.findRequiredView(source, R.id.charge_power_rl, "field 'chargePowerLl'");
    target.chargePowerLl = finder.castView(view, R.id.charge_power_rl, "field 'chargePowerLl'");
    view = finder.findRequiredView(source, R.id.to_reiburse_btn, "field 'toReiburseBtn' and method 'onClick'");
    target.toReiburseBtn = finder.castView(view, R.id.to_reiburse_btn, "field 'toReiburseBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.success_ll, "field 'successLl'");
    // successLl is stored as a plain View, so no cast is needed.
    target.successLl = view;
    // The title back button, to_main_btn and charge_power_btn are bound only for clicks. No field
    // holds them, so unbind has nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.common_title_left_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.to_main_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.charge_power_btn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views. The click listeners stay
    // attached to the views themselves.
    target.redPacketImg = null;
    target.chargePowerLl = null;
    target.toReiburseBtn = null;
    target.successLl = null;
  }
}
