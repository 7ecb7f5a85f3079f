/* Stand-in for Baidu face liveness module (not served by any registry): access token type; the stand-in never issues one */
package com.baidu.aip.fp.model;

public class AccessToken {
}
