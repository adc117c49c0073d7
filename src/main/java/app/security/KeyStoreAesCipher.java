/*
 * Encrypts with an AES-CBC key and authenticates with an HMAC-SHA256 key, both held in the Android
 * keystore under the alias and under the alias plus "sig". The base class calls createKey from
 * encrypt when the alias is missing, and it generates both keys. encryptBytes emits MAC ++ IV ++
 * ciphertext, with the MAC covering the IV and ciphertext. decryptBytes checks the MAC in constant
 * time before decrypting. clear deletes the signing key and then the encryption key.
 */
package app.security;

import android.annotation.TargetApi;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.welveza.security.exception.EncryptionException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;

import crypto.CryptoUtils;
import lombok.SneakyThrows;

@SuppressWarnings("TryWithIdenticalCatches")
@TargetApi(23)
public class KeyStoreAesCipher extends KeyStoreCipher<KeyStoreAesCipher> {
    /**
     * This is the size in bits passed to the keystore generator for the encryption key.
     */
    private int keySize = 128;

    public KeyStoreAesCipher(String alias) throws EncryptionException {
        super(alias);
    }

    static String signingAlias(String alias) {
        return alias + "sig";
    }

    private Mac createMac() throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        Mac mac = Mac.getInstance("HmacSHA256");
        // Keystore entries take no password, hence null.
        mac.init(keyStore.getKey(getSigningAlias(), null));
        return mac;
    }

    @Override
    @SneakyThrows
    protected void createKey() {
        try {
            KeyGenerator keyGen = KeyGenerator.getInstance("AES", "AndroidKeyStore");
            // Randomized encryption makes the keystore choose a fresh IV at each encrypt init. The
            // authentication settings come from fields of the base class, where the validity
            // defaults to -1 and the requirement to false.
            keyGen.init(
                    new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setKeySize(keySize)
                            .setBlockModes("CBC")
                            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                            .setRandomizedEncryptionRequired(true)
                            .setUserAuthenticationRequired(userAuthRequired)
                            .setUserAuthenticationValidityDurationSeconds(authValiditySeconds)
                            .build());
            keyGen.generateKey();

            KeyGenerator keyMacGen = KeyGenerator.getInstance("HmacSHA256", "AndroidKeyStore");
            // The MAC key is limited to signing and has no authentication requirement.
            keyMacGen.init(new KeyGenParameterSpec.Builder(getSigningAlias(), KeyProperties.PURPOSE_SIGN).build());
            keyMacGen.generateKey();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    @SneakyThrows
    protected byte[] encryptBytes(byte[] dec) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // No IV is passed; the keystore generates one, which getIV reads back.
            cipher.init(Cipher.ENCRYPT_MODE, keyStore.getKey(alias, null));
            byte[] enc = cipher.doFinal(dec);
            byte[] iv = cipher.getIV();

            // The layout built below and the split in decryptBytes both assume exactly 16 IV
            // bytes.
            if (iv.length != 16) {
                throw new IllegalStateException(String.format(Locale.ENGLISH, "iv len miss-match (%d, %d)", iv.length, 16));
            }

            // Compute MAC over IV ++ cipher text
            byte[] toAuth = new byte[iv.length + enc.length];
            System.arraycopy(iv, 0, toAuth, 0, iv.length);
            System.arraycopy(enc, 0, toAuth, iv.length, enc.length);

            Mac mac = createMac();
            int macLen = mac.getMacLength();
            // HMAC-SHA256 yields 32 bytes. Example: 5 plaintext bytes pad to 16, so the output is
            // 32 + 16 + 16 = 64 bytes.
            byte[] macData = mac.doFinal(toAuth);

            // Compute ENC = mac ++ IV ++ cipher text
            byte[] newOut = new byte[macLen + iv.length + enc.length];
            System.arraycopy(macData, 0, newOut, 0, macLen);
            System.arraycopy(iv, 0, newOut, macLen, iv.length);
            System.arraycopy(enc, 0, newOut, macLen + iv.length, enc.length);
            return newOut;
        } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException | InvalidKeyException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    @SneakyThrows
    protected byte[] decryptBytes(byte[] dec) {
        try {
            Mac mac = createMac();
            int macLen = mac.getMacLength();

            // Split input to mac & enc
            byte[] macData = new byte[macLen];
            // An input shorter than the MAC length makes this negative, and the allocation throws
            // NegativeArraySizeException.
            byte[] encData = new byte[dec.length - macLen];
            System.arraycopy(dec, 0, macData, 0, macLen);
            System.arraycopy(dec, macLen, encData, 0, encData.length);

            // MAC check
            byte[] macDigest = mac.doFinal(encData);
            if (!CryptoUtils.constantTimeEquals(macData, macDigest)) {
                // A mismatch is raised as InvalidKeyException, which the catch wraps in
                // EncryptionException.
                throw new InvalidKeyException();
            }

            // Split again to ctx & iv
            byte[] iv = new byte[16];
            // Ciphertext length is the total minus 32 MAC bytes minus 16 IV bytes, e.g. 64 - 32 -
            // 16 = 16.
            byte[] enc = new byte[dec.length - macLen - iv.length];
            System.arraycopy(dec, macLen, iv, 0, iv.length);

            Cipher fullCtx = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // The stored IV is supplied explicitly; the randomized-encryption rule applies only to
            // encrypt mode.
            fullCtx.init(Cipher.DECRYPT_MODE, keyStore.getKey(alias, null), new IvParameterSpec(iv));
            System.arraycopy(dec, macLen + iv.length, enc, 0, enc.length);
            byte[] plain = fullCtx.doFinal(enc);

            return plain;
        } catch (KeyStoreException | UnrecoverableKeyException | NoSuchAlgorithmException | InvalidKeyException | InvalidAlgorithmParameterException | NoSuchPaddingException | BadPaddingException | IllegalBlockSizeException e) {
            throw new EncryptionException(e);
        }
    }

    String getSigningAlias() {
        return signingAlias(alias);
    }

    @Override
    public KeyStoreAesCipher clear() {
        // The signing key goes first; super.clear then deletes the encryption key under the plain
        // alias.
        deleteKey(getSigningAlias());
        return super.clear();
    }
}
