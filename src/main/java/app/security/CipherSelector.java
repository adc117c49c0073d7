/*
 * Keeps one random AES-128 data key and its IV in SharedPreferences, with the key wrapped by one
 * of three ciphers, and then encrypts and decrypts through an AesCipher built from them. Version 2
 * (API 23 and up) wraps with KeyStoreAesCipher, version 1 (API 18 and up) with KeyStoreRsaCipher,
 * and version 0 with a password-based AesPrefsCipher. On first use the key is generated and
 * wrapped. Later runs unwrap it, may rewrap it under a newer version when the SDK level has
 * changed, and erase the stored key if unwrapping fails. Every preference entry is named from the
 * Base64 of the package name.
 */
package app.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Base64;

import com.welveza.android.Logger;
import com.welveza.security.exception.EncryptionException;

import util.Charsets;

import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import crypto.CryptoUtils;
import lombok.SneakyThrows;
import app.security.Cipher2.CipherText;
import app.security.Cipher2.PlainText;

@SuppressWarnings({"EmptyCatchBlock", "TryFinallyCanBeTryWithResources", "TryWithIdenticalCatches"})
public class CipherSelector extends Cipher2<CipherText, PlainText> {
    // Built once in the constructor from the unwrapped data key and the stored IV; every encrypt
    // and decrypt call goes through it.
    private final AesCipher cipher;

    public CipherSelector(Context context, SharedPreferences preferences, boolean useOrNewer) {
        // The constructor's flag reaches loadOrCreateCipher as onlyFallback; true forces version 0
        // and turns off migration.
        cipher = createCipher(context, preferences, useOrNewer, Build.VERSION.SDK_INT);
    }

    // Example: SDK 23 without the flag gives 2, SDK 19 gives 1, and SDK 17, or any level with the
    // flag set, gives 0.
    private int chooseVersion(int sdkVersion, boolean onlyFallback) {
        int enc_version;

        if (sdkVersion >= Build.VERSION_CODES.M && !onlyFallback) {
            enc_version = 2;
        } else if (sdkVersion >= Build.VERSION_CODES.JELLY_BEAN_MR2 && !onlyFallback) {
            enc_version = 1;
        } else {
            enc_version = 0;
        }
        return enc_version;
    }

    static String encodeName(String name) {
        // The result is the same string createVersionedCipher uses as the keystore alias, so
        // KeyStoreCipher.hasKey with this value checks the wrapping key's entry.
        return Base64.encodeToString(Charsets.toBytes(name), Base64.NO_PADDING | Base64.NO_WRAP);
    }

    @SuppressLint("CommitPrefEdits")
    private AesCipher createCipher(Context context, SharedPreferences preferences, boolean onlyFallback, int sdkVersion) {
        PRNGFixes.apply();
        // The version chosen here is only the starting target; a failed generation steps it down
        // one at a time.
        return loadOrCreateCipher(context, preferences, onlyFallback, chooseVersion(sdkVersion, onlyFallback), sdkVersion);
    }

