package com.talneria.trip.common.page;

/**
 * 页面接口
 * <li>{@link InitPage}页面初始化</li>
 * <li>
 * {@link LoadDataPage}页面加载数据显示状态
 * </li>
 * <p/>
 */
public interface Page extends InitPage, LoadDataPage {

}
