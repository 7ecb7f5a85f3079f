/*
 * Lets the user search for parking or places by keyword and returns the tapped result to the
 * caller. Each text change feeds updateKeyWord, which starts a page-1 search through CarModel
 * unless a request is already in flight; mSearching allows one request at a time, and each
 * response re-checks mKeyWord so the newest keyword is searched once the previous request ends.
 * Successful responses replace or extend the adapter's list, toggle the no-result view and install
 * a load-more listener for the next page. The adapter highlights the current keyword in each row's
 * name and address.
 */
package com.talneria.trip.car.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.protocol.SearchPlaceInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.view.LoadMoreRefreshView;

import java.util.List;

public class SearchParkingActivity extends BaseActivity {
    /**
     * Intent extra key under which the tapped PlaceBean is returned with RESULT_OK.
     */
    public static final String EXTRA_SEARCH_RESULT = "search_result";

    private CarModel mCarMode = new CarModel();

    /**
     * These view fields are assigned directly by SearchParkingActivity$$ViewBinder in the same
     * package, so they cannot be private.
     */
    EditText searchEdt;
    ListView searchList;
    LoadMoreRefreshView swipeLy;
    View noResultView;
    TextView noResultTxt;

    private SearchPlaceAdapter mSearchPlaceAdapter;
    private String mKeyWord;
    /**
     * Keyword of the last successful response; load-more uses it rather than mKeyWord so extra
     * pages match the list already shown.
     */
    private String mCurKeyWord;
    /**
     * True while a CarModel request is outstanding; cleared first in the response callback.
     */
    private boolean mSearching;
    /**
     * Last page loaded successfully and the page count from that response; load-more continues
     * only while mPage < mTotalPages.
     */
    private int mPage = 1;
    private int mTotalPages = 0;

    @Override
    protected void setLayout() {
        setContentView(R.layout.search_parking_activity);
    }

    @Override
    public void init(Bundle savedInstanceState, View rootView) {
        super.init(savedInstanceState, rootView);

        searchEdt.addTextChangedListener(mTextWatcher);
        mSearchPlaceAdapter = new SearchPlaceAdapter(this);
        searchList.setAdapter(mSearchPlaceAdapter);
        searchList.setOnItemClickListener(onItemClickListener);

        loadData();
    }

    @Override
    public void loadData() {
        // mKeyWord starts as null, so the empty string differs and triggers the initial page-1
        // search; a later call with "" is ignored because it then matches mKeyWord.
        updateKeyWord("");
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes directly into the adapter's list.
            SearchPlaceInfo.PlaceBean placeBean = (SearchPlaceInfo.PlaceBean) mSearchPlaceAdapter.getItem(position);
            Intent intent = new Intent();
            intent.putExtra(EXTRA_SEARCH_RESULT, placeBean);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };


    private void updateKeyWord(String keyWord) {
        // Null and unchanged keywords are dropped, so an edit that trims to the same text, such as
        // adding a trailing space to "park", starts no new search.
        if (keyWord == null || keyWord.equals(mKeyWord)) {
            return;
        }

        LogUtil.d("updateKeyWord keyWord:" + keyWord);
        mKeyWord = keyWord;
        trySearchPlace();
    }

    private void trySearchPlace() {
        // While a request is in flight the new keyword is only stored; the response callback sees
        // it differs and calls back here.
        if (!mSearching) {
            searchPlace(mKeyWord);
        }
    }

    private void searchPlace(String keyWord) {
        searchPlace(keyWord, 1);
    }

