/*
 * Shows a list of payment records. Each row shows the record's details, an optional order link, a
 * grid of uploaded images, a cost list, and an action button chosen by the item's option type.
 * Subclasses fetch the data, pass it to handleList, and implement refresh to reload it. Paying
 * opens a pay-way dialog that builds a RechargeHelper. A PayStatus event then arrives on the main
 * thread and either refreshes the list or shows the helper's failure dialog. EventBus registration
 * in init is paired with unregistration in onDestroyView, and rows reuse recycled views and their
 * nested adapters.
 */
package com.talneria.trip.payment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.CommonPictureExternalPreviewActivity;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.talneria.trip.R;
import com.talneria.trip.common.base.BaseActivity;
import com.talneria.trip.common.base.BaseFragment;
import com.talneria.trip.common.net.engine.OnResponseListener;
import com.talneria.trip.common.net.engine.Response;
import com.talneria.trip.common.util.ActivityUtils;
import com.talneria.trip.common.util.CommonUtils;
import com.talneria.trip.common.util.LogUtil;
import com.talneria.trip.common.util.ResourceUtil;
import com.talneria.trip.common.util.UIUtils;
import com.talneria.trip.eventbus.PayStatus;
import com.talneria.trip.order.adapter.OrderCostListAdapter;
import com.talneria.trip.order.protocol.CostItem;
import com.talneria.trip.payment.ChoosePayWayDialog;
import com.talneria.trip.payment.PaymentItemHolder;
import com.talneria.trip.payment.PaymentModel;
import com.talneria.trip.payment.protocal.PaymentItem;
import com.talneria.trip.personal.utils.RechargeHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 对账单的管理
 */
public abstract class PaymentBaseFragment extends BaseFragment {

    /**
     * Column count for the uploaded-image grid, shared by the spacing decoration and the
     * GridLayoutManager so both agree on three columns.
     */
    private final int GRID_SPACE_COUNT = 3;
    /**
     * Filled by the generated view binder, so it is null before binding and after unbind.
     */
    ListView paymentLv;
    /**
     * Replaced on each handleList call; a subclass appends later pages to its data list.
     */
    protected PaymentAdapter mPaymentAdapter;

    /**
     * Set only once the user confirms a pay way in the dialog, and null until then. It is kept so
     * onResume and the failure branch of onEventPayStatus can reach the most recent recharge.
     */
    private RechargeHelper rechargeHelper;

    @Override
    public void init(Bundle savedInstanceState, View v) {
        super.init(savedInstanceState, v);
        // Paired with the unregister in onDestroyView; EventBus rejects registering the same
        // subscriber twice, so init must run once per created view.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null-checked because the user may not have started a payment yet.
        if (rechargeHelper != null) {
            rechargeHelper.onResume();
        }
    }

    /**
     * Wraps the given list directly rather than a copy, so later pages appended through
     * mPaymentAdapter.getData() grow this same list.
     */
    protected void handleList(List<PaymentItem> list) {
        mPaymentAdapter = new PaymentAdapter(list);
        // A single row gets no divider, while more rows use the dimension resource. For example, a
        // list of 1 gives height 0, and a list of 3 gives payment_item_divider_height.
        if (CommonUtils.getCollectionSize(list) == 1) {
            paymentLv.setDividerHeight(0);
        } else {
            paymentLv.setDividerHeight((int) ResourceUtil.getDimension(R.dimen.payment_item_divider_height));
        }
        paymentLv.setAdapter(mPaymentAdapter);
    }

    /**
     * Called for every row bind from getView; the nested list keeps the adapter it was given on
     * first bind and only swaps data afterwards.
     */
    private void initCostList(ListView costList, List<CostItem> costListData) {
        // On first bind there is no adapter yet, and casting null succeeds, so control reaches the
        // creation branch below.
        OrderCostListAdapter adapter = (OrderCostListAdapter) costList.getAdapter();
        if (costList.getAdapter() == null) {
            adapter = new OrderCostListAdapter(getActivity(), R.layout.payment_cost_list_item);
            costList.setAdapter(adapter);
        }
        adapter.setCostList(costListData);
    }

