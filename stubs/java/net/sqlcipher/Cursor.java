/* Stand-in for SQLCipher for Android (its AAR's native library cannot load on a JVM): the cursor type greenDAO's EncryptedDatabase gets from rawQuery */
package net.sqlcipher;

public interface Cursor extends android.database.Cursor {
}
