/*
 * Binds one order item into a list row and makes its detail link open that order through a
 * custom-scheme deep link. bind looks up the row's text views, fills them from the item's getters
 * and saves the context. goToOrderDetail then uses that saved context to build the link and launch
 * it, so bind must run before any click can reach it.
 */
package cn.udesk.ponycar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.udesk.R;

public class CommodityOrderViewHolder {
    public TextView time;
    public TextView status;
    public TextView orderNum;
    public TextView startPlace;
    public TextView endPlace;
    public TextView amount;
    public TextView detailLink;
    public View rootView;
    private Context mContext;

    /**
     * Looks up every child view again on each call, so one holder can be rebound to a recycled
     * row. Any Exception or OutOfMemoryError raised while filling the views is caught and printed,
     * and the fields after the failing step stay unfilled.
     */
    public void bind(final Context context, View convertView, final UdeskCommodityOrderItem item) {
        mContext = context;
        rootView = convertView;
        time = convertView.findViewById(R.id.udesk_order_time_txt);
        orderNum = convertView.findViewById(R.id.udesk_order_num_txt);
        status = convertView.findViewById(R.id.udesk_order_status_txt);
        startPlace = convertView.findViewById(R.id.udesk_order_start_place_txt);
        endPlace = convertView.findViewById(R.id.udesk_order_end_place_txt);
        amount = convertView.findViewById(R.id.udesk_order_amount_txt);
        detailLink = convertView.findViewById(R.id.udesk_order_gotodetail_txt);
        try {
            Log.e("UdeskCommodityOrderItem", "message="+item.getUdeskOrderAmount());
            orderNum.setText(item.getIdForShow());
            time.setText(item.getUdeskOrderTime());
            startPlace.setText(item.getUdeskOrderStartPlace());
            endPlace.setText(item.getUdeskOrderEndPlace());
            amount.setText(item.getUdeskOrderAmount());
            status.setText(item.getUdeskOrderStatus());
            // The listener captures this item, so a click opens the order that was bound when the
            // listener was set. The visible number comes from getIdForShow, while the link carries
            // getUdeskOrderID.
            detailLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("goToOrderDetail","id2222 ="+item.getUdeskOrderID());
                    goToOrderDetail(item.getUdeskOrderID());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
    }
    private void goToOrderDetail(String id){
        Log.e("goToOrderDetail","id1111 ="+id);
        Uri uri = Uri.parse("pony://"+mContext.getApplicationInfo().packageName).buildUpon().
                appendPath("orderdetail").appendQueryParameter("order_id",id).build();
        Intent intent = new Intent(Intent.ACTION_VIEW,uri);
        // If no installed activity handles this scheme, startActivity throws
        // ActivityNotFoundException into the click handler.
        mContext.startActivity(intent);
    }
}
