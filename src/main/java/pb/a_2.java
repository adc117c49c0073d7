package pb;

import android.content.Context;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * The name the hand-copied Hilt fragments use for {@link FragmentGetContextFix}.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean a(Context context) {
        return FragmentGetContextFix.isFragmentGetContextFixDisabled(context);
    }

    /** {@link FragmentGetContextFix.FragmentGetContextFixEntryPoint} under its copied name. */
    public interface a_3 extends FragmentGetContextFix.FragmentGetContextFixEntryPoint {
    }
}
