/*
 * Lists reasons for returning a deposit, one row per DepositAuth.ListBean, with a check icon on
 * the chosen reason. The adapter copies the caller's list into its own, and getView draws each row
 * and hooks a click on its body. Until a reason is clicked, mChooseType stays -1 and the first row
 * is drawn as checked. A click stores the row's type, reports the type and description to
 * OnChooseListener, and redraws all rows so the checks follow the stored type.
 */
package com.talneria.trip.personal.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.personal.protocol.DepositAuth;

import java.util.ArrayList;
import java.util.List;

public class ReturnDepositReasonAdapter extends BaseAdapter {

    private static final String TAG = ReturnDepositReasonAdapter.class.getSimpleName();
    /**
     * Owned by the adapter and never null; the setter copies items into it rather than keeping the
     * caller's list.
     */
    private List<DepositAuth.ListBean> mListData = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Resources resources;
    private Context mContext;
    private OnChooseListener mOnChooseListener;
    /**
     * -1 means nothing has been clicked yet; any other value is the type of the last clicked row.
     */
    private int mChooseType = -1;

    public ReturnDepositReasonAdapter(Context curContext) {
        this.layoutInflater = LayoutInflater.from(curContext);
        this.resources = curContext.getResources();
        this.mContext = curContext;
    }

    /**
     * A null or empty argument leaves the list empty, so getCount returns 0 and no rows are drawn.
     */
    public void setReturnDepositReasonAdapter(List<DepositAuth.ListBean> curListData) {
        mListData.clear();
        if (curListData != null && curListData.size() > 0) {
            mListData.addAll(curListData);
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.return_deposit_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final DepositAuth.ListBean listBean = mListData.get(position);
        if (listBean != null) {

            // The first row only looks selected here: mChooseType stays -1 and the listener is not
            // called, so the caller learns of no choice until a row is clicked.
            if (mChooseType == -1) {
                // 默认第一个选中
                if (position ==0) {
                    holder.chooseImg.setImageResource(R.drawable.car_return_check_ic);
                } else {
                    holder.chooseImg.setImageResource(R.drawable.car_return_uncheck_ic);
                }
            } else {
                // Rows are matched by type, not position, so two rows with the same type both show
                // as checked.
                if (mChooseType == listBean.getType()) {
                    holder.chooseImg.setImageResource(R.drawable.car_return_check_ic);
                } else {
                    holder.chooseImg.setImageResource(R.drawable.car_return_uncheck_ic);
                }
            }
            final ViewHolder clickHolder = holder;
            holder.contentLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click always reports, even on the row already chosen; the icon is set at
                    // once and notifyDataSetChanged then unchecks the other rows.
                    clickHolder.chooseImg.setImageResource(R.drawable.car_return_check_ic);
                    if (mOnChooseListener != null) {
                        mOnChooseListener.chooseItem(listBean.getType(), listBean.getDesc());
                    }

                    mChooseType = listBean.getType();
                    notifyDataSetChanged();
                }
            });
            // The text is set on every bind, so a recycled row never keeps the reason it showed
            // before.
            holder.reasonTxt.setText(listBean.getDesc());
        }

        return convertView;
    }

    static class ViewHolder {
        ImageView chooseImg;
        TextView reasonTxt;
        LinearLayout contentLl;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setOnChooseListener(OnChooseListener onChooseListener) {
        this.mOnChooseListener = onChooseListener;
    }

    public interface OnChooseListener {
        void chooseItem(int type, String reason);
    }
}
