/*
 * Round-trip tests of the app's CryptoHelper: its preferences cipher on strings and bytes, and its
 * random-key payload checked against a plain JCA cipher.
 */
package security.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.nio.charset.StandardCharsets;

import nz.co.dorrifen.one.App;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoHelperTest {

    /** The quick balance account number and token stored through the device-bound preferences cipher come back. */
    @Test
    public void quickBalanceValuesRoundTripThroughThePreferencesCipher() throws Exception {
        CryptoHelper cryptoHelper = App.getInstance().getCryptoHelper();

        // decryptTokenString gives text unlike its input, the same text for the same input on a
        // second call, and decryptString turns it back.
        String stored = cryptoHelper.decryptTokenString("12-3456-7890123-00");
        assertNotEquals("12-3456-7890123-00", stored);
        assertEquals(stored, cryptoHelper.decryptTokenString("12-3456-7890123-00"));
        assertEquals("12-3456-7890123-00", cryptoHelper.decryptString(stored));

        byte[] storedToken = cryptoHelper.decryptTokenBytes("quick-balance-token");
        // encryptBytes undoes decryptTokenBytes, giving back the original string.
        assertEquals("quick-balance-token", cryptoHelper.encryptBytes(storedToken));
        assertNotEquals("quick-balance-token", new String(storedToken, StandardCharsets.UTF_8));
    }

    @Test
    public void randomKeyPayloadDecryptsWithItsKeyAndIv() throws Exception {
        byte[] data = "support log".getBytes(StandardCharsets.UTF_8);
        CryptoHelper.EncryptedPayload payload = CryptoHelper.encryptWithRandomKey(data);

        // Decrypting with a standard AES/CBC/PKCS5Padding cipher and the payload's own key and IV
        // shows the ciphertext carries nothing beyond that.
        javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, new javax.crypto.spec.SecretKeySpec(payload.getKey(), "AES"),
                new javax.crypto.spec.IvParameterSpec(payload.getIv()));
        assertArrayEquals(data, cipher.doFinal(payload.getCiphertext()));
    }
}
