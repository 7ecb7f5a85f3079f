/*
 * Connects the step-one accident fragment to its inflated layout. bind looks up fifteen views by
 * resource ID and stores each one in the matching field of the target fragment. For ten of those
 * views it also installs a click listener that forwards to the fragment's single onClick method,
 * which tells them apart by view ID, so the IDs wired here and the cases in that switch must stay
 * in step. unbind clears the same fifteen fields, so the fields are usable only between a bind
 * call and the next unbind call.
 */
package com.talneria.trip.createaccident.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * T may be the fragment or a subclass of it. The fields are assigned directly, so they must stay
 * non-private and in this package.
 */
public class CreateAccidentStepOneFragment$$ViewBinder<T extends com.talneria.trip.createaccident.fragment.CreateAccidentStepOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. The listeners do not capture it; they receive the
    // clicked view as p0 and pass it on.
    View view;
    // findRequiredView fails with an error that quotes the description string when the ID is not
    // found under source. Every view listed here must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.no_casualties_txt, "field 'noCasualtiesTxt' and method 'onClick'");
    // castView converts the found view to the field's declared type and fails with the quoted
    // field name if the types do not match.
    target.noCasualtiesTxt = finder.castView(view, R.id.no_casualties_txt, "field 'noCasualtiesTxt'");
    // The debouncing listener filters rapid repeat clicks before calling doClick. It forwards the
    // clicked view so the fragment can switch on its ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.casualties_txt, "field 'casualtiesTxt' and method 'onClick'");
    target.casualtiesTxt = finder.castView(view, R.id.casualties_txt, "field 'casualtiesTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is set here, because the fragment only changes this text when the casualty
    // choice changes.
    view = finder.findRequiredView(source, R.id.kindly_reminder_txt, "field 'kindlyReminderTxt'");
    target.kindlyReminderTxt = finder.castView(view, R.id.kindly_reminder_txt, "field 'kindlyReminderTxt'");
    // This row container forwards its clicks as well, but the fragment's switch has no case for
    // emergency_phone_ll, so only super.onClick reacts to it.
    view = finder.findRequiredView(source, R.id.emergency_phone_ll, "field 'emergencyPhoneLl' and method 'onClick'");
    target.emergencyPhoneLl = finder.castView(view, R.id.emergency_phone_ll, "field 'emergencyPhoneLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.traffice_police_phone_ll, "field 'trafficePolicePhoneLl' and method 'onClick'");
    target.trafficePolicePhoneLl = finder.castView(view, R.id.traffice_police_phone_ll, "field 'trafficePolicePhoneLl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound for field access only; no click handler is attached.
    view = finder.findRequiredView(source, R.id.operating_guide_txt, "field 'operatingGuideTxt'");
    target.operatingGuideTxt = finder.castView(view, R.id.operating_guide_txt, "field 'operatingGuideTxt'");
    // The field type is LinearLayout, the rescue row that loadData shows or hides depending on
    // whether a rescue number came back.
    view = finder.findRequiredView(source, R.id.emergency_rescue_phone, "field 'emergencyRescuePhone' and method 'onClick'");
    target.emergencyRescuePhone = finder.castView(view, R.id.emergency_rescue_phone, "field 'emergencyRescuePhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.next_step_btn, "field 'nextStepBtn' and method 'onClick'");
    target.nextStepBtn = finder.castView(view, R.id.next_step_btn, "field 'nextStepBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The casualty choice toggles this container's visibility, so it takes no listener.
    view = finder.findRequiredView(source, R.id.casualties_kindly_reminder_ll, "field 'casualtiesKindlyReminderLl'");
    target.casualtiesKindlyReminderLl = finder.castView(view, R.id.casualties_kindly_reminder_ll, "field 'casualtiesKindlyReminderLl'");
    view = finder.findRequiredView(source, R.id.emergency_phone_txt, "field 'emergencyPhoneTxt' and method 'onClick'");
    target.emergencyPhoneTxt = finder.castView(view, R.id.emergency_phone_txt, "field 'emergencyPhoneTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.traffice_phone_txt, "field 'trafficePhoneTxt' and method 'onClick'");
    target.trafficePhoneTxt = finder.castView(view, R.id.traffice_phone_txt, "field 'trafficePhoneTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.emergency_rescue_phone_txt, "field 'emergencyRescuePhoneTxt' and method 'onClick'");
    target.emergencyRescuePhoneTxt = finder.castView(view, R.id.emergency_rescue_phone_txt, "field 'emergencyRescuePhoneTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.traffice_phone_no_casualites_txt, "field 'trafficePhoneNoCasualitesTxt' and method 'onClick'");
    target.trafficePhoneNoCasualitesTxt = finder.castView(view, R.id.traffice_phone_no_casualites_txt, "field 'trafficePhoneNoCasualitesTxt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Shown for the no-casualties choice and hidden for the casualties choice, so it is bound
    // without a listener.
    view = finder.findRequiredView(source, R.id.traffice_police_phone_no_casualites_ll, "field 'trafficePolicePhoneNoCasualitesLl'");
    target.trafficePolicePhoneNoCasualitesLl = finder.castView(view, R.id.traffice_police_phone_no_casualites_ll, "field 'trafficePolicePhoneNoCasualitesLl'");
    // The field is declared as a plain View, so it is assigned directly without castView.
    view = finder.findRequiredView(source, R.id.emergency_rescue_divider_view, "field 'emergencyRescueDividerView'");
    target.emergencyRescueDividerView = view;
  }

  /**
   * Sets every field that bind assigned back to null, releasing the fragment's references to the
   * views. Any field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.noCasualtiesTxt = null;
    target.casualtiesTxt = null;
    target.kindlyReminderTxt = null;
    target.emergencyPhoneLl = null;
    target.trafficePolicePhoneLl = null;
    target.operatingGuideTxt = null;
    target.emergencyRescuePhone = null;
    target.nextStepBtn = null;
    target.casualtiesKindlyReminderLl = null;
    target.emergencyPhoneTxt = null;
    target.trafficePhoneTxt = null;
    target.emergencyRescuePhoneTxt = null;
    target.trafficePhoneNoCasualitesTxt = null;
    target.trafficePolicePhoneNoCasualitesLl = null;
    target.emergencyRescueDividerView = null;
  }
}
