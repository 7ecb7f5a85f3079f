/*
 * greenDAO session that owns one DAO for each of the two image tables. The constructor clones each
 * table's DaoConfig from the shared map, so this session gets its own identity scope of the
 * requested type. It then builds the DAOs on those clones and registers them by entity class, so
 * generic session calls reach the right DAO. clear() empties both identity scopes.
 */
package com.talneria.trip.db;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig pickCarImgInfoDaoConfig;
    private final DaoConfig returnCarImgInfoDaoConfig;

    private final PickCarImgInfoDao pickCarImgInfoDao;
    private final ReturnCarImgInfoDao returnCarImgInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloning keeps the identity cache per session; if daoConfigMap lacks either DAO class,
        // get returns null and clone throws a NullPointerException.
        pickCarImgInfoDaoConfig = daoConfigMap.get(PickCarImgInfoDao.class).clone();
        pickCarImgInfoDaoConfig.initIdentityScope(type);

        returnCarImgInfoDaoConfig = daoConfigMap.get(ReturnCarImgInfoDao.class).clone();
        returnCarImgInfoDaoConfig.initIdentityScope(type);

        // The configs must have their scopes set up before the DAOs are built on them.
        pickCarImgInfoDao = new PickCarImgInfoDao(pickCarImgInfoDaoConfig, this);
        returnCarImgInfoDao = new ReturnCarImgInfoDao(returnCarImgInfoDaoConfig, this);

        registerDao(PickCarImgInfo.class, pickCarImgInfoDao);
        registerDao(ReturnCarImgInfo.class, returnCarImgInfoDao);
    }
    
    /**
     * Drops cached entities from both scopes only; rows in the database stay.
     */
    public void clear() {
        pickCarImgInfoDaoConfig.clearIdentityScope();
        returnCarImgInfoDaoConfig.clearIdentityScope();
    }

    public PickCarImgInfoDao getPickCarImgInfoDao() {
        return pickCarImgInfoDao;
    }

    public ReturnCarImgInfoDao getReturnCarImgInfoDao() {
        return returnCarImgInfoDao;
    }

}
