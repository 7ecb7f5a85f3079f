/*
 * Shows a car set's package rules as RecyclerView rows, using the hourly, daily or plain layout by
 * each rule's package type. mType holds the selected type, and every row whose type equals it is
 * drawn checked and expanded. For the hourly package, the adapter keeps the chosen hour, its
 * bounds, the period list and the template id. It sends them to CarModel.doPreCostInfo after each
 * change and redraws all rows from the returned PreCostInfo. For the daily package, a nested
 * DayPackageRuleAdapter is attached on first bind, and getDayPackageType reads its selected
 * position.
 */
package com.talneria.trip.car.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bigkoo.pickerview.OptionsPickerView;
import com.talneria.trip.R;
import com.talneria.trip.car.CarConstants;
import com.talneria.trip.car.CarModel;
import com.talneria.trip.car.RuleDetailDialog;
import com.talneria.trip.car.protocol.CarProtocol;
import com.talneria.trip.car.protocol.CarSetConfirmInfo;
import com.talneria.trip.car.protocol.HourlyPackageInfo;
import com.talneria.trip.car.protocol.PreCostInfo;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.view.ClickRecyclerViewAdapter;
import com.talneria.trip.common.view.NestedListView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 不限时套餐
 * 按天租
 * 按小时
 */
public class CarSetPackageRuleRvAdapter extends ClickRecyclerViewAdapter<CarSetPackageRuleRvAdapter.ViewHolder> {

    /**
     * Action codes passed to CarModel.doPreCostInfo to tell which user action triggered the price
     * request.
     */
    private static final int HOUR_COST_TYPE_DEFULT = 0;
    private static final int HOUR_COST_TYPE_CHOOSED = 1;
    private static final int HOUR_COST_TYPE_CANCAL = 2;
    private static final int HOUR_COST_TYPE_MINUS = 3;
    private static final int HOUR_COST_TYPE_ADD = 4;
    private static final int HOUR_COST_TYPE_CHOOSE_TIME = 5;

    private BaseActivity mContext;
    private final LayoutInflater layoutInflater;

    private ArrayList<CarSetConfirmInfo.PackageRuleBean> mPackageRuleList = new ArrayList<>();

    /**
     * Package type of the selected row. It stays -1 until setData or setType assigns a type.
     */
    private int mType = -1;
    private HourlyPackageAdapter mHourlyPackageAdapter;
    private List<HourlyPackageInfo.PeriodConfigBean> mHourlyCouponList;
    /**
     * Pending hour sent with each price request. mConfirmedHour keeps the last hour the server
     * accepted, so a failed request can roll back. Example: confirmed 3, add makes this 4, and on
     * failure it returns to 3.
     */
    private int mCurChooseHour = 2;
    private int mConfirmedHour = mCurChooseHour;
    /**
     * Hour bounds from the hourly rule's extConfig, used by the plus, minus and picker checks.
     * Both are 0 until initHourPackage runs.
     */
    private int mMaxHour;
    private int mMinHour;

    private CarModel mCarModel = new CarModel();
    /**
     * Last successful price response; once it is set, the selected hourly row shows it instead of
     * the extConfig defaults.
     */
    private PreCostInfo mPreCostInfo;
    /**
     * Template id from the hourly extConfig, sent as a string with each price request.
     */
    private long mTemplateId = -1;
    private CarSetConfirmInfo carSetConfirmInfo;
    private DayPackageRuleAdapter dayPackageRuleAdapter;

