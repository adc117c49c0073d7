/*
 * Entry point HiltHomeFragmentBase calls on the generated component to inject a HomeFragment.
 */
package nz.co.dorrifen.one.ui;

public interface HomeFragmentInjector {
  void inject(HomeFragment homeFragment);
}
