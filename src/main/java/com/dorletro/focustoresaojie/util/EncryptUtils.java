/*
 * Signs a request's parameters with a shared secret by joining them in a fixed order and hashing
 * the result.
 */
package com.dorletro.focustoresaojie.util;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * 请求签名
 */
public class EncryptUtils {

    // sign = upper-case hex MD5(secret + key1 + value1 + key2 + value2 ... + secret), keys sorted, "sign" and null values skipped
    public static String signTopRequest(Map<String, Object> params, String secret) {
        StringBuilder sb = new StringBuilder(secret);
        // Copying into a TreeMap sorts the keys in natural String order, so the signature does not
        // depend on the caller's map order. Values are appended through their toString.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (!"sign".equals(entry.getKey()) && entry.getValue() != null) {
                sb.append(entry.getKey()).append(entry.getValue());
            }
        }
        sb.append(secret);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02X keeps leading zeros, so every byte gives two characters and the result is
                // 32 long; e.g. byte 0x0A gives "0A".
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this branch only rethrows the checked
            // exception as an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
