/*
 * Renders an accident case's processing steps as a vertical timeline and routes taps to follow-up
 * screens. setAccidentProcessListAdapter replaces the steps and stores the case status, rescue id
 * and order id that every row reads. Row 0 is styled and labelled by that status, while later rows
 * are greyed, and their label mark decides whether a details link appears. Both tappable areas
 * first notify the AccidentRefreshDataListener, if one is set, then start an activity using the
 * stored ids.
 */
package com.talneria.trip.dutydetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.dutydetail.activity.AccidentFlowStopActivity;
import com.talneria.trip.dutydetail.activity.AccidentProcessSuccActivity;
import com.talneria.trip.dutydetail.activity.BankCardInfoActivity;
import com.talneria.trip.dutydetail.activity.CheckDutyAscriptionActivity;
import com.talneria.trip.dutydetail.activity.CheckExpressScheduleActivity;
import com.talneria.trip.dutydetail.activity.CheckFaultBaseInfoActivity;
import com.talneria.trip.dutydetail.activity.CheckInsuranceDataActivity;
import com.talneria.trip.dutydetail.activity.ResponsiblePartyInfoActivity;
import com.talneria.trip.dutydetail.protocol.AcdDetailInfo;

import java.util.ArrayList;
import java.util.List;

public class AccidentProcessListAdapter extends RecyclerView.Adapter<AccidentProcessListAdapter.ViewHolder> {

    private Context context;
    private final LayoutInflater layoutInflater;
    /**
     * The list is cleared and refilled, never reassigned, so the caller's list is not held. Its
     * size decides which timeline connectors each row draws.
     */
    List<AcdDetailInfo.ProcessInfoBean> mProcessInfoList = new ArrayList<>();
    /**
     * Status and ids are shared by all rows and read again inside click listeners. A later setter
     * call therefore changes what an already-bound row opens, without needing a rebind.
     */
    private String mProcessStatus;
    private String mResucreId;
    private String mOrderId;

    public AccidentProcessListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list gives zero rows, yet the three ids and the status are still stored. The
     * single notifyDataSetChanged rebinds every row against the new status.
     */
    public void setAccidentProcessListAdapter(List<AcdDetailInfo.ProcessInfoBean> curList, String processStatus, String rescureId, String orderId) {
        mProcessInfoList.clear();
        if (curList != null && curList.size() > 0) {
            mProcessInfoList.addAll(curList);
        }
        this.mOrderId = orderId;
        this.mResucreId = rescureId;
        this.mProcessStatus = processStatus;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.accident_process_info_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they identify slots, not steps.
        return position;
    }

