package com.talneria.trip.common.page;

/**
 * 展示页面加载的几种状态，这样如何实现这几种状态取决于其实现类；
 * <p>
 * 一般在开始加载数据时，调用{@link #showLoadingView()}<p>
 * 在数据加载结束后，不同的情况调用下列不同的方法：
 * <ol>
 * <li>{@link #showSuccessView()}</li>
 * <li>{@link #showErrorView()}</li>
 * <li>{@link #showEmptyView()}</li>
 * </ol>
 * </p>
 */
interface LoadDataPage {

    /**
     * 显示一个正在加载数据的页面
     */
    void showLoadingView();

    /**
     * 显示加载的数据
     */
    void showSuccessView();

    /**
     * 显示网络错误的页面，应该提供给用户重新加载的入口
     */
    void showErrorView();

    /**
     * 显示数据为空时的页面
     */
    void showEmptyView();


}
