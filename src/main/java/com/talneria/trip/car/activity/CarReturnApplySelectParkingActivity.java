/*
 * Lets the user pick a parking spot for returning a car, either on the embedded map fragment or
 * from a keyword search list, and hands the chosen id back to the caller. Typed text flows through
 * updateKeyWord into searchPlace, which asks CarModel for one page of places for the order. A
 * response either replaces or extends the adapter's list and installs a load-more listener that
 * requests the next page. mSearching allows one request at a time, and a response whose keyword is
 * out of date starts a search for the latest one. Map picks arrive through onAction and list taps
 * through the fragment's setSearchResult, and both end in setParking, which enables OK.
 */
package com.talneria.trip.car.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.car.CarMapReturnFragment;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.protocol.ReturnParkingListInfo;
import com.talneria.trip.car.protocol.SearchPlaceInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.view.LoadMoreRefreshView;

import java.util.List;
import java.util.Map;

public class CarReturnApplySelectParkingActivity extends BaseActivity {

    EditText searchEdt;
    ListView searchList;
    LoadMoreRefreshView swipeLy;
    View noResultView;
    TextView noResultTxt;
    TextView selectedParkingTxt;
    Button okBtn;
    TextView cancelBtn;
    FrameLayout searchParkingLayout;
    View titleBar;

    private static final String FRAGMENT_ACTION_SELECTED = "map_select";
    /**
     * Key under which the fragment's params map carries the chosen parking entry.
     */
    private static final String FRAGMENT_ACTION_SELECTED_RESULT = FRAGMENT_ACTION_SELECTED + "_result";
    /**
     * Result extra key; the id is sent as a string.
     */
    public static final String EXTRA_SELECT_PARKING_ID = "select_parking_id";

    private CarModel mCarMode = new CarModel();
    private CarMapReturnFragment mMapFragment;
    private SearchPlaceAdapter mSearchPlaceAdapter;

    /**
     * True while a search request is in flight; trySearchPlace sends nothing while it is set.
     */
    private boolean mSearching;
    /**
     * mKeyWord is the latest trimmed input, while mCurKeyWord is the keyword of the last
     * successful response, which load-more pages continue.
     */
    private String mKeyWord;
    private String mOrderId;
    /**
     * Stays 0 until setParking stores an id.
     */
    private int mSelectParkingId;

    /**
     * Last successfully loaded page, starting at 1; mTotalPages comes from the server.
     */
    private int mPage = 1;
    private int mTotalPages = 0;
    private String mCurKeyWord;

