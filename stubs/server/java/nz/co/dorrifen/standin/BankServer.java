// Stand-in bank server: the bank's MobileFirst adapters, API Connect services and static assets on one loopback port.
package nz.co.dorrifen.standin;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Serves {@link Bank}'s state over https through the routes of {@link Areas}. Start it with {@link #start(int)} (port 0 picks a
 * free one) or from the command line, where the port comes from the system property {@code bank.port} or the
 * environment variable {@code BANK_PORT} (default 8765).
 */
public final class BankServer implements Closeable {

    private final MockWebServer server = new MockWebServer();
    private final Bank bank;

    private BankServer(Bank bank) {
        this.bank = bank;
    }

    public static BankServer start(int port) throws IOException {
        BankServer bankServer = new BankServer(Bank.fromSeed());
        bankServer.server.setDispatcher(new Router(bankServer.bank, Areas.ALL));
        bankServer.server.useHttps(tls().getSocketFactory(), false);
        bankServer.server.start(InetAddress.getLoopbackAddress(), port);
        return bankServer;
    }

    /** The server's host and port, e.g. {@code localhost:8765}: the value of the app's setting dorrifen.server. */
    public String host() {
        return server.getHostName() + ":" + server.getPort();
    }

    /** The server's base URL, e.g. {@code https://localhost:8765}, without a trailing slash. */
    public String url() {
        return "https://" + host();
    }

    /** The server's key and certificate (localhost, 127.0.0.1, ::1) from stand-in.p12, which clients trust. */
    private static SSLContext tls() throws IOException {
        char[] password = "stand-in".toCharArray();
        try (InputStream file = BankServer.class.getResourceAsStream("/stand-in.p12")) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(file, password);
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(keyManagers.getKeyManagers(), null, null);
            return tls;
        } catch (GeneralSecurityException e) {
            throw new IOException("stand-in.p12 (stubs/server) is unreadable", e);
        }
    }

    public Bank bank() {
        return bank;
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    public static void main(String[] args) throws Exception {
        String port = System.getProperty("bank.port", System.getenv().getOrDefault("BANK_PORT", "8765"));
        BankServer bankServer = start(Integer.parseInt(port));
        System.out.println("Stand-in bank server on " + bankServer.url() + " (start the app with -Ddorrifen.server="
                + bankServer.host() + ", trusting stubs/server/stand-in.p12); Ctrl+C stops it");
        Thread.currentThread().join();
    }
}
