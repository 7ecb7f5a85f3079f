package com.talneria.trip.db;

import android.content.Context;

import com.talneria.trip.common.util.LogUtil;

import org.greenrobot.greendao.database.Database;

/**
 * 数据库升级时保留数据：只补建缺少的表。
 * SQLCipher 不可用（未打包或本地库无法加载）时退回不加密的数据库。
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

    @Override
    public Database getEncryptedWritableDb(String password) {
        try {
            return super.getEncryptedWritableDb(password);
        } catch (LinkageError | RuntimeException e) {
            LogUtil.w("SQLCipher unavailable, open the database unencrypted", e);
            return getWritableDb();
        }
    }
}
