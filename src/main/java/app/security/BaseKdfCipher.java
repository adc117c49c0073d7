package app.security;

import com.welveza.security.exception.EncryptionException;

import encoding.Charsets;
import crypto.CryptoUtils;

import java.nio.charset.Charset;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

/**
 * Base class of a symmetric cipher that uses a KDF to derive the actual key from some key
 * material.
 *
 * @param <T> The subclass type.
 */
public abstract class BaseKdfCipher<T extends BaseKdfCipher> extends Cipher2<Cipher2.CipherText, Cipher2.PlainText> {

    private byte[] password;
    private Charset charset;
    private SecretKey secretKey;
    /**
     * Defaults apply only to password-based instances; the SecretKey constructor disables the KDF.
     */
    private String kdfAlgorithm = "PBKDF2WithHmacSHA1";
    private int iterationCount = 10000;
    private byte[] salt;
    /**
     * -1 means no length was chosen, and getDefaultSaltLength then uses 64 bytes.
     */
    private int saltLength = -1;
    private byte[] iv;
    private String macAlgorithm;
    private Key macKey;

    BaseKdfCipher(String password) {
        this(password, Charsets.UTF_8);
    }

    BaseKdfCipher(String password, Charset charset) {
        // deriveKey decodes these bytes with the same charset before building the PBEKeySpec.
        this(password.getBytes(charset), charset);
    }

    BaseKdfCipher(byte[] password, Charset charset) {
        this.password = password;
        this.charset = charset;
        this.secretKey = null;
    }

    BaseKdfCipher(SecretKey sk) {
        this.secretKey = sk;
        this.charset = null;
        this.password = null;
        // Without a KDF the default salt length is 0, so a ready-made key writes and reads no
        // salt.
        withoutKdf();
    }

    protected abstract String getKeyAlgorithm();

    protected abstract Cipher createCipher()
            throws NoSuchAlgorithmException, NoSuchPaddingException;

    protected abstract int getIterationKeyLength();

    protected abstract int getIvLength();

    private Mac createMac() throws InvalidKeyException,
                                      NoSuchAlgorithmException {
        // A null algorithm disables signing. Callers then treat the MAC length as 0.
        if (macAlgorithm == null) {
            return null;
        }
        Mac mac = Mac.getInstance(macAlgorithm);
        mac.init(macKey);
        return mac;
    }

    @Override
    @SneakyThrows
    public PlainText decrypt(byte[] cipherText) {
        try {
            Mac mac = createMac();
            int macLength = mac != null ? mac.getMacLength() : 0;
            if (mac != null) {
                byte[] sig = new byte[macLength];
                // The MAC covers every byte after itself: salt, IV and cipher text. A cipher text
                // shorter than the MAC makes this allocation throw.
                byte[] data = new byte[cipherText.length - macLength];
                System.arraycopy(cipherText, 0, sig, 0, macLength);
                System.arraycopy(cipherText, macLength, data, 0, data.length);

                // Make sure the signature is correct
                byte[] computed = mac.doFinal(data);
                if (!CryptoUtils.isEqual(sig, computed)) {
                    // A signature mismatch is rejected before any key derivation or decryption,
                    // and it surfaces as EncryptionException.
                    throw new InvalidKeyException();
                }
            }

            // A fixed salt is not part of the stream, so its length stays 0 and the offsets skip
            // it.
            int saltLength = 0;
            byte[] salt = this.salt;
            if (salt == null) {
                saltLength = getDefaultSaltLength();
                salt = new byte[saltLength];
                System.arraycopy(cipherText, macLength, salt, 0, salt.length);
            }

            // As with the salt, a fixed IV takes no room in the stream.
            int ivLength = 0;
            byte[] iv = this.iv;
            if (iv == null) {
                ivLength = getIvLength();
                iv = new byte[ivLength];
                System.arraycopy(cipherText, macLength + saltLength, iv, 0, iv.length);
            }

            Cipher c = this.createCipher();
            SecretKeySpec sk = deriveKey(salt);

            // A zero IV length means the cipher mode takes no IV.
            if (iv.length > 0) {
                c.init(Cipher.DECRYPT_MODE, sk, new IvParameterSpec(iv));
            } else {
                c.init(Cipher.DECRYPT_MODE, sk);
            }

            // Example: a 32-byte MAC, 64-byte salt and 16-byte IV put the cipher text at offset
            // 112.
            byte[] cipherTextBytes = new byte[cipherText.length - (macLength + saltLength + ivLength)];
            System.arraycopy(cipherText, macLength + saltLength + ivLength, cipherTextBytes, 0, cipherTextBytes.length);
            return new PlainText(c.doFinal(cipherTextBytes));
        } catch (InvalidKeyException | NoSuchAlgorithmException |
                InvalidAlgorithmParameterException | NoSuchPaddingException |
                IllegalBlockSizeException | BadPaddingException e) {
            throw new EncryptionException(e);
        }
    }

