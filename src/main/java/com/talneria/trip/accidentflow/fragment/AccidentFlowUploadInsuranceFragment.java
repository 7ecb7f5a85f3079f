/*
 * Shows the insurance policies of a rescue case and lets the user tick policies, enter a report
 * number, choose a claim type and attach two sets of photos per policy, then uploads the ticked
 * ones. The policy list comes from the fragment arguments and is shared by reference with the list
 * adapter, whose row listeners write edits straight into each InsuranceInfo. Photo picks return
 * through onActivityResult, where the request code encodes the row and which photo list to fill.
 * The mode sets the buttons and whether rows are editable.
 */
package com.talneria.trip.accidentflow.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.talneria.trip.R;
import com.talneria.trip.accidentflow.model.AccidentFlowModel;
import com.talneria.trip.accidentflow.protocol.AccidentFlowInsListInfo;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.dialog.CommonDialog;
import com.talneria.trip.common.dialog.CommonDialogInterface;
import com.talneria.trip.common.image.ImageUtils;
import com.talneria.trip.common.image.PickImageUtils;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.TextWatcherAdapter;
import com.talneria.trip.common.view.FullyGridLayoutManager;
import com.talneria.trip.createaccident.adapter.EditGridImageAdapter;
import com.talneria.trip.dutydetail.AccidentConstants;
import com.talneria.trip.dutydetail.model.DutyDetailModel;
import com.talneria.trip.dutydetail.protocol.InsuranceInfo;

import java.util.ArrayList;
import java.util.List;

public class AccidentFlowUploadInsuranceFragment extends BaseFragment {

    private static final String EXTRA_INSURANCE_INFO_LIST = "insurance_info_list";
    private static final int SPAN_COUNT = 4;//展示图片的列数
    private static int MAX_IMAGE_NUM = 4;//添加图片的数量
    /**
     * Base of the photo request codes: each row uses two consecutive codes starting at
     * REQUEST_CODE_IMG + 2 × position, the even one for file photos and the odd one for message
     * photos.
     */
    private static final int REQUEST_CODE_IMG = 1000;

    /**
     * 保单列表view
     */
    ListView insuranceList;
    /**
     * 提交/下一步按钮
     */
    Button submitBtn;
    /**
     * 上一步按钮
     */
    Button lastBtn;

    /**
     * 按钮布局
     */
    View btnLayout;

    /**
     * Set from getActivity() in init and passed to the image adapters; it is null until init runs.
     */
    private Context mContext;

    //0:提交模式 1:查看模式 2:修改模式
    private int mMode = AccidentConstants.MODE_UPLOAD;

    /**
     * Rescue id and policy list are read from the arguments in init. The list is the same object
     * the adapter displays, and submit, onActivityResult and initModifyData change it in place.
     */
    private String mRescueId;
    private List<InsuranceInfo> mInsuranceInfoList;

    private InsuranceDataAdapter mInsuranceDataAdapter;

