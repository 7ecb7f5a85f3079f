/*
 * Encodes each byte as two lowercase hex characters, high half first, into a char array twice the
 * input length, then builds one String from it.
 */
package com.talneria.trip.common.security;

/**
 * byte 数组与 16 进制字符串转换
 */
public class HexStringUtils {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * 转成小写 16 进制字符串，null 返回 null
     */
    public static String toHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The & 0x0f mask drops the sign bits that shifting a negative byte brings in, so the
            // byte 0xAB gives 'a' here and 'b' on the next line.
            chars[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
