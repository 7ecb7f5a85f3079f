/*
 * greenDAO data access for the pick_car_img table, which holds a user id, an order id, an auth
 * code and two image lists per row. Properties gives each column an ordinal, and that ordinal is
 * also its position in the CREATE statement, its cursor offset from the row start, and (plus one)
 * its statement bind index. Both bindValues overloads write entities, and both readEntity
 * overloads read them back. Each list field passes through its own StringConverter, which turns it
 * into one TEXT value and back. A null id is left unbound so SQLite assigns the key, and
 * updateKeyAfterInsert then stores it on the entity.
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
 * 取车数据库操作
 *
 */

public class PickCarImgInfoDao extends AbstractDao<PickCarImgInfo, Long> {

    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "pick_car_img";

    /**
     * One converter per list column, used both on write and on read.
     */
    private final StringConverter carImgConverter = new StringConverter();
    private final StringConverter faultImgConverter = new StringConverter();

    /**
     * Only Id has the primary-key flag, and it maps to the _id column; a new column needs the next
     * ordinal here, in the CREATE statement, and in every bind and read offset.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "user_id");
        public final static Property OrderId = new Property(2, String.class, "orderId", false, "order_id");
        public final static Property AuthCode = new Property(3, String.class, "authCode", false, "auth_code");
        public final static Property CarImg = new Property(4, String.class, "carImg", false, "car_img");
        public final static Property FaultImg = new Property(5, String.class, "faultImg", false, "fault_img");
    }


    /**
     * Builds a DAO with no session attached.
     */
    public PickCarImgInfoDao(DaoConfig config) {
        super(config);
    }

    public PickCarImgInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists true gives CREATE TABLE IF NOT EXISTS "pick_car_img", so the
        // call does no harm on an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"pick_car_img\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"user_id\" TEXT NOT NULL ," + // 1: userId
                "\"order_id\" TEXT NOT NULL ," + // 2: orderId
                "\"auth_code\" TEXT NOT NULL ," + // 3: authCode
                "\"car_img\" TEXT," + // 4: carImg
                "\"fault_img\" TEXT);"); // 5: faultImg
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // For example, ifExists true gives DROP TABLE IF EXISTS "pick_car_img", so dropping a
        // missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"pick_car_img\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PickCarImgInfo entity) {
        // Statements are reused, so clearing first makes a null id or null list bind as NULL
        // instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // The bind index is the ordinal plus one: id has ordinal 0 and binds at 1, and
            // faultImg has ordinal 5 and binds at 6.
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getUserId());
        stmt.bindString(3, entity.getOrderId());
        stmt.bindString(4, entity.getAuthCode());

        List<String> carImg = entity.getCarImg();
        if (carImg != null) {
            // A null list is skipped and stays NULL, while an empty list is still converted and
            // stored.
            stmt.bindString(5, carImgConverter.convertToDatabaseValue(carImg));
        }

        List<String> faultImg = entity.getFaultImg();
        if (faultImg != null) {
            stmt.bindString(6, faultImgConverter.convertToDatabaseValue(faultImg));
        }
    }

    /**
     * Same binding for Android's raw statement type; change both overloads together, since either
     * one may be used. Android's bindString throws IllegalArgumentException on null, so userId,
     * orderId and authCode must be non-null.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PickCarImgInfo entity) {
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

        List<String> faultImg = entity.getFaultImg();
        if (faultImg != null) {
            stmt.bindString(6, faultImgConverter.convertToDatabaseValue(faultImg));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public PickCarImgInfo readEntity(Cursor cursor, int offset) {
        // Builds a new entity in column order; the three NOT NULL text columns are read without
        // null checks.
        PickCarImgInfo entity = new PickCarImgInfo( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getString(offset + 1), // userId
                cursor.getString(offset + 2), // orderId
                cursor.getString(offset + 3), // authCode
                cursor.isNull(offset + 4) ? null : carImgConverter.convertToEntityProperty(cursor.getString(offset + 4)), // carImg
                cursor.isNull(offset + 5) ? null : faultImgConverter.convertToEntityProperty(cursor.getString(offset + 5)) // faultImg
        );
        // A NULL image column gives a null list, not an empty one.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PickCarImgInfo entity, int offset) {
        // Refills an existing instance with the same column mapping as the constructor path above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getString(offset + 1));
        entity.setOrderId(cursor.getString(offset + 2));
        entity.setAuthCode(cursor.getString(offset + 3));
        entity.setCarImg(cursor.isNull(offset + 4) ? null : carImgConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setFaultImg(cursor.isNull(offset + 5) ? null : faultImgConverter.convertToEntityProperty(cursor.getString(offset + 5)));
     }

    @Override
    protected final Long updateKeyAfterInsert(PickCarImgInfo entity, long rowId) {
        // Stores the SQLite row id on the entity, so hasKey returns true for it from then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(PickCarImgInfo entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PickCarImgInfo entity) {
        // A null id marks an entity not yet inserted; the entity itself must be non-null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on entities of this table.
        return true;
    }
    
}
