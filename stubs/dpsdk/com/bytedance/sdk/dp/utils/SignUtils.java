package com.bytedance.sdk.dp.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.UUID;

/** Stand-in for the dp SDK's request signing: SHA-1 of the sorted parts, random nonces and the Salt header. */
public final class SignUtils {

    /** Made once a process. */
    private static final String SALT = createNonce();

    private SignUtils() {
    }

    public static String createNonce() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getSalt() {
        return SALT;
    }

    /** Hex SHA-1 of the parts sorted and joined; a null part counts as "". */
    public static String sign(String[] parts) {
        String[] sorted = new String[parts.length];
        for (int i = 0; i < parts.length; i++) {
            sorted[i] = parts[i] == null ? "" : parts[i];
        }
        Arrays.sort(sorted);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(String.join("", sorted).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
