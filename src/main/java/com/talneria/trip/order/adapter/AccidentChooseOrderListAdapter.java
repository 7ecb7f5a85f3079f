/*
 * Supplies list rows for a set of Order objects, filling each row with booking time, status text,
 * pickup and return places, and amounts for some statuses. One row at a time can show a choose
 * bar, tracked by the static choosePos. The bar's confirm text hands that row's Order to an
 * OrderChoosedListener, and its cancel text clears the choice. Rows reuse inflated views through a
 * ViewHolder stored as the view's tag. getView and updateItemData both go through setData, so a
 * full refresh and a single-row update draw a row the same way.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表适配器
 */
public class AccidentChooseOrderListAdapter extends BaseAdapter {
    private static final String TAG = AccidentChooseOrderListAdapter.class.getSimpleName();

    private LayoutInflater layoutInflater;
    private Context myContext;

    private ArrayList<Order> mListData = new ArrayList<>();
    private OrderChoosedListener mOrderChoosedListener;

    /**
     * This field is static, so every instance of this adapter shares one chosen position, with -1
     * meaning no row is chosen. setChoosePos redraws only the instance it is called on.
     */
    public static int choosePos = -1;

    public int getChoosePos() {
        return choosePos;
    }

    public void setChoosePos(int choosePos) {
        AccidentChooseOrderListAdapter.choosePos = choosePos;
        notifyDataSetChanged();
    }

    public AccidentChooseOrderListAdapter(Context aContext) {
        // Cache the LayoutInflate to avoid asking for a new one each time.
        layoutInflater = LayoutInflater.from(aContext);
        this.myContext = aContext;
    }

    /**
     * 赋值
     */
    public void setOrderListAdapter(List<Order> curmListData) {
        // The list is cleared first, so a null or empty argument leaves the adapter empty instead
        // of keeping the old rows.
        mListData.clear();
        if (null != curmListData && curmListData.size() > 0) {
            mListData.addAll(curmListData);
        }
        notifyDataSetChanged();
    }

    /**
     * The number of items in the list is determined by the number of orders
     * in our list.
     *
     * @see ListAdapter#getCount()
     */
    public int getCount() {
        return mListData.size();
    }

    /**
     * Returns the order at the given position.
     *
     * @see ListAdapter#getItem(int)
     */
    public Object getItem(int position) {
        return mListData.get(position);
    }

    /**
     * Use the array index as a unique id.
     *
     * @see ListAdapter#getItemId(int)
     */
    public long getItemId(int position) {
        return position;
    }

