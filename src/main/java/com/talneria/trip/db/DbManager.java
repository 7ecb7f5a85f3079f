/*
 * Opens the data database lazily and hands out the two image DAOs. The first DAO request builds
 * the session: MyOpenHelper opens DbConstants.DATA_DB_NAME with the app context and gets an
 * encrypted writable database keyed by ENCRYPTED_PASSWORD, and DaoMaster creates the session from
 * it. Each getter caches its DAO after a second check inside synchronized(this), so both DAOs come
 * from the same session.
 */
package com.talneria.trip.db;

import com.talneria.trip.common.manager.IManager;
import com.talneria.trip.common.util.UIUtils;

import org.greenrobot.greendao.database.Database;

public class DbManager implements IManager {
    private DaoSession daoSession;
    ///是否加密
    public static final boolean ENCRYPTED = true;

    public static final String ENCRYPTED_PASSWORD = "YOUR_DB_PASSWORD";

    private PickCarImgInfoDao pickCarImgInfoDao;
    private ReturnCarImgInfoDao returnCarImgInfoDao;

    /**
     * Has no lock of its own; both getters call it only inside synchronized(this), which keeps it
     * to one session.
     */
    private DaoSession getDaoSession() {
        if (daoSession == null) {
            MyOpenHelper helper = new MyOpenHelper(UIUtils.getContext(), DbConstants.DATA_DB_NAME);
            Database db = helper.getEncryptedWritableDb(ENCRYPTED_PASSWORD);
            DaoMaster daoMaster =new DaoMaster(db);
            daoSession = daoMaster.newSession();
        }
        return daoSession ;
    }

    @Override
    public void destroy() {

    }

    /**
     * After the first call, it returns the cached DAO without taking the lock.
     */
    public PickCarImgInfoDao getPickCarImgInfoDao() {
        if (pickCarImgInfoDao == null) {
            synchronized (this) {
                if (pickCarImgInfoDao == null) {
                    pickCarImgInfoDao = getDaoSession().getPickCarImgInfoDao();
                }
            }
        }
        return pickCarImgInfoDao;
    }

    public ReturnCarImgInfoDao getReturnCarImgInfoDao() {
        if (returnCarImgInfoDao == null) {
            synchronized (this) {
                if (returnCarImgInfoDao == null) {
                    returnCarImgInfoDao = getDaoSession().getReturnCarImgInfoDao();
                }
            }
        }
        return returnCarImgInfoDao;
    }

}
