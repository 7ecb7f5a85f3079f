/*
 * Binds a caller-owned list of PoiInfo to rows that show a name and an address, with at most one
 * row marked by a check image. The list is never copied, so its owner changes it and then calls
 * notifyDataSetChanged.
 */
package com.talneria.trip.udesk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.talneria.trip.R;
import com.talneria.trip.common.util.CommonUtils;

import java.util.List;

/**
 * Places near the chosen point: name and address, with a check mark on the selected row.
 */
public class PlaceListAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<PoiInfo> mList;
    /**
     * -1 means no row is selected, since no position equals it.
     */
    private int mSelection = -1;

    /**
     * Keeps the caller's list; call notifyDataSetChanged after changing it.
     */
    public PlaceListAdapter(LayoutInflater inflater, List<PoiInfo> list) {
        mInflater = inflater;
        mList = list;
    }

    /**
     * Marks the row at position as the only selected one.
     */
    public void clearSelection(int position) {
        // Only stores the index; the mark appears the next time getView binds the rows.
        mSelection = position;
    }

    @Override
    public int getCount() {
        // Counts through CommonUtils rather than calling mList.size() directly.
        return CommonUtils.getCollectionSize(mList);
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.udesk_place_list_item, parent, false);
        }
        PoiInfo info = mList.get(position);
        ((TextView) convertView.findViewById(R.id.place_name_txt)).setText(info.name);
        ((TextView) convertView.findViewById(R.id.place_address_txt)).setText(info.address);
        // Set on every bind, so a recycled row that was checked loses the mark; INVISIBLE keeps
        // the image's space, so the row layout does not shift.
        convertView.findViewById(R.id.place_check_img).setVisibility(position == mSelection ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
