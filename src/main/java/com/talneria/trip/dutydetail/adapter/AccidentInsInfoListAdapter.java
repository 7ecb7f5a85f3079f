/*
 * Shows a list of insurance records as RecyclerView rows. Each row has a type-prefixed company
 * name, a policy number and a tappable phone area. Callers replace the whole list through
 * setAccidentInsInfoListAdapter, which copies the entries into the adapter's own list and redraws
 * every row. Taps on the phone area pass that record's phone to the CallInsInfoPhoneListener that
 * was set last.
 */
package com.talneria.trip.dutydetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.dutydetail.protocol.AcdDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class AccidentInsInfoListAdapter extends RecyclerView.Adapter<AccidentInsInfoListAdapter.ViewHolder> {

    private Context context;
    private final LayoutInflater layoutInflater;
    /**
     * The adapter owns this list and never replaces it. It is cleared and refilled, so the
     * caller's list object is not kept.
     */
    private List<AcdDetailInfo.InsInfoBean> mInsInfoList = new ArrayList<>();

    public AccidentInsInfoListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty argument leaves the adapter with zero rows, but still triggers a redraw.
     */
    public void setAccidentInsInfoListAdapter(List<AcdDetailInfo.InsInfoBean> curList) {
        mInsInfoList.clear();
        if (curList != null && curList.size() > 0) {
            mInsInfoList.addAll(curList);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.accident_ins_info_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id stays with a slot rather than following a record when
        // the list changes.
        return position;
    }

    @Override
    public int getItemCount() {
        return mInsInfoList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder itemHolder, int position) {
        final AcdDetailInfo.InsInfoBean insInfoBean = mInsInfoList.get(position);
        if (insInfoBean != null) {
            // Type "1" gets the first prefix and "2" the second. Any other value, including null,
            // gets no prefix, so the row shows the company name alone.
            String curInsType = "";
            if ("1".equals(insInfoBean.getInsType())) {
                curInsType = "交强险: ";
            } else if ("2".equals(insInfoBean.getInsType())) {
                curInsType = "商业险: ";
            }
            itemHolder.insuranceNameTxt.setText(curInsType + insInfoBean.getInsCompany());
            itemHolder.insuranceNumberTxt.setText("保单号: " + insInfoBean.getInsOrder());
            // The listener field is read when the tap happens, not at bind time, so a listener set
            // after binding still receives taps. With no listener set, a tap does nothing.
            itemHolder.contactPhoneTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallInsInfoPhoneListener != null) {
                        mCallInsInfoPhoneListener.tellInsInfo(insInfoBean.getInsPhone());
                    }
                }
            });
            // Only the last row hides its divider; for example, with 3 records the row at position
            // 2 does. INVISIBLE keeps the divider's space, and the else branch is needed because
            // recycled holders may carry a hidden divider.
            if (position == getItemCount() - 1) {
                itemHolder.dividerView.setVisibility(View.INVISIBLE);
            } else {
                itemHolder.dividerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setCallInsInfoPhoneListener(CallInsInfoPhoneListener curListener) {
        mCallInsInfoPhoneListener = curListener;
    }

    private CallInsInfoPhoneListener mCallInsInfoPhoneListener;

    public interface CallInsInfoPhoneListener {
        void tellInsInfo(String phone);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView insuranceNameTxt;
        TextView insuranceNumberTxt;
        LinearLayout contactPhoneTxt;
        View dividerView;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
