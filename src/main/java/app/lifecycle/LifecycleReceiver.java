package app.lifecycle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the app's life-cycle broadcast and reports it as the app having resumed.
 */
public abstract class LifecycleReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onResumed();
    }

    protected void onResumed() {
    }
}
