/*
 * Connects the personal-data screen's layout to its activity. The bind method looks up each
 * required view by id in the source, casts it into the matching field of the target activity, and
 * gives clickable rows a debounced listener that forwards to the activity's single onClick. The
 * activity then tells the rows apart by view id. The unbind method clears the same fields
 * afterwards, so the activity stops holding the views; the listeners stay on the views.
 */
package com.talneria.trip.personal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * ButterKnife finds this class by adding the $$ViewBinder suffix to the target's class name, so
 * the class name must stay in step with the activity's name.
 */
public class PersonalDataActivity$$ViewBinder<T extends PersonalDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves ids against source, which is the activity or its root view. Every lookup
   * here is required, so a missing id stops binding with the quoted description, which names the
   * field or method that needed the view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_txt, "field 'phoneTxt'");
    target.phoneTxt = finder.castView(view, R.id.phone_txt, "field 'phoneTxt'");
    // This row is both stored in a field and made clickable, so the same view reference is used
    // for the cast and for the listener.
    view = finder.findRequiredView(source, R.id.phone_ll, "field 'phoneLl' and method 'onClick'");
    target.phoneLl = finder.castView(view, R.id.phone_ll, "field 'phoneLl'");
    // The debouncing listener drops rapid repeat taps. Like every listener in this method, it
    // calls target.onClick, which picks the action by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.identity_auth_txt, "field 'identityAuthTxt'");
    target.identityAuthTxt = finder.castView(view, R.id.identity_auth_txt, "field 'identityAuthTxt'");
    view = finder.findRequiredView(source, R.id.identity_auth_ll, "field 'identityAuthLl' and method 'onClick'");
    target.identityAuthLl = finder.castView(view, R.id.identity_auth_ll, "field 'identityAuthLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_vip_tag_ll, "field 'companyVipTagLl' and method 'onClick'");
    target.companyVipTagLl = finder.castView(view, R.id.company_vip_tag_ll, "field 'companyVipTagLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.company_vip_tag_txt, "field 'companyVipTagTxt'");
    target.companyVipTagTxt = finder.castView(view, R.id.company_vip_tag_txt, "field 'companyVipTagTxt'");
    view = finder.findRequiredView(source, R.id.wx_bind_ll, "field 'wxBindLl' and method 'onClick'");
    target.wxBindLl = finder.castView(view, R.id.wx_bind_ll, "field 'wxBindLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bind_desc_txt, "field 'bindDescTxt'");
    target.bindDescTxt = finder.castView(view, R.id.bind_desc_txt, "field 'bindDescTxt'");
    view = finder.findRequiredView(source, R.id.bind_arrow_right, "field 'bindArrowRight'");
    target.bindArrowRight = finder.castView(view, R.id.bind_arrow_right, "field 'bindArrowRight'");
    view = finder.findRequiredView(source, R.id.city_txt, "field 'cityTxt'");
    target.cityTxt = finder.castView(view, R.id.city_txt, "field 'cityTxt'");
    view = finder.findRequiredView(source, R.id.power_score_txt, "field 'powerScoreTxt'");
    target.powerScoreTxt = finder.castView(view, R.id.power_score_txt, "field 'powerScoreTxt'");
    view = finder.findRequiredView(source, R.id.user_id_txt, "field 'userIdTxt'");
    target.userIdTxt = finder.castView(view, R.id.user_id_txt, "field 'userIdTxt'");
    view = finder.findRequiredView(source, R.id.change_phone_txt, "field 'changePhoneTxt'");
    target.changePhoneTxt = finder.castView(view, R.id.change_phone_txt, "field 'changePhoneTxt'");
    view = finder.findRequiredView(source, R.id.change_phone_arrow_img, "field 'changePhoneArrowImg'");
    target.changePhoneArrowImg = finder.castView(view, R.id.change_phone_arrow_img, "field 'changePhoneArrowImg'");
    // The city and power rows only get click listeners. No field holds them, so unbind has nothing
    // of theirs to clear.
    view = finder.findRequiredView(source, R.id.city_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.power_ll, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fourteen fields assigned in bind. Listeners stay attached to the views and
   * still reference the target.
   */
  @Override public void unbind(T target) {
    target.phoneTxt = null;
    target.phoneLl = null;
    target.identityAuthTxt = null;
    target.identityAuthLl = null;
    target.companyVipTagLl = null;
    target.companyVipTagTxt = null;
    target.wxBindLl = null;
    target.bindDescTxt = null;
    target.bindArrowRight = null;
    target.cityTxt = null;
    target.powerScoreTxt = null;
    target.userIdTxt = null;
    target.changePhoneTxt = null;
    target.changePhoneArrowImg = null;
  }
}
