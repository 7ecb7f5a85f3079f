/* Stand-in for Udesk chat SDK (not served by any registry): the chat screen; no chat service is linked, so it is an empty screen */
package cn.udesk.activity;

import android.app.Activity;

public class UdeskChatActivity extends Activity {
}
