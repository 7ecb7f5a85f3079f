/*
 * Fills the adapter's ViewHolder with five views found by id in an item layout: the image, the
 * count text, the add-tile layout, its frame and the delete icon. Each lookup is required, so any
 * layout set through setItemLayout must contain all five ids. unbind sets the five fields back to
 * null.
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

public class EditGridImageAdapter$ViewHolder$$ViewBinder<T extends EditGridImageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_choose_pic, "field 'ivChoosePic'");
    // castView checks that the found view fits the field's type, so an id placed on a different
    // widget class fails here rather than later.
    target.ivChoosePic = finder.castView(view, R.id.iv_choose_pic, "field 'ivChoosePic'");
    view = finder.findRequiredView(source, R.id.pic_choose_num_txt, "field 'picChooseNumTxt'");
    target.picChooseNumTxt = finder.castView(view, R.id.pic_choose_num_txt, "field 'picChooseNumTxt'");
    view = finder.findRequiredView(source, R.id.default_pic_ll, "field 'defaultPicLl'");
    target.defaultPicLl = finder.castView(view, R.id.default_pic_ll, "field 'defaultPicLl'");
    view = finder.findRequiredView(source, R.id.choose_pic_fl, "field 'choosePicFl'");
    target.choosePicFl = finder.castView(view, R.id.choose_pic_fl, "field 'choosePicFl'");
    view = finder.findRequiredView(source, R.id.iv_del_pic, "field 'ivDelPic'");
    target.ivDelPic = finder.castView(view, R.id.iv_del_pic, "field 'ivDelPic'");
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