    @Override
    public int getItemCount() {
        return mProcessInfoList.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder itemHolder, int position) {
        final AcdDetailInfo.ProcessInfoBean processInfoBean = mProcessInfoList.get(position);
        if (processInfoBean != null) {
            itemHolder.dateTxt.setText(processInfoBean.getProcessDate());
            itemHolder.timeTxt.setText(processInfoBean.getProcessTime());
            itemHolder.processingStepTxt.setText(processInfoBean.getProcessNote());
            itemHolder.processingInfoTxt.setText(processInfoBean.getProcessTip());
            // Row 0 is the top of the timeline, so it has no connector above it. The connector
            // below shows only if more rows follow; for example, a one-step list hides both
            // connectors.
            if (position == 0) {
                itemHolder.beforeLineTxt.setVisibility(View.INVISIBLE);
                if (mProcessInfoList.size() == 1) {
                    itemHolder.lineTxt.setVisibility(View.INVISIBLE);
                } else {
                    itemHolder.lineTxt.setVisibility(View.VISIBLE);
                }
                itemHolder.dateTxt.setTextColor(ContextCompat.getColor(context, R.color.c333333));
                itemHolder.timeTxt.setTextColor(ContextCompat.getColor(context, R.color.c333333));
                // Each status branch below sets this button VISIBLE again, so on row 0 it always
                // shows. Only its text and the row's colours vary by status.
                itemHolder.goOnDealTxt.setVisibility(View.GONE);
                // Status "2" uses red styling and status "3" a green finished marker, and both
                // show the result text. Any other value, including null, falls to the last branch,
                // which shows the continue text in green.
                if ("2".equals(mProcessStatus)) {
                    itemHolder.goOnDealTxt.setVisibility(View.VISIBLE);
                    itemHolder.goOnDealTxt.setText(R.string.accident_process_result);
                    itemHolder.circleImg.setBackgroundResource(R.drawable.duty_detail_red_bg);
                    // Every branch hides the message on row 0, and the label-mark check further
                    // down skips position 0. Row 0 therefore never shows a details link.
                    itemHolder.processingMessageTxt.setVisibility(View.GONE);
                    itemHolder.processingStepTxt.setTextColor(ContextCompat.getColor(context, R.color.cfe6666));
                    itemHolder.processingInfoTxt.setTextColor(ContextCompat.getColor(context, R.color.cfe6666));
                } else if ("3".equals(mProcessStatus)) {
                    itemHolder.goOnDealTxt.setVisibility(View.VISIBLE);
                    itemHolder.goOnDealTxt.setText(R.string.accident_process_result);
                    itemHolder.processingMessageTxt.setVisibility(View.GONE);
                    itemHolder.circleImg.setBackgroundResource(R.drawable.duty_detail_green_finsh_bg);
                    itemHolder.processingStepTxt.setTextColor(ContextCompat.getColor(context, R.color.c1dce74));
                    itemHolder.processingInfoTxt.setTextColor(ContextCompat.getColor(context, R.color.c1dce74));
                } else {
                    itemHolder.goOnDealTxt.setVisibility(View.VISIBLE);
                    itemHolder.goOnDealTxt.setText(R.string.accident_process_go_on);
                    itemHolder.processingMessageTxt.setVisibility(View.GONE);
                    itemHolder.circleImg.setBackgroundResource(R.drawable.duty_detail_green_bg);
                    itemHolder.processingStepTxt.setTextColor(ContextCompat.getColor(context, R.color.c1dce74));
                    itemHolder.processingInfoTxt.setTextColor(ContextCompat.getColor(context, R.color.c1dce74));
                }
            } else {
                // Rows after the first are grey and have a connector above. The connector below is
                // hidden only on the last row; for example, with 4 steps it is hidden at position
                // 3.
                itemHolder.dateTxt.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                itemHolder.timeTxt.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                itemHolder.beforeLineTxt.setVisibility(View.VISIBLE);
                if (position != mProcessInfoList.size() - 1) {
                    itemHolder.lineTxt.setVisibility(View.VISIBLE);
                } else {
                    itemHolder.lineTxt.setVisibility(View.INVISIBLE);
                }
                // The button is hidden on these rows, so although a click listener is attached to
                // every row, only row 0's can be reached.
                itemHolder.goOnDealTxt.setVisibility(View.GONE);
                itemHolder.circleImg.setBackgroundResource(R.drawable.duty_detail_gray_bg);
                itemHolder.processingStepTxt.setTextColor(ContextCompat.getColor(context, R.color.c999999));
                itemHolder.processingInfoTxt.setTextColor(ContextCompat.getColor(context, R.color.c999999));
            }
            // The message colour is the same for every row and is set here, after the branch, so
            // recycled holders never keep another colour.
            itemHolder.processingMessageTxt.setTextColor(ContextCompat.getColor(context, R.color.c666666));
            // Final so both click listeners can capture it. It is read once per bind, so the
            // listeners see the step as it was when bound.
            final String labelMark = processInfoBean.getLabelMark();
            // Six known marks show the details text; a null, empty or unknown mark hides it. Every
            // branch sets visibility explicitly because a recycled holder could otherwise keep the
            // state of an earlier row.
            if (position != 0) {
                if (!TextUtils.isEmpty(labelMark)) {
                    if ("identify_duty".equals(labelMark)) {
                        itemHolder.processingMessageTxt.setText(R.string.duty_detail_info);
                        itemHolder.processingMessageTxt.setVisibility(View.VISIBLE);
                    } else if ("upload_duty".equals(labelMark)) {
                        itemHolder.processingMessageTxt.setText(R.string.duty_detail_info);
                        itemHolder.processingMessageTxt.setVisibility(View.VISIBLE);
                    } else if ("report_ins_info".equals(labelMark)) {
                        itemHolder.processingMessageTxt.setText(R.string.duty_detail_info);
                        itemHolder.processingMessageTxt.setVisibility(View.VISIBLE);
                    } else if ("report_card".equals(labelMark)) {
                        itemHolder.processingMessageTxt.setText(R.string.duty_detail_info);
                        itemHolder.processingMessageTxt.setVisibility(View.VISIBLE);
                    } else if ("exp_info".equals(labelMark)) {
                        itemHolder.processingMessageTxt.setText(R.string.duty_detail_info);
                        itemHolder.processingMessageTxt.setVisibility(View.VISIBLE);
                    } else if ("upload_duty_info".equals(labelMark)) {
                        itemHolder.processingMessageTxt.setText(R.string.duty_detail_info);
                        itemHolder.processingMessageTxt.setVisibility(View.VISIBLE);
                    } else {
                        itemHolder.processingMessageTxt.setVisibility(View.GONE);
                    }
                } else {
                    itemHolder.processingMessageTxt.setVisibility(View.GONE);
                }
            }
            // A new listener replaces the old one on each bind, so a recycled holder never acts
            // for its previous row.
            itemHolder.goOnDealTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The refresh signal is sent before any screen is started, whichever branch
                    // follows.
                    if (mAccidentRefreshDataListener != null) {
                        mAccidentRefreshDataListener.needRefreshData(true);
                    }
                    // The three branches use different extra keys. Status "2" passes the order id
                    // plus the rescue id under "create_accident_rescure_id", status "3" passes
                    // only "rescure_id", and any other status passes only
                    // "create_accident_rescure_id".
                    if ("2".equals(mProcessStatus)) {
                        Intent intentStop = new Intent(context, AccidentFlowStopActivity.class);
                        intentStop.putExtra("order_id", mOrderId);
                        intentStop.putExtra("create_accident_rescure_id", mResucreId);
                        context.startActivity(intentStop);
                    } else if ("3".equals(mProcessStatus)) {
                        Intent intentBaseInfo = new Intent(context, AccidentProcessSuccActivity.class);
                        intentBaseInfo.putExtra("rescure_id", mResucreId);
                        context.startActivity(intentBaseInfo);
                    } else {
                        Intent intentBaseInfo = new Intent(context, AccidentFlowMainActivity.class);
                        intentBaseInfo.putExtra("create_accident_rescure_id", mResucreId);
                        context.startActivity(intentBaseInfo);
                    }
                }
            });
            // Each of the six marks opens its own screen with the step's edit flag under
            // "edit_tag" and the rescue id under "rescure_id". Any other mark sends only the
            // refresh signal, though such rows keep the message hidden anyway.
            itemHolder.processingMessageTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAccidentRefreshDataListener != null) {
                        mAccidentRefreshDataListener.needRefreshData(true);
                    }
                    // labelMark may be null here; calling equals on the literal keeps each
                    // comparison from throwing.
                    if ("identify_duty".equals(labelMark)) {
                        Intent intentBaseInfo = new Intent(context, CheckFaultBaseInfoActivity.class);
                        intentBaseInfo.putExtra("edit_tag", processInfoBean.isEditTag());
                        intentBaseInfo.putExtra("rescure_id", mResucreId);
                        context.startActivity(intentBaseInfo);
                    } else if ("upload_duty".equals(labelMark)) {
                        Intent intentBaseInfo = new Intent(context, CheckDutyAscriptionActivity.class);
                        intentBaseInfo.putExtra("edit_tag", processInfoBean.isEditTag());
                        intentBaseInfo.putExtra("rescure_id", mResucreId);
                        context.startActivity(intentBaseInfo);
                    } else if ("report_ins_info".equals(labelMark)) {
                        Intent intentBaseInfo = new Intent(context, CheckInsuranceDataActivity.class);
                        intentBaseInfo.putExtra("edit_tag", processInfoBean.isEditTag());
                        intentBaseInfo.putExtra("rescure_id", mResucreId);
                        context.startActivity(intentBaseInfo);
                    } else if ("report_card".equals(labelMark)) {
                        Intent intentBaseInfo = new Intent(context, BankCardInfoActivity.class);
                        intentBaseInfo.putExtra("edit_tag", processInfoBean.isEditTag());
                        intentBaseInfo.putExtra("rescure_id", mResucreId);
                        context.startActivity(intentBaseInfo);
                    } else if ("exp_info".equals(labelMark)) {
                        Intent intentBaseInfo = new Intent(context, CheckExpressScheduleActivity.class);
                        intentBaseInfo.putExtra("edit_tag", processInfoBean.isEditTag());
                        intentBaseInfo.putExtra("rescure_id", mResucreId);
                        context.startActivity(intentBaseInfo);
                    } else if ("upload_duty_info".equals(labelMark)) {
                        Intent intentBaseInfo = new Intent(context, ResponsiblePartyInfoActivity.class);
                        intentBaseInfo.putExtra("edit_tag", processInfoBean.isEditTag());
                        intentBaseInfo.putExtra("rescure_id", mResucreId);
                        context.startActivity(intentBaseInfo);
                    }
                }
            });
        }
    }

    /**
     * The listener may be null, in which case taps only navigate and no refresh is requested.
     */
    public void setAccidentRefreshDataListener(AccidentRefreshDataListener curListener) {
        this.mAccidentRefreshDataListener = curListener;
    }

    /**
     * Both click listeners read this field when tapped, so replacing it takes effect for rows that
     * are already bound.
     */
    private AccidentRefreshDataListener mAccidentRefreshDataListener;


    public interface AccidentRefreshDataListener {
        void needRefreshData(boolean isNeed);
    }

    /**
     * The constructor fills these fields through ButterKnife from the inflated row. Each field's
     * type must match its view in accident_process_info_item, or binding fails when the holder is
     * created.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateTxt;
        TextView timeTxt;
        LinearLayout dateLl;
        ImageView circleImg;
        TextView processingStepTxt;
        TextView processingMessageTxt;
        TextView processingInfoTxt;
        TextView lineTxt;
        TextView goOnDealTxt;
        TextView beforeLineTxt;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
