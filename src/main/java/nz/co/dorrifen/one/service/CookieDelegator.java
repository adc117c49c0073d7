package nz.co.dorrifen.one.service;

import com.worklight.androidgap.api.WL;
import com.worklight.wlclient.HttpClientManager;
import com.worklight.wlclient.api.WLClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;

import app.logging.AppLogger;

import android.webkit.CookieManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class CookieDelegator {

    private static final String TAG = "CookieDelegator";

    /**
     * Calls the clearSession method of the HTTP client's cookie jar reflectively.
     */
    public static void clearSessionCookies() {
        final CookieJar cookieJar = HttpClientManager.getInstance().getOkHttpClient().cookieJar();
        try {
            // getDeclaredMethod only finds a method declared on the jar's own class, not an
            // inherited one. When the method is absent or cannot be called, the failure is only
            // logged at debug level.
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

    public static boolean hasSessionCookie() {
        final String host = WL.getInstance().getServerUrl().getHost();
        final HttpUrl request = HttpUrl.parse(WL.getInstance().getServerUrl().getProtocol() + "://" + host);

        for (Cookie cookie : WLClient.getInstance().getPersistentCookies().loadForRequest(request)) {
            // The name match is case-sensitive; the first match returns true, and a jar with no
            // cookies gives false.
            if ("JSESSIONID".equals(cookie.name())) {
                return true;
            }
        }

        return false;
    }

    public static void ensureDummyCookie() {
        final String host = WL.getInstance().getServerUrl().getHost();
        final HttpUrl request = HttpUrl.parse(WL.getInstance().getServerUrl().getProtocol() + "://" + host);

        // Make sure we have cookies
        final CookieJar jar = WLClient.getInstance().getPersistentCookies();
        // Only an empty jar for the server root gets the placeholder, and any existing cookies are
        // left as they are.
        if (jar.loadForRequest(request).isEmpty()) {
            // Domain set to the host and path "/" so the cookie matches every path on that host.
            final Cookie cookie = new Cookie.Builder().name("dummy").value("").path("/").domain(host).build();
            jar.saveFromResponse(request, Arrays.asList(cookie));
        }
    }

    /**
     * Hands the cookies the Worklight client holds for the server to the web view's cookie store,
     * so the web pages run in the same server session as the native client.
     */
    public static void delegateCookies() {
        final String server = WL.getInstance().getServerUrl().getProtocol() + "://" + WL.getInstance().getServerUrl().getHost();
        final CookieManager webCookies = CookieManager.getInstance();
        for (Cookie cookie : WLClient.getInstance().getPersistentCookies().loadForRequest(HttpUrl.parse(server))) {
            webCookies.setCookie(server, cookie.toString());
        }
        // flush writes the copied cookies to persistent storage.
        webCookies.flush();
    }

    private CookieDelegator() {
        // no op
    }
}