    @Override
    protected void setLayout() {
        setContentView(R.layout.car_return_apply_select_parking_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View positiveView) {
        super.init(savedInstanceState, positiveView);
        searchEdt.addTextChangedListener(mTextWatcher);
        searchEdt.setOnFocusChangeListener(mOnFocusChangeListener);
        mSearchPlaceAdapter = new SearchPlaceAdapter(this);
        searchList.setAdapter(mSearchPlaceAdapter);
        searchList.setOnItemClickListener(onItemClickListener);

        // Puts focus on the selected-parking text instead of the search field, so the search panel
        // stays hidden.
        selectedParkingTxt.requestFocus();

        // The order id is passed to the map fragment and to every search request; it is null if
        // the extra is absent.
        mOrderId = getIntent().getStringExtra("order_id");
        goCarMapFragment(mOrderId);
    }

    @Override
    public void loadData() {
        // mKeyWord starts as null, so "" counts as a change and triggers the first search.
        updateKeyWord("");
    }

    private void updateKeyWord(String keyWord) {
        // Null and repeated keywords are ignored; for example, typing a trailing space trims to
        // the same word and sends no request.
        if (keyWord != null && !keyWord.equals(mKeyWord)) {
            LogUtil.d("updateKeyWord keyWord:" + keyWord);
            mKeyWord = keyWord;
            trySearchPlace();
        }
    }

    private void trySearchPlace() {
        // While a request runs nothing is sent; the response handler then notices mKeyWord changed
        // and searches again.
        if (!mSearching) {
            searchPlace(mKeyWord);
        }
    }

    private void searchPlace(final String keyWord) {
        searchPlace(keyWord, 1);
    }

    private void searchPlace(final String keyWord, final int page) {
        LogUtil.d("searchPlace keyWord:" + keyWord);
        mSearching = true;
        // Page 1 replaces the list, and any later page appends to it.
        final boolean isLoadMore = page > 1;
        mCarMode.returnCarApplySearchPlace(mOrderId, keyWord, page, new OnResponseListener<SearchPlaceInfo>() {
            @Override
            public void onResponse(Response<SearchPlaceInfo> response) {
                LogUtil.d("searchPlace onResponse:" + response);
                // Cleared before the finishing check so the flag never stays set.
                mSearching = false;
                if (isFinishing()) {
                    return;
                }
                // Stops the load-more indicator whether or not the request succeeded.
                swipeLy.setLoading(false);
                if (response.isSuccess()) {
                    // Keyword and page advance only on success, so a failed load-more asks for the
                    // same page next time.
                    mCurKeyWord = keyWord;
                    mPage = page;
                    SearchPlaceInfo data = response.getData();
                    mTotalPages = data.getTotalPage();
                    List<SearchPlaceInfo.PlaceBean> placeInfoList = data.getPlaceList();
                    if (isLoadMore) {
                        List<SearchPlaceInfo.PlaceBean> oldList = mSearchPlaceAdapter.getPlaceInfoList();
                        // Appends into the adapter's own list object, which therefore must accept
                        // addAll.
                        oldList.addAll(placeInfoList);
                    } else {
                        // The empty-result panel is decided only for the first page; an empty
                        // later page simply adds nothing.
                        if (CommonUtils.isEmpty(placeInfoList)) {
                            noResultView.setVisibility(View.VISIBLE);
                            swipeLy.setVisibility(View.GONE);
                            if (data.isNoOnlyNearby()) {
                                noResultTxt.setText(getString(R.string.search_parking_no_result_only_nearby, data.getLimitDistance()));
                            } else {
                                noResultTxt.setText(R.string.search_parking_no_result);
                            }
                        } else {
                            noResultView.setVisibility(View.GONE);
                            swipeLy.setVisibility(View.VISIBLE);
                        }
                        mSearchPlaceAdapter.setPlaceInfoList(placeInfoList);
                        mSearchPlaceAdapter.setKeyWord(keyWord);
                    }
                    mSearchPlaceAdapter.notifyDataSetChanged();
                    // The listener is replaced on every success so its toast choice uses this
                    // response's keyword. With mPage 2 of mTotalPages 3 it loads page 3; at 3 of 3
                    // it shows a toast instead.
                    swipeLy.setOnLoadListener(new LoadMoreRefreshView.OnLoadListener() {
                        @Override
                        public void onLoad() {
                            if (mPage < mTotalPages) {
                                if (!mSearching) {
                                    searchPlace(mCurKeyWord, mPage + 1);
                                }
                            } else {
                                swipeLy.setLoading(false);
                                // An empty keyword means the list came from the empty-keyword
                                // search, so the nearby-specific toast is shown.
                                if (TextUtils.isEmpty(keyWord)) {
                                    showToast(getString(R.string.search_parking_nearby_no_more_toast));
                                } else {
                                    showToast(getString(R.string.common_refresh_toast_no_more));
                                }
                            }
                        }
                    });
                }
                // Runs after failures too: if the user typed "ab" while "a" was in flight, "ab"
                // differs from "a" here and a page-1 search for "ab" starts.
                if (!keyWord.equals(mKeyWord)) {
                    trySearchPlace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.ok_btn:
                Intent intent = new Intent();
                // Appending "" turns the int into a string, for example 57 becomes "57".
                intent.putExtra(EXTRA_SELECT_PARKING_ID, mSelectParkingId + "");
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    public void onCancelClick() {
        if (isFastDoubleClick()) {
            return;
        }
        // Clearing the text fires updateKeyWord(""), and moving focus to the title bar takes it
        // from the search field, whose focus listener then hides the panel.
        searchEdt.setText(null);
        titleBar.requestFocus();
        hideSystemKeyBoard();
    }

    private void goCarMapFragment(String orderId) {
        mMapFragment = CarMapReturnFragment.newInstance(orderId);
        // Makes the fragment report selections back through onAction.
        mMapFragment.setFragmentCallback(this);
        replaceFragment(R.id.common_content_layout, mMapFragment);
    }

    @Override
    public void onAction(String action, Map<String, Object> params) {
        switch (action) {
            case FRAGMENT_ACTION_SELECTED:
                // A missing key yields null, which setParking ignores.
                ReturnParkingListInfo.ParkingBean parking = (ReturnParkingListInfo.ParkingBean) params.get(FRAGMENT_ACTION_SELECTED_RESULT);
                setParking(parking);
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            SearchPlaceInfo.PlaceBean placeBean = (SearchPlaceInfo.PlaceBean) mSearchPlaceAdapter.getItem(position);
            // The map fragment maps the tapped place to a parking entry; a null result leaves the
            // current selection unchanged.
            ReturnParkingListInfo.ParkingBean parking = mMapFragment.setSearchResult(placeBean);
            setParking(parking);
        }
    };

    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Trimming keeps leading or trailing spaces from starting new searches.
            updateKeyWord(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private View.OnFocusChangeListener mOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                searchParkingLayout.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
                // When mKeyWord is already "", this sends no request and the existing list is
                // shown.
                updateKeyWord("");
            } else {
                searchParkingLayout.setVisibility(View.GONE);
                cancelBtn.setVisibility(View.INVISIBLE);
                hideSystemKeyBoard();
            }
        }
    };

    /**
     * Records the pick, shows its name in the darker color and enables OK.
     */
    private void setParking(ReturnParkingListInfo.ParkingBean parking) {
        if (parking == null) {
            return;
        }
        selectedParkingTxt.setText(parking.getName());
        mSelectParkingId = parking.getParkingPlaceId();
        selectedParkingTxt.setTextColor(ResourceUtil.getColor(R.color.c333333));
        // Moving focus here takes it from the search field, which closes the search panel.
        selectedParkingTxt.requestFocus();
        okBtn.setEnabled(true);
    }

    static class SearchPlaceAdapter extends BaseAdapter {
        private LayoutInflater layoutInflater;
        private Context context;
        private String mKeyWord;
        private List<SearchPlaceInfo.PlaceBean> placeInfoList;
        private SpannableStringBuilder mContent = new SpannableStringBuilder();
        /**
         * Single span reused to color the matched keyword in every row.
         */
        private ForegroundColorSpan mKeyWordSpan = new ForegroundColorSpan(ResourceUtil.getColor(R.color.c1dce74));

        public SearchPlaceAdapter(Context context) {
            this.context = context;
            layoutInflater = LayoutInflater.from(context);
        }

        public List<SearchPlaceInfo.PlaceBean> getPlaceInfoList() {
            return placeInfoList;
        }

        public void setPlaceInfoList(List<SearchPlaceInfo.PlaceBean> placeInfoList) {
            this.placeInfoList = placeInfoList;
        }

        public String getKeyWord() {
            return mKeyWord;
        }

        public void setKeyWord(String keyWord) {
            mKeyWord = keyWord;
        }

        @Override
        public int getCount() {
            return CommonUtils.getCollectionSize(placeInfoList);
        }

        @Override
        public Object getItem(int position) {
            return placeInfoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows get a holder stored in the tag; recycled rows reuse theirs.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.search_place_list_item, parent, false);
                ViewHolder viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            ViewHolder viewHolder = (ViewHolder) convertView.getTag();
            SearchPlaceInfo.PlaceBean placeBean = (SearchPlaceInfo.PlaceBean) getItem(position);
            viewHolder.parkingNameTxt.setText(getKeySpan(placeBean.getName()));
            viewHolder.parkingAddressTxt.setText(getKeySpan(placeBean.getAddress()));
            viewHolder.distanceTxt.setText(CommonUtils.formatDistance(placeBean.getDistance()));

            Drawable drawable;
            // search type 2: parking lot result
            if (placeBean.getSearchType() == 2) {
                drawable = ResourceUtil.getDrawable(R.drawable.search_type_parking);
                Drawable drawableImg = ResourceUtil.getDrawable(R.drawable.search_type_parking_word);
                drawableImg.setBounds(0, 0, drawableImg.getIntrinsicWidth(), drawableImg.getIntrinsicHeight()); //设置边界
                viewHolder.searchTypeWordImg.setImageDrawable(drawableImg);
            } else {
                drawable = ResourceUtil.getDrawable(R.drawable.search_type_place);
                viewHolder.searchTypeWordImg.setImageDrawable(null);
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); //设置边界
            // setCompoundDrawables needs bounds already set, which the previous line provides.
            viewHolder.parkingNameTxt.setCompoundDrawables(drawable, null, null, null);
            return convertView;
        }

        /**
         * Highlights only the first case-sensitive match; for "Central Park" with keyword "Park",
         * index 8 gives a span over 8 to 12. An empty keyword, empty content or no match returns
         * the text unchanged.
         */
        private CharSequence getKeySpan(String content) {
            String keyWord = mKeyWord;
            if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(content)) {
                return content;
            }
            int index = content.indexOf(keyWord);
            if (index >= 0) {
                mContent.clear();
                mContent.append(content);
                mContent.setSpan(mKeyWordSpan, index, index + keyWord.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                return mContent;
            } else {
                return content;
            }
        }

        static class ViewHolder {
            TextView parkingNameTxt;
            TextView parkingAddressTxt;
            TextView distanceTxt;
            ImageView searchTypeWordImg;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
