/*
 * greenDAO data access for the return_car_img table, one row per return record with a user id, an
 * order id, an auth code and two image lists: carImg and parkingImg. Each column's ordinal in
 * Properties is also its position in the CREATE statement, its cursor offset, and (plus one) its
 * bind index, so the bindValues and readEntity overloads depend on that order. Each list goes
 * through its own StringConverter to become one TEXT value and back. When an entity's id is null
 * the id is left unbound, SQLite assigns the row id, and updateKeyAfterInsert stores it on the
 * entity.
 */
package com.talneria.trip.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * 还车数据库操作
 *
 */

public class ReturnCarImgInfoDao extends AbstractDao<ReturnCarImgInfo, Long> {

    /**
     * Must match the name used in the CREATE and DROP statements below.
     */
    public static final String TABLENAME = "return_car_img";

    /**
     * Separate converters for the two list columns, used on both write and read.
     */
    private final StringConverter carImgConverter = new StringConverter();
    private final StringConverter parkingImgConverter = new StringConverter();

    /**
     * _id is the only key column; a column added here needs the same ordinal in the CREATE
     * statement and in every bind and read offset.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property OrderId = new Property(2, String.class, "orderId", false, "order_id");
        public final static Property AuthCode = new Property(3, String.class, "authCode", false, "auth_code");
        public final static Property CarImg = new Property(4, String.class, "carImg", false, "car_img");
        public final static Property ParkingImg = new Property(5, String.class, "parkingImg", false, "parking_img");
    }


    /**
     * Builds a DAO that is not tied to a session.
     */
    public ReturnCarImgInfoDao(DaoConfig config) {
        super(config);
    }

    public ReturnCarImgInfoDao(DaoConfig config, DaoSession session) {
        super(config, session);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "return_car_img", so a
        // second call on an existing table succeeds.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"return_car_img\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT NOT NULL ," + // 1: userId
                "\"order_id\" TEXT NOT NULL ," + // 2: orderId
                "\"auth_code\" TEXT NOT NULL ," + // 3: authCode
                "\"car_img\" TEXT," + // 4: carImg
                "\"parking_img\" TEXT);"); // 5: parkingImg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "return_car_img", so a missing
        // table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"return_car_img\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ReturnCarImgInfo entity) {
        // Clearing first keeps a reused statement from carrying the previous entity's values into
        // unbound slots, which then bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // The bind index is the ordinal plus one, so _id binds at 1 and parking_img at 6.
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUserId());
        stmt.bindString(3, entity.getOrderId());
        stmt.bindString(4, entity.getAuthCode());
 
        List<String> carImg = entity.getCarImg();
        if (carImg != null) {
            // A null list is left unbound and stored as NULL; an empty list is still converted and
            // stored.
            stmt.bindString(5, carImgConverter.convertToDatabaseValue(carImg));
        }
 
        List<String> parkingImg = entity.getParkingImg();
        if (parkingImg != null) {
            stmt.bindString(6, parkingImgConverter.convertToDatabaseValue(parkingImg));
        }
    }

    /**
     * Mirrors the overload above for Android's statement type, so the two must stay in step.
     * Android's bindString throws IllegalArgumentException on null, so userId, orderId and
     * authCode must be set.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ReturnCarImgInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUserId());
        stmt.bindString(3, entity.getOrderId());
        stmt.bindString(4, entity.getAuthCode());
 
        List<String> carImg = entity.getCarImg();
        if (carImg != null) {
            stmt.bindString(5, carImgConverter.convertToDatabaseValue(carImg));
        }
 
        List<String> parkingImg = entity.getParkingImg();
        if (parkingImg != null) {
            stmt.bindString(6, parkingImgConverter.convertToDatabaseValue(parkingImg));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public ReturnCarImgInfo readEntity(Cursor cursor, int offset) {
        // Builds the entity in column order; the NOT NULL text columns are read without null
        // checks.
        ReturnCarImgInfo entity = new ReturnCarImgInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // userId
            cursor.getString(offset + 2), // orderId
            cursor.getString(offset + 3), // authCode
            cursor.isNull(offset + 4) ? null : carImgConverter.convertToEntityProperty(cursor.getString(offset + 4)), // carImg
            cursor.isNull(offset + 5) ? null : parkingImgConverter.convertToEntityProperty(cursor.getString(offset + 5)) // parkingImg
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ReturnCarImgInfo entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setOrderId(cursor.getString(offset + 2));
        entity.setAuthCode(cursor.getString(offset + 3));
        entity.setCarImg(cursor.isNull(offset + 4) ? null : carImgConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setParkingImg(cursor.isNull(offset + 5) ? null : parkingImgConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(ReturnCarImgInfo entity, long rowId) {
        // Stores the row id SQLite assigned, so later calls see the entity as keyed.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(ReturnCarImgInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ReturnCarImgInfo entity) {
        // A null id means the entity has not been inserted; the entity itself must be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets greenDAO update existing rows of this table.
        return true;
    }
    
}
