/* Stand-in for Baidu face liveness module (not served by any registry): no camera liveness detector here, so it finishes at once with result code 1 (camera could not be opened) */
package com.baidu.aip.fp;

import android.app.Activity;
import android.os.Bundle;

public class OfflineFaceLivenessActivity extends Activity {
    private static final int RESULT_CAMERA_ERROR = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CAMERA_ERROR);
        finish();
    }
}
