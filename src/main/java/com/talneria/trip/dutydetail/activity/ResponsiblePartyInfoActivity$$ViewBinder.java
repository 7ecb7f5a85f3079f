/*
 * ButterKnife binder for ResponsiblePartyInfoActivity. bind looks up nine views by id through the
 * Finder, stores each in its matching field of the activity, and gives five of them a debounced
 * click listener that forwards to the activity's single onClick. unbind clears the same nine
 * fields. bind has to run before the activity reads any of these fields.
 */
package com.talneria.trip.dutydetail.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talneria.trip.R;

/**
 * T is bounded by the activity type, so each target field can be assigned directly without a cast
 * on the target.
 */
public class ResponsiblePartyInfoActivity$$ViewBinder<T extends ResponsiblePartyInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView, which throws with the quoted description if the
     * id is absent, and then castView narrows it to the field's declared type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so a listener is always attached to the view found
        // just before it.
        View view;
        view = finder.findRequiredView(source, R.id.accident_flow_upload_info_phone_et, "field 'accidentFlowUploadInfoPhoneEt'");
        target.accidentFlowUploadInfoPhoneEt = finder.castView(view, R.id.accident_flow_upload_info_phone_et, "field 'accidentFlowUploadInfoPhoneEt'");
        view = finder.findRequiredView(source, R.id.card_id_before_img, "field 'cardIdBeforeImg' and method 'onClick'");
        target.cardIdBeforeImg = finder.castView(view, R.id.card_id_before_img, "field 'cardIdBeforeImg'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a double tap opens one picker or sends one upload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five listeners call the same onClick, which tells the buttons apart by view
                // id.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.card_id_before_btn, "field 'cardIdBeforeBtn' and method 'onClick'");
        target.cardIdBeforeBtn = finder.castView(view, R.id.card_id_before_btn, "field 'cardIdBeforeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The two layouts and the RecyclerView are bound as fields only and get no click listener.
        view = finder.findRequiredView(source, R.id.card_id_before_ll, "field 'cardIdBeforeLl'");
        target.cardIdBeforeLl = finder.castView(view, R.id.card_id_before_ll, "field 'cardIdBeforeLl'");
        view = finder.findRequiredView(source, R.id.card_id_back_img, "field 'cardIdBackImg' and method 'onClick'");
        target.cardIdBackImg = finder.castView(view, R.id.card_id_back_img, "field 'cardIdBackImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.card_id_copy_btn, "field 'cardIdCopyBtn' and method 'onClick'");
        target.cardIdCopyBtn = finder.castView(view, R.id.card_id_copy_btn, "field 'cardIdCopyBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.card_id_back_ll, "field 'cardIdBackLl'");
        target.cardIdBackLl = finder.castView(view, R.id.card_id_back_ll, "field 'cardIdBackLl'");
        view = finder.findRequiredView(source, R.id.accident_flow_upload_rv, "field 'accidentFlowUploadRv'");
        target.accidentFlowUploadRv = finder.castView(view, R.id.accident_flow_upload_rv, "field 'accidentFlowUploadRv'");
        view = finder.findRequiredView(source, R.id.modify_data_btn, "field 'modifyDataBtn' and method 'onClick'");
        target.modifyDataBtn = finder.castView(view, R.id.modify_data_btn, "field 'modifyDataBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners stay on the views, which still hold the target.
     */
    @Override
    public void unbind(T target) {
        target.accidentFlowUploadInfoPhoneEt = null;
        target.cardIdBeforeImg = null;
        target.cardIdBeforeBtn = null;
        target.cardIdBeforeLl = null;
        target.cardIdBackImg = null;
        target.cardIdCopyBtn = null;
        target.cardIdBackLl = null;
        target.accidentFlowUploadRv = null;
        target.modifyDataBtn = null;
    }
}
