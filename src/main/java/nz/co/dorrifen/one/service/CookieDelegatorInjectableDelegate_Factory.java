/*
 * Returns a new CookieDelegatorInjectableDelegate from each get() or create() call; the factory
 * holds no fields, and its nested holder class keeps one factory instance.
 */
package nz.co.dorrifen.one.service;

import he.a_2;

public final class CookieDelegatorInjectableDelegate_Factory implements a_2 {
    public static CookieDelegatorInjectableDelegate create() {
        return new CookieDelegatorInjectableDelegate();
    }

    @Override
    public CookieDelegatorInjectableDelegate get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final CookieDelegatorInjectableDelegate_Factory INSTANCE = new CookieDelegatorInjectableDelegate_Factory();
    }
}
