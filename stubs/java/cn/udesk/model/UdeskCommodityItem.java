/* Stand-in for Udesk chat SDK (not served by any registry): base type of a commodity card sent in the chat;
   serializable, so that the card travels to the chat screen in its intent */
package cn.udesk.model;

import java.io.Serializable;

public class UdeskCommodityItem implements Serializable {
    public UdeskCommodityItem() {
    }
}
