/* Stand-in for Getui push SDK (not served by any registry): command receipt type */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
