/*
 * Looks up each of the five views a GridImageAdapter.ViewHolder uses by resource id in the given
 * source, casts each to its field type and stores it on the holder. unbind sets the same five
 * fields back to null so the holder stops referring to the views.
 */
package com.talneria.trip.createaccident.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.view.RoundedImageView;

/**
 * ButterKnife finds this binder through the target's class name when ButterKnife.bind is called on
 * a ViewHolder.
 */
public class GridImageAdapter$ViewHolder$$ViewBinder<T extends com.talneria.trip.createaccident.adapter.GridImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name goes into ButterKnife's error if the id is missing from the layout or
    // the view cannot be cast, so the item layout must hold all five ids.
    view = finder.findRequiredView(source, R.id.iv_choose_pic, "field 'ivChoosePic'");
    target.ivChoosePic = finder.<RoundedImageView>castView(view, R.id.iv_choose_pic, "field 'ivChoosePic'");
    view = finder.findRequiredView(source, R.id.pic_choose_num_txt, "field 'picChooseNumTxt'");
    target.picChooseNumTxt = finder.<TextView>castView(view, R.id.pic_choose_num_txt, "field 'picChooseNumTxt'");
    view = finder.findRequiredView(source, R.id.default_pic_ll, "field 'defaultPicLl'");
    target.defaultPicLl = finder.<LinearLayout>castView(view, R.id.default_pic_ll, "field 'defaultPicLl'");
    view = finder.findRequiredView(source, R.id.choose_pic_fl, "field 'choosePicFl'");
    target.choosePicFl = finder.<FrameLayout>castView(view, R.id.choose_pic_fl, "field 'choosePicFl'");
    view = finder.findRequiredView(source, R.id.iv_del_pic, "field 'ivDelPic'");
    target.ivDelPic = finder.<ImageView>castView(view, R.id.iv_del_pic, "field 'ivDelPic'");
  }

  @Override
  public void unbind(T target) {
    target.ivChoosePic = null;
    target.picChooseNumTxt = null;
    target.defaultPicLl = null;
    target.choosePicFl = null;
    target.ivDelPic = null;
  }
}
