/*
 * Keeps created activities in creation order, newest last, behind a single process-wide instance.
 * All list access is synchronized on that instance. finishAllActivity copies the list under the
 * lock and calls finish outside it.
 */
package com.talneria.trip.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 已创建的 Activity 栈，由 BaseActivity 在 onCreate/onDestroy 时加入和移除
 */
public class ActivityStackManager {
    private static final ActivityStackManager sInstance = new ActivityStackManager();

    private final List<Activity> mActivities = new ArrayList<>();

    private ActivityStackManager() {
    }

    public static ActivityStackManager getInstance() {
        return sInstance;
    }

    public synchronized void addActivity(Activity activity) {
        // Removing first keeps each activity in the list only once and moves a re-added one to the
        // top.
        mActivities.remove(activity);
        mActivities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 当前处于 resumed 状态的页面，没有时为 null；目前无人读取，不做记录
     */
    public void setForegroundActivity(Activity activity) {
    }

    /**
     * 最后创建的页面，可能正在结束
     */
    public synchronized Activity topActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * 最上面的未结束页面
     */
    public synchronized Activity getTopUnfinishedActivity() {
        // Walks from newest to oldest and skips pages that are already finishing. Returns null
        // when every page is finishing or the list is empty.
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            Activity activity = mActivities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * 结束所有页面
     */
    public void finishAllActivity() {
        List<Activity> activities;
        synchronized (this) {
            // Working on a copy means removeActivity calls during the loop cannot change the list
            // being walked. It also lets finish run without holding the lock.
            activities = new ArrayList<>(mActivities);
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