    public CarSetPackageRuleRvAdapter(BaseActivity context) {
        mContext = context;
        layoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows and selects the first rule's type; if that type is hourly, it loads its
     * config and requests a price. A null or empty list clears the rows and leaves mType as it
     * was.
     */
    private void setData(ArrayList<CarSetConfirmInfo.PackageRuleBean> curList) {
        mPackageRuleList.clear();
        if (curList != null && curList.size() > 0) {
            mPackageRuleList.addAll(curList);
            // mType is set before initHourPackage so that getPeriodIdStr, called inside the
            // request, sees the hourly type.
            mType = mPackageRuleList.get(0).getPackageType();
            if (mType == CarProtocol.CAR_PACKAGE_TYPE_HOUR) {
                initHourPackage(mPackageRuleList.get(0));
            }
        }
        notifyDataSetChanged();
    }

    /**
     * carSetConfirmInfo must be non-null. It is kept because initDayRuleRv and getDayPackageType
     * read its day rules later.
     */
    public void setData(CarSetConfirmInfo carSetConfirmInfo) {
        this.carSetConfirmInfo = carSetConfirmInfo;
        setData(carSetConfirmInfo.getPackageRule());
    }

    /**
     * Selecting the same type again is ignored, so the hourly pre-cost request is not sent twice;
     * switching to CAR_PACKAGE_TYPE_HOUR loads its config and requests a price.
     */
    public void setType(int curType) {
        if (curType == mType) {
            return;
        }
        mType = curType;
        // Rows redraw at once with the new check state; the hourly price arrives later through
        // doPreCostInfo's callback, which redraws again.
        notifyDataSetChanged();

        // CAR_PACKAGE_TYPE_HOUR is the hourly package; it needs its config loaded and a first price requested
        // before its row can show server values.
        if (curType == CarProtocol.CAR_PACKAGE_TYPE_HOUR) {
            CarSetConfirmInfo.PackageRuleBean packageRuleBean = getPackageRule(CarProtocol.CAR_PACKAGE_TYPE_HOUR);
            if (packageRuleBean != null) {
                initHourPackage(packageRuleBean);
            }
        }
    }

    /**
     * Returns the first rule whose package type matches, or null when the list is empty or has no
     * such rule.
     */
    private CarSetConfirmInfo.PackageRuleBean getPackageRule(int type) {
        if (CommonUtils.isEmpty(mPackageRuleList)) {
            return null;
        }
        for (CarSetConfirmInfo.PackageRuleBean packageRuleBean : mPackageRuleList) {
            if (packageRuleBean.getPackageType() == type) {
                return packageRuleBean;
            }
        }
        return null;
    }

    /**
     * Each layout's extra listeners are attached once here, when the holder is created, rather
     * than on every bind.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder;
        // View types are the package types from getItemViewType: CAR_PACKAGE_TYPE_HOUR uses the
        // hourly layout, CAR_PACKAGE_TYPE_DAY uses the daily layout, and any other value uses the
        // plain layout.
        if (viewType == CarProtocol.CAR_PACKAGE_TYPE_HOUR) {
            View view = layoutInflater.inflate(R.layout.package_rule_hour_item, parent, false);
            viewHolder = new HourViewHolder(view);
            ((HourViewHolder) viewHolder).addTxt.setOnClickListener(hourClickListener);
            ((HourViewHolder) viewHolder).minusTxt.setOnClickListener(hourClickListener);
            ((HourViewHolder) viewHolder).chooseUseTimeTxt.setOnClickListener(hourClickListener);

            // The period list's item clicks toggle a period and re-request the price.
            initHourlyCouponClick(((HourViewHolder) viewHolder).hourlyPackageCouponRv);
        } else if (viewType == CarProtocol.CAR_PACKAGE_TYPE_DAY) {
            View view = layoutInflater.inflate(R.layout.package_rule_day_item, parent, false);
            viewHolder = new DayViewHolder(view);
        } else {
            View view = layoutInflater.inflate(R.layout.package_rule_item, parent, false);
            viewHolder = new ViewHolder(view);
        }
        // All three holder kinds get the rule-detail listener, since carRuleImg sits in the shared
        // part of every layout.
        addChargeDescArrowListener(viewHolder);
        return viewHolder;
    }

    private void addChargeDescArrowListener(final ViewHolder finalHolder) {
        finalHolder.carRuleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = finalHolder.getAdapterPosition();
                // getAdapterPosition gives NO_POSITION for a holder that is being removed or is
                // waiting for a layout pass; without this check, showRuleDialog would index the
                // list with -1.
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                showRuleDialog(position);
            }
        });
    }

    /**
     * Assumes the position is in range; the click listener passes no NO_POSITION (-1).
     */
    private void showRuleDialog(int position) {
        CarSetConfirmInfo.PackageRuleBean packageRuleBean = mPackageRuleList.get(position);
        // The dialog title is the package description followed by the detail-title string; the
        // body is the rule text.
        new RuleDetailDialog.Builder(mContext).setTitle(packageRuleBean.getPackageDesc() +
                ResourceUtil.getString(R.string.package_rule_detail_title))
                .setContent(packageRuleBean.getRule())
                .show();
    }

    /**
     * The id is simply the position, so ids shift whenever the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        return mPackageRuleList.size();
    }


    @Override
    public void onBindViewHolder(ViewHolder itemHolder, int position) {
        final CarSetConfirmInfo.PackageRuleBean packageRuleBean = mPackageRuleList.get(position);
        boolean select = false;
        // A row counts as selected when its package type equals mType, so at most one type shows
        // expanded at a time.
        if (mType == packageRuleBean.getPackageType()) {
            select = true;
        }
        itemHolder.packageRuleTxt.setText(packageRuleBean.getPackageDesc());
        if (!TextUtils.isEmpty(packageRuleBean.getDiscounts())) {
            itemHolder.discountTxt.setText(packageRuleBean.getDiscounts());
            itemHolder.discountTxt.setVisibility(View.VISIBLE);

        } else {
            itemHolder.discountTxt.setVisibility(View.GONE);

        }
        itemHolder.chargeDescTxt.setText(packageRuleBean.getChargeDesc());
        // Day rows use their own check drawable; hourly and plain rows share the other one.
        if (itemHolder instanceof DayViewHolder) {
            itemHolder.checkFlag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.car_set_packet_flag_day_selector, 0, 0, 0);
        } else {
            itemHolder.checkFlag.setCompoundDrawablesWithIntrinsicBounds(R.drawable.day_package_choice_bg, 0, 0, 0);
        }
        itemHolder.checkFlag.setChecked(select);
        if (itemHolder instanceof HourViewHolder) {
            HourViewHolder hourViewHolder = (HourViewHolder) itemHolder;
            if (select) {
                hourViewHolder.hourlyPackageLl.setVisibility(View.VISIBLE);
                // The server price wins over the extConfig defaults once any request has
                // succeeded.
                if (mPreCostInfo != null) {
                    updatePreCost(mPreCostInfo, hourViewHolder);
                } else {
                    updateDefaultCostInfo(packageRuleBean, hourViewHolder);
                }

                // This attaches the period adapter only on the first bind of this list view; later
                // binds reuse it.
                updatePackageCoupon(hourViewHolder.hourlyPackageCouponRv);
                // The arrow and divider show only when the hourly rule has at least one period.
                if (!CommonUtils.isEmpty(mHourlyCouponList)) {
                    hourViewHolder.hourlyPackageCouponArrow.setVisibility(View.VISIBLE);
                    hourViewHolder.hourlyPackageCouponDivider.setVisibility(View.VISIBLE);

                } else {
                    hourViewHolder.hourlyPackageCouponArrow.setVisibility(View.GONE);
                    hourViewHolder.hourlyPackageCouponDivider.setVisibility(View.GONE);
                }
            } else {
                hourViewHolder.hourlyPackageLl.setVisibility(View.GONE);
            }

        } else if (itemHolder instanceof DayViewHolder) {
            DayViewHolder dayViewHolder = (DayViewHolder) itemHolder;
            if (select) {
                dayViewHolder.dayRuleLl.setVisibility(View.VISIBLE);
                // Attaches the nested day-rule list only the first time this RecyclerView is
                // bound.
                initDayRuleRv(dayViewHolder.dayRuleRv);
            } else {
                dayViewHolder.dayRuleLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returning the package type makes onCreateViewHolder pick the layout, and holders are
     * recycled only among rows of the same type.
     */
    @Override
    public int getItemViewType(int position) {
        return mPackageRuleList.get(position).getPackageType();
    }

    /**
     * extConfig must be non-null. The first request carries the current mCurChooseHour (2 on a
     * fresh adapter) with HOUR_COST_TYPE_DEFULT, and the response then sets the hour.
     */
    private void initHourPackage(CarSetConfirmInfo.PackageRuleBean packageRuleBean) {
        HourlyPackageInfo extConfig = packageRuleBean.getExtConfig();
        mHourlyCouponList = extConfig.getPeriodConfig();
        mTemplateId = extConfig.getTemplateId();
        mMaxHour = extConfig.getMaxHour();
        mMinHour = extConfig.getMinHour();
        doPreCostInfo(HOUR_COST_TYPE_DEFULT);
    }

    /**
     * Shows the loading dialog and sends template id, selected period ids, hour and action code.
     * The callback hides the dialog, then either stores the result and redraws, or rolls the hour
     * back and toasts the message.
     */
    private void doPreCostInfo(final int clickType) {
        mContext.showLoadingDialog();
        mCarModel.doPreCostInfo(String.valueOf(mTemplateId),
                getPeriodIdStr(),
                mCurChooseHour,
                clickType,
                new OnResponseListener<PreCostInfo>() {
                    @Override
                    public void onResponse(Response<PreCostInfo> response) throws ExecutionException, InterruptedException {
                        mContext.dismissLoadingDialog();
                        if (response.isSuccess()) {
                            mPreCostInfo = response.getData();
                            // The server's hour replaces the one sent; for example, if 5 is sent
                            // and preHour comes back 4, the row shows 4 and later clicks count
                            // from 4.
                            mCurChooseHour = mPreCostInfo.getPreHour();
                            mConfirmedHour = mCurChooseHour;
                            notifyDataSetChanged();
                        } else {
                            mCurChooseHour = mConfirmedHour;
                            mContext.showToast(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Fills the hourly row from the rule's static config, used before any price response has
     * arrived.
     */
    private void updateDefaultCostInfo(CarSetConfirmInfo.PackageRuleBean packageRuleBean, HourViewHolder holder) {

        HourlyPackageInfo extConfig = packageRuleBean.getExtConfig();
        holder.chooseUseTimeTxt.setText(mContext.getString(R.string.hour_package_time, extConfig.getDefultHour()));
        holder.preTimeTxt.setText(extConfig.getPreTime());
        holder.preTipTxt.setText(extConfig.getPreTip());
        holder.preCostTxt.setText(extConfig.getPreCost());
    }

    /**
     * Fills the same four texts from the server response; the hour text is the hour_package_time
     * string filled with preHour.
     */
    private void updatePreCost(PreCostInfo data, HourViewHolder holder) {
        holder.chooseUseTimeTxt.setText(mContext.getString(R.string.hour_package_time, data.getPreHour()));
        holder.preCostTxt.setText(data.getPreCost());
        holder.preTimeTxt.setText(data.getPreTime());
        holder.preTipTxt.setText(data.getPreTip());

    }

    /**
     * Base holder for every row; ButterKnife.bind uses the holder's runtime class, so hourly and
     * daily holders also get their extra fields filled by this constructor.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView packageRuleTxt;
        TextView discountTxt;
        TextView chargeDescTxt;
        ImageView carRuleImg;
        CheckedTextView checkFlag;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the hourly row; its extra fields are filled by the base constructor's bind call.
     */
    static class HourViewHolder extends ViewHolder {


        NestedListView hourlyPackageCouponRv;
        View hourlyPackageCouponDivider;
        TextView preTimeTxt;
        View minusTxt;
        TextView chooseUseTimeTxt;
        View addTxt;
        LinearLayout useCarTimeLl;
        TextView preTipTxt;
        TextView preCostTxt;
        LinearLayout hourlyPackageLl;
        View hourlyPackageCouponArrow;

        HourViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Holder for the daily row, with the nested rule list and its container.
     */
    static class DayViewHolder extends ViewHolder {

        RecyclerView dayRuleRv;
        View dayRuleLl;

        DayViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Builds the hour picker with one option per hour from mMinHour to mMaxHour and preselects the
     * current hour. On confirm it stores the picked hour and re-requests the price.
     */
    private void initPlacePicker() {
        final List<String> timeList = new ArrayList<>();//小时列表
        int chooseIndex = 0;
        for (int i = mMinHour; i <= mMaxHour; i++) {
            if (i == mCurChooseHour) {
                chooseIndex = i;
            }
            timeList.add(String.valueOf(i));
        }
        // Turns the selected hour into a list index. Example: min 2, max 6 and current 4 give the
        // list 2..6, and index 4-2=2 points at "4".
        chooseIndex = chooseIndex - mMinHour;

        OptionsPickerView pvTimeChoose = new OptionsPickerView.Builder(mContext, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                int curTime = Integer.parseInt(timeList.get(options1));
                // Bounds are checked again, since they may have changed while the picker was open.
                if (curTime > mMaxHour || curTime < mMinHour) {
                    return;
                }
                // The hour is set before the request because doPreCostInfo reads mCurChooseHour;
                // on failure it rolls back to mConfirmedHour.
                mCurChooseHour = curTime;
                doPreCostInfo(HOUR_COST_TYPE_CHOOSE_TIME);
            }
        })
                .setTitleText("")
                .setContentTextSize(20)
                .setSelectOptions(chooseIndex)
                .setDividerColor(ResourceUtil.getColor(R.color.c1dce74))
                .setBgColor(0xffffffff)
                .setTitleBgColor(0xffffffff)
                .setTitleColor(ResourceUtil.getColor(R.color.c333333))
                .setCancelColor(ResourceUtil.getColor(R.color.c666666))
                .setCancelText(ResourceUtil.getString(R.string.common_close))
                .setSubmitColor(ResourceUtil.getColor(R.color.cfe6666))
                .setTextColorCenter(ResourceUtil.getColor(R.color.c1dce74)) //设置选中项文字颜色
                .isCenterLabel(true) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setLabels("小时                    ", "", "")//设置选择的三级单位
                .setBackgroundId(0x66000000)
                .build();
        // setPicker must receive the list before show, otherwise the wheel opens empty.
        pvTimeChoose.setPicker(timeList);
        pvTimeChoose.show();

    }

    /**
     * The early return keeps the repeated binds that follow each notifyDataSetChanged from
     * replacing the period adapter. mHourlyPackageAdapter refers to the last adapter created.
     */
    private void updatePackageCoupon(ListView hourlyPackageCouponRv) {
        if (hourlyPackageCouponRv.getAdapter() != null) {
            return;
        }
        mHourlyPackageAdapter = new HourlyPackageAdapter(mContext);
        hourlyPackageCouponRv.setAdapter(mHourlyPackageAdapter);
        mHourlyPackageAdapter.setData(mHourlyCouponList);

    }

    /**
     * One listener shared by every hourly holder, dispatching on the clicked view's id.
     */
    private View.OnClickListener hourClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.choose_use_time_txt:
                    initPlacePicker();
                    break;
                case R.id.minus_txt:
                    // Example: with min 2, a current hour of 2 only shows the minimum toast, while
                    // 3 drops to 2 and sends a MINUS request.
                    if (mCurChooseHour <= mMinHour) {
                        mContext.showToast(mContext.getString(R.string.hour_tip_min, mMinHour));
                        return;
                    }
                    mCurChooseHour--;
                    doPreCostInfo(HOUR_COST_TYPE_MINUS);
                    break;
                case R.id.add_txt:
                    // At the maximum, a toast is shown and no request is sent; otherwise the hour
                    // rises by one before the ADD request.
                    if (mCurChooseHour >= mMaxHour) {
                        mContext.showToast(R.string.hour_tip_max);
                        return;
                    }
                    mCurChooseHour++;
                    doPreCostInfo(HOUR_COST_TYPE_ADD);
                    break;


            }
        }
    };

    /**
     * A click toggles the period's isChoose flag in place and then re-requests the price.
     * getPeriodIdStr reads the toggled flag when the request is built.
     */
    private void initHourlyCouponClick(ListView hourlyPackageCouponRv) {
        hourlyPackageCouponRv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ignores positions past the end of the period list and clicks when the list is
                // empty.
                if (CommonUtils.isEmpty(mHourlyCouponList) || position > mHourlyCouponList.size() - 1) {
                    return;
                }
                HourlyPackageInfo.PeriodConfigBean periodConfigBean = mHourlyCouponList.get(position);
                periodConfigBean.setIsChoose(!periodConfigBean.getIsChoose());
                if (periodConfigBean.getIsChoose()) {
                    doPreCostInfo(HOUR_COST_TYPE_CANCAL);
                } else {
                    doPreCostInfo(HOUR_COST_TYPE_CHOOSED);
                }
            }
        });
    }

    /**
     * Requires setData(CarSetConfirmInfo) to have run, since the day rules come from
     * carSetConfirmInfo. The field keeps the adapter so getDayPackageType can read its selection.
     */
    private void initDayRuleRv(RecyclerView dayRuleRv) {
        if (dayRuleRv.getAdapter() != null) {
            return;
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        dayRuleRv.setLayoutManager(layoutManager);
        DayPackageRuleAdapter dayPackageRuleAdapter = new DayPackageRuleAdapter(mContext);
        dayRuleRv.setAdapter(dayPackageRuleAdapter);
        dayPackageRuleAdapter.setData(carSetConfirmInfo.getDayPackageRule());
        this.dayPackageRuleAdapter = dayPackageRuleAdapter;
    }

    /**
     * Returns the pending hour, which may differ from the confirmed one while a request is in
     * flight.
     */
    public int getCurChooseHour() {
        return mCurChooseHour;
    }

    /**
     * Returns DAY_PACKAGE_TYPE_NONE unless the daily package is selected and its list has been bound; otherwise
     * returns the type of the rule at the adapter's selected position.
     */
    public int getDayPackageType() {
        if (mType != CarProtocol.CAR_PACKAGE_TYPE_DAY || dayPackageRuleAdapter == null) {
            return CarConstants.DAY_PACKAGE_TYPE_NONE;
        }
        List<CarSetConfirmInfo.DayPackageRule> rules = carSetConfirmInfo.getDayPackageRule();
        if (!CommonUtils.isEmpty(rules)) {
            // The nested adapter's selected position is used directly as an index into the same
            // day-rule list it was given.
            return rules.get(dayPackageRuleAdapter.getSelectPosition()).getType();
        }
        return CarConstants.DAY_PACKAGE_TYPE_NONE;
    }

    /**
     * Returns the ids of chosen periods joined by commas, for example "7,9". It returns null when
     * the hourly package is not selected or has no periods, and an empty string when none is
     * chosen.
     */
    public String getPeriodIdStr() {
        if (mType != CarProtocol.CAR_PACKAGE_TYPE_HOUR || CommonUtils.isEmpty(mHourlyCouponList)) {
            return null;
        }
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < mHourlyCouponList.size(); i++) {
            HourlyPackageInfo.PeriodConfigBean periodConfigBean = mHourlyCouponList.get(i);
            if (periodConfigBean.getIsChoose()) {
                ids.add(periodConfigBean.getPeriodId());
            }
        }

        String curPeriodId = TextUtils.join(",", ids);
        return curPeriodId;
    }
}
