/*
 * Returns a new WebAccountsUpdater from each get() or create() call; the factory has no fields,
 * and its nested holder keeps one instance.
 */
package nz.co.dorrifen.one.service;

import he.a_2;

public final class WebAccountsUpdater_Factory implements a_2 {
    public static WebAccountsUpdater create() {
        return new WebAccountsUpdater();
    }

    @Override
    public WebAccountsUpdater get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final WebAccountsUpdater_Factory INSTANCE = new WebAccountsUpdater_Factory();
    }
}
