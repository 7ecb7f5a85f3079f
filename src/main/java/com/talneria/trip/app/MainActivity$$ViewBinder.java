package com.talneria.trip.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_btn, "field 'menuBtn' and method 'onClick'");
    target.menuBtn = finder.castView(view, R.id.menu_btn, "field 'menuBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.common_content_layout, "field 'commonContentLayout'");
    target.commonContentLayout = finder.castView(view, R.id.common_content_layout, "field 'commonContentLayout'");
    view = finder.findRequiredView(source, R.id.common_title_layout, "field 'titleLayout'");
    target.titleLayout = view;
    view = finder.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.statusView = view;
    view = finder.findRequiredView(source, R.id.message_new_img, "field 'messageNewImg'");
    target.messageNewImg = view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawerLayout'");
    target.drawerLayout = finder.castView(view, R.id.drawer_layout, "field 'drawerLayout'");
    view = finder.findRequiredView(source, R.id.message_img, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.message_search, "method 'searchParking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchParking();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.menuBtn = null;
    target.commonContentLayout = null;
    target.titleLayout = null;
    target.statusView = null;
    target.messageNewImg = null;
    target.drawerLayout = null;
  }
}
