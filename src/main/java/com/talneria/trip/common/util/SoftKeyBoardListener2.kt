/*
 * Detects the soft keyboard opening and closing by watching the window's visible display height
 * through a global layout listener on the activity's decor view. setSoftKeyBoardListener stores
 * the callback and registers the listener. Each layout pass compares the new visible height with
 * the last recorded one, and reports a change larger than 200 pixels as a show or a hide, passing
 * the difference. rootViewVisibleHeight is the state kept across passes.
 */
package com.talneria.trip.common.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 根据根视图可见高度的变化监听软键盘的显示和隐藏
 */
class SoftKeyBoardListener2(private var mActivity: Activity) {
    private var onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener? = null
    private lateinit var rootView: View //activity的根视图
    var rootViewVisibleHeight = 0 //纪录根视图的显示高度
    /**
     * Each call adds another layout listener to the same view tree while replacing the stored
     * callback, so two calls make every change get reported twice.
     */
    public fun setSoftKeyBoardListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener)
        // 获取activity的根视图
        rootView = mActivity.window.decorView
        // 监听视图树中全局布局发生改变或者视图树中的某个视图的可视状态发生改变
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {// 获取当前根视图在屏幕上显示的大小
                val r = Rect()
                rootView.getWindowVisibleDisplayFrame(r)
                val visibleHeight = r.height()
                // Zero means no baseline exists yet, so the first layout pass only records the
                // height and reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight
                    return
                }
                // 根视图显示高度没有变化，可以看作软键盘显示／隐藏状态没有改变
                if (rootViewVisibleHeight == visibleHeight) {
                    return
                }
                // 根视图显示高度变小超过200，可以看作软键盘显示了
                if (rootViewVisibleHeight - visibleHeight > 200) {
                    onSoftKeyBoardChangeListener?.keyBoardShow(rootViewVisibleHeight - visibleHeight)
                    rootViewVisibleHeight = visibleHeight
                    return
                }
                // 根视图显示高度变大超过200，可以看作软键盘隐藏了
                if (visibleHeight - rootViewVisibleHeight > 200) {
                    onSoftKeyBoardChangeListener?.keyBoardHide(visibleHeight - rootViewVisibleHeight)
                    rootViewVisibleHeight = visibleHeight
                    return
                }
            }
        })
    }

    private fun setOnSoftKeyBoardChangeListener(onSoftKeyBoardChangeListener: OnSoftKeyBoardChangeListener) {
        this.onSoftKeyBoardChangeListener = onSoftKeyBoardChangeListener
    }

    /**
     * 软键盘显示隐藏监听接口
     */
    interface OnSoftKeyBoardChangeListener {
        fun keyBoardShow(height: Int)
        fun keyBoardHide(height: Int)
    }
}
