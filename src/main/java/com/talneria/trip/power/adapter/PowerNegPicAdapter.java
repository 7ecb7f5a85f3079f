/*
 * Feeds a grid of images attached to one negative record. setPowerNegPicAdapter copies the given
 * image beans into the adapter's own list and refreshes. getView loads each non-empty image URL
 * into its cell. A tap on a cell opens LookPicDialogFragment over all the images, starting at the
 * tapped one.
 */
package com.talneria.trip.power.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.image.LookPicDialogFragment;
import com.talneria.trip.common.util.ImageLoaderUtil;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.power.protocol.PowerNegativeRecord;

import java.util.ArrayList;

public class PowerNegPicAdapter extends BaseAdapter {
    private static final String TAG = PowerNegPicAdapter.class.getSimpleName();
    /**
     * Owned by the adapter: callers' lists are copied into it, never kept, so later changes to
     * them do not reach the grid.
     */
    private ArrayList<PowerNegativeRecord.ListBean.NegativeImageBean> picPathList = new ArrayList<>();
    private AppCompatActivity mContext;

    public PowerNegPicAdapter(AppCompatActivity context) {
        this.mContext = context;
    }

    public void setPowerNegPicAdapter(final ArrayList<PowerNegativeRecord.ListBean.NegativeImageBean> curPicPathList) {
        picPathList.clear();
        // A null or empty argument leaves the grid empty rather than keeping the previous images.
        if (curPicPathList != null && curPicPathList.size() > 0) {
            picPathList.addAll(curPicPathList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return picPathList.size();
    }

    @Override
    public Object getItem(int position) {
        return picPathList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_power_neg_pic, parent, false);

            holder = new ViewHolder(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null bean or an empty URL skips loading for that cell.
        if (picPathList.get(position) != null) {
            String picPath = picPathList.get(position).getImageUrl();
            if (!TextUtils.isEmpty(picPath)) {
                loadLocalBitMap(holder, picPath);
            }

        }

        // The listener is set on every bind, so a recycled cell opens the viewer at its current
        // position rather than the one it was first built for.
        holder.powerNegPicIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicView(position);
            }
        });
        return convertView;
    }

    private void showPicView(final int pos) {
        // Every entry's URL is passed to the viewer so that it opens at pos and can page through
        // the rest. A null entry adds a null URL so that positions stay aligned.
        ArrayList<String> picList = new ArrayList<>();
        for (int i = 0; i < picPathList.size(); i++) {
            PowerNegativeRecord.ListBean.NegativeImageBean bean = picPathList.get(i);
            picList.add(bean != null ? bean.getImageUrl() : null);
        }
        final LookPicDialogFragment mainAdFragment = LookPicDialogFragment.newInstance(picList, 0.0F, 0, pos);
        mainAdFragment.setCancelable(true);
        // Any exception from show is logged as a warning and dropped, so a tap that cannot open
        // the viewer leaves the list as it was.
        try {
            mainAdFragment.show(mContext.getSupportFragmentManager(), "mainAd");
        } catch (Exception e) {
            LogUtil.w("mainAdFragment.show", e);
        }
    }

    private void loadLocalBitMap(final ViewHolder holder, final String picPath) {
        ImageLoaderUtil.displayImageFromURL(holder.powerNegPicIv, picPath);
    }

    static class ViewHolder {
        ImageView powerNegPicIv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
