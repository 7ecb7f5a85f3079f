/*
 * Binds PersonalCenterFragment's view fields and tap handling to its inflated layout. bind looks
 * up each id in source, casts the view to the field's type and stores it on target. For tappable
 * ids it also attaches a debouncing listener that passes the tapped view to target.onClick, except
 * the debug-setting text, which calls switchServer. unbind clears the stored references. Every
 * lookup is required, so bind only works once the layout holding all these ids exists.
 */
package com.talneria.trip.personal.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * The T bound lets bind write the fragment's package-private fields and call its onClick and
 * switchServer directly.
 */
public class PersonalCenterFragment$$ViewBinder<T extends PersonalCenterFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. Each listener captures only the final target, not
    // view, so reassigning view later does not change what an earlier listener forwards to.
    View view;
    // findRequiredView fails when the id is missing, and the quoted description goes into that
    // error. A layout without one of these ids therefore fails here, at bind time, instead of
    // leaving a null field for later code.
    view = finder.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onClick'");
    target.headImg = finder.castView(view, R.id.head_img, "field 'headImg'");
    // p0 is the tapped view. The fragment's onClick switches on its id, so one handler serves
    // every id bound this way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_txt, "field 'loginTxt' and method 'onClick'");
    target.loginTxt = finder.castView(view, R.id.login_txt, "field 'loginTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_stauts_txt, "field 'loginStautsTxt' and method 'onClick'");
    target.loginStautsTxt = finder.castView(view, R.id.login_stauts_txt, "field 'loginStautsTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topLl is only stored and gets no listener, so taps on it reach no handler bound here.
    view = finder.findRequiredView(source, R.id.top_ll, "field 'topLl'");
    target.topLl = finder.castView(view, R.id.top_ll, "field 'topLl'");
    view = finder.findRequiredView(source, R.id.route_ll, "field 'routeLl' and method 'onClick'");
    target.routeLl = finder.castView(view, R.id.route_ll, "field 'routeLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.operating_guide_ll, "field 'operatingGuideLl' and method 'onClick'");
    target.operatingGuideLl = finder.castView(view, R.id.operating_guide_ll, "field 'operatingGuideLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The service phone text only gets a field. Calling support is reached through tell_us_txt,
    // bound further down.
    view = finder.findRequiredView(source, R.id.customer_phone_txt, "field 'customerPhoneTxt'");
    target.customerPhoneTxt = finder.castView(view, R.id.customer_phone_txt, "field 'customerPhoneTxt'");
    view = finder.findRequiredView(source, R.id.setting_txt, "field 'settingTxt' and method 'onClick'");
    target.settingTxt = finder.castView(view, R.id.setting_txt, "field 'settingTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_sv, "field 'bottomSv'");
    target.bottomSv = finder.castView(view, R.id.bottom_sv, "field 'bottomSv'");
    view = finder.findRequiredView(source, R.id.balance_txt, "field 'balanceTxt'");
    target.balanceTxt = finder.castView(view, R.id.balance_txt, "field 'balanceTxt'");
    view = finder.findRequiredView(source, R.id.red_view_txt, "field 'redViewTxt'");
    target.redViewTxt = finder.castView(view, R.id.red_view_txt, "field 'redViewTxt'");
    // The field is a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.invitation_red_view, "field 'invitationRedView'");
    target.invitationRedView = view;
    view = finder.findRequiredView(source, R.id.company_vip_tag_img, "field 'companyVipTagImg' and method 'onClick'");
    target.companyVipTagImg = finder.castView(view, R.id.company_vip_tag_img, "field 'companyVipTagImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.invitation_txt, "field 'invitationTxt'");
    target.invitationTxt = finder.castView(view, R.id.invitation_txt, "field 'invitationTxt'");
    view = finder.findRequiredView(source, R.id.invitation_ll, "field 'invitationLl' and method 'onClick'");
    target.invitationLl = finder.castView(view, R.id.invitation_ll, "field 'invitationLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.power_score_txt, "field 'powerScoreTxt'");
    target.powerScoreTxt = finder.castView(view, R.id.power_score_txt, "field 'powerScoreTxt'");
    // This is the debug container whose visibility the fragment sets from BuildConfig.DEBUG. The
    // tappable text inside it is bound separately below.
    view = finder.findRequiredView(source, R.id.debug_setting_ll, "field 'debugSettingView'");
    target.debugSettingView = view;
    view = finder.findRequiredView(source, R.id.accident_rescue_count_txt, "field 'accidentRescueCountTxt'");
    target.accidentRescueCountTxt = finder.castView(view, R.id.accident_rescue_count_txt, "field 'accidentRescueCountTxt'");
    // This listener calls switchServer rather than onClick, so these taps skip the fragment's
    // isFastDoubleClick check and its id switch.
    view = finder.findRequiredView(source, R.id.debug_setting_txt, "field 'debugSettingTxt' and method 'switchServer'");
    target.debugSettingTxt = finder.castView(view, R.id.debug_setting_txt, "field 'debugSettingTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.switchServer();
      }
    });
    view = finder.findRequiredView(source, R.id.peccancy_count_txt, "field 'peccancyCountTxt'");
    target.peccancyCountTxt = finder.castView(view, R.id.peccancy_count_txt, "field 'peccancyCountTxt'");
    view = finder.findRequiredView(source, R.id.mall_new_view, "field 'mallNewView'");
    target.mallNewView = view;
    // The ids from here to the end only need tap handling, so no field is kept. unbind has nothing
    // to clear for them, and their listeners stay on the views.
    view = finder.findRequiredView(source, R.id.wallet_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.voucher_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tell_us_txt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.accident_rescue_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.peccancy_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.power_score_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mall_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned so the fragment stops holding views after teardown.
   * Listeners are left attached to the views themselves. Fragment code that runs later sees null
   * here, which is why several of its methods null-check these fields before use.
   */
  @Override
  public void unbind(T target) {
    target.headImg = null;
    target.loginTxt = null;
    target.loginStautsTxt = null;
    target.topLl = null;
    target.routeLl = null;
    target.operatingGuideLl = null;
    target.customerPhoneTxt = null;
    target.settingTxt = null;
    target.bottomSv = null;
    target.balanceTxt = null;
    target.redViewTxt = null;
    target.invitationRedView = null;
    target.companyVipTagImg = null;
    target.invitationTxt = null;
    target.invitationLl = null;
    target.powerScoreTxt = null;
    target.debugSettingView = null;
    target.accidentRescueCountTxt = null;
    target.debugSettingTxt = null;
    target.peccancyCountTxt = null;
    target.mallNewView = null;
  }
}
