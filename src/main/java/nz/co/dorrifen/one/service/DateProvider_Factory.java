/*
 * Builds a new DateProvider on each get() call, passing the Context taken from the a_2 given to
 * the constructor.
 */
package nz.co.dorrifen.one.service;

import android.content.Context;

import he.a_2;

public final class DateProvider_Factory implements a_2 {
    private a_2<Context> contextProvider;

    public DateProvider_Factory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DateProvider create(Context context) {
        return new DateProvider(context);
    }

    @Override
    public DateProvider get() {
        return create(contextProvider.get());
    }
}
