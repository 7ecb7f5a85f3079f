/*
 * Shows a car's violation records as list rows, choosing colours, backgrounds and visible sections
 * from each record's handle-state code. setPeccancyAdapter copies the caller's records into the
 * adapter's own list and refreshes. getView reuses rows through a tagged ViewHolder, styles the
 * row by state and then fills its text fields. The info text gets a clickable span over the
 * contact phrase, which opens a confirm dialog that starts a dial intent. The process-flow section
 * opens a web view activity with the record's flow URL, and every one of these steps goes through
 * the Context given to the constructor.
 */
package com.talneria.trip.personal.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.web.CommonWebViewActivity;
import com.talneria.trip.personal.protocol.PeccancyListInfo;

import java.util.ArrayList;

public class PeccancyAdapter extends BaseAdapter {
    @SuppressWarnings("unused")
    private final static String TAG = PeccancyAdapter.class.getSimpleName();
    /**
     * These codes are compared with getHandleStateCode() in getView. Codes 2 and 4 share the green
     * style, 1 gets yellow and 3 gets red. Any other code skips the styling block entirely.
     */
    private static final int STATUS_NOT_HANDLED = 1;  //未处理
    private static final int STATUS_OK = 2; //处理完毕
    private static final int STATUS_OVERDUE = 3;  //过期
    private static final int STATUS_HAND_OVERDUE = 4;//处理期限已过
    private LayoutInflater layoutInflater;
    private Resources resources;
    /**
     * The list belongs to the adapter and is never replaced, only cleared and refilled. Later
     * changes to a list the caller passed in do not appear until setPeccancyAdapter is called
     * again.
     */
    private ArrayList<PeccancyListInfo.ListBean> mListData = new ArrayList<>();
    private Context mContext;

    /**
     * The same Context is later used for colours, strings, the dialog and both startActivity
     * calls, not only for inflating.
     */
    public PeccancyAdapter(Context curContext) {
        layoutInflater = LayoutInflater.from(curContext);
        resources = curContext.getResources();
        mContext = curContext;
    }

