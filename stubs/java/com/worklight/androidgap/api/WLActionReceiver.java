// Stand-in for the IBM Worklight hybrid API (com.worklight.androidgap), which is not served: the receiver of actions the web side sends to native.
package com.worklight.androidgap.api;

import org.json.JSONObject;

public interface WLActionReceiver {
    void onActionReceived(String action, JSONObject data);
}
