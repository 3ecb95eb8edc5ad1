// Stand-in for the drama SDK demo's signing helper (com.bytedance.djxdemo.utils.SignUtil).
package com.bytedance.djxdemo.utils;

import java.security.SecureRandom;

public final class SignUtil {

    private static final SecureRandom RANDOM = new SecureRandom();

    private SignUtil() {}

    /** A fresh random nonce: 16 bytes as 32 hex digits. */
    public static String nonce() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
