package contexts;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * The name the hand-copied Hilt fragments use for {@link FragmentGetContextFix}.
 */
public final class ContextResolver {
    private ContextResolver() {
    }

    public static boolean isReady(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }
}
