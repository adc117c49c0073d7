/*
 * Serves as the base for the messaging service. When the service is created, it builds a
 * per-service component manager and uses that manager's component to fill the service's fields
 * before the parent class's onCreate runs.
 */
package nz.co.dorrifen.one.push_notification;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_DorrifenOneMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    private volatile ServiceComponentManager componentManager;
    private final Object componentManagerLock;
    private boolean injected;

    Hilt_DorrifenOneMessagingService() {
        this.componentManagerLock = new Object();
        this.injected = false;
    }

    public GeneratedComponentManager<Object> componentManager() {
        return getComponentManager();
    }

    protected ServiceComponentManager createComponentManager() {
        return new ServiceComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * The volatile field and the second null check inside the lock mean only one manager is made
     * even when threads race, and later calls skip the lock entirely.
     */
    public final ServiceComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected void inject() {
        // The flag is set before the injection call, so a repeat call does nothing even if the
        // first one threw.
        if (!this.injected) {
            this.injected = true;
            ((DorrifenOneMessagingService_GeneratedInjector) generatedComponent()).injectDorrifenOneMessagingService(UnsafeCasts.<DorrifenOneMessagingService>unsafeCast(this));
        }
    }

    @Override
    public void onCreate() {
        // Injection runs first so the fields are filled before the parent's onCreate.
        inject();
        super.onCreate();
    }
}
