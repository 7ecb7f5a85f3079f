/*
 * Connects the five views of one order detail status row to an OrderDetailStatusAdapter.ViewHolder
 * through ButterKnife. bind looks up each view by its resource ID inside the row and assigns it to
 * the matching holder field, and unbind sets those fields back to null.
 */
package com.talneria.trip.order.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;

public class OrderDetailStatusAdapter$ViewHolder$$ViewBinder<T extends OrderDetailStatusAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the row has no view with this ID.
    // castView then casts the view to the field's declared type, which is ImageView here.
    view = finder.findRequiredView(source, R.id.order_detail_car_img, "field 'orderDetailCarImg'");
    target.orderDetailCarImg = finder.castView(view, R.id.order_detail_car_img, "field 'orderDetailCarImg'");
    view = finder.findRequiredView(source, R.id.left_line_view, "field 'leftLineView'");
    target.leftLineView = view;
    view = finder.findRequiredView(source, R.id.order_detail_status_point_img, "field 'orderDetailStatusPointImg'");
    target.orderDetailStatusPointImg = finder.castView(view, R.id.order_detail_status_point_img, "field 'orderDetailStatusPointImg'");
    view = finder.findRequiredView(source, R.id.right_line_view, "field 'rightLineView'");
    target.rightLineView = view;
    view = finder.findRequiredView(source, R.id.order_detail_car_status_txt, "field 'orderDetailCarStatusTxt'");
    target.orderDetailCarStatusTxt = finder.castView(view, R.id.order_detail_car_status_txt, "field 'orderDetailCarStatusTxt'");
  }

  @Override
  public void unbind(T target) {
    target.orderDetailCarImg = null;
    target.leftLineView = null;
    target.orderDetailStatusPointImg = null;
    target.rightLineView = null;
    target.orderDetailCarStatusTxt = null;
  }
}
