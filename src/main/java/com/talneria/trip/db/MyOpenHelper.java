/*
 * Upgrades by creating only the tables that are absent; existing tables keep their rows and
 * columns, and nothing is dropped.
 */
package com.talneria.trip.db;

import android.content.Context;

import com.talneria.trip.common.util.LogUtil;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级时保留数据：只补建缺少的表。
 */
public class MyOpenHelper extends DaoMaster.OpenHelper {

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        LogUtil.i("MyOpenHelper onUpgrade " + oldVersion + " -> " + newVersion);
        DaoMaster.createAllTables(db, true);
    }
}
