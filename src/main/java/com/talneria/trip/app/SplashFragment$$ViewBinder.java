/*
 * Binds SplashFragment's five view fields by id from the inflated layout; findRequiredView fails
 * if any id is missing. The skip button is wired to target.onClick through a debouncing listener.
 * unbind nulls the same five fields, so the fragment keeps no view references after teardown.
 */
package com.talneria.trip.app;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

import tcking.github.com.giraffeplayer.IjkVideoView;

public class SplashFragment$$ViewBinder<T extends SplashFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.skip_btn, "field 'skipBtn' and method 'onClick'");
    target.skipBtn = finder.castView(view, R.id.skip_btn, "field 'skipBtn'");
    // The debouncing listener drops rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ad_img, "field 'adImg'");
    target.adImg = finder.castView(view, R.id.ad_img, "field 'adImg'");
    view = finder.findRequiredView(source, R.id.ad_video, "field 'videoView'");
    target.videoView = finder.castView(view, R.id.ad_video, "field 'videoView'");
    view = finder.findRequiredView(source, R.id.ad_layout, "field 'adLayout'");
    target.adLayout = finder.castView(view, R.id.ad_layout, "field 'adLayout'");
    view = finder.findRequiredView(source, R.id.ad_mask_view, "field 'adMaskView'");
    // The field is a plain View, so no cast is needed.
    target.adMaskView = view;
  }

  @Override
  public void unbind(T target) {
    target.skipBtn = null;
    target.adImg = null;
    target.videoView = null;
    target.adLayout = null;
    target.adMaskView = null;
  }
}
