/* Stand-in for Baidu FaceSDK (not served by any registry): global settings of the liveness module */
package com.baidu.idl.face.platform;

public class FaceEnvironment {
    /**
     * Time in ms the liveness check may take; the app sets it before starting the check.
     */
    public static long LIVENESS_MODULE_TIMEOUT = 10 * 1000L;
}
