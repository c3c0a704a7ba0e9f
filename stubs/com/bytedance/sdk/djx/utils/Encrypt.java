// Stand-in for the ByteDance drama SDK's Encrypt helper (random nonce). Not the real SDK.
package com.bytedance.sdk.djx.utils;

import java.security.SecureRandom;

public final class Encrypt {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    /** 16 random letters and digits. */
    public static String nonce() {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) b.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        return b.toString();
    }
}
