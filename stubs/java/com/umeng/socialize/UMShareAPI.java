/* Stand-in for Umeng share SDK (not served by any registry): no share platform is linked, so the lifecycle hooks have nothing to forward */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class UMShareAPI {
    private static final UMShareAPI sInstance = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return sInstance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void release() {
    }
}
