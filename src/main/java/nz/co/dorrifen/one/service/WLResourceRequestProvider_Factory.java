/*
 * Returns a new WLResourceRequestProvider from each get() or create() call; the factory has no
 * fields, and its nested holder keeps one factory instance.
 */
package nz.co.dorrifen.one.service;

import he.a_2;

public final class WLResourceRequestProvider_Factory implements a_2 {
    public static WLResourceRequestProvider create() {
        return new WLResourceRequestProvider();
    }

    @Override
    public WLResourceRequestProvider get() {
        return create();
    }

    private static final class InstanceHolder {
        private static final WLResourceRequestProvider_Factory INSTANCE = new WLResourceRequestProvider_Factory();
    }
}
