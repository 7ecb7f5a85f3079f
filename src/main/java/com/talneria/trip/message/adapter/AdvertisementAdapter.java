/*
 * List adapter for the activity tab. Each row shows the activity image and, when the item has a
 * badge image URL, a second image as the badge. The adapter keeps the caller's list and only reads
 * it. getView reuses recycled rows, so it sets every view it touches on each call.
 */
package com.talneria.trip.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talneria.trip.R;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.message.protocol.Advertisement;

import java.util.ArrayList;

/**
 * 活动列表：活动图片，未读的活动带"新"角标（is_new_url 为角标图片）
 */
public class AdvertisementAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private ArrayList<Advertisement.AdvListBean> mList = new ArrayList<>();

    public AdvertisementAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list, so changes made to it show after notifyDataSetChanged.
     */
    public void setAdvertisementAdapter(ArrayList<Advertisement.AdvListBean> list) {
        // A null list becomes an empty one, so getCount and getView never see null.
        mList = list == null ? new ArrayList<Advertisement.AdvListBean>() : list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id is not stable when items are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adv_list_item, parent, false);
        }
        Advertisement.AdvListBean bean = mList.get(position);
        ImageUtils.display((ImageView) convertView.findViewById(R.id.adv_img), bean.getImgUrl());
        ImageView newImg = (ImageView) convertView.findViewById(R.id.adv_new_img);
        // Both branches set the visibility, because a recycled row may still show the badge from
        // an earlier item.
        if (TextUtils.isEmpty(bean.getIsNewUrl())) {
            newImg.setVisibility(View.GONE);
        } else {
            newImg.setVisibility(View.VISIBLE);
            ImageUtils.display(newImg, bean.getIsNewUrl());
        }
        return convertView;
    }
}