    public void setPeccancyAdapter(ArrayList<PeccancyListInfo.ListBean> curmListData) {
        // The list is cleared before the check, so a null or empty argument leaves zero rows
        // instead of keeping the old ones.
        mListData.clear();
        if (curmListData != null && curmListData.size() > 0) {
            mListData.addAll(curmListData);
        }
        // The refresh makes the list view query getCount and getView again for the new contents.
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
        // The id is just the position, so ids do not follow a record when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated with attachToRoot false so the parent supplies layout params while
        // the list view attaches it. The holder is stored as the tag. A reused row gets its holder
        // back from that tag, so every convertView must be a row made here.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.personal_my_car_peccancy_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PeccancyListInfo.ListBean listBean = mListData.get(position);
        // A null entry returns the row untouched, still showing whatever it was last bound to.
        if (listBean != null) {
            // Example for code 4: green top, status text in green, flow link and secondFl hidden.
            // With non-empty info the info text and bottom section show and use-car takes the
            // centre background. With empty info emptyView shows instead and use-car takes the
            // bottom background.
            if (listBean.getHandleStateCode() == STATUS_OK || listBean.getHandleStateCode() == STATUS_HAND_OVERDUE) {
                holder.peccancyInfoLl.setBackgroundResource(R.drawable.peccancy_top_green);
                holder.peccancyStatusTxt.setTextColor(ContextCompat.getColor(mContext,R.color.c1dce74));
                holder.lookDealProcessingLl.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(listBean.getPeccancyInfo())) {
                    holder.peccancyInfoTxt.setVisibility(View.VISIBLE);
                    holder.peccancyInfoTxt.setTextColor(ContextCompat.getColor(mContext,R.color.c333333));
                    holder.peccancyBottomLl.setVisibility(View.VISIBLE);
                    holder.emptyView.setVisibility(View.GONE);
                    holder.useCarInfoLl.setBackgroundResource(R.drawable.peccancy_center);
                } else {
                    holder.peccancyInfoTxt.setVisibility(View.GONE);
                    holder.peccancyBottomLl.setVisibility(View.GONE);
                    holder.emptyView.setVisibility(View.VISIBLE);
                    holder.useCarInfoLl.setBackgroundResource(R.drawable.peccancy_bottom);
                }
                holder.secondFl.setVisibility(View.GONE);
            } else if (listBean.getHandleStateCode() == STATUS_NOT_HANDLED) {
                holder.peccancyInfoLl.setBackgroundResource(R.drawable.peccancy_top_yellow);
                holder.peccancyStatusTxt.setTextColor(ContextCompat.getColor(mContext,R.color.cfc9537));

                if (!TextUtils.isEmpty(listBean.getPeccancyFlowUrl())) {
                    holder.lookDealProcessingLl.setVisibility(View.VISIBLE);
                    holder.secondFl.setVisibility(View.VISIBLE);
                    holder.useCarInfoLl.setBackgroundResource(R.drawable.peccancy_center);
                    holder.peccancyBottomLl.setVisibility(View.VISIBLE);
                    holder.emptyView.setVisibility(View.GONE);
                } else {
                    holder.useCarInfoLl.setBackgroundResource(R.drawable.peccancy_bottom);
                    holder.secondFl.setVisibility(View.GONE);
                    holder.lookDealProcessingLl.setVisibility(View.GONE);
                    holder.peccancyBottomLl.setVisibility(View.GONE);
                    holder.emptyView.setVisibility(View.VISIBLE);
                }
                holder.peccancyInfoTxt.setVisibility(View.GONE);
            } else if (listBean.getHandleStateCode() == STATUS_OVERDUE) {
                // For code 3 the bottom section is always shown and emptyView hidden, even when
                // the info text is empty and therefore hidden.
                holder.useCarInfoLl.setBackgroundResource(R.drawable.peccancy_center);
                holder.peccancyInfoLl.setBackgroundResource(R.drawable.peccancy_top_red);
                holder.peccancyStatusTxt.setTextColor(ContextCompat.getColor(mContext,R.color.cfe6666));
                holder.lookDealProcessingLl.setVisibility(View.GONE);
                if (TextUtils.isEmpty(listBean.getPeccancyInfo())) {
                    holder.peccancyInfoTxt.setVisibility(View.GONE);
                } else {
                    holder.peccancyInfoTxt.setVisibility(View.VISIBLE);
                    holder.peccancyInfoTxt.setTextColor(ContextCompat.getColor(mContext,R.color.cfe6666));
                }
                holder.secondFl.setVisibility(View.GONE);
                holder.emptyView.setVisibility(View.GONE);
                holder.peccancyBottomLl.setVisibility(View.VISIBLE);
            }

            //查看处理流程
            holder.lookDealProcessingLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goRegulationsActivity(listBean.getPeccancyFlowUrl());
                }
            });
            holder.peccancyStatusTxt.setText(listBean.getHandleStateDesc());
            // Each format string takes one argument, and the bean values are passed in as
            // returned.
            holder.chargeAmountTxt.setText(mContext.getResources().getString(R.string.my_peccancy_charge_amount, listBean.getChargeAmount()));
            holder.demeritAmountTxt.setText(mContext.getResources().getString(R.string.my_peccancy_demerit_amount, listBean.getDemeritPoint()));
            holder.limitDateTxt.setText(listBean.getLimitDate());
            holder.peccancyTimeTxt.setText(mContext.getResources().getString(R.string.my_peccancy_time, listBean.getPeccancyTime()));
            holder.peccancyAddressTxt.setText(mContext.getResources().getString(R.string.my_peccancy_pick_car_address, listBean.getAddress()));
            holder.peccancyReasonTxt.setText(mContext.getResources().getString(R.string.my_peccancy_reason, listBean.getReason()));
            holder.useCarTimeTxt.setText(mContext.getResources().getString(R.string.my_peccancy_use_car_time, listBean.getUseCarTime()));
            holder.pickCarAddressText.setText(mContext.getResources().getString(R.string.my_peccancy_pick_car_address, listBean.getPickCarAddress()));
            // When info is empty the text is left unchanged, and each styling branch hides the
            // view in that case. Span example: info "Please contact us" with contact text "contact
            // us" gives start 7 and end 7+10=17, covering characters 7 to 16. The contains check
            // guarantees indexOf is not -1, and only the first occurrence gets the span.
            if (!TextUtils.isEmpty(listBean.getPeccancyInfo())) {
                if(listBean.getPeccancyInfo().contains(mContext.getResources().getString(R.string.contact_us))){
                    int startClickable = listBean.getPeccancyInfo().indexOf(mContext.getResources().getString(R.string.contact_us));
                    int endClickable = startClickable + mContext.getResources().getString(R.string.contact_us).length();
                    holder.peccancyInfoTxt.setHighlightColor(ContextCompat.getColor(mContext,R.color.c2288ff));
                    SpannableString spanableInfo = new SpannableString(listBean.getPeccancyInfo());
                    spanableInfo.setSpan(new Clickable(clickListener), startClickable, endClickable,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.peccancyInfoTxt.setText(spanableInfo);
                    // LinkMovementMethod is what routes taps on the text to the ClickableSpan;
                    // without it the span is drawn but never clicked.
                    holder.peccancyInfoTxt.setMovementMethod(LinkMovementMethod.getInstance());
                }else {
                    holder.peccancyInfoTxt.setText(listBean.getPeccancyInfo());
                }
            }
        }
        return convertView;
    }

    /**
     * This is an inner class because updateDrawState needs mContext. It does not call super, so
     * the span is drawn in the given colour without ClickableSpan's default underline.
     */
    class Clickable extends ClickableSpan {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(mContext,R.color.c2288ff));
        }
    }
    
    /**
     * 查看违章处理流程
     */
    private void goRegulationsActivity(String url) {
        // The URL and the title go in as extras under the keys "url" and "title".
        Intent intent = new Intent(mContext, CommonWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", mContext.getString(R.string.order_detail_regulations_txt));
        mContext.startActivity(intent);
    }

    /**
     * Its fields are package-private so the binder class in the same package can assign them.
     */
    static class ViewHolder {
        TextView limitDateTxt;
        LinearLayout peccancyBottomLl;
        FrameLayout secondFl;
        LinearLayout peccancyInfoLl;
        TextView peccancyStatusTxt;
        TextView chargeAmountTxt;
        TextView demeritAmountTxt;
        TextView peccancyTimeTxt;
        TextView peccancyAddressTxt;
        TextView peccancyReasonTxt;
        TextView useCarTimeTxt;
        TextView pickCarAddressText;
        LinearLayout useCarInfoLl;
        LinearLayout lookDealProcessingLl;
        TextView peccancyInfoTxt;
        View emptyView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * One listener instance is shared by every span, so a tap shows the same dialog whichever row
     * it comes from.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showTellDialog();
        }
    };

    private void showTellDialog() {
        CommonDialog commonDialog = new CommonDialog.Builder(mContext)
            .setMessage(R.string.common_call_dialog_content)
            .setLeftButton(R.string.btn_cancel)
            .setRightButton(R.string.btn_confirm, new CommonDialogInterface.OnClickListener() {
                @Override
                public void onClick(CommonDialog dialog, int button) {
                    // ACTION_DIAL opens the dialer with the number filled in and does not place
                    // the call. NEW_TASK allows the start from a Context that is not an Activity.
                    // The dialog is dismissed after the dialer is launched.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000-00000000"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                    dialog.dismiss();
                }
            }).create();
        commonDialog.show();
    }
}
