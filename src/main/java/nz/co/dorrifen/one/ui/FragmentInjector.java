/*
 * Entry point HiltInjectedFragmentBase calls on the generated component to inject a
 * RedirectFragment.
 */
package nz.co.dorrifen.one.ui;

public interface FragmentInjector {
  void inject(RedirectFragment redirectFragment);
}
