/*
 * Declares the single entry point BaseHiltFragment.inject reaches by casting its generated
 * component.
 */
package app.ui.base;

public interface FragmentInjector {
  void inject(CardActionState fragment);
}
