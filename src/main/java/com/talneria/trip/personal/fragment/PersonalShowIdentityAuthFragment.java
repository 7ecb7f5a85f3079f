/*
 * Fragment that inflates the identity-auth display layout and has its text fields filled in by the
 * companion ViewBinder. When the re-auth view is tapped, it opens the edit-identity-auth activity.
 */
package com.talneria.trip.personal.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.personal.activity.PersonalEditIdentityAuthActivity;

public class PersonalShowIdentityAuthFragment extends BaseFragment {

    TextView nameTxt;
    TextView icCardTxt;
    LinearLayout identityAuthLl;
    TextView drivingModelTxt;
    TextView fristDateTxt;
    TextView dueDateTxt;
    TextView reAuthTxt;

    @Override
    public View setLayout(LayoutInflater mInflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing null as the root means the inflated view gets no parent here, and the layout
        // attributes on its root are not resolved against the container.
        return mInflater.inflate(R.layout.personal_show_identity_auth_fragment, null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        // super.onClick always runs first. Only the re-auth id then starts
        // PersonalEditIdentityAuthActivity, with no extras; any other id does nothing more here.
        if (viewId == R.id.re_auth_txt) {
            Intent to_tuth_activity = new Intent(getActivity(), PersonalEditIdentityAuthActivity.class);
            startActivity(to_tuth_activity);
        }
    }
}
