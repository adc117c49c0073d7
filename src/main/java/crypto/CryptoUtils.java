/*
 * Static byte helpers on the JDK: one shared SecureRandom fills new arrays, hex is converted both
 * ways in lower case, SHA-256 digests UTF-8 text, and both comparison methods hand off to
 * MessageDigest.isEqual.
 */
package crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Byte helpers for the ciphers: random bytes, hex, SHA-256 and comparisons that take the same time
 * whatever the bytes.
 */
public final class CryptoUtils {
    private static final SecureRandom random = new SecureRandom();
    private static final char[] hexDigits = "0123456789abcdef".toCharArray();

    private CryptoUtils() {
    }

    public static byte[] randomBytes(int length) {
        // A length of zero gives an empty array, and a negative one throws
        // NegativeArraySizeException.
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * Two characters make each byte, so "0aff" gives {0x0a, (byte) 0xff}. An odd last character is
     * ignored, and a pair parseInt can't read in base 16 throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    /** Lower-case hex of the bytes. */
    public static String encode(byte[] bytes) {
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The mask removes the sign bits the shift copies in: (byte) 0xA3 is -93, -93 >> 4 is
            // -6, and -6 & 0xf is 10, so the pair is "a3".
            hex.append(hexDigits[(b >> 4) & 0xf]).append(hexDigits[b & 0xf]);
        }
        return hex.toString();
    }

    /** SHA-256 of the UTF-8 bytes of the value. */
    public static byte[] hash(String value) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this branch is not expected; the
            // exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static boolean constantTimeEquals(byte[] a, byte[] b) {
        return MessageDigest.isEqual(a, b);
    }

    public static boolean isEqual(byte[] a, byte[] b) {
        return MessageDigest.isEqual(a, b);
    }
}
