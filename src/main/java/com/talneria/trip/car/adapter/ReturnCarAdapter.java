/*
 * Lists return places by floor in a ListView, with a single selection keyed by floor text rather
 * than by position. setReturnCarAdapter copies the places and picks the floor automatically when
 * there is only one place, and chooseItem sets the chosen floor from outside. getView compares
 * each row's floor with the chosen one to pick the checked or unchecked image and the text colour.
 */
package com.talneria.trip.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.car.protocol.ReturnCarListInfo;
import com.talneria.trip.common.util.ResourceUtil;

import java.util.ArrayList;

public class ReturnCarAdapter extends BaseAdapter {
    private static final String TAG = "ReturnCarAdapter";

    private LayoutInflater layoutInflater;
    private ArrayList<ReturnCarListInfo.ReturnPlacesBean> mListData = new ArrayList<>();
    private Context myContext;
    /**
     * Floor text of the chosen place; the empty starting value matches no row, because rows with
     * an empty floor are never compared.
     */
    private String mChooseFloor = "";

    public ReturnCarAdapter(Context aContext) {
        layoutInflater = LayoutInflater.from(aContext);
        myContext = aContext;
    }

    /**
     * Replaces the contents. With exactly one place, its floor becomes the choice; with several
     * places the earlier choice stays, even if no place in the new list has that floor.
     */
    public void setReturnCarAdapter(ArrayList<ReturnCarListInfo.ReturnPlacesBean> curmListData) {
        mListData.clear();
        if (curmListData != null && curmListData.size() > 0) {
            mListData.addAll(curmListData);
            if (mListData.size() == 1) {
                mChooseFloor = mListData.get(0).getFloor();
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Selection matches floor text with equals, so places sharing a floor all show as chosen, and
     * passing null leaves every row with a non-empty floor unchecked.
     */
    public void chooseItem(String chooseFloor) {
        mChooseFloor = chooseFloor;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mListData.size();
    }

    @Override
    public Object getItem(int position) {
        return mListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.return_car_place_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ReturnCarListInfo.ReturnPlacesBean RreturnPlacesItem = mListData.get(position);

        if (RreturnPlacesItem != null) {
            holder.returnCarPlaceTxt.setText(RreturnPlacesItem.getFloor());

            // A null or empty floor skips both branches, so the image and colour stay as the view
            // already had them.
            if (RreturnPlacesItem.getFloor() != null && !"".equals(RreturnPlacesItem.getFloor())) {
                // With chosen floor B2, the row for B2 gets the check image and c333333 text, and
                // every other row gets the uncheck image and c999999 text.
                if (RreturnPlacesItem.getFloor().equals(mChooseFloor)) {
                    holder.returnCarCheckImg.setBackgroundResource(R.drawable.car_return_check_ic);
                    holder.returnCarPlaceTxt.setTextColor(ResourceUtil.getColor(R.color.c333333));
                } else {
                    holder.returnCarCheckImg.setBackgroundResource(R.drawable.car_return_uncheck_ic);
                    holder.returnCarPlaceTxt.setTextColor(ResourceUtil.getColor(R.color.c999999));
                }
            }
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView returnCarCheckImg;
        TextView returnCarPlaceTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