    /**
     * Sets up fixed size, decoration, layout manager and adapter only the first time; a recycled
     * row reaching here again just gets new data, so spacing decorations are not stacked per bind.
     */
    private void initImageList(RecyclerView imgRv, List<String> imgUrlList) {
        ImageAdapter imageAdapter = (ImageAdapter) imgRv.getAdapter();
        if (imageAdapter == null) {
            imgRv.setHasFixedSize(true);
            // Spacing of 9dp converted to pixels for the device density.
            imgRv.addItemDecoration(new GridSpacingItemDecoration(GRID_SPACE_COUNT, UIUtils.dp2px(9.0F), false));
            GridLayoutManager manager = new GridLayoutManager(getActivity(), GRID_SPACE_COUNT);
            imgRv.setLayoutManager(manager);
            imageAdapter = new ImageAdapter();
            imgRv.setAdapter(imageAdapter);
        }
        imageAdapter.setList(imgUrlList);
    }

    /**
     * Opens the pay-way dialog with the item's amount. On OK it builds a RechargeHelper from the
     * activity, amount, item id and chosen pay type, and starts the recharge. Any exception while
     * building or starting is only logged, so the user sees no message for it.
     */
    private void showChoosePayWayDialog(final PaymentItem paymentItem) {
        new ChoosePayWayDialog.Builder(getActivity())
                .setAmount(paymentItem.getAmount())
                .setOnOkClickListener(new ChoosePayWayDialog.OnOkClickListener() {
                    @Override
                    public void onClick(int payType) {
                        try {
                            //对账单 支付
                            rechargeHelper = new RechargeHelper.Builder()
                                    .setActivity((BaseActivity) getActivity())
                                    .setAmount(paymentItem.getAmount())
                                    .setChargeType(3)
                                    .setPayType(payType)
                                    .setOrderId(paymentItem.getId())
                                    .create();
                            // The outcome is handled later by onEventPayStatus when a PayStatus
                            // event is posted.
                            rechargeHelper.dealRecharge();
                        } catch (Exception e) {
                            LogUtil.w("dealRecharge", e);
                        }

                    }
                }).show();
    }

    /**
     * Runs on the main thread because it shows a toast or dialog and triggers a view refresh. A
     * null event is ignored. On success it toasts and reloads through refresh. On failure it shows
     * the fail dialog only if this fragment created a helper.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPayStatus(PayStatus payStatus) {
        LogUtil.d("onEventPayStatus");
        if (payStatus == null) {
            return;
        }
        if (payStatus.isSuccess) {
            showToast(R.string.payment_to_charge_success);
            dealPaySuccess();
        } else {
            if (rechargeHelper != null) {
                rechargeHelper.showChargeFailDialog();
            }
        }
    }

    private void dealPaySuccess() {
        refresh();
    }

    /**
     * 刷新账单详情
     */
    protected abstract void refresh();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops events once the view is gone, since handlers here touch views; must stay paired
        // with the register call in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Image grid inside one payment row; each row's RecyclerView keeps one instance across
     * rebinds.
     */
    private class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

        private List<String> list;

