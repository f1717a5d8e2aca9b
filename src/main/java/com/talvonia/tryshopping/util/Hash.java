/*
 * Computes a lowercase hex digest of a string with a named MessageDigest algorithm, with MD5 and
 * SHA1 shortcuts. It returns null when the algorithm is unavailable, and a null message throws.
 */
package com.talvonia.tryshopping.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 哈希字符串
 */
public class Hash {
    public static String getHash(String message, String hashType) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(hashType);
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        byte[] bytes = digest.digest(message.getBytes());
        StringBuilder result = new StringBuilder();
        for (byte b : bytes)
            result.append(Integer.toHexString(0x100 | b & 0xFF).substring(1, 3));
        return result.toString();
    }

    public static String md5(String message) {
        return getHash(message, "MD5");
    }

    public static String sha1(String message) {
        return getHash(message, "SHA1");
    }
}
