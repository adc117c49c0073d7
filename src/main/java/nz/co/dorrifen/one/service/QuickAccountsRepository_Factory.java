/*
 * Returns a new QuickAccountsRepository from each get() or create() call; the factory has no
 * fields, and its nested holder keeps one factory instance.
 */
package nz.co.dorrifen.one.service;

import he.a_2;

public final class QuickAccountsRepository_Factory implements a_2 {
    public static QuickAccountsRepository create() {
        return new QuickAccountsRepository();
    }

    @Override
    public QuickAccountsRepository get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final QuickAccountsRepository_Factory INSTANCE = new QuickAccountsRepository_Factory();
    }
}
