/*
 * Names the SQLite file that DbManager opens through MyOpenHelper.
 */
package com.talneria.trip.db;

/**
 * 数据库常量
 */
public interface DbConstants {
    String DATA_DB_NAME = "data.db";
}
