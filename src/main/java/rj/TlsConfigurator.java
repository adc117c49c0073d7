package rj;

import com.worklight.wlclient.HttpClientManager;

import java.lang.reflect.Field;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * Gives the Worklight client's HTTP connections the app's TLS set-up: the SSL context (already
 * initialised with the environment's trust manager) and that trust manager.
 */
public final class TlsConfigurator {

    private TlsConfigurator() {
    }

    /**
     * The SDK keeps its OkHttp client and the builder it rebuilds the client from in private
     * fields with no setter, so the builder takes the context's socket factory and the client is
     * built again from it.
     */
    public static void configure(SSLContext sslContext, X509TrustManager trustManager) {
        HttpClientManager manager = HttpClientManager.getInstance();
        try {
            Field builderField = HttpClientManager.class.getDeclaredField("builder");
            Field clientField = HttpClientManager.class.getDeclaredField("httpClient");
            builderField.setAccessible(true);
            clientField.setAccessible(true);
            OkHttpClient.Builder builder = (OkHttpClient.Builder) builderField.get(manager);
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
            clientField.set(manager, builder.build());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Worklight's HTTP client could not take the TLS set-up", e);
        }
    }
}
