/*
 * Answers connectivity questions from the system ConnectivityManager: detectState walks every
 * network it reports and classifies the device as on Wi-Fi or mobile, while isNetworkConnected
 * checks only the active network. Both paths get the manager through getConnectivityManager.
 */
package com.welveza.android.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

    public enum NetworkState {
        UNKNOWN, WIFI, MOBILE;

        public static NetworkState detectState(Context context) {
            ConnectivityManager cm = getConnectivityManager(context);
            NetworkInfo[] info = cm.getAllNetworkInfo();
            // The first connected match in array order wins, so if Wi-Fi and mobile are both
            // connected the result depends on which comes first; with no connected match the
            // result is UNKNOWN.
            for (NetworkInfo nwi : info) {
                if (nwi.getTypeName().equalsIgnoreCase("WIFI") && nwi.isConnected()) {
                    return WIFI;
                }
                if (nwi.getTypeName().equalsIgnoreCase("MOBILE") && nwi.isConnected()) {
                    return MOBILE;
                }
            }
            return UNKNOWN;
        }

    }

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static boolean isNetworkConnected(Context context) {
        return isActiveNetworkConnected(getConnectivityManager(context));
    }

    public static boolean isActiveNetworkConnected(ConnectivityManager connectivityManager) {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable();
    }

}
