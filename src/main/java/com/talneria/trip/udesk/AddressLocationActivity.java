/*
 * Searches for places by keyword inside the user's current city and hands the tapped one back to
 * the calling screen. Each text change either clears the list (blank input) or asks the Baidu
 * SuggestionSearch for suggestions in mCity. The answer arrives asynchronously in
 * onGetSuggestionResult, which rebuilds mPlaceList and refreshes the adapter. The list object is
 * shared with PlaceListAdapter, so it is cleared and refilled in place rather than replaced. A row
 * tap packs that entry into the result intent and finishes; the cancel text finishes without a
 * result.
 */
package com.talneria.trip.udesk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.talneria.trip.R;
import com.talneria.trip.app.AppRuntime;
import com.talneria.trip.app.IManagerName;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.location.MyLocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search for a place in the current city. The tapped place goes back to
 * BaiduLocationActivity as latitude, longitude, addressName, addressDetail and uid.
 */
public class AddressLocationActivity extends BaseActivity implements OnGetSuggestionResultListener {

    private EditText mSearchEdt;
    private ListView mResultList;
    private PlaceListAdapter mAdapter;
    /**
     * Shared by reference with mAdapter; assigning a new list to this field would leave the
     * adapter showing the old one.
     */
    private List<PoiInfo> mPlaceList = new ArrayList<>();
    private SuggestionSearch mSuggestionSearch;
    /**
     * Read once in init from the location manager, so every request in this screen's life is
     * limited to that city.
     */
    private String mCity;

    @Override
    protected void setLayout() {
        setContentView(R.layout.address_location_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);
        MyLocationManager locationManager = AppRuntime.getManager(IManagerName.MANAGER_LOCATION);
        mCity = locationManager.getCity();
        // Created per screen and released in onDestroy; the listener is set before any request can
        // be sent, so every answer reaches this activity.
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);

        mSearchEdt = findViewById(R.id.address_search_edt);
        mResultList = findViewById(R.id.address_result_list);
        mAdapter = new PlaceListAdapter(getLayoutInflater(), mPlaceList);
        mResultList.setAdapter(mAdapter);
        mResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mPlaceList directly, which holds because the adapter shows
                // exactly this list in this order.
                PoiInfo info = mPlaceList.get(position);
                Intent intent = new Intent();
                intent.putExtra("latitude", info.location.latitude);
                intent.putExtra("longitude", info.location.longitude);
                intent.putExtra("addressName", info.name);
                intent.putExtra("addressDetail", info.address);
                intent.putExtra("uid", info.uid);
                // RESULT_OK with these extras is what the caller reads; leaving by back or cancel
                // sets no result data.
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mSearchEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed so input of only spaces counts as empty; e.g. "  " clears the list
                // instead of sending a request.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    // Cleared locally without a request, so an empty field shows an empty list and
                    // no "no result" toast.
                    mPlaceList.clear();
                    mAdapter.notifyDataSetChanged();
                    return;
                }
                // Sent on every edit; results come back through onGetSuggestionResult.
                mSuggestionSearch.requestSuggestion(new SuggestionSearchOption().keyword(keyword).city(mCity));
            }
        });
        // The activity itself is the click listener; onClick below matches this id.
        findViewById(R.id.address_cancel_txt).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class sees the click first; then the cancel id closes the screen without
        // setting a result.
        super.onClick(v);
        if (v.getId() == R.id.address_cancel_txt) {
            finish();
        }
    }

    /**
     * Suggestions without coordinates can not be returned and are left out.
     */
    @Override
    public void onGetSuggestionResult(SuggestionResult result) {
        // Replies can arrive after finish(); ignoring them avoids refreshing the list and toasting
        // on a closing screen.
        if (isFinishing()) {
            return;
        }
        // Cleared even when result is null, so a failed search empties the list and shows the
        // toast.
        mPlaceList.clear();
        if (result != null && result.getAllSuggestions() != null) {
            for (SuggestionResult.SuggestionInfo info : result.getAllSuggestions()) {
                if (info.pt == null) {
                    continue;
                }
                PoiInfo poiInfo = new PoiInfo();
                poiInfo.name = info.key;
                // City followed by district with no separator, each null part becoming empty; e.g.
                // city "A" with a null district gives "A".
                poiInfo.address = (info.city == null ? "" : info.city) + (info.district == null ? "" : info.district);
                poiInfo.location = info.pt;
                poiInfo.uid = info.uid;
                mPlaceList.add(poiInfo);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Also shown when suggestions came back but none had coordinates.
        if (mPlaceList.isEmpty()) {
            showToast(R.string.select_location_no_result);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the search object created in init before the base teardown.
        mSuggestionSearch.destroy();
        super.onDestroy();
    }
}
