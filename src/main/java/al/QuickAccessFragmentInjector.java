/*
 * Declares the method that BaseHiltFragment.inject calls on the generated component to inject a
 * QuickAccessSettingsFragment.
 */
package al;

public interface QuickAccessFragmentInjector {
  void injectQuickAccessFragment(QuickAccessSettingsFragment quickAccessSettingsFragment);
}
