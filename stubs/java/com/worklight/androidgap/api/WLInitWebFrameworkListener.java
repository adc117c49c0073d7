// Stand-in for the IBM Worklight hybrid API (com.worklight.androidgap), which is not served: told when the web framework has started.
package com.worklight.androidgap.api;

public interface WLInitWebFrameworkListener {
    void onInitWebFrameworkComplete(WLInitWebFrameworkResult result);
}
