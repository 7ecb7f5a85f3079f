/* Stand-in for Udesk chat SDK (not served by any registry): base type of a commodity card sent in the chat */
package cn.udesk.model;

public class UdeskCommodityItem {
    public UdeskCommodityItem() {
    }
}
