/*
 * Adapts the shared key-derivation base class to AES by answering its hooks for the key algorithm
 * name, the cipher transformation, the IV length and the derived key length. The defaults are CBC
 * mode, a 128-bit key and PKCS7Padding. The setters return this, so configuration can be chained
 * before the cipher is used.
 */
package app.security;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

public class AesCipher extends BaseKdfCipher<AesCipher> {
    /**
     * Only the value "ECB" changes what getIvLength reports; every other mode is treated as
     * needing an IV.
     */
    protected String mode = "CBC";
    protected int keySize = 128;
    protected String padding = "PKCS7Padding";

    @SuppressWarnings({"UnusedDeclaration"})
    public AesCipher(String password) {
        super(password);
    }

    public AesCipher(SecretKey key) {
        super(key);
    }

    @Override
    protected String getKeyAlgorithm() {
        return "AES";
    }

    @Override
    protected Cipher createCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // With the defaults the transformation is "AES/CBC/PKCS7Padding"; Locale.ENGLISH keeps the
        // formatting independent of the device locale.
        return Cipher.getInstance(String.format(Locale.ENGLISH, "%s/%s/%s", getKeyAlgorithm(), mode, padding));
    }

    @Override
    protected int getIvLength() {
        // ECB takes no IV, so 0; any other mode gets 16 bytes, the AES block size.
        if ("ECB".equals(mode)) {
            return 0;
        } else {
            return 16;
        }
    }

    @Override
    protected int getIterationKeyLength() {
        // The configured key size in bits also serves as the key length the base class derives,
        // e.g. 128 by default or 256 after setKeySize(256).
        return keySize;
    }

    public AesCipher setKeySize(int keySize) {
        this.keySize = keySize;
        return this;
    }

    public AesCipher setPadding(String padding) {
        this.padding = padding;
        return this;
    }

    @Override
    public String toString() {
        // With the defaults this gives "AES-128/CBC/PKCS7Padding, " followed by the base class
        // description.
        return String.format(Locale.ENGLISH, "%s-%d/%s/%s, %s", getKeyAlgorithm(), keySize, mode, padding, super.toString());
    }
}
