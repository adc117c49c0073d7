/*
 * Robolectric test of the log export path. It writes one line through AppLogger and forwards three
 * events through LogEventHandler the way the MobileFirst file logger's proxy would. It then asks
 * AppLogger to email the logs and waits for the encrypted file in the cache directory and for the
 * started email intent. decryptLogs reverses the file format with the private key from the test
 * resources, and the CSV text must hold every logged line with its level. Export and email happen
 * off the test thread, so both are polled with sleeps and looper idling.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;

import app.ui.WebViewHost;
import nz.co.dorrifen.one.RobolectricDevice;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LogExportTest {

    @Test
    public void exportedLogDecryptsForTheKeyHolderToTheLoggedLines() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RobolectricDevice.prepare(context);
        AppLogger.init(context);
        AppLogger.setEnabled(true);
        AppLogger.logInfo("Login", "login screen shown");
        forward("ERROR", "adapter call failed");
        forward("WARN", "adapter call slow");
        forward("INFO", "adapter call done");

        // An array lets the anonymous WebViewHost count into it. Index 0 counts page errors and
        // index 1 counts loading-bar hides, and each must fire exactly once.
        int[] callbacks = new int[2];
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppLogger.sendLogsByEmail(activity, new WebViewHost() {
            @Override
            public void onPageError() {
                callbacks[0]++;
            }

            @Override
            public void hideLoadingBar() {
                callbacks[1]++;
            }
        });
        File exported = awaitExport(context.getCacheDir());
        // The email is posted to the main thread after the export is written.
        for (int i = 0; i < 100 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, callbacks[0]);
        assertEquals(1, callbacks[1]);
        // The started intent carries the email in EXTRA_INTENT. Its ACTION_SEND stream must be the
        // exported file's content URI under the app provider's cache path.
        Intent email = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertEquals("content://nz.co.dorrifen.one.provider/cache/" + exported.getName(),
                email.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri.class).toString());

        String csv = decryptLogs(Files.readAllBytes(exported.toPath()));
        // Each MobileFirst event keeps its own level (FATAL and ERROR as errors, WARN as a warning, INFO as info).
        String lines = csv.replace("PRETTY_LOGGER-", "");
        // Matching is by substring. Each forwarded event appears as its JSON text after the level
        // and tag columns, so only the opening of the JSON is compared.
        for (String expected : new String[] {"INFO,Login,login screen shown", "ERROR,c,{\"level\":\"ERROR\"",
                "WARN,c,{\"level\":\"WARN\"", "INFO,c,{\"level\":\"INFO\""}) {
            assertTrue(lines, lines.contains(expected));
        }
    }

    private static void forward(String level, String message) throws Exception {
        JSONObject event = new JSONObject().put("level", level).put("msg", message);
        // Calls the handler as a dynamic proxy would: no proxy object, the FileLogger.log Method,
        // and the event plus a package name as arguments.
        new LogEventHandler().invoke(null, FileLogger.class.getMethod("log", JSONObject.class, String.class), new Object[] {event, "pkg"});
    }

    /** The MobileFirst file logger's log method, as the proxy hands it to LogEventHandler. */
    interface FileLogger {
        void log(JSONObject event, String packageName);
    }

    /**
     * Polls up to 100 times at 50 ms (about five seconds) for exactly one non-empty
     * android-logs-*.log file. A non-zero length only shows that writing has begun, so it waits
     * 100 ms more before returning the file.
     */
    private static File awaitExport(File cacheDir) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            File[] logs = cacheDir.listFiles((dir, name) -> name.startsWith("android-logs-") && name.endsWith(".log"));
            if (logs != null && logs.length == 1 && logs[0].length() > 0) {
                Thread.sleep(100);
                return logs[0];
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no exported log in " + cacheDir);
    }

    /** Undoes the export as support does: RSA-unwrap the key and IV, AES-decrypt the zip, read its CSV logs. */
    private static String decryptLogs(byte[] exported) throws Exception {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(exported));
        // The file layout is one format byte that must be 1, then a two-byte unsigned length, then
        // that many bytes of RSA-wrapped key material, then AES ciphertext up to the end.
        assertEquals(1, in.readByte());
        byte[] wrappedKeyIv = new byte[in.readUnsignedShort()];
        in.readFully(wrappedKeyIv);
        byte[] ciphertext = in.readAllBytes();

        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, supportPrivateKey());
        // The unwrapped bytes split into a 16-byte AES key (bytes 0 to 15) and a 16-byte CBC IV
        // (bytes 16 to 31).
        byte[] keyIv = rsa.doFinal(wrappedKeyIv);
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(keyIv, 16), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(keyIv, 16, 32)));

        StringBuilder csv = new StringBuilder();
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(aes.doFinal(ciphertext)))) {
            // Only .csv entries are kept, and their text is joined in zip order with no separator.
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.getName().endsWith(".csv")) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    zip.transferTo(bytes);
                    csv.append(bytes.toString(StandardCharsets.UTF_8));
                }
            }
        }
        return csv.toString();
    }

    private static PrivateKey supportPrivateKey() throws Exception {
        try (InputStream pem = LogExportTest.class.getResourceAsStream("/log_export_private_key.pem")) {
            assertNotNull(pem);
            // Strips the PEM armor lines and all whitespace, leaving the base64 of a PKCS#8 key.
            String base64 = new String(pem.readAllBytes(), StandardCharsets.US_ASCII).replaceAll("-----[^-]+-----|\\s", "");
            return KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(base64, Base64.DEFAULT)));
        }
    }
}
