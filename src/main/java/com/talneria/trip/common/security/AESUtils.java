/*
 * Encrypts and decrypts local strings with AES/CBC/PKCS5Padding. The key is the first 16 bytes of
 * the password's SHA-256 hash, and each encryption uses a fresh random 16-byte IV. The output is
 * Base64 without line breaks of the IV followed by the ciphertext, and decrypt splits that layout
 * back apart. encryptNotThrow wraps encrypt and returns null instead of throwing.
 */
package com.talneria.trip.common.security;

import android.text.TextUtils;
import android.util.Base64;

import com.talneria.trip.common.util.LogUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地数据 AES 加解密（AES/CBC/PKCS5Padding，密钥为口令的 SHA-256 前 16 字节，随机 IV 放在密文前，Base64 编码）
 */
public class AESUtils {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final int IV_LENGTH = 16;
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String encrypt(String password, String content) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A new random IV on every call means the same content encrypts to different text each
        // time.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, buildKey(password), new IvParameterSpec(iv));
        byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
        // Layout is [16-byte IV][ciphertext]; for example 5 bytes of content pad to 16, giving 32
        // bytes, or 44 Base64 characters.
        byte[] result = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, result, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(result, Base64.NO_WRAP);
    }

    /**
     * 加密失败时返回 null
     */
    public static String encryptNotThrow(String password, String content) {
        // Null content returns null instead of a NullPointerException; an empty password also ends
        // up as null through the catch.
        if (content == null) {
            return null;
        }
        try {
            return encrypt(password, content);
        } catch (Exception e) {
            LogUtil.w("AESUtils encrypt error", e);
            return null;
        }
    }

    /**
     * 口令不对或数据不是本类加密的内容时抛出异常
     */
    public static String decrypt(String password, String encrypted) throws Exception {
        byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);
        // Anything no longer than the IV has no ciphertext at all; valid data is at least 32
        // bytes.
        if (data.length <= IV_LENGTH) {
            throw new IllegalArgumentException("encrypted data too short");
        }
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read from the first 16 bytes and the rest is decrypted, so the input must
        // match the layout that encrypt writes.
        cipher.init(Cipher.DECRYPT_MODE, buildKey(password), new IvParameterSpec(data, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(plain, UTF_8);
    }

    private static SecretKeySpec buildKey(String password) throws Exception {
        if (TextUtils.isEmpty(password)) {
            throw new IllegalArgumentException("empty password");
        }
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(password.getBytes(UTF_8));
        // Only the first 16 of the 32 hash bytes are used, which gives an AES-128 key.
        return new SecretKeySpec(hash, 0, 16, "AES");
    }
}
