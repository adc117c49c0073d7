package app.ui.base;

import androidx.fragment.app.FragmentFactory;

/**
 * The factory that creates the app's fragments.
 */
public class AppFragmentFactory extends FragmentFactory {
}
