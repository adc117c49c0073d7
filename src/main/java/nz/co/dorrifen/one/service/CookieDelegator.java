package nz.co.dorrifen.one.service;

import com.worklight.androidgap.api.WL;
import com.worklight.wlclient.HttpClientManager;
import com.worklight.wlclient.api.WLClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import app.logging.AppLogger;

import ul.l_2;
import ul.m_2;
import ul.t_2;

/**
 * Static helpers over the Worklight client's cookie stores; the private constructor prevents
 * instances.
 */
public final class CookieDelegator {

    private static final String TAG = "CookieDelegator";

    /**
     * Calls the clearSession method of the HTTP client's cookie jar reflectively.
     */
    public static void clearSessionCookies() {
        // Failures are only logged at debug level; callers are not told whether cookies were
        // cleared.
        final m_2 cookieJar = HttpClientManager.getInstance().getOkHttpClient().q();
        try {
            final Method clearSession = cookieJar.getClass().getDeclaredMethod("clearSession");
            clearSession.invoke(cookieJar);
        } catch (NoSuchMethodException ex) {
            AppLogger.logDebugFormatted(TAG, ex.getMessage(), ex);
        } catch (IllegalAccessException ex) {
            AppLogger.logDebugFormatted(TAG, ex.getMessage(), ex);
        } catch (InvocationTargetException ex) {
            AppLogger.logDebugFormatted(TAG, ex.getMessage(), ex);
        }
    }

    /**
     * True only if a JSESSIONID cookie is stored for the server's protocol and host; the URL's
     * port and path are not used.
     */
    public static boolean hasSessionCookie() {
        final String host = WL.getInstance().getServerUrl().getHost();
        final t_2 request = t_2.m(WL.getInstance().getServerUrl().getProtocol() + "://" + host);

        for (l_2 cookie : WLClient.getInstance().getPersistentCookies().loadForRequest(request)) {
            if ("JSESSIONID".equals(cookie.j())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Adds one cookie only when the jar holds none for the server host; existing cookies are never
     * replaced.
     */
    public static void ensureDummyCookie() {
        final String host = WL.getInstance().getServerUrl().getHost();
        final t_2 request = t_2.m(WL.getInstance().getServerUrl().getProtocol() + "://" + host);

        // Make sure we have cookies
        final m_2 jar = WLClient.getInstance().getPersistentCookies();
        if (jar.loadForRequest(request).isEmpty()) {
            final l_2 cookie = new l_2.a_2().g("dummy").j("").h("/").b(host).a();
            jar.saveFromResponse(request, Arrays.asList(cookie));
        }
    }

    private CookieDelegator() {
        // no op
    }
}