    /**
     * Packs the four values into the argument bundle that init reads back. The list goes in as a
     * Serializable, so its items must be serializable too.
     */
    public static AccidentFlowUploadInsuranceFragment newInstance(String rescueId
            , ArrayList<InsuranceInfo> insuranceInfoList
            , int mode, boolean editTag) {
        AccidentFlowUploadInsuranceFragment fragment = new AccidentFlowUploadInsuranceFragment();

        Bundle bundle = new Bundle(4);
        bundle.putString(AccidentConstants.EXTRA_RESCUE_ID, rescueId);
        bundle.putSerializable(EXTRA_INSURANCE_INFO_LIST, insuranceInfoList);
        bundle.putInt(AccidentConstants.EXTRA_MODE, mode);
        bundle.putBoolean(AccidentConstants.EXTRA_PROCESS_EDIT, editTag);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Shorthand that passes editTag true, so the button row is shown.
     */
    public static AccidentFlowUploadInsuranceFragment newInstance(String rescueId
            , ArrayList<InsuranceInfo> insuranceInfoList
            , int mode) {
        return newInstance(rescueId, insuranceInfoList, mode, true);
    }

    @Override
    public View setLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.check_insurance_data_fragment, container, false);
    }

    @Override
    public void init(Bundle savedInstanceState, View root) {
        super.init(savedInstanceState, root);

        mContext = getActivity();

        Bundle bundle = getArguments();
        mRescueId = bundle.getString(AccidentConstants.EXTRA_RESCUE_ID);
        mInsuranceInfoList = (List<InsuranceInfo>) bundle.getSerializable(EXTRA_INSURANCE_INFO_LIST);
        // A missing mode falls back to upload mode.
        mMode = bundle.getInt(AccidentConstants.EXTRA_MODE, AccidentConstants.MODE_UPLOAD);
        boolean editTag = bundle.getBoolean(AccidentConstants.EXTRA_PROCESS_EDIT);

        LogUtil.d("mMode:" + mMode + ",editTag:" + editTag);
        LogUtil.d("mInsuranceInfoList:" + mInsuranceInfoList);

        // The adapter must exist before updateBtn runs, because in edit mode updateBtn calls
        // notifyDataSetChanged on it.
        initListAdapter();

        updateBtn();

        // editTag only decides whether the button row is visible; the mode still decides the
        // button labels.
        if (editTag) {
            btnLayout.setVisibility(View.VISIBLE);
        } else {
            btnLayout.setVisibility(View.GONE);
        }

        // Only view mode loads images from the stored picture URLs.
        if (isViewMode()) {
            loadImg();
        }
    }

    /**
     * Creates a new adapter over mInsuranceInfoList and replaces the list view's adapter with it.
     */
    private void initListAdapter() {
        mInsuranceDataAdapter = new InsuranceDataAdapter(mInsuranceInfoList);
        insuranceList.setAdapter(mInsuranceDataAdapter);
    }

    /**
     * Prepares one photo grid for a row. The grid layout manager and adapter are created only when
     * the RecyclerView has none, so a recycled row view keeps its adapter and only receives the
     * new list, edit flag and listeners. The exampleId drawable is the single entry of the
     * adapter's initial list, and the selection cap is MAX_IMAGE_NUM.
     */
    private void initImageList(RecyclerView imgRv, final List<String> imageList, final int requestCode, int exampleId) {
        if (imgRv.getAdapter() == null) {
            FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), SPAN_COUNT
                    , GridLayoutManager.VERTICAL, false);
            imgRv.setLayoutManager(manager);

            List<Integer> curList = new ArrayList<>();
            curList.add(exampleId);

            EditGridImageAdapter imageAdapter = new EditGridImageAdapter(mContext, curList);
            imageAdapter.setSelectMax(MAX_IMAGE_NUM);

            imgRv.setAdapter(imageAdapter);
        }

        final EditGridImageAdapter imageAdapter = (EditGridImageAdapter) imgRv.getAdapter();
        // The edit flag is set again on every call, so a switch out of view mode takes effect the
        // next time getView runs.
        imageAdapter.setEditMode(!isViewMode());

        imageAdapter.setList(imageList);
        //点击监听
        imageAdapter.setOnAddPicClickListener(new EditGridImageAdapter.OnAddPicListener() {
            @Override
            public void onAddPicClick() {
                //PictureSelector
                int selectNum = MAX_IMAGE_NUM - imageList.size();
                // selectNum is the room left. With MAX_IMAGE_NUM 4 and 3 photos, the picker allows
                // 1 more; with 4 photos, the tap does nothing. requestCode is the row's code,
                // which onActivityResult decodes.
                if (selectNum > 0) {
                    PickImageUtils.showChoosePicWindow(AccidentFlowUploadInsuranceFragment.this
                            , requestCode
                            , selectNum);
                }
            }
        });

        //删除图片的点击监听器
        imageAdapter.setDeletePicClickListener(new EditGridImageAdapter.OnDeletePicListener() {
            @Override
            public void delPic(String path, int position) {
                // The bounds check skips a stale position. After a removal, the grid adapter is
                // refreshed, not the list adapter.
                if (imageList.size() > position) {
                    imageList.remove(position);

                    imageAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are ignored unless the picker returned OK and the fragment is still attached.
        if (resultCode == Activity.RESULT_OK && isAdded()) {
            // Decodes the request code built in getView. For code 1005, (1005 - 1000) / 2 = 2
            // gives row 2, and (1005 - 1000) % 2 = 1 selects the message photos. Codes that map
            // outside the list are skipped.
            int position = (requestCode - REQUEST_CODE_IMG) / 2;
            if (position >= 0 && position < mInsuranceInfoList.size()) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                int subPosition = (requestCode - REQUEST_CODE_IMG) % 2;
                InsuranceInfo insuranceInfo = mInsuranceInfoList.get(position);
                List<String> imgList;
                if (subPosition == 0) {
                    //file img
                    imgList = insuranceInfo.getFileImgList();
                } else {
                    //message img
                    imgList = insuranceInfo.getMessageImgList();
                }
                // The chosen media are converted with ImageUtils.toFileList and appended to the
                // policy's list. The list adapter is then refreshed so the row's grid rebinds with
                // the longer list.
                imgList.addAll(ImageUtils.toFileList(selectList));
                mInsuranceDataAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeated taps are dropped by the isFastDoubleClick check.
        if (isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.submit_btn:
                // In view mode the submit button acts as "modify". It refetches the policy list
                // and switches to MODE_EDIT instead of uploading.
                if (mMode == AccidentConstants.MODE_VIEW) {
                    //修改
                    doGetInsList();
                } else {
                    //提交
                    submit();
                }
                break;
            case R.id.last_btn:
                lastStep();
                break;
            default:
                break;
        }
    }

    /**
     * Collects the ticked policies and validates each one. A missing report number, or an empty
     * file or message photo list, shows the incomplete-data toast and aborts the whole submit.
     * Unticked policies are skipped entirely.
     */
    private void submit() {
        List<InsuranceInfo> insuranceInfoList = new ArrayList<>(mInsuranceInfoList.size());
        int position = 0;
        for (InsuranceInfo insuranceInfo : mInsuranceInfoList) {
            if (insuranceInfo.isChecked()) {
                //编辑文字信息校验
                if (TextUtils.isEmpty(insuranceInfo.getInsOrder())) {
                    showToast(R.string.insurance_data_not_complete_toast);
                    return;
                }

                //编辑图片
                if (CommonUtils.isEmpty(insuranceInfo.getFileImgList())) {
                    showToast(R.string.insurance_data_not_complete_toast);
                    return;
                }

                if (CommonUtils.isEmpty(insuranceInfo.getMessageImgList())) {
                    showToast(R.string.insurance_data_not_complete_toast);
                    return;
                }

                //save img
                insuranceInfo.setPicSvy("svy_img_" + position);
                insuranceInfo.setPicAcpt("acpt_img_" + position);

                position++;

                insuranceInfoList.add(insuranceInfo);
            }
        }

        // Nothing ticked counts as incomplete. Exactly one ticked policy first asks for
        // confirmation, while two or more are uploaded directly.
        if (insuranceInfoList.isEmpty()) {
            showToast(R.string.insurance_data_not_complete_toast);
        } else {
            if (insuranceInfoList.size() == 1) {
                //只传了一条保单的提示
                showOneInsuranceConfirmDialog(insuranceInfoList);
            } else {
                updateInsurance(insuranceInfoList);
            }
        }
    }

    /**
     * Uploads through DutyDetailModel under a loading dialog, and shows the server message whether
     * or not the call succeeded. On success, edit mode closes the activity and upload mode moves
     * on via nextStep.
     */
    private void updateInsurance(List<InsuranceInfo> insuranceInfoList) {
        showLoadingDialog();

        DutyDetailModel model = new DutyDetailModel();
        model.updateInsurance(mRescueId, insuranceInfoList, new OnResponseListener<Object>() {
            @Override
            public void onResponse(Response<Object> response) {
                dismissLoadingDialog();
                showToast(response.getMessage());
                if (response.isSuccess()) {
                    if (mMode == AccidentConstants.MODE_EDIT) {
                        getActivity().finish();
                    } else {
                        nextStep();
                    }
                }
            }
        });
    }

    /**
     * The dialog text depends only on the insType of the single policy. Only the confirm button
     * goes on to updateInsurance; cancel leaves everything as it was.
     */
    private void showOneInsuranceConfirmDialog(final List<InsuranceInfo> insuranceInfoList) {
        String msg;
        //只有交强险时提示未传商业险
        if (insuranceInfoList.get(0).getInsType() == 1) {
            msg = getString(R.string.insurance_upload_no_commercial_confirm_dialog_content);
        } else {
            msg = getString(R.string.insurance_upload_no_force_confirm_dialog_content);
        }
        CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                .setMessage(msg)
                .setLeftButton(getString(R.string.common_cancel), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).setRightButton(getString(R.string.insurance_upload_confirm_dialog_ok_btn), new CommonDialogInterface.OnClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int whichButton) {
                        dialog.dismiss();

                        updateInsurance(insuranceInfoList);
                    }
                }).create();
        commonDialog.show();
    }

    /**
     * Signals the next step by calling notifyFragmentCallback with the key "return_car" and no
     * payload.
     */
    private void nextStep() {
        notifyFragmentCallback("return_car", null);
    }

    /**
     * Signals the previous step by calling notifyFragmentCallback with the key "report_ins" and no
     * payload.
     */
    private void lastStep() {
        notifyFragmentCallback("report_ins", null);
    }

    /**
     * Sets the submit label for the mode and shows the previous-step button only in upload mode.
     * Any other mode value leaves both buttons unchanged.
     */
    private void updateBtn() {
        switch (mMode) {
            case AccidentConstants.MODE_UPLOAD:
                submitBtn.setText(R.string.common_submit_and_next);
                lastBtn.setVisibility(View.VISIBLE);
                break;
            case AccidentConstants.MODE_EDIT:
                submitBtn.setText(R.string.common_submit);
                lastBtn.setVisibility(View.GONE);
                // Rows are redrawn so they pick up the editable inputs and the photo add and
                // delete controls.
                mInsuranceDataAdapter.notifyDataSetChanged();
                break;
            case AccidentConstants.MODE_VIEW:
                submitBtn.setText(R.string.insurance_upload_modify);
                lastBtn.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Runs after a successful doGetInsList. mMode changes before the refresh, so isViewMode is
     * false and getView re-enables the inputs and turns on edit mode in the photo grids.
     */
    private void toModifyMode() {
        mMode = AccidentConstants.MODE_EDIT;
        updateBtn();
        mInsuranceDataAdapter.notifyDataSetChanged();
    }

    private boolean isViewMode() {
        return mMode == AccidentConstants.MODE_VIEW;
    }

    /**
     * Called only from init, in view mode. For each policy it hands both picture URLs, together
     * with the matching file or message list and the list adapter, to ImageUtils.urlToFile.
     */
    private void loadImg() {
        for (InsuranceInfo insuranceInfo : mInsuranceInfoList) {
            ImageUtils.urlToFile(insuranceInfo.getPicSvyUrl(), insuranceInfo.getFileImgList(), mInsuranceDataAdapter);
            ImageUtils.urlToFile(insuranceInfo.getPicAcptUrl(), insuranceInfo.getMessageImgList(), mInsuranceDataAdapter);
        }
    }

    /**
     * Shows one row per InsuranceInfo in the shared list and writes user edits back into those
     * objects through listeners set in each getView. Row views are reused, so every listener is
     * replaced for the row's current item.
     */
    private class InsuranceDataAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<InsuranceInfo> list;

        public InsuranceDataAdapter(List<InsuranceInfo> list) {
            inflater = LayoutInflater.from(getActivity());

            this.list = list;
        }

        @Override
        public int getCount() {
            return CommonUtils.getCollectionSize(list);
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final InsuranceInfo data = (InsuranceInfo) getItem(position);

            // A new row view gets a ViewHolder stored as its tag, and recycled views reuse that
            // holder.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.insurance_data_list_item, parent, false);
                ViewHolder holderInner = new ViewHolder(convertView);

                convertView.setTag(holderInner);
            }

            final ViewHolder holder = (ViewHolder) convertView.getTag();

            holder.companyTxt.setText("（" + data.getCompany() + "）");

            // The listener is replaced before setChecked, so checking the box for this row cannot
            // write into the item the recycled view showed before. Unticking hides the row's
            // detail area, and both states are stored in data.checked.
            holder.insuranceCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        holder.insuranceLl.setVisibility(View.VISIBLE);
                    } else {
                        holder.insuranceLl.setVisibility(View.GONE);
                    }

                    data.setChecked(isChecked);
                }
            });

            holder.insuranceCb.setChecked(data.isChecked());

            // View mode hides the checkbox and disables the claim-type and report-number inputs.
            // Other modes show and enable them again, which matters because the same row views are
            // reused after a mode change.
            if (isViewMode()) {
                holder.insuranceCb.setVisibility(View.INVISIBLE);
                holder.threeDirectCheck.setEnabled(false);
                holder.normalCheck.setEnabled(false);
                holder.reportNumberEdt.setEnabled(false);
            } else {
                holder.insuranceCb.setVisibility(View.VISIBLE);
                holder.threeDirectCheck.setEnabled(true);
                holder.normalCheck.setEnabled(true);
                holder.reportNumberEdt.setEnabled(true);
            }

            // The old watcher must be removed before setText. Otherwise, filling in this row's
            // report number would fire the previous item's watcher and overwrite that item's
            // insOrder.
            TextWatcherAdapter textWatcherAdapter = holder.getReportNumberEdtAdapter();
            if (textWatcherAdapter != null) {
                holder.reportNumberEdt.removeTextChangedListener(textWatcherAdapter);
            }

            String reportNumberStr = data.getInsOrder();
            holder.reportNumberEdt.setText(reportNumberStr);

            // The new watcher is kept in the holder so that the next reuse of this view can detach
            // it.
            textWatcherAdapter = getTextWatcher(position, data);
            holder.reportNumberEdt.addTextChangedListener(textWatcherAdapter);

            holder.setReportNumberEdtAdapter(textWatcherAdapter);

            //1:交强险
            if (data.getInsType() == 1) {
                holder.insuranceTypeTxt.setText(R.string.insurance_force);

                holder.compensationTypeLl.setVisibility(View.VISIBLE);

                // CheckedTextView does not toggle itself on a tap, so isChecked still holds the
                // state from before the tap, and tapping the option that is already selected does
                // nothing.
                holder.threeDirectCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!holder.threeDirectCheck.isChecked()) {
                            data.setClmType(0);

                            updateCompensationTypeGroup(holder, data.getClmType());
                        }
                    }
                });

                // Switching to this option is not applied directly; it goes through a confirmation
                // dialog that sets clmType 1 only on confirm.
                holder.normalCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!holder.normalCheck.isChecked()) {
                            showCompensationTypeConfirmDialog(holder, data);
                        }
                    }
                });

                // Syncs the two options with the stored clmType every time the row is bound.
                updateCompensationTypeGroup(holder, data.getClmType());
            } else {
                holder.insuranceTypeTxt.setText(R.string.insurance_commercial);
                holder.compensationTypeLl.setVisibility(View.GONE);
            }

            // Each row gets two request codes: 1000 + 2 × position for file photos and one more
            // for message photos. Row 3 uses 1006 and 1007.
            initImageList(holder.fileImgRv
                    , data.getFileImgList()
                    , REQUEST_CODE_IMG + position * 2
                    , R.drawable.insurace_report_file_example);
            initImageList(holder.messageImgRv
                    , data.getMessageImgList()
                    , REQUEST_CODE_IMG + position * 2 + 1
                    , R.drawable.insurace_report_message_example);

            return convertView;
        }

        //clmType 1:普通理赔 其他:三者直赔
        private void updateCompensationTypeGroup(ViewHolder holder, int clmType) {
            // Keeps the two options mutually exclusive and the description text matching the
            // selected one.
            if (clmType == 1) {
                holder.threeDirectCheck.setChecked(false);
                holder.normalCheck.setChecked(true);

                holder.compensationDescTxt.setText(R.string.insurance_upload_compensation_normal_desc);
            } else {
                holder.threeDirectCheck.setChecked(true);
                holder.normalCheck.setChecked(false);

                holder.compensationDescTxt.setText(R.string.insurance_upload_compensation_three_direct_desc);
            }
        }

        /**
         * Cancel leaves clmType and the selected option unchanged.
         */
        private void showCompensationTypeConfirmDialog(final ViewHolder holder, final InsuranceInfo data) {
            CommonDialog commonDialog = new CommonDialog.Builder(getActivity())
                    .setMessage(R.string.insurance_upload_compensation_normal_confirm_dialog_content)
                    .setLeftButton(getString(R.string.common_cancel), new CommonDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    }).setRightButton(getString(R.string.insurance_upload_confirm_dialog_ok_btn), new CommonDialogInterface.OnClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int whichButton) {
                            dialog.dismiss();

                            data.setClmType(1);

                            updateCompensationTypeGroup(holder, data.getClmType());
                        }
                    }).create();
            commonDialog.show();
        }

        /**
         * The watcher trims the text and stores it as the item's insOrder on every change, so
         * submit sees the typed value without surrounding spaces.
         */
        private TextWatcherAdapter getTextWatcher(final int position, final InsuranceInfo data) {
            TextWatcherAdapter textWatcherAdapter = new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);

                    String forceReportNumber = s.toString().trim();

                    data.setInsOrder(forceReportNumber);
                }
            };
            return textWatcherAdapter;
        }
    }

    /**
     * Holds the views of one row, bound by ButterKnife in the constructor, plus the report-number
     * watcher currently attached to reportNumberEdt.
     */
    static class ViewHolder {

        /**
         * 保单类型
         */
        TextView insuranceTypeTxt;

        /**
         * 保单公司
         */
        TextView companyTxt;

        /**
         * 保单选择
         */
        CheckBox insuranceCb;

        /**
         * 报案号
         */
        EditText reportNumberEdt;

        /**
         * 补偿方式
         */
        CheckedTextView threeDirectCheck;

        CheckedTextView normalCheck;

        LinearLayout compensationTypeGroup;

        LinearLayout compensationTypeLl;

        TextView compensationDescTxt;

        /**
         * 图片区
         */
        RecyclerView fileImgRv;

        RecyclerView messageImgRv;

        /**
         * 点击切换按钮
         */
        LinearLayout insuranceLl;

        private TextWatcherAdapter reportNumberEdtAdapter;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public TextWatcherAdapter getReportNumberEdtAdapter() {
            return reportNumberEdtAdapter;
        }

        public void setReportNumberEdtAdapter(TextWatcherAdapter reportNumberEdtAdapter) {
            this.reportNumberEdtAdapter = reportNumberEdtAdapter;
        }
    }

    /**
     * Fetches the rescue's policy list through AccidentFlowModel under a loading dialog. Only a
     * successful response merges the data and switches to edit mode; a failure just shows the
     * server message and stays in view mode.
     */
    private void doGetInsList() {
        showLoadingDialog();

        AccidentFlowModel model = new AccidentFlowModel();
        model.getInsList(mRescueId, new OnResponseListener<AccidentFlowInsListInfo>() {
            @Override
            public void onResponse(Response<AccidentFlowInsListInfo> response) {
                LogUtil.d("doGetInsList:" + response);
                dismissLoadingDialog();
                if (response.isSuccess()) {
                    initModifyData(response);
                    toModifyMode();
                } else {
                    showToast(response.getMessage());
                }
            }
        });
    }

    /**
     * Merges the fetched policies into mInsuranceInfoList by tradeNo. Policies already present
     * keep their local objects and edits. Missing ones are inserted at their fetched index, or
     * appended when that index is past the end.
     */
    private void initModifyData(Response<AccidentFlowInsListInfo> response) {
        List<InsuranceInfo> allInsurance = AccidentFlowModel.toInsuranceInfo(response.getData());
        for (int position = 0; position < allInsurance.size(); position++) {
            InsuranceInfo insuranceInfo = allInsurance.get(position);
            int index = -1;
            for (int i = 0; i < mInsuranceInfoList.size(); i++) {
                InsuranceInfo commitInfo = mInsuranceInfoList.get(i);
                if (commitInfo.getTradeNo().equals(insuranceInfo.getTradeNo())) {
                    index = i;
                    break;
                }
            }

            // Example: local [A, C], fetched [A, B, C]. B is not found, and its index 1 is not
            // above the size 2, so it is inserted there, giving [A, B, C].
            if (index < 0) {
                if (position <= mInsuranceInfoList.size()) {
                    mInsuranceInfoList.add(position, insuranceInfo);
                } else {
                    mInsuranceInfoList.add(insuranceInfo);
                }
            }

            // Replaces the list adapter with a new one over the updated list.
            initListAdapter();
        }
    }
}
