/*
 * Fills a list widget with category rows, each showing a name, an amount and a description in
 * which every comma-separated tag found in the description is colored. Callers hand data in
 * through setAccidentFlowReportInsAdapter, which replaces the adapter's own list and notifies the
 * widget. getView then reuses row views by keeping a ViewHolder in the view's tag, and setData
 * fills that holder from the bean at the row's position.
 */
package com.talneria.trip.accidentflow.adapter;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.protocol.AccidentFlowProcResult;

import java.util.ArrayList;

/**
 * @Description 报案进度定责结果数据
 */
public class AccidentFlowCateListAdapter extends BaseAdapter {

    private static final String TAG = AccidentFlowCateListAdapter.class.getSimpleName();
    private LayoutInflater layoutInflater;
    private Activity myContext;

    /**
     * The adapter owns this list; the caller's elements are copied in with addAll, so later
     * changes to the caller's list are not seen until the setter is called again.
     */
    private ArrayList<AccidentFlowProcResult.AccidentFlowProcResultBean> mListData = new ArrayList();

    public AccidentFlowCateListAdapter(Activity aContext) {
        layoutInflater = LayoutInflater.from(aContext);
        myContext = aContext;
    }

    /**
     * 报案进度 定责数据
     *
     * @param curmListData
     */
    public void setAccidentFlowReportInsAdapter(ArrayList<AccidentFlowProcResult.AccidentFlowProcResultBean> curmListData) {
        // Clearing first means a null or empty argument leaves the list empty, and the notify
        // below still runs, so the widget shows no rows.
        mListData.clear();

        if (null != curmListData && curmListData.size() > 0) {
            mListData.addAll(curmListData);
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
        ViewHolder viewHolder;
        // A null convertView means no row can be reused, so one is inflated without attaching it
        // (the list attaches it) and its holder is stored in the tag; otherwise the holder stored
        // earlier is read back.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.accident_flow_cate_list_item, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        setData(viewHolder, position);
        return convertView;
    }

    //设置数据
    private void setData(ViewHolder holder, int position) {

        final AccidentFlowProcResult.AccidentFlowProcResultBean dataBean = mListData.get(position);
        if (null != dataBean) {

            holder.accidentFlowCateNameTxt.setText(dataBean.getCateName());
            holder.accidentFlowCateAmountTxt.setText(dataBean.getCateAmount());

            // Coloring runs only when the bean has a tag string; without one the plain description
            // is shown.
            if (!TextUtils.isEmpty(dataBean.getCateTag())) {
                // Tags are comma-separated. For "a,,b", split yields "a", "" and "b"; the empty
                // tag is contained at index 0 and gives a zero-length span, which colors nothing.
                String[] tagArray = dataBean.getCateTag().split(",");

                SpannableStringBuilder style = new SpannableStringBuilder(dataBean.getCateDesc());

                for (String curTag : tagArray) {
                    // indexOf finds only the first occurrence, so for the description "rear end,
                    // rear lamp" and the tag "rear", only characters 0 to 4 are colored and the
                    // second "rear" stays plain.
                    if (dataBean.getCateDesc().contains(curTag)) {
                        int start = dataBean.getCateDesc().indexOf(curTag);
                        // The span covers the tag's characters, from start up to start plus the
                        // tag length. It uses the same color resource the status timeline uses for
                        // reached steps.
                        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(myContext, R.color.c1dce74)), start, start + curTag.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                holder.accidentFlowCateDescTxt.setText(style);
            } else {
                holder.accidentFlowCateDescTxt.setText(dataBean.getCateDesc());
            }
        }
    }

    /**
     * The three fields are filled by ButterKnife.bind in the constructor, which uses the matching
     * binder class for this holder.
     */
    static class ViewHolder {
        TextView accidentFlowCateNameTxt;
        TextView accidentFlowCateAmountTxt;
        TextView accidentFlowCateDescTxt;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }


}