    @SneakyThrows
    @SuppressLint("CommitPrefEdits")
    private AesCipher loadOrCreateCipher(Context context, SharedPreferences preferences, boolean onlyFallback, int targetVersion, int sdkVersion) {
        String packageName = encodeName(context.getPackageName());
        // The wrapped key is stored under the bare prefix. The suffixed entries hold the version,
        // an older fallback marker, the IV, the SDK level at the last write and the onlyFallback
        // flag.
        String kePrefKey = packageName + "el";
        String kePrefKeyFallbackFrom = packageName + "fr";
        String kePrefKeyIv = packageName + "iv";
        String kePrefKeySdk = packageName + "sdk";
        String kePrefKeyFallbackDefault = packageName + "fd";

        SecretKey key;
        byte[] iv;

        // A missing or empty entry means no key exists yet, so a new one is generated.
        String encKeyRawBase64 = preferences.getString(packageName, null);
        if (Charsets.isNullOrEmpty(encKeyRawBase64)) {
            // Nothing stored, generate new symmetric key
            try {
                // Generate raw symmetric key
                KeyGenerator symKeyGen;
                try {
                    symKeyGen = KeyGenerator.getInstance("AES");
                } catch (NoSuchAlgorithmException e) {
                    // This is thrown inside the outer try, so even a missing AES generator falls
                    // through to a retry at a lower version.
                    throw new EncryptionException(e);
                }

                symKeyGen.init(128);
                key = symKeyGen.generateKey();
                // Only the key is wrapped; the 16-byte IV is stored in plain Base64 next to it.
                iv = CryptoUtils.randomBytes(16);

                // Encrypt & store
                Cipher2<?, ?> cipher = createVersionedCipher(context, preferences, targetVersion);
                SharedPreferences.Editor ed = preferences.edit();
                // The raw key bytes are wrapped by the version cipher, which may itself create a
                // keystore key or a password on this call.
                CipherText cipherText = cipher.encrypt(key.getEncoded());
                ed.putString(packageName, cipherText.toBase64());
                ed.putString(kePrefKeyIv, Base64.encodeToString(iv, Base64.NO_PADDING | Base64.NO_WRAP));
                // Storing the version, SDK level and flag tells a later run which cipher unwraps
                // the key and whether migration applies.
                ed.putInt(kePrefKey, targetVersion);
                ed.putInt(kePrefKeySdk, sdkVersion);
                ed.putBoolean(kePrefKeyFallbackDefault, onlyFallback);
                ed.apply();
            } catch (EncryptionException e) {
                // Recursion retries one version lower, e.g. 2 fails, then 1, then 0; a failure at
                // version 0 propagates.
                if (targetVersion > 0) {
                    return loadOrCreateCipher(context, preferences, onlyFallback, targetVersion - 1, sdkVersion);
                } else {
                    throw e;
                }
            }
        } else {
            // Existing symmetric key
            int curVersion = preferences.getInt(kePrefKey, -1);
            // -1 means no version was stored, so one is inferred. The default is 1, but it drops
            // to 0 if the "fr" marker is set or no keystore entry exists under the alias, and it
            // is then capped by chooseVersion. Example: SDK 23 with an entry present gives min(1,
            // 2) = 1.
            if (curVersion == -1) {
                int defaultForOldVersion = 1;

                boolean preferredWasFallback = preferences.getBoolean(kePrefKeyFallbackFrom, false);
                boolean preferredIsFallback = !KeyStoreCipher.hasKey(packageName);
                if (preferredWasFallback || preferredIsFallback) {
                    defaultForOldVersion = 0;
                }

                curVersion = Math.min(defaultForOldVersion, chooseVersion(sdkVersion, preferredIsFallback));
            }

            // This is declared outside the try so the catch can clear whatever wrapping secret the
            // cipher owns.
            PrefsCipherBase cipher = null;
            try {
                cipher = createVersionedCipher(context, preferences, curVersion);
                PlainText decKey = cipher.decryptBase64(encKeyRawBase64);
                key = new SecretKeySpec(decKey.getBytes(), "AES");
                iv = Base64.decode(preferences.getString(kePrefKeyIv, null), Base64.NO_PADDING | Base64.NO_WRAP);
            } catch (Exception e) {
                // Reset storage & clear existing key
                removeStoredKeys(preferences, packageName, kePrefKeyIv, kePrefKeyFallbackFrom);
                // With the wrapped key removed, the next construction takes the generation branch;
                // data encrypted under the old key can no longer be decrypted.
                if (cipher != null) {
                    cipher.clearKey();
                }
                // Callers see only EncryptionException: one that is already of that type passes
                // through as is, and any other exception is wrapped.
                if (e instanceof EncryptionException) {
                    throw e;
                }
                throw new EncryptionException(e);
            }

            if (!onlyFallback) {
                int oldSdkVer = preferences.getInt(kePrefKeySdk, -1);
                // Inside this branch onlyFallback is false, so the flag comparison below is true
                // exactly when the previous run stored true.
                boolean onlyFallbackPrev = preferences.getBoolean(kePrefKeyFallbackDefault, false);

                // Migration
                if (targetVersion > curVersion && (sdkVersion != oldSdkVer || onlyFallback != onlyFallbackPrev)) {
                    // Example: the key was stored at version 1 on SDK 22 and the device is now on
                    // SDK 23; the target is 2, which is newer than 1, and the SDK differs, so the
                    // key is rewrapped under version 2.
                    SharedPreferences.Editor ed = preferences.edit();
                    try {
                        // Versions 1 and 2 share one alias, and DelegatingPrefsCipher.encrypt
                        // deletes that entry before wrapping; that works only because the key was
                        // already unwrapped above.
                        Cipher2<?, ?> newCipher = createVersionedCipher(context, preferences, targetVersion);
                        CipherText encKey = newCipher.encrypt(key.getEncoded());
                        ed.putString(packageName, encKey.toBase64());
                        ed.putInt(kePrefKey, targetVersion);
                    } catch (EncryptionException e) {
                        // After a failure the wrapped key and its version stay unchanged.
                        Logger.debug("Enc", "Migration failed");
                    } finally {
                        // The SDK level is recorded even when migration fails, so it is not
                        // retried at this level unless the previous fallback flag was true.
                        ed.putInt(kePrefKeySdk, sdkVersion);
                        ed.commit();
                    }
                }
            }
        }

        // The data cipher uses the AesCipher defaults (CBC, PKCS7Padding) with the unwrapped key
        // and the stored IV.
        return new AesCipher(key).setIv(iv);
    }

