/*
 * Provides AES and RSA encryption helpers and access to a Cipher2 store built over the private
 * shared preferences file "ase". getOrCreateStore creates the store lazily and caches it. Each use
 * restarts a five-second timer on a main-looper Handler, and when the timer fires,
 * handleClearMessage drops the cached store so the next call rebuilds it. Both paths lock on the
 * instance. Failures in the fingerprint and RSA paths are wrapped in EncryptionException.
 */
package security.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import app.logging.AppLogger;
import app.security.AesCipher;
import app.security.Cipher2;
import app.security.CipherSelector;

import com.welveza.security.exception.EncryptionException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import crypto.CryptoUtils;

import nz.co.dorrifen.one.App;

/**
 * Encryption helpers, including encryption of values stored in shared preferences.
 */
public class CryptoHelper {

    private final static String logTag = "b";

    /**
     * Charset.forName runs during class initialization, so an unsupported charset makes the first
     * use of CryptoHelper fail.
     */
    final static Charset ebcdicCharset = ebcdicCharsetFactory();
    /* Characters used for random keys, encoded in EBCDIC */
    final static byte[] alphabetBytes = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ!@#$%^&*-_=+".getBytes(ebcdicCharset);

    /* The preferences storage cipher helper */
    private Cipher2 preferenceStore;

    /* Clear down the preferences store five seconds after its last use */
    private final static long clearDelayMillis = TimeUnit.SECONDS.toMillis(5);
    /**
     * Handles the delayed message 0 posted by getOrCreateStore; because it is bound to the main
     * looper, the clear-down runs on the main thread.
     */
    private final Handler clearHandler = new Handler(Looper.getMainLooper(), this::handleClearMessage);

    public static class EncryptedPayload {
        private final byte[] key;
        private final byte[] iv;
        private final byte[] ciphertext;

        EncryptedPayload(byte[] key, byte[] iv, byte[] ciphertext) {
            this.key = key;
            this.iv = iv;
            this.ciphertext = ciphertext;
        }

        /**
         * The getters return the stored arrays themselves, so a caller that modifies them changes
         * the payload.
         */
        public byte[] getCiphertext() {
            return ciphertext;
        }

        public byte[] getIv() {
            return iv;
        }

        public byte[] getKey() {
            return key;
        }
    }

    public static EncryptedPayload encryptWithRandomKey (byte[] data) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A fresh 16-byte key and 16-byte IV are drawn on each call, so encrypting the same data
        // twice gives different ciphertext.
        SecureRandom rand = new SecureRandom();

        byte[] keyMaterial = new byte[16];
        rand.nextBytes(keyMaterial);

        byte[] ivMaterial = new byte[16];
        rand.nextBytes(ivMaterial);