        /**
         * Center-crops images, shows a solid color placeholder while loading, and caches both the
         * source and the transformed image on disk.
         */
        private RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.color.cf5f5f5)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        /**
         * Keeps the caller's list reference and redraws every cell.
         */
        public void setList(List<String> curUrlList) {
            this.list = curUrlList;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.payment_img_item, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            // A new listener is set on each bind. It reads getAdapterPosition at click time, so
            // the preview opens at the cell's current position even after items move.
            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), CommonPictureExternalPreviewActivity.class);
                    intent.putStringArrayListExtra("common_pic_list", (ArrayList<String>) list);
                    intent.putExtra("position", holder.getAdapterPosition());
                    startActivity(intent);
                }
            });
            Glide.with(holder.img.getContext())
                    .load(list.get(position))
                    .apply(options)
                    .into(holder.img);
        }

        @Override
        public int getItemCount() {
            return CommonUtils.getCollectionSize(list);
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView img;

            public ViewHolder(View itemView) {
                super(itemView);
                img = (ImageView) itemView.findViewById(R.id.img);
            }
        }
    }


    protected class PaymentAdapter extends BaseAdapter {

        private List<PaymentItem> data;
        /**
         * Taken from the activity when the adapter is built, so the adapter must be created while
         * the fragment is attached.
         */
        private LayoutInflater inflater = LayoutInflater.from(getActivity());

        public PaymentAdapter(List<PaymentItem> data) {
            this.data = data;
        }

        /**
         * Returns the live list so a subclass can append a page and then call
         * notifyDataSetChanged.
         */
        public List<PaymentItem> getData() {
            return data;
        }

        public void setData(List<PaymentItem> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return CommonUtils.getCollectionSize(data);
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Only new views are inflated and tagged with a holder; recycled views already carry
            // theirs in the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.payment_item_layout, parent, false);
                PaymentItemHolder holder = new PaymentItemHolder(convertView);
                convertView.setTag(holder);
            }
            PaymentItemHolder holder = (PaymentItemHolder) convertView.getTag();
            // Final so the click listeners below capture this row's own item.
            final PaymentItem item = data.get(position);
            holder.timeTxt.setText(item.getCtime());
            holder.paymentIdTxt.setText(item.getTradeNo());
            holder.reasonTxt.setText(item.getReason());
            // Both branches set visibility because a recycled row may still show the previous
            // item's order row. For example, a view first bound to an item with an order id and
            // then rebound to one without it hides both views again.
            if (!TextUtils.isEmpty(item.getOrderId())) {
                holder.orderIdDividerLl.setVisibility(View.VISIBLE);
                holder.orderIdLl.setVisibility(View.VISIBLE);
                holder.orderIdTxt.setText(item.getOrderId());
                holder.orderIdTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtils.toOrderDetail(getActivity(), item.getOrderId());
                    }
                });
            } else {
                holder.orderIdDividerLl.setVisibility(View.GONE);
                holder.orderIdLl.setVisibility(View.GONE);
            }
            holder.paymentAccountTxt.setText(item.getBankInfo());
            holder.paymentStatusTxt.setText(item.getStatusDesc());
            holder.amountTipTxt.setText(item.getAmountTip());
            // Shows the amount followed by the money_unit_yuan string.
            holder.amountTxt.setText(item.getAmount() + ResourceUtil.getString(R.string.money_unit_yuan));
            // Type 1 uses the payment_type_pay label and hides the account rows, while type 2 uses
            // payment_type_receive and shows them. Any other type sets neither, so a recycled view
            // keeps whatever it last showed.
            switch (item.getType()) {
                case 1:
                    holder.typeNameTxt.setText(R.string.payment_type_pay);
                    holder.paymentAccountLl.setVisibility(View.GONE);
                    holder.paymentAccountDivideLl.setVisibility(View.GONE);
                    break;
                case 2:
                    holder.typeNameTxt.setText(R.string.payment_type_receive);
                    holder.paymentAccountLl.setVisibility(View.VISIBLE);
                    holder.paymentAccountDivideLl.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Option type 1 shows a pay button that opens the pay-way dialog, and 2 shows a
            // confirm-receive button. Any other value hides the button area and its divider.
            switch (item.getOptType()) {
                case 1:
                    holder.optLl.setVisibility(View.VISIBLE);
                    holder.optDividerView.setVisibility(View.VISIBLE);
                    holder.optBtn.setText(R.string.payment_pay);
                    holder.optBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.d("payment_pay");
                            showChoosePayWayDialog(item);
                        }
                    });
                    break;
                case 2:
                    holder.optLl.setVisibility(View.VISIBLE);
                    holder.optDividerView.setVisibility(View.VISIBLE);
                    holder.optBtn.setText(R.string.payment_confirm_receive);
                    holder.optBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.d("payment_confirm_receive");
                            PaymentModel paymentModel = new PaymentModel();
                            showLoadingDialog();
                            // The callback hides the loading dialog and toasts the server message
                            // whether or not the request succeeded. It then calls refresh so the
                            // list reloads with the item's new state.
                            paymentModel.paymentConfirm(item.getId(), new OnResponseListener<Object>() {
                                @Override
                                public void onResponse(Response<Object> response) throws ExecutionException, InterruptedException {
                                    dismissLoadingDialog();
                                    showToast(response.getMessage());
                                    //重新刷新一次该信息
                                    refresh();
                                }
                            });
                        }
                    });
                    break;
                default:
                    holder.optLl.setVisibility(View.GONE);
                    holder.optDividerView.setVisibility(View.GONE);
                    break;
            }
            // An empty image list hides the grid, but initImageList still runs below so the reused
            // adapter drops the images from the row's earlier item.
            if (CommonUtils.isEmpty(item.getUploadImg())) {
                holder.imgRv.setVisibility(View.GONE);
            } else {
                holder.imgRv.setVisibility(View.VISIBLE);
            }
            initImageList(holder.imgRv, item.getUploadImg());
            // Rebound on every row for the same recycling reason as the image grid.
            initCostList(holder.costList, item.getCosts());
            return convertView;
        }
    }
}