    private PrefsCipherBase createVersionedCipher(Context context, SharedPreferences preferences, int version) throws EncryptionException {
        // This equals encodeName(packageName): the keystore alias for versions 1 and 2, and the
        // prefix of the password entry for version 0.
        String randomIdent = Base64.encodeToString(Charsets.toBytes(context.getPackageName()), Base64.NO_PADDING | Base64.NO_WRAP);
        switch (version) {
            case 0:
                return new AesPrefsCipher(preferences, randomIdent);

            case 1:
                return new DelegatingPrefsCipher(preferences, randomIdent, new KeyStoreRsaCipher(context, randomIdent));

            case 2:
                return new DelegatingPrefsCipher(preferences, randomIdent, new KeyStoreAesCipher(randomIdent));

            default:
                throw new IllegalArgumentException("Not implemented: " + version);
        }
    }

    @Override
    public PlainText decrypt(byte[] cipherBuf) {
        return cipher.decrypt(cipherBuf);
    }

    @Override
    public CipherText encrypt(byte[] plainBuf) {
        return cipher.encrypt(plainBuf);
    }

    // A cipher that wraps only the stored data key; clearKey removes the secret it owns so that a
    // failed unwrap can reset everything.
    private static abstract class PrefsCipherBase extends Cipher2<CipherText, PlainText> {
        protected final SharedPreferences preferences;
        protected final String prefsKey;

        PrefsCipherBase(SharedPreferences preferences, String prefsKey) {
            this.preferences = preferences;
            this.prefsKey = prefsKey;
        }

        abstract void clearKey();
    }

    private static class AesPrefsCipher extends PrefsCipherBase {

        public AesPrefsCipher(SharedPreferences preferences, String key) {
            super(preferences, key);
        }

        private AesCipher buildAesCipher(String password) {
            // A 256-bit AES cipher from a password, with an 8-byte salt and 1000 iterations, all
            // handed to the base class.
            return new AesCipher(password).setKeySize(256).setSaltLength(8).setIterationCount(1000);
        }

        private String getFallbackKey() {
            return prefsKey + "fb";
        }

        @Override
        public PlainText decrypt(byte[] cipherBuf) {
            // Reads the password saved by the last encrypt call; with no entry the password passed
            // on is null.
            String secret = preferences.getString(getFallbackKey(), null);
            AesCipher enc = buildAesCipher(secret);
            return enc.decrypt(cipherBuf);
        }

        @Override
        public CipherText encrypt(byte[] plainBuf) {
            // Each call stores a fresh random password that overwrites the previous one, so only
            // the latest ciphertext decrypts. commit writes it to disk before the ciphertext is
            // returned.
            String secret = UUID.randomUUID().toString();
            preferences.edit().putString(getFallbackKey(), secret).commit();
            return buildAesCipher(secret).encrypt(plainBuf);
        }

        @Override
        void clearKey() {
            preferences.edit().remove(getFallbackKey()).commit();
        }
    }

    private static class DelegatingPrefsCipher extends PrefsCipherBase {
        private final KeyStoreCipher<?> delegate;

        public DelegatingPrefsCipher(SharedPreferences preferences, String prefsKey, KeyStoreCipher<?> cipher) {
            super(preferences, prefsKey);
            delegate = cipher;
        }

        @Override
        public PlainText decrypt(byte[] cipherBuf) {
            return delegate.decrypt(cipherBuf);
        }

        @Override
        public CipherText encrypt(byte[] plainBuf) {
            // The existing keystore entry is deleted first, so KeyStoreCipher.encrypt generates a
            // fresh key and any earlier ciphertext becomes unreadable.
            clearKey();
            return delegate.encrypt(plainBuf);
        }

        @Override
        void clearKey() {
            delegate.clear();
        }
    }

    @SuppressLint("CommitPrefEdits")
    protected void removeStoredKeys(SharedPreferences preferences, String prefsKey, String kePrefKeyIv, String kePrefKeyFallback) {
        SharedPreferences.Editor ed = preferences.edit();
        ed.remove(prefsKey);
        ed.remove(kePrefKeyIv);
        ed.remove(kePrefKeyFallback);
        ed.commit();
    }
}
