/*
 * Loads the insurances to upload for a rescue id and shows each one as a single text row. The
 * parsed response is kept in mInsListInfo. The next click hands that whole object to the
 * insurance-info step under the key "insurance_Info", so the step receives every item and not just
 * the labels. The click is refused while the list is missing or empty.
 */
package com.talneria.trip.accidentflow.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.talneria.trip.R;
import com.talneria.trip.accidentflow.activity.AccidentFlowMainActivity;
import com.talneria.trip.accidentflow.model.AccidentFlowModel;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInsListInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传保险：列出本次事故需上传的保险，下一步把整个列表交给填写保险信息的界面
 */
public class AccidentFlowInsListFragment extends BaseFragment {
    private static final String EXTRA_RESCUE_ID = "rescue_id";

    private String mRescueId;
    /**
     * Holds the last successful response. A failed request leaves it unchanged; a successful one
     * with no data sets it to null.
     */
    private AccidentFlowInsListInfo mInsListInfo;
    private ArrayAdapter<String> mAdapter;

    public static AccidentFlowInsListFragment newInstance(String rescueId) {
        AccidentFlowInsListFragment fragment = new AccidentFlowInsListFragment();
        Bundle args = new Bundle(1);
        args.putString(EXTRA_RESCUE_ID, rescueId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.accident_flow_ins_list_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        mRescueId = getArguments().getString(EXTRA_RESCUE_ID);
        // Starts with an empty list so the ListView can be attached before any data arrives.
        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        ((ListView) view.findViewById(R.id.ins_list_lv)).setAdapter(mAdapter);
        view.findViewById(R.id.next_btn).setOnClickListener(this);
        loadData();
    }

    @Override
    public void loadData() {
        showLoadingDialog();
        new AccidentFlowModel().getInsList(mRescueId, new OnResponseListener<AccidentFlowInsListInfo>() {
            @Override
            public void onResponse(Response<AccidentFlowInsListInfo> response) {
                dismissLoadingDialog();
                if (!isAdded()) {
                    return;
                }
                if (!response.isSuccess()) {
                    showToast(response.getMessage());
                    return;
                }
                mInsListInfo = response.getData();
                // Cleared first so a reload replaces the rows rather than appending duplicates. A
                // success with no list ends with an empty screen.
                mAdapter.clear();
                if (mInsListInfo != null && mInsListInfo.getList() != null) {
                    for (AccidentFlowInsListInfo.AccidentFlowInsListInfoBean bean : mInsListInfo.getList()) {
                        // Only insType 1 gets the 赔付保险 label. A value of 2, an absent value read
                        // as 0, or anything else shows 第三方保险. Example: company A with type 1 shows
                        // A（赔付保险）.
                        mAdapter.add(bean.getCompany() + (bean.getInsType() == 1 ? "（赔付保险）" : "（第三方保险）"));
                    }
                }
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() != R.id.next_btn || isFastDoubleClick()) {
            return;
        }
        // Checks the stored response, not the adapter, so a list that never loaded or loaded empty
        // blocks the step with a toast.
        if (mInsListInfo == null || CommonUtils.isEmpty(mInsListInfo.getList())) {
            showToast("暂无需要上传的保险");
            return;
        }
        Map<String, Object> data = new HashMap<>();
        // The object is passed as is, so the next step reads the same list shown here.
        data.put("insurance_Info", mInsListInfo);
        notifyFragmentCallback(AccidentFlowMainActivity.FRAGMENT_REPORT_INS_INFO, data);
    }
}
