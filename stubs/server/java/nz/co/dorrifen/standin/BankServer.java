// Stand-in bank server: the bank's MobileFirst adapters, API Connect services and static assets on one loopback port.
package nz.co.dorrifen.standin;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Serves {@link Bank}'s state through the routes of {@link Areas}. Start it with {@link #start(int)} (port 0 picks a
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
        bankServer.server.start(InetAddress.getLoopbackAddress(), port);
        return bankServer;
    }

    /** The server's base URL, e.g. {@code http://127.0.0.1:8765}, without a trailing slash. */
    public String url() {
        return "http://" + server.getHostName() + ":" + server.getPort();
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
        System.out.println("Stand-in bank server on " + bankServer.url()
                + " (start the app with -Ddorrifen.server=" + bankServer.url() + "); Ctrl+C stops it");
        Thread.currentThread().join();
    }
}