    private void searchPlace(final String keyWord, final int page) {
        LogUtil.d("searchPlace keyWord:" + keyWord);
        mSearching = true;
        // Page 1 replaces the list; any higher page appends to it.
        final boolean isLoadMore = page > 1;
        mCarMode.searchPlace(keyWord, page, new OnResponseListener<SearchPlaceInfo>() {
            @Override
            public void onResponse(Response<SearchPlaceInfo> response) {
                LogUtil.d("searchPlace onResponse:" + response);
                mSearching = false;
                // Once the activity is finishing nothing further runs, including the keyword
                // re-check at the end.
                if (isFinishing()) {
                    return;
                }

                swipeLy.setLoading(false);
                // On failure the adapter, mPage and the load listener stay as they were; only the
                // loading indicator and the keyword re-check run.
                if (response.isSuccess()) {
                    mCurKeyWord = keyWord;
                    mPage = page;

                    SearchPlaceInfo data = response.getData();
                    mTotalPages = data.getTotalPage();
                    List<SearchPlaceInfo.PlaceBean> placeInfoList = data.getPlaceList();

                    if (isLoadMore) {
                        List<SearchPlaceInfo.PlaceBean> oldList = mSearchPlaceAdapter.getPlaceInfoList();
                        // Appends in place to the adapter's own list object, so
                        // notifyDataSetChanged below is enough to show the new rows.
                        oldList.addAll(placeInfoList);
                    } else {

                        if (CommonUtils.isEmpty(placeInfoList)) {
                            noResultView.setVisibility(View.VISIBLE);
                            swipeLy.setVisibility(View.GONE);

                            // For an empty first page the message depends on the response: a text
                            // formatted with the limit distance when isNoOnlyNearby is set,
                            // otherwise the plain no-result text.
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
                        // The keyword is set together with the new list so highlighting matches
                        // the keyword that produced these rows.
                        mSearchPlaceAdapter.setKeyWord(keyWord);
                    }

                    mSearchPlaceAdapter.notifyDataSetChanged();


                    // The listener is replaced after each successful response and captures that
                    // response's keyword only to choose the toast text. Example: after page 2 of
                    // 3, onLoad requests page 3; after page 3 it stops the loading indicator and
                    // shows a no-more toast, with a separate message when the keyword is empty.
                    swipeLy.setOnLoadListener(new LoadMoreRefreshView.OnLoadListener() {
                        @Override
                        public void onLoad() {
                            if (mPage < mTotalPages) {
                                if (!mSearching) {
                                    searchPlace(mCurKeyWord, mPage + 1);
                                }
                            } else {
                                swipeLy.setLoading(false);
                                if (TextUtils.isEmpty(keyWord)) {
                                    showToast(getString(R.string.search_parking_nearby_no_more_toast));
                                } else {
                                    showToast(getString(R.string.common_refresh_toast_no_more));
                                }
                            }
                        }
                    });

                }

                // Runs after success or failure: if the user typed while this request was out,
                // this starts the search for the newest keyword.
                if (!keyWord.equals(mKeyWord)) {
                    // 已经变化, 可能关键字又清空了
                    trySearchPlace();
                }
            }
        });
    }


    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keywords are trimmed before comparison and search.
            updateKeyWord(s.toString().trim());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Called by the view binder's debounced listener on the cancel button; isFastDoubleClick adds
     * a second guard against repeated taps.
     */
    public void onCancelClick() {
        if (isFastDoubleClick()) {
            return;
        }
        onBackPressed();
    }

    /**
     * Holds the result list and current keyword; the activity swaps or extends the list and then
     * calls notifyDataSetChanged.
     */
    static class SearchPlaceAdapter extends BaseAdapter {

        private Context context;
        private LayoutInflater layoutInflater;
        private List<SearchPlaceInfo.PlaceBean> placeInfoList;
        private String mKeyWord;
        /**
         * One builder and one color span are reused for every highlighted string; getKeySpan
         * clears the builder on each use.
         */
        private SpannableStringBuilder mContent = new SpannableStringBuilder();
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
            this.mKeyWord = keyWord;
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
            // Rows are inflated once and then recycled; the ViewHolder stored in the tag keeps the
            // bound child views.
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

            Drawable leftDrawable;
            // searchType 2 shows the parking icon plus a word image; other types show the place
            // icon and clear the word image, which a recycled row would otherwise keep from its
            // previous item.
            if (placeBean.getSearchType() == 2) {
                leftDrawable = ResourceUtil.getDrawable(R.drawable.search_type_parking);
                Drawable rightDrawable = ResourceUtil.getDrawable(R.drawable.search_type_parking_word);
                rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
                viewHolder.searchTypeWordImg.setImageDrawable(rightDrawable);
            } else {
                leftDrawable = ResourceUtil.getDrawable(R.drawable.search_type_place);
                viewHolder.searchTypeWordImg.setImageDrawable(null);
            }

            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // the intrinsic size first; with empty bounds the icon would not appear.
            leftDrawable.setBounds(0, 0, leftDrawable.getIntrinsicWidth(), leftDrawable.getIntrinsicHeight());
            viewHolder.parkingNameTxt.setCompoundDrawables(leftDrawable, null, null, null);

            return convertView;
        }

        private CharSequence getKeySpan(String content) {
            String keyWord = mKeyWord;
            // Empty keyword or empty content returns the text unchanged with no span.
            if (TextUtils.isEmpty(keyWord) || TextUtils.isEmpty(content)) {
                return content;
            }

            // Only the first case-sensitive occurrence is highlighted. Example: keyword "park" in
            // "City park lot" gives index 5 and a span over characters 5 to 8.
            int index = content.indexOf(keyWord);
            if (index >= 0) {
                mContent.clear();
                mContent.append(content);
                mContent.setSpan(mKeyWordSpan, index, index + keyWord.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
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
