package nz.co.dorrifen.one;

import d6.a_2;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;

/**
 * Generated class from Hilt annotations to use dependency injection in {@link App}.
 */
abstract class HiltComponentApplication extends a_2
        implements vb.c_2 {
    /**
     * Set before injecting, so a nested call to injectIfNeeded does not inject a second time.
     */
    private boolean injected = false;

    /**
     * The component is built lazily by the manager from this supplier and reused afterwards.
     */
    private final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {
                @Override
                public Object get() {
                    return DaggerDorrifenOneComponent.newBuilder()
                            .applicationContextModule(new tb.a_2(HiltComponentApplication.this))
                            .build();
                }
            });

    public final ApplicationComponentManager getComponentManager() {
        return componentManager;
    }

    protected void injectIfNeeded() {
        if (!injected) {
            // Flip the flag first; any re-entry during injection then sees it set.
            injected = true;
            ((App_GeneratedInjector) generatedComponent()).injectApp(((App) vb.e_2.a(this)));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public void onCreate() {
        // Order matters: the callback hook first, then field injection, then super.onCreate.
        com.dynatrace.android.callback.a_2.i(this);
        injectIfNeeded();
        super.onCreate();
    }
}
