/*
 * Hashes strings or bytes with a named MessageDigest algorithm, with MD5 and SHA-256 as the
 * provided constants, and can hex-encode the result through HexStringUtils. The string methods
 * encode their input as UTF-8 and pass it to encodeBytes2Bytes.
 */
package com.talneria.trip.common.security;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class MessageDigestUtils {
    public static final String ALGORITHM_MD5 = "MD5";
    public static final String ALGORITHM_SHA256 = "SHA-256";
    /**
     * 加密String字符串
     *
     * @return 字符串加密后16进制形式
     */
    public static String encodeString(String input, String algorithm) {
        byte[] bytes = encodeString2Bytes(input, algorithm);
        return HexStringUtils.toHex(bytes);
    }

    /**
     * 加密String
     *
     * @return 字符串加密后byte[]形式
     */
    public static byte[] encodeString2Bytes(String input, String algorithm) {
        byte[] bytes = null;
        // A null or empty string skips hashing and yields null, unlike the byte methods.
        if (!TextUtils.isEmpty(input)) {
            try {
                bytes = encodeBytes2Bytes(input.getBytes("UTF-8"), algorithm);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return bytes;
    }

    /**
     * 加密byte数组
     *
     * @return byte数组加密后16进制形式
     */
    public static String encodeBytes2String(byte[] input, String algorithm) {
        byte[] bytes = encodeBytes2Bytes(input, algorithm);
        return HexStringUtils.toHex(bytes);
    }

    /**
     * 加密byte数组
     *
     * @return byte数组加密后byte数组
     */
    public static byte[] encodeBytes2Bytes(byte[] input, String algorithm) {
        byte[] bytes = null;
        try {
            // An unknown algorithm name, null input or other failure is printed and turns into an
            // empty array, so this method never returns null.
            MessageDigest md = MessageDigest.getInstance(algorithm);
            bytes = md.digest(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bytes == null) {
            bytes = new byte[0];
        }
        return bytes;
    }

}
