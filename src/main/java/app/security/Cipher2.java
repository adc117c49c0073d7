/*
 * Defines a common encryption contract in which subclasses implement only the byte-array encrypt
 * and decrypt. The other methods turn a string, Base64 or hex input into bytes and then delegate
 * to those two. Results come back wrapped in PlainText or CipherText holders, which expose the raw
 * bytes and convert them to a string or to Base64.
 */
package app.security;

import android.util.Base64;

import util.Charsets;

import java.nio.charset.Charset;

import crypto.CryptoUtils;

public abstract class Cipher2<E extends Cipher2.CipherText, D extends Cipher2.PlainText> {
    public abstract D decrypt(byte[] cipherBuf);

    public D decryptBase64(String base64) {
        // The default flags drop '=' padding and line breaks, the same flags CipherText.toBase64
        // uses, so its output decodes here unchanged.
        return decryptWithFlags(base64, Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public D decryptWithFlags(String base64, int flags) {
        return decrypt(Base64.decode(base64, flags));
    }

    public D decryptHex(String hexFormatted) {
        return decrypt(CryptoUtils.hexToBytes(hexFormatted));
    }

    public abstract E encrypt(byte[] plainBuf);

    public E encryptString(String plain) {
        // UTF-8 here pairs with PlainText.asString on the decrypting side.
        return encryptWithCharset(plain, Charsets.UTF_8);
    }

    public E encryptWithCharset(String plain, Charset set) {
        byte[] buf = plain.getBytes(set);
        return encrypt(buf);
    }

    public static class PlainText {
        private final byte[] bytes;

        /**
         * The constructor is package-private, so only classes in this package create results; the
         * array is kept as given, not copied.
         */
        PlainText(byte[] data) {
            this.bytes = data;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public String asString() {
            return decodeString(Charsets.UTF_8);
        }

        public String decodeString(Charset charset) {
            return new String(bytes, charset);
        }
    }

    public static class CipherText {
        private final byte[] bytes;

        /**
         * As with PlainText, the array is held as given and getBytes returns that same array.
         */
        CipherText(byte[] data) {
            bytes = data;
        }

        public byte[] getBytes() {
            return bytes;
        }

        public String toBase64() {
            return encodeBase64(Base64.NO_PADDING | Base64.NO_WRAP);
        }

        public String encodeBase64(int flags) {
            return Base64.encodeToString(bytes, flags);
        }
    }
}