    /**
     * Make a view to hold each row.
     *
     * @see ListAdapter#getView(int, View, ViewGroup)
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A ViewHolder keeps references to children views to avoid
        // unnecessary calls
        // to findViewById() on each row.
        ViewHolder holder;

        // When convertView is not null, we can re-use it directly, there is
        // no
        // need
        // to re-inflate it. We only inflate a new View when the convertView
        // supplied
        // by ListView is null.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.order_list_item, parent, false);

            // Creates a ViewHolder and store references to the children
            // views
            // we want to bind data to.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // Get the ViewHolder back to get fast access to the child views.
            holder = (ViewHolder) convertView.getTag();
        }
        // set data
        setData(holder, position);
        return convertView;
    }

    /**
     * set data
     */
    private void setData(final ViewHolder h, final int position) {
        final Order orderItem = mListData.get(position);
        if (null != orderItem) {
            h.orderItemTimeTxt.setText(orderItem.getBookingTime());
            h.orderItemStatusTxt.setText(orderItem.getOrderStatusDesc());
            h.orderItemStartPlaceTxt.setText(orderItem.getBorrowPlace());
            // With no return place, the whole return row is hidden; a recycled view may keep the
            // old end-place text, but it is not shown.
            if (!TextUtils.isEmpty(orderItem.getReturnPlace())) {
                h.orderItemEndPlaceTxt.setText(orderItem.getReturnPlace());
                h.carReturnLl.setVisibility(View.VISIBLE);
            } else {
                h.carReturnLl.setVisibility(View.GONE);
            }

            // Hidden before the switch so a recycled row does not keep amounts from another order;
            // only statuses 4, 5, 6 and 8 show it again.
            h.orderListAmountInfoLl.setVisibility(View.GONE);
            final String statusTmp = orderItem.getOrderStatus();
            if (null != statusTmp && !"".equals(statusTmp)) {
                // The status must be a decimal integer string, or parseInt throws
                // NumberFormatException. Statuses outside the listed cases keep whatever text
                // colour the recycled view had.
                switch (Integer.parseInt(statusTmp)) {
                    case 1:
                    case 7:
                        h.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c333333));
                        break;
                    case 2:
                        h.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c1dce74));
                        break;
                    case 3:
                        h.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c999999));
                        break;
                    case 4:
                    case 6:
                        h.orderItemMoneyTxt.setText(myContext.getString(
                                R.string.order_list_item_actually_amount, orderItem.getActuallyAmount()));
                        h.orderItemOverdueAmountTxt.setVisibility(View.GONE);
                        h.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.c333333));
                        h.orderItemMoneyTxt.setVisibility(View.VISIBLE);
                        h.orderListAmountInfoLl.setVisibility(View.VISIBLE);
                        break;
                    // This is the only case that fills and shows the overdue amount; cases 4, 6
                    // and 8 hide it.
                    case 5:
                        h.orderItemMoneyTxt.setText(myContext.getString(
                                R.string.order_list_item_actually_amount, orderItem.getActuallyAmount()));
                        h.orderItemOverdueAmountTxt.setText(myContext.getString(
                                R.string.order_list_item_overdue_amount, orderItem.getOverdueAmount()));
                        h.orderItemOverdueAmountTxt.setVisibility(View.VISIBLE);
                        h.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.cfc9537));
                        h.orderItemMoneyTxt.setVisibility(View.VISIBLE);
                        h.orderListAmountInfoLl.setVisibility(View.VISIBLE);
                        break;
                    case 8:
                        h.orderItemMoneyTxt.setText(myContext.getString(
                                R.string.order_list_item_actually_amount, orderItem.getActuallyAmount()));
                        h.orderItemOverdueAmountTxt.setVisibility(View.GONE);
                        h.orderItemStatusTxt.setTextColor(ContextCompat.getColor(myContext, R.color.cfe6666));
                        h.orderItemMoneyTxt.setVisibility(View.VISIBLE);
                        h.orderListAmountInfoLl.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
        // Shows the choose bar only on the row whose position equals choosePos; for example, with
        // choosePos 2, rows 0, 1 and 3 hide it.
        if (choosePos == position) {
            if (h.orderChooseLl.getVisibility() != View.VISIBLE) {
                h.orderChooseLl.setVisibility(View.VISIBLE);
            }
        } else {
            h.orderChooseLl.setVisibility(View.GONE);
        }
        //点击监听
        h.orderChooseConsultTxt.setText(R.string.accident_choose_order);
        // The listener is attached again on each bind so it captures this row's current Order;
        // nothing happens when no OrderChoosedListener is set.
        h.orderChooseConsultTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOrderChoosedListener) {
                    mOrderChoosedListener.orderChoosedData(orderItem);
                }
            }
        });
        h.orderChooseCancelTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the static position and refreshing hides the choose bar on every row of
                // this adapter.
                choosePos = -1;
                notifyDataSetChanged();
            }
        });
        // Returning true consumes touches that land on the bar itself, so they do not fall through
        // to the list row's click handling. The two text views inside the bar still receive their
        // own taps.
        h.orderChooseLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    public void setOrderChoosedListener(OrderChoosedListener curOrderChoosedListener) {
        this.mOrderChoosedListener = curOrderChoosedListener;
    }

    /**
     * 订单选中接口
     */
    public interface OrderChoosedListener {
        /**
         * Receives the Order of the row whose choose text was tapped; it is null when the list
         * holds a null entry at that position.
         */
        void orderChoosedData(Order choosedOrderInfo);
    }

    /**
     * accident item数据
     */
    static class ViewHolder {

        TextView orderChooseConsultTxt;
        TextView orderChooseCancelTxt;
        RelativeLayout orderChooseLl;
        TextView orderItemTimeTxt;
        TextView orderItemStatusTxt;
        TextView orderItemStartPlaceTxt;
        TextView orderItemEndPlaceTxt;
        LinearLayout carReturnLl;
        TextView orderItemMoneyTxt;
        TextView orderItemOverdueAmountTxt;
        LinearLayout orderListAmountInfoLl;

        /**
         * ButterKnife.bind fills these fields from the row view through the generated ViewHolder
         * binder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * update item
     */
    public void updateItemData(final View view, final Order orderItemInfo, final int clickPos) {
        // The check accepts clickPos only below the list size: with three orders, 2 is replaced
        // and 3 is ignored.
        if (null != mListData && mListData.size() >= clickPos + 1) {
            mListData.set(clickPos, orderItemInfo);
            updateView(view, clickPos);
        }
    }

    /**
     * 更新View
     */
    private void updateView(View view, int itemIndex) {
        // A null view skips the redraw, although updateItemData has already replaced the data.
        // Otherwise the view's tag must be the ViewHolder set in getView.
        if (view == null) return;
        ViewHolder holder = (ViewHolder) view.getTag();
        setData(holder, itemIndex);
    }
}