        SecretKeySpec key = new SecretKeySpec(keyMaterial, "AES");
        IvParameterSpec ivSpec = new IvParameterSpec(ivMaterial);

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, ivSpec);
        // PKCS7 padding rounds up to the next 16-byte block and always adds at least one byte: 20
        // bytes of data give 32 bytes of ciphertext, and 16 bytes also give 32.
        byte[] ciphertext = cipher.doFinal(data);

        return new EncryptedPayload(keyMaterial, ivMaterial, ciphertext);
    }

    // EBCDIC charset; Charset.forName throws if the runtime doesn't support it
    private static Charset ebcdicCharsetFactory() {
        return Charset.forName("Cp1047");
    }

    private synchronized Cipher2 getOrCreateStore() {
        // Removing any pending message 0 and posting a new one pushes the clear-down back, so the
        // store is dropped only after five seconds without use.
        if (clearDelayMillis > 0L) {
            clearHandler.removeMessages(0);
            clearHandler.sendEmptyMessageDelayed(0, clearDelayMillis);
        }

        if (preferenceStore == null) {
            Context context = App.getAppContext();
            SharedPreferences prefs = context.getSharedPreferences("ase", Context.MODE_PRIVATE);
            Cipher2 store = new CipherSelector(context, prefs, false);
            // With a non-positive delay the store is never cached, and each call builds a new one.
            if (clearDelayMillis <= 0L)
                return store;
            else
                preferenceStore = store;
        }

        return preferenceStore;
    }

    private boolean handleClearMessage (Message msg) {
        synchronized (this) {
            // Clear down the preferences store
            preferenceStore = null;
        }
        // Returning true tells the Handler the message was handled.
        return true;
    }

    /**
     * Hashes the provided {@code String}, with dots and hyphens removed, followed by the provided suffix.
     *
     * @param value the value to be hashed.
     * @param suffix the suffix which gets appended to the string value for hashing.
     * @return a byte[] containing the calculated hash.
     */
    public byte[] fingerprintHash (String value, String suffix) {
        // Dots and hyphens are removed before the suffix is added, so "1.2-3" with suffix "x"
        // hashes "123x"; the suffix keeps any dots. A null value throws NullPointerException.
        String withSalt = value.replaceAll("(\\.|-)", "") + suffix;
        return CryptoUtils.hash(withSalt);
    }

    /**
     * Returns null for null input.
     */
    public String decryptString (String base64ec) {
        return base64ec == null ? null : getOrCreateStore().decryptBase64(base64ec).asString();
    }

    /**
     * Returns null for null input.
     */
    public String encryptBytes (byte[] bytesec) {
        // Passes the bytes to the store's decrypt and returns the result as a string.
        return bytesec == null ? null : getOrCreateStore().decrypt(bytesec).asString();
    }

    public String decryptFingerprint (byte[] bytes, String hash) throws EncryptionException {
        // SecretKeySpec throws for null or empty key bytes, and without padding the decoded input
        // must be whole 16-byte blocks; any failure is logged and rethrown as EncryptionException.
        try {
            /* AES with the given key bytes, a fixed IV and no padding */
            byte[] key = new AesCipher(new SecretKeySpec(bytes, "AES")).setIv(paddingBlock).setPadding("NoPadding").decryptBase64(hash).getBytes();
            /* Take the first 13 bytes of the result, then encode */
            return CryptoUtils.encode(truncateTo13(key));
        } catch (Exception ex) {
            AppLogger.logError(logTag, ex, "decryptFingerprintToken()");
            throw new EncryptionException(ex);
        }
    }

    /**
     * Returns null for null input.
     */
    public String decryptTokenString (String stripped) throws EncryptionException {
        // The stripped string is encrypted by the store and returned as Base64; decryptTokenBytes
        // returns the raw bytes instead.
        return stripped == null ? null : getOrCreateStore().encryptString(stripped).toBase64();
    }

    /**
     * Returns null for null input.
     */
    public byte[] decryptTokenBytes (String stripped) {
        return stripped == null ? null : getOrCreateStore().encryptString(stripped).getBytes();
    }

    /**
     * Encrypt a string with the certificate's RSA public key and return a Base-64 encoded string
     */
    public String encryptWithCertificate (String value, String base64cert) throws EncryptionException {
        try {
            // Any failure, including bad Base64 or certificate data, reaches the catch below and
            // becomes EncryptionException.
            Certificate cert = parseCertificate(base64cert);
            Cipher rsaCipher = Cipher.getInstance("RSA/None/PKCS1Padding");

            rsaCipher.init(Cipher.ENCRYPT_MODE, cert);
            // PKCS#1 v1.5 accepts at most the modulus size minus 11 bytes, so a 2048-bit key takes
            // up to 245 bytes of input.
            byte[] encodedBytes = rsaCipher.doFinal(value.getBytes());

            // Base64.DEFAULT inserts line breaks, so long results span several lines and end with
            // a newline.
            return Base64.encodeToString(encodedBytes, Base64.DEFAULT);
        } catch (Exception ex) {
            throw new EncryptionException(ex);
        }
    }

    /**
     * Generates a random byte[] for use as a key.
     *
     * @return a randomly generated 32 byte key drawn from the key alphabet.
     */
    public byte[] generateRandomKey () {
        Random rand = new SecureRandom();
        byte[] key = new byte[32];

        // Each of the 32 positions gets an independent uniform pick; nextInt(upperBound) yields an
        // index from 0 to the alphabet length minus 1.
        for (int idx = 31, upperBound = alphabetBytes.length; idx >= 0; --idx)
            key[idx] = alphabetBytes[rand.nextInt(upperBound)];

        return key;
    }

    public Certificate parseCertificate (String base64cert) throws CertificateException {
        // Invalid Base64 throws IllegalArgumentException here, which reaches the caller, since
        // only CertificateException is declared.
        byte[] certBytes = Base64.decode(base64cert, Base64.DEFAULT);
        InputStream inputStream = new ByteArrayInputStream(certBytes);
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        Certificate cert = cf.generateCertificate(inputStream);

        return cert;
    }

    public byte[] encryptWithPublicKey (String pubKeyBase64, byte[] payload) throws EncryptionException {
        try {
            // Accepts PEM text or bare Base64: the header, the footer and all whitespace are
            // removed before decoding.
            String keyBase64 = pubKeyBase64
                    .replaceAll("(-----BEGIN PUBLIC KEY-----|-----END PUBLIC KEY-----|\\s)", "");
            // Malformed Base64 throws IllegalArgumentException here, which the
            // GeneralSecurityException handler below does not catch.
            byte[] bytes = Base64.decode(keyBase64, Base64.DEFAULT);
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(bytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);

            Cipher rsaCipher = Cipher.getInstance("RSA/None/PKCS1Padding");
            rsaCipher.init(Cipher.ENCRYPT_MODE, publicKey);

            return rsaCipher.doFinal(payload);
        } catch (GeneralSecurityException ex) {
            throw new EncryptionException(ex);
        }
    }

    public String encryptWithPublicKeyToString (String pubKeyBase64, byte[] payload) throws EncryptionException {
        byte[] encryptedBytes = encryptWithPublicKey(pubKeyBase64, payload);
        return CryptoUtils.encode(encryptedBytes);
    }

    byte[] truncateTo13 (byte[] bytes) {
        // Arrays.copyOfRange pads with zero bytes when the input is shorter: a 10-byte input gives
        // 13 bytes ending in three zeros.
        return Arrays.copyOfRange(bytes, 0, 13);
    }

    /**
     * Fixed IV used by decryptFingerprint; at 16 bytes it is one AES block long.
     */
    static final byte[] paddingBlock = new byte[] {64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64, 64};
}