    @Override
    @SneakyThrows
    public CipherText encrypt(byte[] plainText) {
        try {
            int saltLength = 0;
            byte[] salt = this.salt;
            if (salt == null) {
                saltLength = getDefaultSaltLength();
                // A fresh random salt for each message gives each message its own derived key.
                salt = CryptoUtils.randomBytes(saltLength);
            }

            int ivLength = 0;
            byte[] iv = this.iv;
            if (iv == null) {
                ivLength = getIvLength();
                iv = CryptoUtils.randomBytes(ivLength);
            }

            Cipher c = this.createCipher();
            SecretKey sk = this.secretKey;
            // A supplied key bypasses derivation, so the salt is not used for the key.
            if(sk == null) {
                sk = deriveKey(salt);
            }

            if (iv.length > 0) {
                c.init(Cipher.ENCRYPT_MODE, sk, new IvParameterSpec(iv));
            } else {
                c.init(Cipher.ENCRYPT_MODE, sk);
            }

            byte[] cipherTextBytes = c.doFinal(plainText);
            int cipherTextLength = cipherTextBytes.length;

            Mac mac = createMac();
            int macLen = mac != null ? mac.getMacLength() : 0;
            byte[] macData = null;
            if (mac != null) {
                byte[] input = new byte[salt.length+iv.length+cipherTextLength];

                System.arraycopy(salt, 0, input, 0, salt.length);
                System.arraycopy(iv, 0, input, salt.length, iv.length);
                System.arraycopy(cipherTextBytes, 0, input, salt.length+iv.length, cipherTextLength);
                macData = mac.doFinal(input);
            }

            // Output layout: MAC | salt | IV | cipher text, each prefix part only when present
            int cipherTextOffset = macLen + saltLength + ivLength;
            byte[] cipherTextRawBytes = new byte[cipherTextOffset + cipherTextLength];

            if(macLen > 0) {
                System.arraycopy(macData, 0, cipherTextRawBytes, 0, macLen);
            }
            if (saltLength > 0) {
                System.arraycopy(salt, 0, cipherTextRawBytes, macLen, saltLength);
            }
            if (ivLength > 0) {
                // The IV follows the MAC and salt, matching the offsets decrypt reads.
                System.arraycopy(iv, 0, cipherTextRawBytes, saltLength + macLen, ivLength);
            }
            System.arraycopy(cipherTextBytes, 0, cipherTextRawBytes, cipherTextOffset, cipherTextLength);

            return new CipherText(cipherTextRawBytes);
        } catch (IllegalBlockSizeException | BadPaddingException | NoSuchAlgorithmException |
                InvalidKeyException | NoSuchPaddingException | InvalidAlgorithmParameterException e) {
            throw new EncryptionException(e);
        }
    }

    protected int getDefaultSaltLength() {
        // With no KDF there is nothing to salt, so no salt is generated or expected.
        if (kdfAlgorithm == null) {
            return 0;
        } else if (this.saltLength == -1) {
            return 64;
        } else {
            return this.saltLength;
        }
    }

