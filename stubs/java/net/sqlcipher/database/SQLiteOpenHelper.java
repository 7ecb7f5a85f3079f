/* Stand-in for SQLCipher for Android (its AAR's native library cannot load on a JVM): creates, upgrades and opens
 * the database through Android's own SQLiteOpenHelper. The pages are not encrypted, but the password is kept (as a
 * SHA-256 hash) and a different one is refused, as SQLCipher refuses a file made with another key. */
package net.sqlcipher.database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteException;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class SQLiteOpenHelper {
    private static final String KEY_TABLE = "sqlcipher_key";

    private final Helper mHelper;
    private String mPassword;
    private SQLiteDatabase mDatabase;

    public SQLiteOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        mHelper = new Helper(context, name, version);
    }

    public synchronized SQLiteDatabase getWritableDatabase(String password) {
        mPassword = password;
        return wrap(mHelper.getWritableDatabase());
    }

    public SQLiteDatabase getWritableDatabase(char[] password) {
        return getWritableDatabase(new String(password));
    }

    public synchronized SQLiteDatabase getReadableDatabase(String password) {
        mPassword = password;
        return wrap(mHelper.getReadableDatabase());
    }

    public SQLiteDatabase getReadableDatabase(char[] password) {
        return getReadableDatabase(new String(password));
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public void onOpen(SQLiteDatabase db) {
    }

    private synchronized SQLiteDatabase wrap(android.database.sqlite.SQLiteDatabase db) {
        if (mDatabase == null || mDatabase.mDb != db) {
            mDatabase = new SQLiteDatabase(db);
        }
        return mDatabase;
    }

    private static String hash(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private class Helper extends android.database.sqlite.SQLiteOpenHelper {
        Helper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        /** Runs before onCreate/onUpgrade, so a wrong password changes nothing. */
        @Override
        public void onConfigure(android.database.sqlite.SQLiteDatabase db) {
            String hash = hash(mPassword == null ? "" : mPassword);
            db.execSQL("CREATE TABLE IF NOT EXISTS " + KEY_TABLE + " (hash TEXT NOT NULL)");
            if (DatabaseUtils.queryNumEntries(db, KEY_TABLE) == 0) {
                db.execSQL("INSERT INTO " + KEY_TABLE + " (hash) VALUES (?)", new Object[]{hash});
            } else if (!hash.equals(DatabaseUtils.stringForQuery(db, "SELECT hash FROM " + KEY_TABLE, null))) {
                throw new SQLiteException("file is not a database");
            }
        }

        @Override
        public void onCreate(android.database.sqlite.SQLiteDatabase db) {
            SQLiteOpenHelper.this.onCreate(wrap(db));
        }

        @Override
        public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {
            SQLiteOpenHelper.this.onUpgrade(wrap(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(android.database.sqlite.SQLiteDatabase db) {
            SQLiteOpenHelper.this.onOpen(wrap(db));
        }
    }
}
