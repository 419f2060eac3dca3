/*
 * Turns a string into its MD5 digest, written as 32 lowercase hex characters.
 */
package com.garvebex.life.util;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * 计算输入字符串的MD5摘要，返回十六进制字符串
     */
    public static String md5(String input) {
        // Null or empty input returns "" without hashing.
        if (TextUtils.isEmpty(input)) {
            return "";
        } else {
            byte[] digest;
            try {
                // getBytes uses the platform default charset, which is UTF-8 on Android.
                digest = MessageDigest.getInstance("MD5").digest(input.getBytes());
                String str = "";
                for (byte b : digest) {
                    // Masking turns each signed byte into 0 to 255, and single digits get a
                    // leading zero: byte -1 gives "ff", byte 10 gives "0a".
                    int i = b & 0xFF;
                    String hex = Integer.toHexString(i);
                    if (hex.length() == 1)
                        hex = "0" + hex;
                    str = str + hex;
                }
                return str;
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
