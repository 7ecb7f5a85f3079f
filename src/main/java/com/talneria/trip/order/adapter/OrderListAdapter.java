/*
 * Shows a list of Order objects, one row per order, with booking time, borrow and return places,
 * and a status label whose text, color and amount lines depend on the numeric order status. Each
 * row also has a hidden panel with consult and cancel actions. setOrderListAdapter replaces the
 * data; getView reuses or inflates a row and passes its ViewHolder to setData, which also installs
 * the panel's click handlers for that position. choosePos picks the one row whose panel is open.
 * updateItemData swaps one order and rebinds only that row's view.
 */
package com.talneria.trip.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.talneria.trip.R;
import com.talneria.trip.order.protocol.Order;
import com.talneria.trip.udesk.UdeskManager;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {
    //订单列表数据
    private ArrayList<Order> mListData = new ArrayList<>();
    private LayoutInflater layoutInflater;
    private Context myContext;
    private static final String TAG = "OrderListAdapter";

    /**
     * Index of the row whose action panel is shown, or -1 for none. Because it is static, every
     * OrderListAdapter instance shares it and it survives a data replacement: a value set before
     * setOrderListAdapter opens the panel at that index in the new list.
     */
    public static int choosePos = -1;


    public int getChoosePos() {
        return choosePos;
    }

    /**
     * Refreshes the whole list, so the panel that was open collapses and the new one opens. Pass
     * -1 to close all panels.
     */
    public void setChoosePos(int choosePos) {
        this.choosePos = choosePos;
        notifyDataSetChanged();
    }

    public OrderListAdapter(Context aContext) {
        layoutInflater = LayoutInflater.from(aContext);
        myContext = aContext;
    }

    /**
     * 设置数据
     *
     * @param curmListData
     */
    public void setOrderListAdapter(ArrayList<Order> curmListData) {
        // A null or empty argument leaves zero rows. Elements are copied into the adapter's own
        // list, so later edits to the caller's list take effect only after another call.
        mListData.clear();
        if (curmListData != null && curmListData.size() > 0) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.order_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All per-row binding is in setData, so updateView can reuse it for a single row without a
        // full refresh.
        setData(holder,position);
        return convertView;
    }

    private void setData(ViewHolder holder, final int position) {
        // When the order at this position is null, only the panel visibility and the listeners
        // below are set.
        Order orderItem = mListData.get(position);
        if (orderItem != null) {
            holder.orderItemTimeTxt.setText(orderItem.getBookingTime());
            holder.orderItemStartPlaceTxt.setText(orderItem.getBorrowPlace());
            // A null or empty return place hides the whole return block instead of showing an
            // empty label.
            if (!TextUtils.isEmpty(orderItem.getReturnPlace())) {
                holder.orderItemEndPlaceTxt.setText(orderItem.getReturnPlace());
                holder.carReturnLl.setVisibility(View.VISIBLE);
            } else {
                holder.carReturnLl.setVisibility(View.GONE);
            }
            // These views belong to a reused row, so they are hidden before the switch; only the
            // statuses that show amounts, or dealWeizhangStatus, make them visible again.
            holder.orderListAmountInfoLl.setVisibility(View.GONE);
            holder.orderItemStatusDetailTxt.setVisibility(View.GONE);
            String statusTmp = orderItem.getOrderStatus();
            // The status must be a numeric string, since Integer.parseInt throws
            // NumberFormatException otherwise. Values outside 1 to 9 change neither the label nor
            // its color.
            if (statusTmp != null && !"".equals(statusTmp) ) {
                switch (Integer.parseInt(statusTmp)) {
                    case 1:
                        holder.orderItemStatusTxt.setText(orderItem.getOrderStatusDesc());
                        holder.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c333333));
                        break;
                    case 2:
                        holder.orderItemStatusTxt.setText(orderItem.getOrderStatusDesc());
                        holder.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c1dce74));
                        break;
                    case 3:
                        holder.orderItemStatusTxt.setText(orderItem.getOrderStatusDesc());
                        holder.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c999999));
                        break;
                    // Status 4 shows the actual amount but leaves the status label to
                    // dealWeizhangStatus, which may add a process detail.
                    case 4:
                        holder.orderItemMoneyTxt.setText(myContext.getString(R.string.order_list_item_actually_amount,orderItem.getActuallyAmount()));
                        holder.orderItemOverdueAmountTxt.setVisibility(View.GONE);
                        holder.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c333333));
                        holder.orderItemMoneyTxt.setVisibility(View.VISIBLE);
                        holder.orderListAmountInfoLl.setVisibility(View.VISIBLE);
                        //处理违章状态
                        dealWeizhangStatus(orderItem, holder);
                        break;
                    // Only status 5 also shows the overdue amount line next to the actual amount.
                    case 5:
                        holder.orderItemStatusTxt.setText(orderItem.getOrderStatusDesc());
                        holder.orderItemMoneyTxt.setText(myContext.getString(R.string.order_list_item_actually_amount,orderItem.getActuallyAmount()));
                        holder.orderItemOverdueAmountTxt.setText(myContext.getString(R.string.order_list_item_overdue_amount,orderItem.getOverdueAmount()));
                        holder.orderItemOverdueAmountTxt.setVisibility(View.VISIBLE);
                        holder.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.cfc9537));
                        holder.orderItemMoneyTxt.setVisibility(View.VISIBLE);
                        holder.orderListAmountInfoLl.setVisibility(View.VISIBLE);
                        break;
                    case 6:
                        holder.orderItemStatusTxt.setText(orderItem.getOrderStatusDesc());
                        holder.orderItemMoneyTxt.setText(myContext.getString(R.string.order_list_item_actually_amount,orderItem.getActuallyAmount()));
                        holder.orderItemOverdueAmountTxt.setVisibility(View.GONE);
                        holder.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c333333));
                        holder.orderItemMoneyTxt.setVisibility(View.VISIBLE);
                        holder.orderListAmountInfoLl.setVisibility(View.VISIBLE);
                        break;
                    case 7:
                        holder.orderItemStatusTxt.setText(orderItem.getOrderStatusDesc());
                        holder.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c333333));
                        break;
                    case 8:
                        holder.orderItemStatusTxt.setText(orderItem.getOrderStatusDesc());
                        holder.orderItemMoneyTxt.setText(myContext.getString(R.string.order_list_item_actually_amount,orderItem.getActuallyAmount()));
                        holder.orderItemOverdueAmountTxt.setVisibility(View.GONE);
                        holder.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.cfe6666));
                        holder.orderItemMoneyTxt.setVisibility(View.VISIBLE);
                        holder.orderListAmountInfoLl.setVisibility(View.VISIBLE);
                        break;
                    // Status 9 sets no amount text and keeps the amount block hidden.
                    case 9:
                        holder.orderItemStatusTxt.setText(orderItem.getOrderStatusDesc());
                        holder.orderItemOverdueAmountTxt.setVisibility(View.GONE);
                        holder.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.cfe6666));
                        holder.orderItemMoneyTxt.setVisibility(View.VISIBLE);
                        holder.orderListAmountInfoLl.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        }
        // Only the row at choosePos shows the action panel. Every other row hides it, which also
        // collapses a panel left open in a reused view.
        if (choosePos == position) {
            if (holder.orderChooseLl.getVisibility() != View.VISIBLE) {
                holder.orderChooseLl.setVisibility(View.VISIBLE);
            }
        } else {
            //设置一开始都不显示
            holder.orderChooseLl.setVisibility(View.GONE);
        }
        // Listeners are set again on each bind, so a reused view's buttons act for its current
        // position. The order is read from mListData at click time, and its amount is sent with
        // the 元 suffix appended.
        holder.orderChooseConsultTxt.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        UdeskManager.getInstance().sendOrder(myContext, mListData.get(position).getOrderStatusDesc(),
                                mListData.get(position).getBorrowPlace(),
                                mListData.get(position).getReturnPlace(),
                                mListData.get(position).getActuallyAmount()+"元",
                                mListData.get(position).getConsultOrderId(),
                                mListData.get(position).getOrderId(),
                                mListData.get(position).getBookingTime());
                    }
                });
        holder.orderChooseCancelTxt.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Closes the panel on every row by resetting the shared choosePos and
                        // refreshing the list.
                        choosePos = -1;
                        notifyDataSetChanged();
                    }
                });
        // Returning true consumes touches that reach the panel itself, so they are not passed on
        // to the row. Taps on the consult and cancel buttons are dispatched to those child views
        // first.
        holder.orderChooseLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Sets the status label for status-4 orders. When both process fields are non-empty, the label
     * gets a trailing dash and the detail text shows the process description, colored cfe6666 for
     * process status "2" and c1dce74 for any other value. Otherwise the detail text is hidden.
     */
    private void dealWeizhangStatus(Order orderItem, final ViewHolder holder) {
        if (TextUtils.isEmpty(orderItem.getProcessStatusDesc()) || TextUtils.isEmpty(orderItem.getProcessStatus())) {
            //如果图个字段为空，说明不需要处理
            holder.orderItemStatusTxt.setText(orderItem.getOrderStatusDesc());
            holder.orderItemStatusDetailTxt.setVisibility(View.GONE);
        } else {
            //不为空，说明需要处理
            holder.orderItemStatusTxt.setText(orderItem.getOrderStatusDesc() + "-");
            holder.orderItemStatusDetailTxt.setText(orderItem.getProcessStatusDesc());
            holder.orderItemStatusDetailTxt.setVisibility(View.VISIBLE);
            String processStatus = orderItem.getProcessStatus();
            int processStatusTmp = -1;
            // processStatus cannot be null here, because the empty check above rejects null, so
            // switching on the string does not throw.
            switch (processStatus) {
                case "2":
                    processStatusTmp = 0;
                    break;
            }
            switch (processStatusTmp) {
                //红色
                case 0:
                    holder.orderItemStatusDetailTxt.setTextColor(ContextCompat.getColor(myContext, R.color.cfe6666));
                    break;
                //绿色
                default:
                    holder.orderItemStatusDetailTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c1dce74));
                    break;
            }
        }
    }

    /**
     * 更新指定itemView的数据
     *
     * @param view
     * @param orderItemInfo
     * @param clickPos
     */
    public void updateItemData(final View view, Order orderItemInfo, int clickPos) {
        // Returns with no change when clickPos is past the end. Example with 3 orders: clickPos 3
        // needs a size of 4 and is ignored, while clickPos 2 replaces the last order.
        if (null == mListData || mListData.size() < (clickPos + 1)) {
            return;
        }
        // The list is updated even when view is null, so the new order appears at the next full
        // refresh.
        mListData.set(clickPos, orderItemInfo);
        updateView(view, clickPos);
    }


    private void updateView(final View view, int itemIndex) {
        if (null == view) {
            return;
        }
        // The view must be a row returned by getView, because its tag is cast to ViewHolder.
        // setData then binds it to the order at itemIndex.
        ViewHolder holder = (ViewHolder) view.getTag();
        setData(holder,itemIndex);
    }

    /**
     * 列表项控件
     */
    static class ViewHolder {
        TextView orderItemTimeTxt;
        TextView orderItemStatusTxt;
        TextView orderItemStartPlaceTxt;
        TextView orderItemEndPlaceTxt;
        LinearLayout carReturnLl;
        TextView orderItemMoneyTxt;
        TextView orderItemOverdueAmountTxt;
        LinearLayout orderListAmountInfoLl;
        TextView orderItemStatusDetailTxt;
        RelativeLayout orderChooseLl;
        TextView orderChooseConsultTxt;
        TextView orderChooseCancelTxt;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
