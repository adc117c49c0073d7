/*
 * Encrypts and decrypts short byte arrays with an RSA key pair held in the Android keystore under
 * a caller-chosen alias. createKey generates that pair inside the "AndroidKeyStore" provider along
 * with a self-signed certificate. encryptBytes uses the certificate's public key and decryptBytes
 * the private key, and each call builds a new Cipher through getCipher. Checked crypto and
 * keystore failures are rethrown as EncryptionException.
 */
package app.security;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import com.welveza.security.exception.EncryptionException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.util.Calendar;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

import lombok.SneakyThrows;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class KeyStoreRsaCipher extends KeyStoreCipher {

    private final Context context;
    private final String keyAlias;

    public KeyStoreRsaCipher(Context context, String keyAlias) throws EncryptionException {
        super(keyAlias);
        this.context = context;
        this.keyAlias = keyAlias;
    }

    /**
     * Looks up the entry under keyAlias in the inherited keyStore on every call. Cipher.init with
     * a Certificate takes the public key from it, so encryption never touches the private key.
     */
    private Cipher getCipher(boolean isEncrypt)
            throws InvalidKeyException, KeyStoreException, NoSuchAlgorithmException,
                   UnrecoverableEntryException, NoSuchPaddingException {
        // This transformation must match the ECB mode and PKCS#1 padding declared in createKey,
        // because keystore keys are limited to the modes and paddings they were generated with.
        Cipher c = Cipher.getInstance(String.format(Locale.ENGLISH, "%s/%s/%s",
                KeyProperties.KEY_ALGORITHM_RSA, KeyProperties.BLOCK_MODE_ECB,
                KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1));
        KeyStore.PrivateKeyEntry keyEntry = (KeyStore.PrivateKeyEntry) keyStore.getEntry(keyAlias, null);
        if(isEncrypt) {
            c.init(Cipher.ENCRYPT_MODE, keyEntry.getCertificate());
        } else {
            c.init(Cipher.DECRYPT_MODE, keyEntry.getPrivateKey());
        }
        return c;
    }

    @Override
    @SneakyThrows
    protected void createKey() {
        try {
            // The common name is fixed text, and the organizational unit is the app's package
            // name.
            X500Principal principal = new X500Principal(String.format("CN=%s, OU=%s",
                    "Android Self Signed Certificate", context.getPackageName()));
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            // The certificate runs from now until 30 years from now.
            endDate.add(Calendar.YEAR, 30);
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(KeyProperties.KEY_ALGORITHM_RSA,
                    "AndroidKeyStore");
            // The user-authentication settings come from inherited fields, so the key may need a
            // recent user authentication before use.
            kpg.initialize(new KeyGenParameterSpec.Builder(keyAlias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_ECB)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setCertificateNotBefore(startDate.getTime())
                    .setCertificateNotAfter(endDate.getTime())
                    .setCertificateSubject(principal)
                    .setUserAuthenticationRequired(userAuthRequired)
                    .setUserAuthenticationValidityDurationSeconds(authValiditySeconds)
                    .build());
            // Generating the pair also stores it in the keystore under keyAlias, so the returned
            // pair is not kept.
            kpg.generateKeyPair();
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    @SneakyThrows
    protected byte[] decryptBytes(byte[] bytes) {
        try {
            // A wrong key or corrupted input surfaces as BadPaddingException, which is wrapped in
            // EncryptionException.
            return getCipher(false).doFinal(bytes);
        } catch (KeyStoreException | UnrecoverableEntryException | NoSuchAlgorithmException |
                InvalidKeyException | NoSuchPaddingException | BadPaddingException |
                IllegalBlockSizeException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    @SneakyThrows
    protected byte[] encryptBytes(byte[] bytes) {
        try {
            // PKCS#1 padding takes 11 bytes of overhead, so a 2048-bit key encrypts at most 245
            // bytes. Longer input throws IllegalBlockSizeException, which is wrapped here.
            return getCipher(true).doFinal(bytes);
        } catch (KeyStoreException | UnrecoverableEntryException | NoSuchAlgorithmException |
                InvalidKeyException | NoSuchPaddingException | BadPaddingException |
                IllegalBlockSizeException e) {
            throw new EncryptionException(e);
        }
    }
}
