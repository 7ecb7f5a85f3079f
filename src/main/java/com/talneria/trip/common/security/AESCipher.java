/*
 * Decrypts Base64 text with AES/CBC/PKCS5Padding. buildCipher hashes the key string with MD5 and
 * uses those 16 bytes both as the AES-128 key and as the IV. Any failure is logged and comes back
 * as null.
 */
package com.talneria.trip.common.security;

import android.text.TextUtils;
import android.util.Base64;

import com.talneria.trip.common.util.LogUtil;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 服务端下发数据的 AES 解密：AES-128-CBC/PKCS5Padding，密钥为 key 的 MD5（16 字节），
 * IV 为密钥本身，密文 Base64 编码
 */
public class AESCipher {
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 解密失败或内容为空时返回 null
     */
    public static String decrypt(String key, String encrypted) {
        // Null or empty input returns null without touching the cipher.
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(encrypted)) {
            return null;
        }
        try {
            Cipher cipher = buildCipher(Cipher.DECRYPT_MODE, key);
            // Base64.DEFAULT decoding tolerates line breaks in the input.
            byte[] plain = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));
            return new String(plain, UTF_8);
        } catch (Exception e) {
            LogUtil.w("AESCipher decrypt error", e);
            return null;
        }
    }

    private static Cipher buildCipher(int mode, String key) throws Exception {
        // MD5 gives exactly 16 bytes, which selects AES-128, and the same array is passed as the
        // IV.
        byte[] keyBytes = MessageDigest.getInstance("MD5").digest(key.getBytes(UTF_8));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(keyBytes, "AES"), new IvParameterSpec(keyBytes));
        return cipher;
    }
}
