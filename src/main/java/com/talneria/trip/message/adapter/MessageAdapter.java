/*
 * List adapter for the notices tab, showing each MsgItemBean's title, text and send time. It reads
 * the list it was given, so the owner can append a newly loaded page and call notifyDataSetChanged
 * without passing the list again.
 */
package com.talneria.trip.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talneria.trip.R;
import com.talneria.trip.message.protocol.MessageBean;

import java.util.ArrayList;

/**
 * 通知列表：标题、内容、时间
 */
public class MessageAdapter extends BaseAdapter {

    private final LayoutInflater mInflater;
    private ArrayList<MessageBean.MsgItemBean> mList = new ArrayList<>();

    public MessageAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list; the fragment adds pages to it and notifies.
     */
    public void setMessageAdapter(ArrayList<MessageBean.MsgItemBean> list) {
        // A null input becomes an empty list, so getCount returns 0 instead of failing.
        mList = list == null ? new ArrayList<MessageBean.MsgItemBean>() : list;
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
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.msg_list_item, parent, false);
        }
        // All three texts are set on every call, overwriting whatever a recycled row showed
        // before.
        MessageBean.MsgItemBean item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.msg_title_txt)).setText(item.getNoticeTitle());
        ((TextView) convertView.findViewById(R.id.msg_content_txt)).setText(item.getNoticeText());
        ((TextView) convertView.findViewById(R.id.msg_time_txt)).setText(item.getSendTime());
        return convertView;
    }
}
