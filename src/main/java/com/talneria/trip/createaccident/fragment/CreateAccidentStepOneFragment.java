/*
 * Shows the first step of reporting an accident. The user picks casualties or no casualties, sees
 * phone numbers for traffic police, emergency aid and, when one is returned, rescue, and then taps
 * next. On init it reads the current position from the location manager and requests the local
 * numbers through CreateAccidentModel; the response fills the number fields and the matching
 * views. Clicks arrive at onClick, which opens a dial dialog, switches the casualty choice, or
 * passes the choice to the host through notifyFragmentCallback.
 */
package com.talneria.trip.createaccident.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.baidu.mapapi.model.LatLng;
import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.location.MyLocationManager;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.DialUtils;
import com.talneria.trip.createaccident.model.CreateAccidentModel;
import com.talneria.trip.createaccident.protocol.CallPhoneInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

public class CreateAccidentStepOneFragment extends BaseFragment {
    /**
     * These are the values sent under HAS_CASUALTIES. hasDth starts at the int default 0, which
     * equals NO_CASUALTIES until the user picks an option.
     */
    private static final int NO_CASUALTIES = 0;
    private static final int CASUALTIES = 1;

    /**
     * NEXT_STEP_BTN is the callback key for nextStep, and HAS_CASUALTIES is the map key for the
     * choice.
     */
    public static final String NEXT_STEP_BTN = "next_step_btn";
    public static final String HAS_CASUALTIES = "has_casualties";

    /**
     * The binder assigns these fields and unbind sets them back to null.
     */
    TextView noCasualtiesTxt;
    TextView casualtiesTxt;
    TextView kindlyReminderTxt;
    LinearLayout emergencyPhoneLl;
    LinearLayout trafficePolicePhoneLl;
    TextView operatingGuideTxt;
    LinearLayout emergencyRescuePhone;
    Button nextStepBtn;
    LinearLayout casualtiesKindlyReminderLl;
    TextView emergencyPhoneTxt;
    TextView trafficePhoneTxt;
    TextView emergencyRescuePhoneTxt;
    TextView trafficePhoneNoCasualitesTxt;
    LinearLayout trafficePolicePhoneNoCasualitesLl;
    View emergencyRescueDividerView;

    /**
     * hasDth holds CASUALTIES or NO_CASUALTIES. The three phone fields stay null until a
     * successful response carries data.
     */
    private int hasDth;
    private String mTraficTel;
    private String mEmergencyPhone;
    private String emergencyRescuePhone1;

    private LatLng nowLatLng;

    public static CreateAccidentStepOneFragment newInstance() {
        CreateAccidentStepOneFragment fragment = new CreateAccidentStepOneFragment();
        // The arguments bundle is attached with no entries.
        Bundle bundle = new Bundle(3);


        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated root is kept in mRootView and reused, so views and their state survive a
        // second setLayout call. attachToRoot is false because the caller attaches the returned
        // view.
        if (null == mRootView) {
            mRootView = (View) inflater.inflate(
                    R.layout.create_accident_step_one_fragment, container, false
            );
        }

        return mRootView;
    }

    /**
     * The position is read once per init and is not refreshed; loadData reads it right afterwards.
     */
    private void initNowLatLng() {
        // Manager key MANAGER_LOCATION is cast to MyLocationManager; the position may be null if no fix is known
        // yet.
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        nowLatLng = locationManager.getNowLatLng();
    }

    @Override
    public void init(Bundle savedInstanceState, View root) {
        super.init(savedInstanceState, root);
        // This must run before loadData, which builds the request from nowLatLng.
        initNowLatLng();
        loadData();
    }

