/*
 * Serves as the base for the dismissed-notification receiver, filling its fields on the first
 * onReceive from the component tied to the Context that onReceive gets.
 */
package nz.co.dorrifen.one.push_notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DorrifenOneNotificationDismissedReceiver extends BroadcastReceiver {
    private volatile boolean injected;
    private final Object injectedLock;
    private final boolean onReceiveBytecodeInjectionMarker;

    public Hilt_DorrifenOneNotificationDismissedReceiver() {
        this.injectedLock = new Object();
        this.injected = false;
        this.onReceiveBytecodeInjectionMarker = false;
    }

    protected void inject(Context context) {
        // Checks the flag once without the lock and again with it, so only one thread injects. The
        // flag is set after the call, so if injection throws, the next onReceive tries again.
        if (!this.injected) {
            synchronized (this.injectedLock) {
                if (!this.injected) {
                    ((DorrifenOneNotificationDismissedReceiver_GeneratedInjector) BroadcastReceiverComponentManager.generatedComponent(context)).injectDorrifenOneNotificationDismissedReceiver(UnsafeCasts.<DorrifenOneNotificationDismissedReceiver>unsafeCast(this));
                    this.injected = true;
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Does nothing but inject, so fields stay unset until this runs.
        inject(context);
    }
}
