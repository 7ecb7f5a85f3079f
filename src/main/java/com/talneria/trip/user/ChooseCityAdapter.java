/*
 * Shows the full city list in the order given and puts a letter header on cities flagged as the
 * first of their group. It also lets an index bar jump to a letter. The header flag is read from
 * each CityBean, so whoever builds the list must set it; this adapter only reads it.
 * getPositionForSection scans the same list that the rows show.
 */
package com.talneria.trip.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.user.protocol.CityListInfo;

import java.util.List;

/**
 * All cities A–Z; the first city of each letter shows the letter above it.
 */
public class ChooseCityAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<CityListInfo.CityBean> mCityList;

    public ChooseCityAdapter(Context context, List<CityListInfo.CityBean> cityList) {
        mLayoutInflater = LayoutInflater.from(context);
        mCityList = cityList;
    }

    @Override
    public int getCount() {
        return CommonUtils.getCollectionSize(mCityList);
    }

    @Override
    public Object getItem(int position) {
        return mCityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position of the first city whose first letter is section, or -1 when there is none.
     */
    public int getPositionForSection(char section) {
        // A linear scan in list order, so the first match wins; the test ignores case, e.g.
        // section 'b' matches the first city whose firstSpell is "B".
        for (int i = 0; i < getCount(); i++) {
            String firstSpell = mCityList.get(i).getFirstSpell();
            // Cities with a null or empty firstSpell never match.
            if (!TextUtils.isEmpty(firstSpell) && Character.toUpperCase(firstSpell.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.choose_city_list_item, parent, false);
        }
        TextView letterTxt = convertView.findViewById(R.id.city_letter_txt);
        TextView nameTxt = convertView.findViewById(R.id.city_name_txt);
        CityListInfo.CityBean city = mCityList.get(position);
        // Set on every bind because rows are recycled; GONE also removes the header's space on the
        // other rows.
        if (city.isFirstItemInGroup()) {
            letterTxt.setVisibility(View.VISIBLE);
            letterTxt.setText(city.getFirstSpell());
        } else {
            letterTxt.setVisibility(View.GONE);
        }
        nameTxt.setText(city.getCityName());
        return convertView;
    }
}
