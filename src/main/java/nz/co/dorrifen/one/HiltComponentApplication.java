/*
 * Application base that builds the app-wide dependency component on demand and injects the App
 * once during onCreate by casting that component to App_GeneratedInjector.
 */
package nz.co.dorrifen.one;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Generated class from Hilt annotations to use dependency injection in {@link App}.
 */
abstract class HiltComponentApplication extends Application
        implements GeneratedComponentManager<Object> {
    /**
     * Guards injectIfNeeded so App fields are written at most once.
     */
    private boolean injected = false;

    /**
     * ApplicationComponentManager calls this supplier the first time the component is requested
     * and keeps the result, so the builder runs once per manager.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerDorrifenOneComponent.newBuilder()
                            .applicationContextModule(new ApplicationContextModule(HiltComponentApplication.this))
                            .build();
                }
            });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before injecting so a repeat call during injection cannot inject
            // again; the cast needs this object to really be an App, or it throws
            // ClassCastException.
            injected = true;
            ((App_GeneratedInjector) generatedComponent()).injectApp(((App) UnsafeCasts.unsafeCast(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        com.dynatrace.android.callback.a_2.i(this);
        // Injection runs before super.onCreate, so injected fields are set by the time the base
        // Application callback runs.
        injectIfNeeded();
        super.onCreate();
    }
}