    @Override
    public void loadData() {
        super.loadData();
        showLoadingDialog();
        CreateAccidentModel mCreateAccidentModel = new CreateAccidentModel();
        // The doubles are turned into text by string concatenation; for example, longitude 116.4
        // becomes "116.4". With no position, both values are sent as empty strings.
        String longitude = nowLatLng == null ? "" : nowLatLng.longitude + "";
        String latitude = nowLatLng == null ? "" : nowLatLng.latitude + "";
        mCreateAccidentModel.callPhoneInfo(longitude, latitude, new OnResponseListener<CallPhoneInfo>() {
            @Override
            public void onResponse(Response<CallPhoneInfo> response) throws ExecutionException, InterruptedException {
                // The dialog is dismissed before the branch, so it closes on both success and
                // failure.
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    CallPhoneInfo info = response.getData();
                    // When data is null, the fields stay unchanged and onClick falls back to the
                    // default number strings.
                    if (info == null) return;
                    mTraficTel = info.getTrafficTel();
                    mEmergencyPhone = info.getAidTel();
                    emergencyRescuePhone1 = info.getRescureTel();
                    trafficePhoneTxt.setText(info.getTrafficTel());
                    emergencyPhoneTxt.setText(info.getAidTel());
                    // The rescue row and its divider are shown together only when a non-empty
                    // rescue number exists; otherwise both are removed from the layout with GONE.
                    if (!TextUtils.isEmpty(info.getRescureTel())) {
                        emergencyRescuePhone.setVisibility(View.VISIBLE);
                        emergencyRescueDividerView.setVisibility(View.VISIBLE);
                        emergencyRescuePhoneTxt.setText(info.getRescureTel());
                    } else {
                        emergencyRescuePhone.setVisibility(View.GONE);
                        emergencyRescueDividerView.setVisibility(View.GONE);
                    }
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Both traffic number views dial the same number. The fallback is R.string.call_122
            // when no traffic number was received.
            case R.id.traffice_phone_txt:
            case R.id.traffice_phone_no_casualites_txt:
                String trafficePhone = !TextUtils.isEmpty(mTraficTel) ? mTraficTel : getString(R.string.call_122);
                DialUtils.showTellDialog(getActivity(), trafficePhone, getString(R.string.accident_traffice_phone));
                break;
            case R.id.emergency_phone_txt:
                // The fallback is R.string.call_120 when no aid number was received.
                String emergencyPhone = !TextUtils.isEmpty(mEmergencyPhone) ? mEmergencyPhone : getString(R.string.call_120);
                DialUtils.showTellDialog(getActivity(), emergencyPhone, getString(R.string.accident_emergency_phone));
                break;
            case R.id.next_step_btn:
                nextStep();
                break;
            // Selecting casualties stores CASUALTIES, highlights this tag and greys the other one,
            // switches the reminder text, shows the casualty reminder row and hides the
            // no-casualties police row.
            case R.id.casualties_txt:
                hasDth = CASUALTIES;
                noCasualtiesTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
                noCasualtiesTxt.setBackgroundResource(R.drawable.common_tag_ghost_gray_bg);
                casualtiesTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                casualtiesTxt.setBackgroundResource(R.drawable.common_tag_green_bg);
                kindlyReminderTxt.setText(R.string.casualties_kindly_reminder_info);
                casualtiesKindlyReminderLl.setVisibility(View.VISIBLE);
                trafficePolicePhoneNoCasualitesLl.setVisibility(View.GONE);
                break;
            // This mirrors the casualties case with the styles and visibilities swapped.
            case R.id.no_casualties_txt:
                hasDth = NO_CASUALTIES;
                casualtiesTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.c666666));
                casualtiesTxt.setBackgroundResource(R.drawable.common_tag_ghost_gray_bg);
                noCasualtiesTxt.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                noCasualtiesTxt.setBackgroundResource(R.drawable.common_tag_green_bg);
                kindlyReminderTxt.setText(R.string.no_casualties_txt_kindly_reminder_info);
                casualtiesKindlyReminderLl.setVisibility(View.GONE);
                trafficePolicePhoneNoCasualitesLl.setVisibility(View.VISIBLE);
                break;
            case R.id.emergency_rescue_phone_txt:
                // Dials whatever text the rescue view shows, with no fallback. This view is only
                // visible when loadData set a non-empty number.
                DialUtils.showTellDialog(getActivity(), emergencyRescuePhoneTxt.getText().toString(), getString(R.string.accident_emergency_rescue_phone));
                break;
            // The row containers that the binder also routes here, such as emergency_phone_ll, end
            // in this branch.
            default:
                break;

        }
    }

    private void nextStep() {
        // The map holds one entry: for example, {has_casualties=1} after the casualties tag was
        // tapped, or {has_casualties=0} if no choice was made.
        Map<String, Object> map = new HashMap<>();
        map.put(HAS_CASUALTIES, hasDth);
        notifyFragmentCallback(NEXT_STEP_BTN, map);
    }
}
