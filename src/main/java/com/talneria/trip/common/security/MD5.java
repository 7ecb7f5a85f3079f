/*
 * MD5 helpers: the string and byte methods pass ALGORITHM_MD5 to the matching MessageDigestUtils
 * method and inherit its rules, while getMd5ByFile hashes a file's contents into hex.
 */
package com.talneria.trip.common.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class MD5 {

    /**
     * 得到String字符串的MD5加密后16进制形式
     *
     * @return 字符串的MD5加密后16进制形式
     */
    public static String encodeString(String input) {
        return MessageDigestUtils.encodeString(input, MessageDigestUtils.ALGORITHM_MD5);
    }

    /**
     * 得到String字符串的MD5加密bytes形式
     *
     * @return 字符串的MD5加密后byte[]形式
     */
    public static byte[] encodeString2Bytes(String input) {
        // A null or empty string is not hashed and gives null here.
        return MessageDigestUtils.encodeString2Bytes(input, MessageDigestUtils.ALGORITHM_MD5);
    }

    /**
     * 将byte数组MD5加密转化为byte数组形式
     */
    public static byte[] encodeBytes2Bytes(byte[] input) {
        return MessageDigestUtils.encodeBytes2Bytes(input, MessageDigestUtils.ALGORITHM_MD5);
    }

    /**
     * 将byte数组MD5加密转化为16进制形式
     */
    public static String encodeBytes2String(byte[] input) {
        return MessageDigestUtils.encodeBytes2String(input, MessageDigestUtils.ALGORITHM_MD5);
    }

    /**
     * 将文件MD5加密
     *
     * @param file 文件
     * @return md5值
     * @throws FileNotFoundException 文件不存在时
     */
    public static String getMd5ByFile(File file) throws FileNotFoundException {
        String value = null;
        // Opening the stream is the only step allowed to throw, so a missing file surfaces as
        // FileNotFoundException before any hashing.
        FileInputStream in = new FileInputStream(file);
        try {
            // The whole file, from offset 0 to its length, is mapped read-only and fed to the
            // digest in one update; any failure from here on is printed and the method returns
            // null.
            MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(byteBuffer);
            byte[] digestByte = md5.digest();
            if (null != digestByte) {
                value = HexStringUtils.toHex(digestByte);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in every case, including after a failure.
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
