// Stand-in for the IBM Worklight hybrid API (com.worklight.androidgap), which is not served: one instance that keeps the server URL (shared with the native WLClient), the native action receivers (which the web app's actions reach), and starts the web framework.
package com.worklight.androidgap.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.worklight.common.WLConfig;
import com.worklight.wlclient.api.WLClient;

import org.json.JSONObject;

import java.net.URL;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WL {

    private static WL instance;

    private final List<WLActionReceiver> receivers = new CopyOnWriteArrayList<>();
    private URL serverUrl;

    public static synchronized WL createInstance(Context context) {
        if (instance == null) {
            instance = new WL();
        }
        return instance;
    }

    public static synchronized WL getInstance() {
        if (instance == null) {
            throw new IllegalStateException("WL.createInstance was not called");
        }
        return instance;
    }

    /**
     * Points the hybrid and the native client at the same server. A native client already on it is
     * left as it is: pointing it again resets its registration under the requests it has running.
     */
    public void setServerUrl(URL url) {
        serverUrl = url;
        WLConfig config = WLConfig.getInstance();
        if (!config.shouldUseCustomServerUrl() || !config.getRootURL().equals(url.toString().replaceFirst("/?$", "/api"))) {
            WLClient.getInstance().setServerUrl(url);
        }
    }

    public URL getServerUrl() {
        return serverUrl;
    }

    public void addActionReceiver(WLActionReceiver receiver) {
        if (receiver != null) {
            receivers.add(receiver);
        }
    }

    public void removeActionReceiver(WLActionReceiver receiver) {
        receivers.remove(receiver);
    }

    /**
     * Web to native: an action the web app sends (WL.App.sendActionToNative) reaches every receiver added, as the
     * hybrid layer delivers it.
     */
    public void sendActionToNative(String action, JSONObject data) {
        for (WLActionReceiver receiver : receivers) {
            receiver.onActionReceived(action, data);
        }
    }

    /**
     * Native to web: there is no hybrid web runtime here, so the action has no listener to reach.
     */
    public void sendActionToJS(String action, JSONObject data) {
    }

    /**
     * There are no hybrid resources to unpack; the framework is ready at once and the listener is
     * told on the main thread.
     */
    public void initializeWebFramework(Context context, WLInitWebFrameworkListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitWebFrameworkComplete(new WLInitWebFrameworkResult(WLInitWebFrameworkResult.SUCCESS, null)));
    }
}
