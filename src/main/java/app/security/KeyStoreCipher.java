/*
 * Serves as the base for ciphers whose key lives in the Android keystore under one alias. The
 * constructor loads the keystore. encrypt creates the key lazily through the subclass's createKey
 * when the alias is absent, then wraps the output of encryptBytes. decrypt passes bytes straight
 * to decryptBytes without creating a key. The static helpers hasKey and deleteKey load their own
 * keystore instance on each call and report failure as false. clear deletes the alias and returns
 * this, typed as the subclass.
 */
package app.security;

import android.annotation.TargetApi;
import android.os.Build;

import com.welveza.android.Logger;
import com.welveza.security.exception.EncryptionException;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import app.security.Cipher2.CipherText;
import app.security.Cipher2.PlainText;

public abstract class KeyStoreCipher<T extends KeyStoreCipher> extends Cipher2<CipherText, PlainText> {
    protected final String alias;
    protected KeyStore keyStore;
    /**
     * Subclasses pass these to key generation; they apply only to keys created after they are set.
     */
    protected int authValiditySeconds = -1;
    protected boolean userAuthRequired;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    protected KeyStoreCipher(String alias) throws EncryptionException {
        this.alias = alias;
        this.keyStore = loadKeyStore();
    }

    private static KeyStore loadKeyStore() throws EncryptionException {
        try {
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore needs no input stream, so it is loaded with null.
            keyStore.load(null);
            return keyStore;
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
            throw new EncryptionException(e);
        }
    }

    /**
     * Any keystore exception counts as the key being absent, which makes encrypt try to create
     * one.
     */
    private static boolean containsAlias(KeyStore keyStore, String alias) {
        try {
            return keyStore != null && keyStore.containsAlias(alias);
        } catch (Exception ignored) {
            return false;
        }
    }

    public static boolean hasKey(String alias) {
        try {
            KeyStore keyStore = loadKeyStore();
            return containsAlias(keyStore, alias);
        } catch (EncryptionException e) {
            return false;
        }
    }

    /**
     * Returns true once deleteEntry returns; any exception is logged and yields false.
     */
    public static boolean deleteKey(String alias) {
        try {
            KeyStore keyStore = loadKeyStore();
            if (keyStore != null) {
                keyStore.deleteEntry(alias);
                return true;
            }
        } catch (Exception e) {
            Logger.error("Enc", e, "Failed to delete");
        }
        return false;
    }

    protected abstract void createKey();

    protected abstract byte[] decryptBytes(byte[] dec);

    protected abstract byte[] encryptBytes(byte[] enc);

    @Override
    public PlainText decrypt(byte[] cipherBuf) {
        return new PlainText(decryptBytes(cipherBuf));
    }

    @Override
    public final CipherText encrypt(byte[] data) {
        if (!containsAlias(keyStore, alias)) {
            createKey();
        }

        return new CipherText(encryptBytes(data));
    }

    @SuppressWarnings("unchecked")
    public T clear() {
        deleteKey(alias);
        // The unchecked cast lets subclass overrides such as KeyStoreAesCipher.clear return their
        // own type.
        return (T) this;
    }
}
