/* Stand-in for Udesk chat SDK (not served by any registry): the chat screen; no chat service is linked, so it
   shows its title, back and the order card that the app handed over, drawn by the app's CommodityOrderViewHolder */
package cn.udesk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.udesk.R;
import cn.udesk.ponycar.CommodityOrderViewHolder;
import cn.udesk.ponycar.UdeskCommodityOrderItem;

public class UdeskChatActivity extends Activity {
    /** The commodity card to show (a UdeskCommodityItem); none when the chat is opened without one */
    public static final String EXTRA_COMMODITY = "udesk_commodity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.udesk_chat_activity);
        findViewById(R.id.common_title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Object commodity = getIntent().getSerializableExtra(EXTRA_COMMODITY);
        if (commodity instanceof UdeskCommodityOrderItem) {
            ViewGroup container = findViewById(R.id.udesk_chat_card_container);
            View card = getLayoutInflater().inflate(R.layout.udesk_commodity_order_item, container, false);
            container.addView(card);
            new CommodityOrderViewHolder().bind(this, card, (UdeskCommodityOrderItem) commodity);
        }
    }
}