    protected SecretKeySpec deriveKey(byte[] salt) throws EncryptionException {
        SecretKey k = this.secretKey;
        if(k != null) {
            // A SecretKeySpec is reused as is; any other key is rebuilt from its encoded bytes and
            // algorithm.
            return k instanceof SecretKeySpec ? (SecretKeySpec) k :
                    new SecretKeySpec(this.secretKey.getEncoded(), this.secretKey.getAlgorithm());
        }

        byte[] password = this.password;
        // An empty or absent password is refused rather than deriving a key from nothing.
        if (password == null || password.length == 0) {
            throw new IllegalArgumentException("Key not supplied");
        }

        // Without a KDF the raw password bytes become the key, so their length must suit
        // getKeyAlgorithm.
        if(kdfAlgorithm != null) {
            try {
                // PBEKeySpec takes the key length in bits, so getIterationKeyLength is read as
                // bits.
                password = SecretKeyFactory.getInstance(kdfAlgorithm)
                        .generateSecret(new PBEKeySpec(
                                new String(this.password, charset).toCharArray(),
                                salt, iterationCount, getIterationKeyLength()))
                        .getEncoded();
            } catch (InvalidKeySpecException | NoSuchAlgorithmException | IllegalArgumentException e) {
                // PBEKeySpec refuses an empty salt (setSaltLength(0)) with an IllegalArgumentException.
                throw new EncryptionException(e);
            }
        }

        return new SecretKeySpec(password, getKeyAlgorithm());
    }

    /**
     * Set the KDF algorithm.
     *
     * @param kdfAlgorithm Key Derivation Function (e.g. "PBKDF2WithHmacSHA256"). {@code null} to
     *                     do without a KDF (i.e. use the raw key material).
     * @return The current instance for chaining.
     */
    public T setKdfAlgorithm(String kdfAlgorithm) {
        this.kdfAlgorithm = kdfAlgorithm;
        return (T) this;
    }

    /**
     * Set the number of iterations used by the KDF.
     *
     * @param iterationCount The number of iterations. This should be as high as possible without
     *                       breaking usability.
     * @return The current instance for chaining.
     */
    public T setIterationCount(int iterationCount) {
        this.iterationCount = iterationCount;
        return (T) this;
    }

    /**
     * Set the salt length for KDF. The default value is 64 bytes. 0 to use no salt. Cannot be used
     * when a fixed salt is present.
     *
     * @param saltLength The length of the salt in bytes. Use caution with 0. If the KDF used is not
     *                   salted, the result of a given key will always be the same key).
     * @return The current instance for chaining.
     */
    public T setSaltLength(int saltLength) {
        // A fixed salt and a salt length exclude each other, because a fixed salt already fixes
        // its length.
        if (this.salt != null) {
            throw new IllegalStateException("Can only set a salt OR a salt length");
        }
        this.saltLength = saltLength;
        return (T) this;
    }

    /**
     * Set the IV.
     *
     * @param iv The initialization vector.
     * @return The current instance for chaining.
     */
    public T setIv(byte[] iv) {
        this.iv = iv;
        return (T) this;
    }

    /**
     * Disables the KDF (i.e. derives the key directly from raw key material via
     * {@link SecretKeySpec}).
     *
     * @return The current instance for chaining.
     */
    public T withoutKdf() {
        return setKdfAlgorithm(null);
    }

    @Override
    public String toString() {
        // Lengths shown are the effective ones: the fixed value when set, otherwise the default.
        return String.format(Locale.ENGLISH,
                "KDF: %s (%d), Salt len: %d, IV len: %d, Signing: %s",
                kdfAlgorithm != null ? kdfAlgorithm : "none",
                kdfAlgorithm != null ? iterationCount : 0,
                salt != null ? salt.length : getDefaultSaltLength(),
                iv != null ? iv.length : getIvLength(),
                macAlgorithm != null ? macAlgorithm : "none");
    }
}
