/*
 * Page setup callbacks: init with saved state and view, bind views, load data; retry reloads
 * through loadData.
 */
package com.talneria.trip.common.page;

import android.os.Bundle;
import android.view.View;

public interface InitPage {
    /**
     * 初始化控件，数据 *
     */
    void init(Bundle savedInstanceState, View view);

    /**
     * 绑定控件 *
     *
     * @param view *
     */
    void bind(View view);

    /**
     * 加载数据 *
     */
    void loadData();
}
